/*
 * Moves and draws one shot fired from the enemy. While Enemy.dead is false, each drawAndMove adds
 * 5 to elapsed: for the first ten calls it only tracks the given start point, and from the
 * eleventh it flies left 15 pixels per call along a path bending downward. Leaving the left edge,
 * the top or the bottom resets it to wait and start again from the enemy. active, launched and
 * angle are static, so every instance shares them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Projectile {

    private Sprite sprite;
    private Image currentImage;
    private GameCanvas gameCanvas;
    private GameSprites gameData;
    public static boolean active;
    private int elapsed;
    public static int launched;
    private static int angle;
    private int originX;
    private int x;
    private int y;
    private int speed;

    public Projectile(GameCanvas gameCanvas, int originX, int originY) {
        this.gameCanvas = gameCanvas;
        gameData = gameCanvas.getGameData();
        sprite = new Sprite(gameData.projectileImage);
        this.originX = originX;
        launched = 0;
        angle = 0;
        active = false;
        speed = 15;
    }

    public void drawAndMove(Graphics g, int startX, int startY) {
        if (!Enemy.dead) {
            elapsed += 5;
            if (elapsed > 50) {
                active = true;
                // The flight ends once it leaves the left edge, the top or the bottom.
                if (x > -gameData.projectileImage.getWidth() && y > -gameData.projectileImage.getHeight() && y < gameCanvas.getHeight()) {
                    // At angle 0 only x changes; each step lowers angle by 2 and the cast
                    // truncates, so at -2 degrees y gains 0.52 and stays put, while at -4 it gains
                    // 1.
                    x = (int) (x - speed * Math.cos(Math.toRadians(angle)));
                    y = (int) (y - speed * Math.sin(Math.toRadians(angle)));
                    if (angle < 90) {
                        angle -= 2;
                    }
                } else {
                    elapsed = 0;
                    active = false;
                    launched = 0;
                    angle = 0;  
                    speed = 15;
                }

                currentImage = gameData.projectileImage;
                sprite.setImage(currentImage, currentImage.getWidth(), currentImage.getHeight());
                sprite.setRefPixelPosition(x, y);
                sprite.paint(g);
            } else {
                x = startX;
                y = startY;
            }
        }
    }

    /**
     * @return the sprite
     */
    public Sprite getSprite() {
        return sprite;
    }
}
