package com.sensiblemobiles.efishing;

/**
 * The screen size the overlay art is drawn for; other screens get it rescaled.
 */
public final class Config {

    /**
     * Widths and heights on other screens are scaled from this 240 by 320 base.
     */
    public static final int baseWidth = 240;
    public static final int baseHeight = 320;
}
