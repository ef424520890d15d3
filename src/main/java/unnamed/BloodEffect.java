/*
 * BloodEffect draws a splash at a fixed point from a strip image cut into four equal-width frames.
 * It moves to the next frame on every second paint call and holds once the frame index reaches 4;
 * getFrame lets the caller see how far it has played.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class BloodEffect {
    private int x, y, frame, tick;
    private Image bloodImage;
    private Sprite bloodSprite;

    public BloodEffect(int x, int y) {
        this.x = x;
        this.y = y;
        if (bloodImage == null) {
            try {
                bloodImage = Image.createImage("/res/game/blood_sprite.png");
                bloodSprite = new Sprite(bloodImage, bloodImage.getWidth() / 4, bloodImage.getHeight());
            } catch (Exception e) {
            }
        }
    }

    public final void paint(Graphics g) {
        bloodSprite.setFrame(frame);
        bloodSprite.setRefPixelPosition(x, y);
        bloodSprite.paint(g);
        tick++;
        if (tick == 2) {
            tick = 0;
            if (frame < 4) {
                frame++;
            }
        }
    }

    public final int getFrame() {
        return this.frame;
    }
}
