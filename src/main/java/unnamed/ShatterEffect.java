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
  

  public ShatterEffect(Image image, int frameRate, int paramInt3, int duration)
  {
	  // Overrides the field defaults, giving 4 columns by 8 rows and spread 4; duration is always
	  // one second regardless of the arguments.
	  spread = 4;
	  columns=4;
	  rows=8;
	  this.image = image;
      imageWidth = image.getWidth();
      imageHeight = image.getHeight();
	  this.duration = 1000L;
	  startTime = System.currentTimeMillis();
	      finished = false;
	      running = true;
  }

  public final void paint(Graphics paramGraphics, int paramInt1, int paramInt2, int paramInt3)
  {
    if (this.finished)
      return;

    if (!this.running)
    {
      // Before start or after reset, the whole image is drawn with TOP|LEFT anchoring (value 20).
      paramGraphics.drawImage(this.image, paramInt1, paramInt2, 20);
      return;
    }

    int i = paramGraphics.getClipX();
    int j = paramGraphics.getClipY();
    int k = paramGraphics.getClipWidth();
    int m = paramGraphics.getClipHeight();

    paramGraphics.translate(paramInt1, paramInt2);

    long l = System.currentTimeMillis() - this.startTime;
    // Clamping elapsed time to duration keeps progress at most 100 and marks the effect finished
    // on that frame.
    if (l > this.duration)
    {
      l = this.duration;
      this.finished = true;
      this.running = false;
    }

    // progress of the effect in percent
    int n = (int)(100L * l / this.duration);
    int i1 = this.imageWidth / this.columns;
    int i2 = this.imageHeight / this.rows;
    int i3 = (this.imageWidth - i1) / 2;
    int i4 = (this.imageHeight - i2) / 2;

    for (int i5 = 0; i5 < this.columns; i5++)
      for (int i6 = 0; i6 < this.rows; i6++)
      {
        // Each tile's final offset from its home is spread times its distance from the centred
        // tile; with spread 4 a tile 10 px right of centre ends 40 px further right.
        int i7 = i5 * i1 + (i5 * i1 - i3) * this.spread;
        int i8 = i6 * i2 + (i6 * i2 - i4) * this.spread;
        // Interpolates linearly from the home position to the final one by progress n.
        i7 = i5 * i1 + (i7 - i5 * i1) * n / 100;
        i8 = i6 * i2 + (i8 - i6 * i2) * n / 100;
        // The clip limits the drawing to one tile, and the image is shifted so that tile's pixels
        // land inside it.
        paramGraphics.setClip(i7, i8, i1, i2);
        paramGraphics.drawImage(this.image, i7 - i5 * i1, i8 - i6 * i2, 20);
      }

    paramGraphics.translate(-paramInt1, -paramInt2);
    // Restores the caller's translation and clip.
    paramGraphics.setClip(i, j, k, m);
  }
}
