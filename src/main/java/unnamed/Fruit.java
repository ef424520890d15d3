/*
 * Holds one fruit's position and its single-frame sprite; each drawFruit paints it at the current
 * point and then moves it 3 pixels left, so the owner reads getX and drops the fruit once it
 * passes the left edge.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class Fruit {

    private int x, y;
    private Image fruitImage;
    private Sprite sprite;
    private int frame;

    public Fruit(int x, int y, Image fruitImage) {
        this.x = x;
        this.y = y;
        this.fruitImage = fruitImage;
        this.frame = 0;
        // Frame size equals the whole image, so the sprite has exactly one frame and setFrame(0)
        // always shows it.
        sprite = new Sprite(fruitImage, fruitImage.getWidth(), fruitImage.getHeight());
    }
    
    public void drawFruit(Graphics g){
        sprite.setFrame(0);
        sprite.setRefPixelPosition(x, y);
        sprite.paint(g);
        x-=3;
    }
    
    public Image getImage(){
        return fruitImage;
    }

    /**
     * @return the sprite
     */
    public Sprite getSprite() {
        return sprite;
    }

    /**
     * @return the x
     */
    public int getX() {
        return x;
    }

    /**
     * @return the y
     */
    public int getY() {
        return y;
    }
}
