/*
 * Draws the player each frame and advances its animation state. handleKey only raises flags, which
 * stay set until reset clears them; paint then both draws and moves, stepping the attack frame,
 * the body tilt, the horizontal position and the walk frame. While standing, the arrow and body
 * images are rotated by the tilt on every paint; while walking, one frame of the walking sprite is
 * drawn.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class PlayerAnimation
{
  private int centerY;
  private int width;
  private boolean attacking;
  private boolean standing;
  private GameSprites sprites;
  /**
   * Body tilt in degrees, kept within -50 to 50 by paint.
   */
  private int tilt;
  private int posX = 0;
  private int posY = 0;
  private boolean tiltingUp;
  private boolean tiltingDown;
  private boolean walkingLeft;
  private boolean walkingRight;
  private int frameIndex = 0;
  private int frameTick = 0;
  private int smallFrameIndex = 0;
  private int smallFrameTick;

  PlayerAnimation(GameCanvas game)
  {
    this.sprites = game.getGameData();
    this.centerY = (GameCanvas.screenHeight / 2);
    
    this.width = game.getWidth();
    // Starts partly off the left edge: a 240-wide canvas gives posX = -48.
    this.posX = -ImageUtil.percent(this.width, 20);
    // centerY is half the screen height, so posY is 30% of screen height.
    this.posY = ImageUtil.percent(this.centerY, 60);
  }

  public final void paint(Graphics g)
  {
    System.out.println("value of player xcord");
    if (this.attacking)
    {
      // The tick must reach 6 before the attack frame advances, so each frame shows for six paints
      // and the last one, 4, is held until the attack ends.
      this.smallFrameTick += 1;
      if (this.smallFrameTick > 5)
      {
        this.smallFrameIndex += 1;
        if (this.smallFrameIndex > 4)
          this.smallFrameIndex = 4;
        this.smallFrameTick = 0;
      }
    }
    
    if (!this.attacking)
      this.smallFrameIndex = 0;
    
    if (this.standing)
    {
      this.sprites.noArrowSprites[this.smallFrameIndex].setImage(ImageUtil.rotate(this.sprites.noArrowFrames[this.smallFrameIndex], this.tilt), this.sprites.noArrowFrames[this.smallFrameIndex].getWidth(), this.sprites.noArrowFrames[this.smallFrameIndex].getHeight());
      this.sprites.noArrowSprites[this.smallFrameIndex].setFrame(0);
      this.sprites.noArrowSprites[this.smallFrameIndex].setRefPixelPosition(this.posX, this.posY);
      this.sprites.noArrowSprites[this.smallFrameIndex].paint(g);
      
      this.sprites.playerLegSprite.setFrame(0);
      this.sprites.playerLegSprite.setRefPixelPosition(this.posX, this.posY);
      this.sprites.playerLegSprite.paint(g);

      this.sprites.playerBodySprite.setImage(ImageUtil.rotate(this.sprites.playerBodyImage, this.tilt), this.sprites.playerBodyImage.getWidth(), this.sprites.playerBodyImage.getHeight());
      this.sprites.playerBodySprite.setFrame(0);
      this.sprites.playerBodySprite.setRefPixelPosition(this.posX, this.posY);
      this.sprites.playerBodySprite.paint(g);
      
    }
    
    if (!this.standing)
    {
      this.sprites.manSprite.setFrame(this.frameIndex);
      this.sprites.manSprite.setRefPixelPosition(this.posX, this.posY);
      this.sprites.manSprite.paint(g);
    }
    
    this.frameTick += 1;
    // Tilting up takes priority over tilting down when both flags are set.
    if (this.tiltingUp)
    {
      this.tilt -= 5;
      if (this.tilt < -50)
        this.tilt = -50;
    }
    else if (this.tiltingDown)
    {
      this.tilt += 5;
      if (this.tilt > 50)
        this.tilt = 50;
    }
    if (this.walkingLeft)
    {
      // At the left limit the method returns at once, so the walk frame also stops animating.
      if (this.posX <= -80)
        return;
      
      this.posX -= 5;
      // frameTick counts every paint, so the walk frame changes about every fifth call; walking
      // left plays frames 3 down to 0.
      if (this.frameTick > 4)
      {	
        this.frameTick = 0;
        this.frameIndex -= 1;
      }
      if (this.frameIndex < 0)
        this.frameIndex = 3;
    }
    else if (this.walkingRight)
    {
      // Walking right stops moving past a sixth of the screen width, but the frame still cycles.
      if (this.posX <= GameCanvas.instance.getWidth() / 6)
        this.posX += 5;
      if (this.frameTick > 4)
      {
        this.frameTick = 0;
        this.frameIndex += 1;
      }
      if (this.frameIndex > 3)
        this.frameIndex = 0;
    }
  }

  protected final void handleKey(int keyCode)
  {
    switch (keyCode)
    {
    case -5:
      this.attacking = true;
      break;
    case -4:
      this.standing = false;
      this.walkingRight = true;
      break;
    case -3:
      this.standing = false;
      this.walkingLeft = true;
      break;
    case -2:
      this.tiltingDown = true;
      break;
    case -1:
      this.tiltingUp = true;
    }
  }

  protected final void reset()
  {
    this.tiltingUp = false;
    this.tiltingDown = false;
    this.walkingLeft = false;
    // Tilt returns to 0 only when an attack is ending; otherwise the last tilt is kept.
    if (this.attacking)
    {
      this.attacking = false;
      this.tilt = 0;
    }
    this.standing = true;
    this.walkingRight = false;
    // The next walk starts from frame 2.
    this.frameIndex = 2;
  }

  public final Sprite getSprite()
  {
    return this.sprites.manSprite;
  }

  public final int getPosX()
  {
    return this.posX;
  }

  public final int getPosY()
  {
    return this.posY;
  }
}
