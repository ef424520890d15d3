/*
 * Arrow keeps the aim and flight state of the player's arrow and draws it with the shared
 * GameSprites images. Before firing, paint pins it to the given coordinates and turns the angle 5
 * degrees per call while up or down is held, within -50 to 50. Select sets fired, but flight
 * starts only on the next key release. From then on, each paint moves the arrow along its angle,
 * adds 3 to its speed and draws a rotated copy, until the arrow leaves the screen.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Arrow {
    /**
     * angle is in degrees, with 0 pointing right; since screen y grows downward, a larger angle
     * points the arrow further down.
     */
    private int elapsed, speed, x, y, angle, startX, startY;
    private boolean fired, flying, upPressed, downPressed;
    private GameCanvas game;
    private GameSprites sprites;

    public Arrow(GameCanvas game, int startX, int startY) {
        this.game = game;
        this.sprites = game.getGameData();
        this.startX = startX;
        this.startY = startY;
        this.angle = 0;
        this.flying = false;
    }

    public final void paint(Graphics g, int xcord, int ycord) {
        if (fired) {
            // elapsed is zeroed on every flying paint, so getElapsed only reads above zero while
            // fired waits for the key release.
            elapsed = elapsed + 10;
            speed = speed + 3;
            if (flying) {
                elapsed = 0;
                if (y > -sprites.arrowImage.getHeight()
                        && y < game.getHeight()
                        && x > -sprites.arrowImage.getWidth()
                        && x < game.getWidth()) {
                    // Casting to int truncates each step: at speed 6 and angle 30, x gains 5 (from
                    // 5.196) and y gains 3 (from 3.0).
                    x = (int) (x + speed * Math.cos(Math.toRadians(angle)));
                    y = (int) (y + speed * Math.sin(Math.toRadians(angle)));
                    // In the upper half of the screen the arrow bends downward by 2 degrees per
                    // paint until its angle reaches 90 or more.
                    if (y <= GameCanvas.screenHeight / 2 && angle < 90) {
                        angle += 2;
                    }
                } else {
                    fired = false;
                    flying = false;
                    angle = 0;
                    speed = 0;
                }
                // The rotated image is kept in the shared GameSprites so that reset can reuse it
                // for the sprite.
                sprites.rotatedArrowImage = ImageUtil.rotate(sprites.arrowImage, angle);
                sprites.arrowSprite.setImage(sprites.rotatedArrowImage,sprites.rotatedArrowImage.getWidth(),sprites.rotatedArrowImage.getHeight());
                sprites.arrowSprite.setRefPixelPosition(x, y);
                sprites.arrowSprite.paint(g);
            }
           
        } else {
            this.x = xcord;
            this.y = ycord;
            if (upPressed) {
                angle -= 5;
                if (angle < -50) angle = -50;
            } else {
                if (downPressed) {
                    angle += 5;
                    if (angle > 50) angle = 50;
                }
            }
        }
    }

    // Device key codes: -1 up, -2 down, -5 select
    public final void onKeyPressed(int keyCode) {
        if (keyCode == -1) {
            upPressed = true;
        } else {
            if (keyCode == -2) {
                downPressed = true;
            } else {
                if (keyCode == -5) fired = true;
            }
        }
    }

    public final void onKeyReleased() {
        upPressed = false;
        downPressed = false;
        if (fired) flying = true;
    }

    public final int getElapsed() {
        return this.elapsed;
    }

    public final boolean isFlying() {
        return this.flying;
    }

    public final Sprite getSprite() {
        return sprites.arrowSprite;
    }

    public final void reset() {
        this.fired = false;
        this.flying = false;
        this.angle = 0;
        this.speed = 0;
        this.startX = game.getPlayer().getPosX();
        this.startY = game.getPlayer().getPosY();
        x = startX;
        y = startY;
        // Requires rotatedArrowImage to be set, which happens only after it has been painted in
        // flight.
        sprites.arrowSprite.setImage(sprites.rotatedArrowImage,sprites.rotatedArrowImage.getWidth(),sprites.rotatedArrowImage.getHeight());
        sprites.arrowSprite.setRefPixelPosition(x, y);
    }
}
