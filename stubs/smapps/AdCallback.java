/*
 * Stand-in for the maker's ad SDK, which can't be had here: see SoftMenu.
 */
package smapps;

/**
 * Told when a full-screen advert has ended, so the caller can go on.
 */
public interface AdCallback {

    void advertisementsCallBack(int callerIdentity);
}
