package com.sensiblemobiles.efishing;

/**
 * A countdown the game canvas sets up and keeps; nothing else reads it.
 */
public final class Timer2 {

    private int width, height, seconds;

    public Timer2(int width, int height, int seconds) {
        this.width = width;
        this.height = height;
        this.seconds = seconds;
    }

    public void setDuration(int seconds) {
        this.seconds = seconds;
    }
}
