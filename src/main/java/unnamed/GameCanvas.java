/*
 * Runs the game screen as a state machine: a java.util.Timer runs GameLoopTask every frameDelay
 * milliseconds, and paint advances and draws whichever state is set: play, pause, game over, high
 * score or advert. Key events, and touches on the bottom strip mapped to the same key codes, drive
 * the player, the bait and state changes. The public check methods apply collisions to health,
 * splashes and the shatter effect, and paint ends the game once health reaches zero, saving the
 * high score through Storage. Leaving game over goes through the advert state with pendingAction,
 * which advertisementsCallBack then carries out.
 */
package unnamed;

import com.sensiblemobiles.efishing.EnjoyFishingMidlet;

import java.util.Timer;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import smapps.AdCallback;
import smapps.SoftMenu;

public final class GameCanvas extends Canvas implements CommandListener, AdCallback {

    /**
     * Static and set once in the constructor, so the sizes can be read through the class; fruit
     * spawning, control layout and touch zones all derive from them.
     */
    public static int screenWidth, screenHeight;
    /**
     * The states are plain byte codes compared with ==, and paint and keyPressed branch on them.
     */
    private byte statePlay = 0;
    private byte stateGameOver = 2;
    private byte stateAdvert = 3;
    public byte stateHighScore = 4;
    private byte statePause = 5;
    /**
     * The canvas opens on the high-score screen; the left soft key (-6) or any touch switches it
     * to play.
     */
    public byte state = stateHighScore;
    /**
     * Restored by advertisementsCallBack when no restart or exit is pending; pointerReleased sets
     * it back to play in every state.
     */
    private byte lastState = statePlay;
    private GameLoopTask gameTask;
    private GameSprites gameData;
    /**
     * Fixed pool of ten splash slots: spawnSplash fills the first empty one and skips the splash
     * when all are busy, and drawSplashes frees a slot once its effect reaches frame 4.
     */
    private BloodEffect[] splashes = new BloodEffect[10];
    /**
     * Set by fire in play and cleared when the enemy reaches the player.
     */
    public boolean fishing;
    private Image right;
    private Image left;
    private Image up;
    private Image down;
    private Image ok;
    //SoftMenue
    public SoftMenu softMenu;
    private Timer timer;
    public static GameCanvas instance;
    private PlayerAnimation player;
    private Arrow bait;
    private Projectile projectile;
    private Enemy enemy;
    private Image background;
    private Image pauseImage;
    private Image gameOverImage;
    private Image[] fruitImages;
    private Fruit fruit;
    private ShatterEffect effect;
    /**
     * Set when the bait strikes the enemy's head.
     */
    boolean respawning;
    /**
     * -1 means nothing pending, -2 restart and -11 return to the main canvas; set just before
     * entering the advert state, then carried out and reset to -1 by advertisementsCallBack.
     */
    private int pendingAction = -1;
    /**
     * Kept at most 100 by paint in play; a fruit catch adds 25 and the excess is trimmed on the
     * next play frame.
     */
    private int health;
    /**
     * Play-frame counter: health drops one point every 11 frames, since the counter must pass 10
     * before it resets.
     */
    private int lifeTicks ;
    public int score ;
    /**
     * Timer period in milliseconds, read only by startTimer during construction, so later changes
     * have no effect.
     */
    public int frameDelay;
    private com.sensiblemobiles.efishing.Timer2 timer2;
    private Command backCommand;
    //String Drawing
    public com.sensiblemobiles.efishing.TextScroller bannerText;

    public GameCanvas() {
        lifeTicks = 0;
        this.score = 0;
        backgroundX = 0;
        spawnCount = 0;
        backgroundX2 = getWidth();
        missCount = 0;
        gameRunning = true;
        showEffect = false;
        effectX = 0;
        effectY = 0;
        pointerStartY = 0;
        dragCount = 0;
        // All assets load in one try; a failure prints the trace and skips the rest of the block,
        // leaving later fields null, while the game task and timer below still start.
        try {
            setFullScreenMode(true);
            gameData = new GameSprites();
            // paint reaches the fire button image through this static reference.
            instance = this;
            screenWidth = getWidth();
            screenHeight = getHeight();
            health = 100;
            gameOverImage = Image.createImage("/res/game/gameOver.png");
            right = Image.createImage("/res/game/right.png");
            left = Image.createImage("/res/game/left.png");
            up = Image.createImage("/res/game/up.png");
            down = Image.createImage("/res/game/down.png");
            ok = Image.createImage("/res/game/ok.png");
            fruitImages = new Image[4];
            for (int i = 0; i < 4; i++) {
                fruitImages[i] = Image.createImage("/res/game/fruit" + (i + 1) + ".png");
            }
            // Only the four arrows are scaled, all to the same size derived from the screen; ok
            // keeps its file size, which sets the height of the touch band.
            down = ImageUtil.resize(down, ImageUtil.percent(screenWidth, 12), ImageUtil.percent(screenHeight, 7));
            up = ImageUtil.resize(up, ImageUtil.percent(screenWidth, 12), ImageUtil.percent(screenHeight, 7));
            right = ImageUtil.resize(right, ImageUtil.percent(screenWidth, 12), ImageUtil.percent(screenHeight, 7));
            left = ImageUtil.resize(left, ImageUtil.percent(screenWidth, 12), ImageUtil.percent(screenHeight, 7));
            bannerText=new com.sensiblemobiles.efishing.TextScroller();
            // Only that device gets a BACK command, routed through commandAction to -7; elsewhere
            // the right soft key and the bottom-right touch corner serve instead.
            if (EnjoyFishingMidlet.isNokiaAsha501()) {
                backCommand = new Command("BACK", Command.BACK, 1);
                addCommand(backCommand);
                setCommandListener(this);
            }
            background = Image.createImage("/bg.png");
            background = ImageUtil.resize(background, screenWidth, screenHeight);
            // This canvas is passed both as the target and as the AdCallback that receives
            // advertisementsCallBack.
            softMenu = SoftMenu.create(EnjoyFishingMidlet.midlet, GameCanvas.screenWidth, GameCanvas.screenHeight, this, this, EnjoyFishingMidlet.isRFWP);
            softMenu.setBorder(false);
            softMenu.setBorderColor(0xc0c0c0);
            bannerText.setPosition(ImageUtil.percent(screenWidth, 2), softMenu.getBannerHeight()+10);
            bannerText.setBounds(ImageUtil.percent(screenWidth, 80), screenWidth-30);
            bannerText.color=0x00ffffff;
            pauseImage = Image.createImage("/res/game/pauseImg.png");
            // The game-over and pause images are scaled only when the screen differs from the
            // Config base size.
            if (screenHeight != com.sensiblemobiles.efishing.Config.baseHeight || screenWidth != com.sensiblemobiles.efishing.Config.baseWidth) {
                gameOverImage = ImageUtil.resize(gameOverImage, ImageUtil.percent(screenWidth, 100), ImageUtil.percent(screenHeight, 25));
                pauseImage = ImageUtil.resize(pauseImage, ImageUtil.percent(screenWidth, 100), ImageUtil.percent(screenHeight, 25));
            }
            timer2 = new com.sensiblemobiles.efishing.Timer2(screenWidth, screenHeight, 15);
            timer2.setDuration(15);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Built after the try so the loop starts even when loading failed.
        gameTask = new GameLoopTask(this);
        frameDelay = 30;
        startTimer();
    }
    //For Scrolling Of Background
    private int backgroundX, spawnCount, backgroundX2, missCount;
    /**
     * True while the player is at or beyond screenWidth / 6 - 20; only then does the right key
     * start background scrolling.
     */
    private boolean nearEdge;
    /**
     * effectTicks times the shatter effect's life and effectFrame its paint cadence.
     */
    private int effectTicks, effectFrame;
    private boolean gameRunning;
    private boolean showEffect;
    private int effectX, effectY;
    /**
     * Press point and drag-event count used by pointerDragged to turn drags into up and down keys.
     */
    private int pointerStartY, dragCount ;
    /**
     * Set to 1 by the right key near the edge and cleared by any key release.
     */
    private int scrolling;
    /**
     * Set to 1 by the right key in play; while it stays 1 the score rises by one per painted
     * frame.
     */
    private int scoring;

    /**
     * @return the gameData
     */
    public GameSprites getGameData() {
        return gameData;
    }

    protected void paint(Graphics g) {
        // Marks this canvas as the one taking ad callbacks; advertisementsCallBack forwards to the
        // main canvas when the value is 1.
        EnjoyFishingMidlet.callBackJuggar = 2;
        softMenu.setBorder(false);
        if (state == statePlay) {
            lifeTicks++;
            if (lifeTicks > 10) {
                lifeTicks = 0;
                health--;
            }
            // The cap follows the decay, so a catch at 90 gives 115, which is trimmed to 100 here
            // on the next play frame.
            if (health >= 100) {
                health = 100;
            }
            try {
                // Both branches draw the same layers in the same order, background, bait,
                // projectile, player, enemy, so later ones cover earlier ones; only nearEdge
                // differs. On a 240-pixel screen the threshold is 240 / 6 - 20 = 20.
                if (player != null) {
                    if (player.getPosX() >= GameCanvas.screenWidth/6 -20) {
                        g.drawImage(background, backgroundX, 0, 0);
                        g.drawImage(background, backgroundX2, 0, 0);
                        nearEdge = true;
                        drawBait(g);
                        drawProjectile(g);
                        drawPlayer(g);
                        drawEnemy(g);
                        
                    } else {
                        nearEdge = false;
                        g.drawImage(background, backgroundX, 0, 0);
                        g.drawImage(background, backgroundX2, 0, 0);
                        drawBait(g);
                        drawProjectile(g);
                        drawPlayer(g);
                        drawEnemy(g);
                    }
                }
                // Once the second copy has scrolled past the left edge, both copies return to
                // their start, so the strip repeats.
                if (backgroundX2 < 0) {
                    backgroundX = 0;
                    backgroundX2 = getWidth();
                }
                //Life
                g.setColor(0x000000);
                // Life bar: a fixed outline, with the fill height taken as health percent of the
                // bar height, so it shrinks as health falls.
                g.drawRect(ImageUtil.percent(screenWidth, 5), softMenu.getBannerHeight(), ImageUtil.percent(screenWidth, 5), ImageUtil.percent(screenHeight, 20));
                g.setColor(0xff0000);
                g.fillRect(ImageUtil.percent(screenWidth, 5), softMenu.getBannerHeight(), ImageUtil.percent(screenWidth, 5), ImageUtil.percent(ImageUtil.percent(screenHeight, 20), health));
                //Score
                g.setColor(0x0000ff);
                g.drawString("SCORE   :  " + score, screenWidth / 2, softMenu.getBannerHeight() + 5, Graphics.TOP | Graphics.LEFT);
                // A new index is drawn every frame but used only when no fruit exists.
                int s = (int) ImageUtil.random(0, 4);
                if (fruit == null) {
                    // A fruit starts at the right edge, a quarter down the screen; at 3 pixels per
                    // draw a 240-pixel screen takes 81 draws before x goes below 0 and it is
                    // dropped.
                    fruit = new Fruit(screenWidth, screenHeight / 4, fruitImages[s]);
                }
                if (fruit != null) {
                    fruit.drawFruit(g);
                    if (fruit.getX() < 0) {
                        fruit = null;
                    }
                }
                // While the bait is not flying, a pie sector over the fire button shows progress,
                // its sweep in degrees taken from bait.getElapsed().
                if (!bait.isFlying()) {
                    g.setColor(0xff00ff);
                    g.drawArc(screenWidth / 2 - instance.ok.getWidth() / 2, screenHeight - instance.ok.getHeight(), 65, 65, 0, bait.getElapsed());
                    g.fillArc(screenWidth / 2 - instance.ok.getWidth() / 2, screenHeight - instance.ok.getHeight(), 65, 65, 0, bait.getElapsed());
                }
                if (scrolling == 1) {
                    backgroundX -= 5;
                    backgroundX2 -= 5;
                }
                drawSplashes(g);
                //Shater Effect
                if (effect != null && showEffect) {
                    effectTicks++;
                    if (effectTicks > 20) {
                        effectTicks = 0;
                        showEffect = false;
                        effect = null;
                    }
                    effectFrame++;
                    if (effectFrame > 2) {
                        effectFrame = 0;
                        effect.paint(g, effectX, effectY, Graphics.TOP | Graphics.LEFT);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            //Control
            int cx = GameCanvas.screenWidth / 2;
            if (com.sensiblemobiles.efishing.Settings.touchControls) {
                g.drawImage(left, cx - ok.getWidth() / 2 - left.getWidth() - left.getWidth() / 2, GameCanvas.screenHeight - ok.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(down, cx - ok.getWidth() / 2 - left.getWidth() / 2, GameCanvas.screenHeight - ok.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(up, cx + ok.getWidth() / 2 + left.getWidth() / 2, GameCanvas.screenHeight - ok.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
                g.drawImage(right, cx + ok.getWidth() / 2 + left.getWidth() + left.getWidth() / 2, GameCanvas.screenHeight - ok.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
            }
            g.drawImage(ok, cx, GameCanvas.screenHeight - ok.getHeight() / 2, Graphics.HCENTER | Graphics.VCENTER);
        }
        //Game Over
        if (state == stateGameOver) {
            g.drawImage(background, 0, 0, 0);
            g.drawImage(gameOverImage, screenWidth / 2, screenHeight / 2, Graphics.VCENTER | Graphics.HCENTER);
            g.setColor(0x0000ff);
            int highScoreInt = 0;
            try {
                System.out.println("inside taret screen");
                // A missing or unparseable stored score leaves 0.
                highScoreInt = Integer.parseInt(com.sensiblemobiles.efishing.Storage.read("HighScore"));
            } catch (Exception ex) {
            }
            g.setColor(0x0000ff);
            g.drawString("High Socre:" + highScoreInt, screenWidth / 2, softMenu.getBannerHeight() + 5, Graphics.TOP | Graphics.HCENTER);
            g.drawString("TryAgain", 5, screenHeight - 5, Graphics.LEFT | Graphics.BOTTOM);
            if (!EnjoyFishingMidlet.isNokiaAsha501()) {
                g.drawString("Back", screenWidth - 5, screenHeight - 5, Graphics.RIGHT | Graphics.BOTTOM);
            }
        } //HighScore
        else if (state == stateHighScore) {
            g.setColor(0x808080);
            g.fillRect(0, 0, screenWidth, screenHeight);
            int highScoreInt = 0;
            try {
                System.out.println("inside taret screen");
                highScoreInt = Integer.parseInt(com.sensiblemobiles.efishing.Storage.read("HighScore"));
            } catch (Exception ex) {
            }
            g.setColor(0x0000ff);
            g.drawString("High Socre:" + highScoreInt, screenWidth / 2, softMenu.getBannerHeight() + 5, Graphics.TOP | Graphics.HCENTER);
            g.drawLine(0, softMenu.getBannerHeight() + 5, screenWidth, softMenu.getBannerHeight() + 5);
            g.drawLine(0, screenHeight - (softMenu.getBannerHeight() + 5), screenWidth, screenHeight - (softMenu.getBannerHeight() + 5));
            softMenu.setFullScreen(false);
            softMenu.paint(g, 0, 0);
            g.setColor(0x0000ff);
            bannerText.paint(g);
        } else if (state == statePause) {
            g.drawImage(pauseImage, screenWidth / 2, screenHeight / 2, Graphics.HCENTER | Graphics.VCENTER);
            g.setColor(0x800000);
            g.fillRect(0, screenHeight - 20, screenWidth, 20);
            g.setColor(0x0000ff);
            g.drawString("Resume", 5, screenHeight - 5, Graphics.LEFT | Graphics.BOTTOM);
        } else if (state == statePlay) {
            g.setColor(0x0000ff);
            g.drawString("Pause", 5, screenHeight - 5, Graphics.LEFT | Graphics.BOTTOM);
            if (!EnjoyFishingMidlet.isNokiaAsha501()) {
                g.drawString("Back", screenWidth - 5, screenHeight - 5, Graphics.RIGHT | Graphics.BOTTOM);
            }
        } else if (state == stateAdvert) {
            softMenu.setFullScreen(true);
            // When no ad is available the callback runs at once, so the pending action is carried
            // out without waiting for an ad.
            boolean adShown = softMenu.drawFullScreenAd(g);
            if (!adShown) {
                advertisementsCallBack(SoftMenu.fullScreenAdId);
            }
        }
        // Every state but the advert ends with the menu drawn over the frame.
        if (state != stateAdvert) {
            softMenu.setFullScreen(false);
            softMenu.paint(g, 0, 0);
        }
        // Outside the play block, but scoring is only set by the right key in play and cleared on
        // release.
        if (scoring == 1) {
            score++;
        }
        // gameRunning makes the save run once per game until resetGame sets it again; the score is
        // written when it is at least the stored value, and an unreadable store counts as 0, so
        // any score is then saved.
        if (gameRunning) {
            if (health <= 0) {
                int highScoreInt = 0;
                try {
                    System.out.println("inside taret screen");
                    highScoreInt = Integer.parseInt(com.sensiblemobiles.efishing.Storage.read("HighScore"));
                } catch (Exception ex) {
                }
                if (highScoreInt <= score) {
                    com.sensiblemobiles.efishing.Storage.write("HighScore", "" + score);
                }
                state = stateGameOver;
                gameRunning = false;
            }
        }
    }

    /**
     * @return the player
     */
    public PlayerAnimation getPlayer() {
        return player;
    }

    /**
     * Creates the player once; later calls do nothing until resetGame or an enemy hit clears it.
     */
    public void spawnPlayer() {
        if (player == null) {
            player = new PlayerAnimation(this);
        }
    }

    /**
     * Needs a player, since the enemy starts at the player's position.
     */
    public void spawnEnemy() {
        if (enemy == null) {
            enemy = new Enemy(player.getPosX(), player.getPosY(), this);
        }
    }

    /**
     * The shot starts at the enemy's static position.
     */
    public void spawnProjectile() {
        if (projectile == null) {
            projectile = new Projectile(this, Enemy.posX, Enemy.posY);
        }
    }

    /**
     * Needs a player, since the bait starts at its position.
     */
    public void spawnBait() {
        if (bait == null) {
            bait = new Arrow(this, player.getPosX(), player.getPosY());
        }
    }

    private void drawPlayer(Graphics g) {
        if (player != null) {
            player.paint(g);
        }
    }

    private void drawEnemy(Graphics g) {
        if (enemy != null) {
            enemy.paint(g);
        }
    }

    private void drawProjectile(Graphics g) {
        if (projectile != null) {
            projectile.drawAndMove(g, Enemy.posX, Enemy.posY);
        }
    }

    /**
     * Passes the player sprite's top-left corner, so the player must exist whenever the bait does.
     */
    private void drawBait(Graphics g) {
        if (bait != null) {
            bait.paint(g, player.getSprite().getX(), player.getSprite().getY());
        }
    }

    /**
     * Pixel-level collision between bait and fruit; a catch records the fruit's position for the
     * shatter effect, drops the fruit so paint spawns a new one, and adds 25 health.
     */
    public void checkFruitCatch() {
        if (bait != null && fruit != null) {
            if (bait.getSprite().collidesWith(fruit.getSprite(), true)) {
                effectX = fruit.getX();
                effectY = fruit.getY();
                // Built at the catch from the caught fruit's image, since it times itself from
                // when it is built.
                effect = new ShatterEffect(fruit.getImage(), 4, 4, 8);
                fruit = null;
                showEffect = true;
                health += 25;
            }
        }
    }
    //Arrow Hits Enemy

    public void checkBaitHit() {
        if (enemy != null && bait != null && bait.getSprite() != null) {
            if (enemy.getHeadSprite().collidesWith(bait.getSprite(), true)) {
                spawnSplash(Enemy.posX + enemy.getWidth() / 2, Enemy.posY + enemy.getHeight() / 5);
                enemy.dead = true;
                respawning = true;
                bait.reset();
            } else if (enemy.getBodySprite().collidesWith(bait.getSprite(), true)) {
                spawnSplash(Enemy.posX + enemy.getWidth() / 2, bait.getSprite().getY() + bait.getSprite().getHeight() / 4);
                bait.reset();
            }
        }
    }

    /**
     * The enemy's head touching the player ends the game: the player is dropped and health set to
     * 0.
     */
    public void checkEnemyHitsPlayer() {
        if (enemy != null && player != null) {
            if (enemy.getHeadSprite().collidesWith(player.getSprite(), true)) {
                spawnSplash(enemy.posX + enemy.getWidth() / 2, enemy.posY + enemy.getHeight() / 5);
                player = null;
                // Health out lets paint store the high score as it shows the game-over screen.
                health = 0;
                state = stateGameOver;
                fishing = false;
                System.out.println("collision found with enemy and player ");
            }
        }
    }

    /**
     * A projectile hit costs 5 health and drops the projectile, so spawnProjectile can create a
     * new one.
     */
    public void checkProjectileHit() {
        if (player != null && projectile != null && projectile.getSprite() != null) {
            if (player.getSprite().collidesWith(projectile.getSprite(), true)) {
                health -= 5;
                System.out.println("i am n side enemy arrow collission----------------------------------------------------------------------");
                spawnSplash(projectile.getSprite().getX(), projectile.getSprite().getY() + projectile.getSprite().getHeight() / 4);
                projectile = null;
            }
        }
    }

    /**
     * With callBackJuggar 1 the main canvas owns the ad and gets the callback. Otherwise -11
     * resets and shows main canvas screen 1, -2 resets and resumes play, and anything else
     * restores lastState; pendingAction is then cleared to -1.
     */
    public void advertisementsCallBack(int callerIdentity) {
        if (EnjoyFishingMidlet.callBackJuggar == 1) {
            EnjoyFishingMidlet.midlet.mainCanvas.advertisementsCallBack(callerIdentity);
        } else {
            if (pendingAction == -11) {
                resetGame();
                EnjoyFishingMidlet.midlet.mainCanvas.showScreen(1);
                EnjoyFishingMidlet.midlet.callMainCanvas();
            } else if (pendingAction == -2) {
                resetGame();
                state = statePlay;
            } else {
                state = lastState;
            }
            pendingAction = -1;
            System.out.println("advertisementsCallBack");
        }
    }

    public void refresh() {
        this.repaint();
    }

    /**
     * Every tenth drag event compares the finger with the press point, not the previous event, and
     * sends up when it is higher and down when lower; equal heights send nothing.
     */
    protected void pointerDragged(int x, int y) {
        if (state == statePlay) {
            dragCount++;
            if (dragCount % 10 == 0) {
                if (pointerStartY > y) {
                    keyPressed(-1);
                } else if (pointerStartY < y) {
                    keyPressed(-2);
                }
            }
        }
    }

    /**
     * Codes -1 to -5 are up, down, left, right and fire, -6 and -7 the left and right soft keys;
     * every key is also passed to softMenu and followed by a repaint.
     */
    protected void keyPressed(int keyCode) {
        switch (keyCode) {
            case -1://up key pressed
                if (state == statePlay) {
                    bait.onKeyPressed(-1);
                    player.handleKey(-1);
                } else if (state != statePlay) {
                    // Outside play, up moves focus into softMenu.
                    softMenu.setFocus(true, false);
                }
                if (state == stateHighScore) {
                    bannerText.scrollUp();
                }
                break;
            case -2://down key pressed
                if (state == statePlay) {
                    bait.onKeyPressed(-2);
                    player.handleKey(-2);
                }
                if (state == stateHighScore) {
                    bannerText.scrollDown();
                }
                softMenu.setFocus(false, false);
                break;
            case -3://left key pressed
                if (state == statePlay) {
                    player.handleKey(-3);
                }
                softMenu.setFocus(false, false);
                break;
            case -4://right key pressed
                if (state == statePlay) {
                    player.handleKey(-4);
                    // Right both scores and, near the edge, scrolls, until any key is released.
                    scoring = 1;
                    if (nearEdge) {
                        scrolling = 1;
                    }
                }
                softMenu.setFocus(false, false);
                break;
            //fire
            case -5:
                if (state == statePlay) {
                    fishing = true;
                    bait.onKeyPressed(-5);
                    player.handleKey(-5);
                }
                softMenu.setFocus(false, false);
                break;
            // Left soft key: pauses play, starts play from the high-score screen, leaves game over
            // through an advert with a restart pending, and resumes from pause.
            case -6:
                if (state == statePlay) {
                    state = statePause;
                } else if (state == stateHighScore) {
                    System.out.println("i am here------------------");
                    state = statePlay;
                } else if (state == stateGameOver) {
                    state = stateAdvert;
                    pendingAction = -2;
                } else if (state == statePause) {
                    state = lastState = statePlay;
                }
                break;
            // Right soft key: from play or game over, shows an advert and then returns to the main
            // canvas.
            case -7: {
                if (state == statePlay || state == stateGameOver) {
                    state = stateAdvert;
                    pendingAction = -11;
                }
                break;
            }
        }
        softMenu.keyPressed(keyCode);
        repaint();
    }

    /**
     * The key code is ignored: any release stops scrolling and scoring and resets player and bait.
     */
    protected void keyReleased(int keyCode) {
        scrolling = 0;
        scoring = 0;
        if (player != null) {
            player.reset();
        }

        if (bait != null) {
            bait.onKeyReleased();
        }
        repaint();
    }

    protected void pointerReleased(int x, int y) {
        // keyReleased ignores its argument, so each of the five calls below performs the same
        // reset.
        if (state == statePlay) {
            System.out.println("call pointerReleased");
            // release every control key
            keyReleased(-5);
            keyReleased(-3);
            keyReleased(-4);
            keyReleased(-1);
            keyReleased(-2);
        }
        // Runs in every state, so a touch release makes play the state restored after an ad.
        lastState = statePlay;
    }

    protected void pointerPressed(int x, int y) {
        dragCount = 0;
        pointerStartY = y;
        // A touch on the high-score screen starts play and is then handled as a play touch.
        if (state == stateHighScore) {
            state = statePlay;
        }
        // Hit zones lie in the bottom band of fire's height, laid out like the drawn controls and
        // active whether or not the arrows are drawn. With cx 120, fire 40 wide and arrows 29
        // wide: fire 100-140, down 71-100, left 42-71, up 140-169, right 169-198, all bounds
        // exclusive.
        if (state == statePlay && y < screenHeight && y > screenHeight - ok.getHeight()) {
            if (x > screenWidth / 2 - ok.getWidth() / 2 && x < screenWidth / 2 + ok.getWidth() / 2) {
                // Fire does not return, so the touch also reaches the corner tests and softMenu
                // below.
                keyPressed(-5);
            }
            if (x > screenWidth / 2 - ok.getWidth() / 2 - left.getWidth() && x < screenWidth / 2 - ok.getWidth() / 2) {
                keyPressed(-2);
                return;
            }
            if ((x > ((screenWidth / 2 - ok.getWidth() / 2 - left.getWidth()) - left.getWidth())) && x < screenWidth / 2 - ok.getWidth() / 2 - left.getWidth()) {
                keyPressed(-3);
                return;
            }
            if (x > screenWidth / 2 + ok.getWidth() / 2 && x < (screenWidth / 2 + ok.getWidth() / 2 + left.getWidth())) {
                keyPressed(-1);
                return;
            }
            if (x > screenWidth / 2 + ok.getWidth() / 2 + left.getWidth() && x < (screenWidth / 2 + ok.getWidth() / 2 + (left.getWidth() << 1))) {
                keyPressed(-4);
                return;
            }
        }
        // An arrow touch has returned above, since the arrows reach into these corners.
        // Bottom-left quarter acts as the left soft key, bottom-right as the right one unless the
        // device has a BACK command.
        if (x < ImageUtil.percent(screenWidth, 25) && y > screenHeight - ImageUtil.percent(screenHeight, 8)) {
            System.out.println(" Touch On Back Button ");
            keyPressed(-6);
            repaint();
            return;
        } else if (x > (screenWidth - ImageUtil.percent(screenWidth, 25)) && y > (screenHeight - ImageUtil.percent(screenHeight, 8)) && (!EnjoyFishingMidlet.isNokiaAsha501())) {
            System.out.println(" Touch On Back Button ");
            keyPressed(-7);
            repaint();
            return;
        }
        softMenu.pointerPressed(x, y);
    }

    /**
     * Dropping the projectile lets spawnProjectile build a fresh one.
     */
    final void clearProjectile() {
        if (projectile != null) {
            projectile = null;
        }
    }

    /**
     * Dropping the enemy lets spawnEnemy build a fresh one.
     */
    public void clearEnemy() {
        if (enemy != null) {
            enemy = null;
        }
    }

    /**
     * Each splash is painted first, and its slot is freed once its frame reads 4.
     */
    private void drawSplashes(Graphics graphics) {
        for (byte i = 0; i < splashes.length; i++) {
            if (splashes[i] != null) {
                splashes[i].paint(graphics);
                if (splashes[i].getFrame() == 4) {
                    splashes[i] = null;
                }
            }
        }
    }

    /**
     * When all ten slots are busy the splash is skipped.
     */
    private void spawnSplash(int x, int y) {
        for (byte i = 0; i < splashes.length; i++) {
            if (splashes[i] == null) {
                splashes[i] = new BloodEffect(x, y);
                return;
            }
        }
    }

    /**
     * Acts only while this canvas holds the ad callback, the value 2 set in paint, and then works
     * as the right soft key.
     */
    public void commandAction(Command c, Displayable d) {
        if (c == backCommand) {
            if (EnjoyFishingMidlet.callBackJuggar == 2) {
                keyPressed(-7);
            }
        }
    }

    /**
     * The null check keeps a single Timer, which runs gameTask at once and then every frameDelay
     * milliseconds.
     */
    private void startTimer() {
        if (timer == null) {
            timer = new Timer();
            timer.schedule(gameTask, 0, frameDelay);
        }
    }

    /**
     * @return the enemy
     */
    public Enemy getEnemy() {
        return enemy;
    }

    /**
     * @return the bait
     */
    public Arrow getBait() {
        return bait;
    }

    /**
     * @return the projectile
     */
    public Projectile getProjectile() {
        return projectile;
    }

    /**
     * Drops player, enemy, fruit, projectile and bait so the spawn methods build new ones, and
     * restores health, score and gameRunning; the state is left for the caller to set.
     */
    private void resetGame() {
        if (player != null) {
            player = null;
        }
        gameRunning = true;
        health = 100;
        score = 0;
        System.out.println("life-------" + this.health);
        if (player != null) {
            player = null;
        }
        clearEnemy();
        if (fruit != null) {
            fruit = null;
        }
        clearProjectile();
        if (bait != null) {
            bait = null;
        }
        System.out.println("after reset game");
    }
}
