/*
 * Plain stand-in for the maker's ad SDK, which can't be had here. It serves no advert and no
 * banner: drawFullScreenAd answers false, so the canvas goes straight on to its callback.
 */
package smapps;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Graphics;
import javax.microedition.midlet.MIDlet;

public final class SoftMenu {

    public static int fullScreenAdId;

    public static SoftMenu create(MIDlet midlet, int width, int height, Canvas canvas, AdCallback callback, boolean isRFWP) {
        return new SoftMenu();
    }

    public void setBorder(boolean border) {
    }

    public void setBorderColor(int color) {
    }

    /**
     * @return 0, since no banner is shown
     */
    public int getBannerHeight() {
        return 0;
    }

    public void setFullScreen(boolean fullScreen) {
    }

    /**
     * @return false: there is no advert to draw
     */
    public boolean drawFullScreenAd(Graphics g) {
        return false;
    }

    public void paint(Graphics g, int x, int y) {
    }

    public void setFocus(boolean up, boolean down) {
    }

    public void keyPressed(int keyCode) {
    }

    public void pointerPressed(int x, int y) {
    }
}
