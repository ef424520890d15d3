/*
 * Animates an image breaking into a grid of tiles that fly outward from its centre. The clock
 * starts in the constructor; each paint computes progress from elapsed time and, once the duration
 * has passed, marks the effect finished, after which paint draws nothing.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShatterEffect
{
  public int spread = 7;

  public int rows = 4;
  public int columns = 8;
  Image image = null;
  int imageWidth = 0;
  int imageHeight = 0;
  long duration = 0L;
  long startTime = 0L;
  public boolean running = false;
  public boolean finished = false;
  

  public ShatterEffect(Image image, int spread, int columns, int rows)
  {
	  // Spread, a 4-column by 8-row grid and a 1000 ms duration are fixed here.
	  this.spread = 4;
	  this.columns=4;
	  this.rows=8;
	  this.image = image;
      imageWidth = image.getWidth();
      imageHeight = image.getHeight();
	  this.duration = 1000L;
	  startTime = System.currentTimeMillis();
	      finished = false;
	      running = true;
  }

  public final void paint(Graphics g, int x, int y, int anchor)
  {
    if (this.finished)
      return;

    if (!this.running)
    {
      // Before start or after reset, the whole image is drawn with TOP|LEFT anchoring.
      g.drawImage(this.image, x, y, Graphics.TOP | Graphics.LEFT);
      return;
    }

    // The caller's clip is saved because every tile replaces it below.
    int clipX = g.getClipX();
    int clipY = g.getClipY();
    int clipWidth = g.getClipWidth();
    int clipHeight = g.getClipHeight();

    g.translate(x, y);

    long elapsed = System.currentTimeMillis() - this.startTime;
    if (elapsed > this.duration)
    {
      elapsed = this.duration;
      this.finished = true;
      this.running = false;
    }

    // progress of the effect in percent
    int progress = (int)(100L * elapsed / this.duration);
    int tileWidth = this.imageWidth / this.columns;
    int tileHeight = this.imageHeight / this.rows;
    int centreTileX = (this.imageWidth - tileWidth) / 2;
    int centreTileY = (this.imageHeight - tileHeight) / 2;

    for (int column = 0; column < this.columns; column++)
      for (int row = 0; row < this.rows; row++)
      {
        // A tile's final offset from home is spread times its distance from the centre tile: with
        // an 80-wide image and 4 columns, tileWidth is 20 and centreTileX is 30, so column 0 ends
        // at -120 and column 3 at 180.
        int tileX = column * tileWidth + (column * tileWidth - centreTileX) * this.spread;
        int tileY = row * tileHeight + (row * tileHeight - centreTileY) * this.spread;
        // Interpolates linearly from the home position to the final one by progress.
        tileX = column * tileWidth + (tileX - column * tileWidth) * progress / 100;
        tileY = row * tileHeight + (tileY - row * tileHeight) * progress / 100;
        g.setClip(tileX, tileY, tileWidth, tileHeight);
        // The whole image is drawn shifted so that only this tile's part falls inside the clip.
        g.drawImage(this.image, tileX - column * tileWidth, tileY - row * tileHeight, Graphics.TOP | Graphics.LEFT);
      }

    g.translate(-x, -y);
    // The clip is restored after undoing the translation, since setClip works in translated
    // coordinates.
    g.setClip(clipX, clipY, clipWidth, clipHeight);
  }
}
