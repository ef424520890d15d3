/*
 * GameSprites loads every game image once and wraps each in a Sprite, exposing them as public
 * fields that Arrow and Enemy read and change directly. All loads share one try block, so the
 * first missing resource stops the rest, leaving later fields null after the stack trace is
 * printed. rotatedArrowImage is not set here; Arrow fills it during flight.
 */
package unnamed;

import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public final class GameSprites {
    public Image arrowImage, projectileImage, playerBodyImage,
            enemyLegImage, rotatedArrowImage;
    private Image legImage, manImage, enemyBodyImage, enemyHeadImage;
    public Sprite manSprite, arrowSprite, playerBodySprite,
            playerLegSprite, enemyBodySprite, enemyHeadSprite;
    private Image[] enemyBowFrames;
    public Image[] noArrowFrames = new Image[5];
    public Sprite[] noArrowSprites = new Sprite[5];
    public Sprite[] enemyBowSprites;

    public GameSprites() {
        try {
            for (int i = 0; i < 5; i++) {
                noArrowFrames[i] = Image.createImage("/res/game/without-arrow_" + i + ".png");
                noArrowSprites[i] = new Sprite(noArrowFrames[i]);
            }
            
            arrowImage = Image.createImage("/res/game/Untitled.png");
            arrowSprite = new Sprite(arrowImage);

            // Player images
            manImage = Image.createImage("/res/game/man_sprite.png");
            legImage = Image.createImage("/res/game/player_leg.png");
            playerBodyImage = Image.createImage("/res/game/player_body.png");

            // Four-frame player sprite
            manSprite = new Sprite(manImage, manImage.getWidth() / 4, manImage.getHeight());
            
            // Player body parts
            playerLegSprite = new Sprite(legImage, legImage.getWidth(), legImage.getHeight());
            // A frame size equal to the whole image gives these sprites a single frame.
            playerBodySprite = new Sprite(playerBodyImage, playerBodyImage.getWidth(), playerBodyImage.getHeight());
        
            // Enemy bow frames
            enemyBowFrames = new Image[5];
            enemyBowSprites = new Sprite[5];
            for (int i = 0; i < 5; i++) {
                enemyBowFrames[i] = Image.createImage("/res/game/bow_arrow_enimy_" + i + ".png");
                enemyBowSprites[i] = new Sprite(enemyBowFrames[i]);
            }
            
            // Enemy character
            enemyLegImage = Image.createImage("/res/game/enemy_leg.png");
            enemyBodyImage = Image.createImage("/res/game/enemy_body.png");
            enemyHeadImage = Image.createImage("/res/game/enemyhead.png");
            // Body and head frames take the leg image's size, so each image must be a whole
            // multiple of it in width and height, or the Sprite constructor throws and loading
            // stops here.
            enemyBodySprite = new Sprite(enemyBodyImage, enemyLegImage.getWidth(), enemyLegImage.getHeight());
            enemyHeadSprite = new Sprite(enemyHeadImage, enemyLegImage.getWidth(), enemyLegImage.getHeight());
            
            // Only the raw projectile image is kept; no Sprite is built for it here.
            projectileImage = Image.createImage("/res/game/Untitled1.png");
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
