/*
 * Image helpers for an lcdui game. resize and rotate each copy the source pixels into an int array
 * with getRGB, fill a new array by reading one source pixel for each destination pixel, and build
 * a new alpha-enabled image with createRGBImage; percent and random are small integer helpers.
 */
package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Image;

public class ImageUtil
{
  public static Image resize(Image image, int width, int height)
  {
    try
    {
      int sourceWidth = image.getWidth();
      int sourceHeight = image.getHeight();

      // Samples with nearest-neighbour; the source row step equals the width, so getRGB scan
      // length matches.
      int[] sourcePixels = new int[sourceWidth * sourceHeight];
      image.getRGB(sourcePixels, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
      int[] pixels = new int[width * height];

      for (int y = 0; y < height; y++)
      {
        int rowStart = y * width;
        // Source row is y*sourceHeight/height; e.g. halving a 100-high image reads rows 0,2,4 and so
        // on.
        int sourceRowStart = y * sourceHeight / height * sourceWidth;

        for (int x = 0; x < width; x++)
          pixels[(rowStart + x)] = sourcePixels[(sourceRowStart + x * sourceWidth / width)];

      }

      return Image.createRGBImage(pixels, width, height, true);
    }
    catch (Exception e)
    {
      // Any exception hands back the original, unscaled image; a caught Error falls through to the
      // same return below.
      return image;
    }
    catch (Error e)
    {
    }
    return image;
  }

  public static int percent(int value, int percent)
  {
    // Multiplies before dividing so small percentages keep precision, e.g. percent(250, 20) = 5000
    // / 100 = 50; any fraction is truncated.
    return value * percent / 100;
  }

  public static Image rotate(Image image, float degree)
  {
    int width=image.getWidth();
    int height=image.getHeight();
    int imageArray[] = new int[width * height];
    image.getRGB(imageArray,0,width,0,0,width,height);
    int dest[] = new int[width * height];
    double radians =(degree*Math.PI)/180;
    float sin = (float)Math.sin(radians);
    float cos = (float)Math.cos(radians);
    // sine and cosine in 8-bit fixed point
    int fix_sin = (int) (256.0F * sin);  
    int fix_cos = (int) (256.0F * cos); 
    int cx  = width >> 1;  
    int cy =  height >> 1;
    int tx, ty;
    int xr, yr;
    ty = -cy;
    for(int y = 0; y < height; y++)
    {
        tx = -cx;
        for(int x = 0; x < width; x++)  
        {  
           // Maps each destination pixel back to its source through an inverse rotation about the
           // centre in 8-bit fixed point; at 90 degrees fix_sin is 256 and fix_cos is 0, so xr =
           // ty + cx and yr = -tx + cy.
           xr = ((tx * fix_cos + ty * fix_sin) >> 8) + cx;  
           yr = ((-tx * fix_sin + ty * fix_cos) >> 8) + cy;  
           // Out-of-range source coordinates are clamped, so corners the rotation leaves uncovered
           // repeat edge pixels instead of becoming transparent.
           if (xr < 0) {  
                   xr = 0;  
            }  
            if (yr < 0) {  
                   yr = 0;  
            }  
            if (xr > width - 1)  {
                   xr = width - 1;  
            }  
            if (yr > height - 1) {  
                   yr = height - 1;  
            }  
             
            dest[x + y * width] = imageArray[xr + yr *  width];  
           tx++;  
        }  
       ty++;  
    }
    
     return Image.createRGBImage(dest, width, height, true);  

  }
  
  public static float random(int low, int high)
  {
    return Math.abs(new Random().nextInt()) % high;
  }
}
