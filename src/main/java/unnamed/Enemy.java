/*
 * Enemy draws the opposing archer as bow, head and body sprites stacked at one point, each later
 * one drawn over the earlier. It walks the archer left 5 pixels per paint until it is within 50
 * pixels of the player's x on screens under 240 wide, or within 100 pixels otherwise. Its position
 * and dead flag are static, so every instance shares them and each new Enemy overwrites the
 * position.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class Enemy {
    private int frame, spawnX, spawnY, ticks;
    public static int posX, posY;
    public static boolean dead;
    private GameCanvas game;
    private GameSprites sprites;

    public Enemy(int x, int y, GameCanvas game) {
        this.game = game;
        this.sprites = game.getGameData();
        this.spawnY = (GameCanvas.screenHeight / 2);
        this.spawnX = GameCanvas.screenWidth;
        // Spawns one screen width past x, plus the leg width.
        int offset = ImageUtil.percent(spawnX, 100);
        posX = x + offset + sprites.enemyLegImage.getWidth();
        posY = y;
    }

    public final void paint(Graphics g) {
        System.out.println("value of enmy xcord" + posX);
        // ticks grows by 5 per paint, so bow frames 1 to 4 show for two paints each; at 40 the bow
        // holds frame 4 until Projectile.active, then shows frame 0 once and restarts from ticks
        // 5.
        ticks = ticks + 5;
        if (ticks < 10) {
            frame = 1;
        } else if (ticks < 20) {
            frame = 2;
        } else if (ticks < 30) {
            frame = 3;
        } else if (ticks < 40) {
            frame = 4;
        } else if (Projectile.active) {
            ticks = 0;
            frame = 0;
        }
        sprites.enemyBowSprites[frame].setFrame(0);
        sprites.enemyBowSprites[frame].setRefPixelPosition(posX, posY);
        sprites.enemyBowSprites[frame].paint(g);
        if (sprites.enemyHeadSprite != null) {
            sprites.enemyHeadSprite.setFrame(0);
            sprites.enemyHeadSprite.setRefPixelPosition(posX, posY);
            sprites.enemyHeadSprite.paint(g);
        }
        sprites.enemyBodySprite.setFrame(0);
        sprites.enemyBodySprite.setRefPixelPosition(posX, posY);
        sprites.enemyBodySprite.paint(g);
        if (game.getWidth() < 240) {
            if (posX > GameCanvas.instance.getPlayer().getPosX() + 50) posX -= 5;
        } else {
            if (posX > GameCanvas.instance.getPlayer().getPosX() + 100) posX -= 5;
        }
         // Move enemy left
    }

    public final Sprite getHeadSprite() {
        return this.sprites.enemyHeadSprite;
    }

    public final Sprite getBodySprite() {
        return this.sprites.enemyBodySprite;
    }

    public final int getWidth() {
        return sprites.enemyLegImage.getWidth();
    }

    public final int getHeight() {
        return sprites.enemyLegImage.getHeight();
    }
}
