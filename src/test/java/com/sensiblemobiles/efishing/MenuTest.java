/*
 * Runs the midlet in the emulator and checks the menu. It draws the two blue labels in the bottom
 * corners, Play by key or by touch opens one shared game canvas on its high-score screen, and Exit
 * ends the midlet.
 */
package com.sensiblemobiles.efishing;

import javax.microedition.lcdui.Image;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.GameCanvas;

import static org.junit.Assert.*;
import static unnamed.Emulator.*;

public class MenuTest {

    @Test
    public void menuShowsPlayAndExitPlayOpensTheOneGameCanvasAndExitEnds() throws Exception {
        final EnjoyFishingMidlet midlet = start();
        final MainCanvas menu = midlet.mainCanvas;
        until(() -> current() == menu);
        int width = menu.getWidth(), height = menu.getHeight();
        Image image = Image.createImage(width, height);
        menu.paint(image.getGraphics());
        // Blue is the label colour, and each 40 by 20 box covers one bottom corner.
        assertTrue(shows(image, 0x0000ff, 0, height - 20, 40, 20));
        assertTrue(shows(image, 0x0000ff, width - 40, height - 20, 40, 20));
        press(-6);
        until(() -> GameCanvas.instance != null && current() == GameCanvas.instance);
        final GameCanvas game = GameCanvas.instance;
        assertEquals(game.stateHighScore, game.state);
        midlet.callMainCanvas();
        until(() -> current() == menu);
        // (5, height - 5) lies in the left quarter and the bottom 8 percent, so it acts as the
        // left soft key.
        menu.pointerPressed(5, height - 5);
        until(() -> current() == game);
        // Play finds the instance already made, so no second canvas is built.
        assertSame(game, GameCanvas.instance);
        midlet.callMainCanvas();
        until(() -> current() == menu);
        press(-7);
        until(() -> MIDletBridge.getCurrentMIDlet() != midlet);
    }
}
