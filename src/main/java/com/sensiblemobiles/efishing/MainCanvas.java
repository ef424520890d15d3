package com.sensiblemobiles.efishing;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;

import unnamed.GameCanvas;
import unnamed.ImageUtil;

/**
 * The main menu: Play on the left soft key, Exit on the right one.
 */
public final class MainCanvas extends Canvas {

    public MainCanvas() {
        setFullScreenMode(true);
    }

    /**
     * The menu has one screen, so any screen shows it.
     */
    public void showScreen(int screen) {
        repaint();
    }

    protected void paint(Graphics g) {
        // Marks this canvas as the owner of advert callbacks.
        EnjoyFishingMidlet.callBackJuggar = 1;
        g.setColor(0x808080);
        g.fillRect(0, 0, getWidth(), getHeight());
        g.setColor(0x0000ff);
        g.drawString("Play", 5, getHeight() - 5, Graphics.LEFT | Graphics.BOTTOM);
        g.drawString("Exit", getWidth() - 5, getHeight() - 5, Graphics.RIGHT | Graphics.BOTTOM);
    }

    protected void keyPressed(int keyCode) {
        // -6 is the left soft key (Play) and -7 the right one (Exit), matching the labels.
        if (keyCode == -6) {
            play();
        } else if (keyCode == -7) {
            EnjoyFishingMidlet.midlet.notifyDestroyed();
        }
    }

    /**
     * The labels' touch areas are the bottom corners, as on the game canvas.
     */
    protected void pointerPressed(int x, int y) {
        // Only the bottom 8 percent of the height takes touches, and only its corner quarters act;
        // touches elsewhere do nothing.
        if (y > getHeight() - ImageUtil.percent(getHeight(), 8)) {
            if (x < ImageUtil.percent(getWidth(), 25)) {
                keyPressed(-6);
            } else if (x > getWidth() - ImageUtil.percent(getWidth(), 25)) {
                keyPressed(-7);
            }
        }
    }

    /**
     * An advert shown over the menu has ended.
     */
    public void advertisementsCallBack(int callerIdentity) {
        showScreen(1);
    }

    private void play() {
        // One game canvas is made; later Play choices show the same instance, as the menu test
        // checks.
        if (GameCanvas.instance == null) {
            new GameCanvas();
        }
        Display.getDisplay(EnjoyFishingMidlet.midlet).setCurrent(GameCanvas.instance);
    }
}
