package com.sensiblemobiles.efishing;

/**
 * The countdown the game canvas sets up; nothing reads it, so it keeps nothing.
 */
public final class Timer2 {

    /**
     * All arguments are ignored.
     */
    public Timer2(int width, int height, int seconds) {
    }

    public void setDuration(int seconds) {
    }
}
