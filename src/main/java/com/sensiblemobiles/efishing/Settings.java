package com.sensiblemobiles.efishing;

/**
 * Static, so both canvases share these fields for the MIDlet's life.
 */
public final class Settings {

    /**
     * Set at start from the screen's pointer support; the game canvas then draws its touch buttons.
     */
    public static boolean touchControls;
}
