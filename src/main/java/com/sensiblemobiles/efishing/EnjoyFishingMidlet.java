package com.sensiblemobiles.efishing;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

/**
 * Starts on the main menu; the game canvas is made when Play is first chosen.
 */
public class EnjoyFishingMidlet extends MIDlet {

    public static EnjoyFishingMidlet midlet;
    /**
     * 1 while the main canvas was painted last, 2 while the game canvas was: advert callbacks and
     * the BACK command go to that canvas.
     */
    public static int callBackJuggar;
    /**
     * Only handed on to the ad SDK.
     */
    public static boolean isRFWP = false;
    public MainCanvas mainCanvas;

    public void startApp() {
        // startApp runs again after a pause, so the null check keeps the one menu and its state.
        if (mainCanvas == null) {
            midlet = this;
            mainCanvas = new MainCanvas();
            Settings.touchControls = mainCanvas.hasPointerEvents();
            mainCanvas.showScreen(1);
            callMainCanvas();
        }
    }

    public void pauseApp() {
    }

    public void destroyApp(boolean unconditional) {
    }

    public void callMainCanvas() {
        Display.getDisplay(this).setCurrent(mainCanvas);
    }

    /**
     * A missing platform property gives false; only a value that starts with Nokia501 gives true.
     */
    public static boolean isNokiaAsha501() {
        String platform = System.getProperty("microedition.platform");
        return platform != null && platform.startsWith("Nokia501");
    }
}
