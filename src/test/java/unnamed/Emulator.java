package unnamed;

import com.sensiblemobiles.efishing.EnjoyFishingMidlet;

import java.lang.reflect.Field;
import java.util.concurrent.Callable;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.Image;

import org.microemu.DisplayAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Runs the game MIDlet in MicroEmulator's Headless mode in the test's own JVM (one per test class);
 * the game canvas is hidden once made, so it moves only when a test paints it, while its own timer
 * still spawns and checks collisions.
 */
public final class Emulator {

    /**
     * Matched exactly against pixels with alpha masked off.
     */
    public static final int FRUIT = 0xf08c00, BLOOD = 0xb40000;

    public static EnjoyFishingMidlet start() throws Exception {
        // Headless is launched once per JVM; later calls reuse the running MIDlet.
        if (EnjoyFishingMidlet.midlet == null) {
            Headless.main(new String[] {"--usesystemclassloader", EnjoyFishingMidlet.class.getName()});
        }
        // Headless.main returns before startApp has run.
        until(() -> EnjoyFishingMidlet.midlet != null && current() != null);
        return EnjoyFishingMidlet.midlet;
    }

    public static Object current() {
        return Display.getDisplay(EnjoyFishingMidlet.midlet).getCurrent();
    }

    /**
     * A key pressed on whatever the emulator shows, as a phone's key would be.
     */
    public static void press(int keyCode) {
        DisplayAccess display = MIDletBridge.getMIDletAccess().getDisplayAccess();
        display.keyPressed(keyCode);
        display.keyReleased(keyCode);
    }

    public static void until(Callable<Boolean> condition) throws Exception {
        // Polls up to 300 times 10 ms, about three seconds, then checks once more, so a condition
        // met at the last moment still passes.
        for (int i = 0; i < 300 && !condition.call(); i++) {
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.call());
    }

    /**
     * The game canvas, made through Play on the main menu the first time, then hidden.
     */
    public static GameCanvas play() throws Exception {
        start();
        if (GameCanvas.instance == null) {
            // The left soft key is Play on the menu.
            press(-6);
            until(() -> GameCanvas.instance != null && current() == GameCanvas.instance);
        }
        hide();
        return GameCanvas.instance;
    }

    public static void hide() throws Exception {
        // A blank Form takes the display, so the canvas is no longer shown.
        final Form blank = new Form("");
        Display.getDisplay(EnjoyFishingMidlet.midlet).setCurrent(blank);
        until(() -> current() == blank);
    }

    /**
     * A fresh game in play through game over and Try again, with the player standing on its first
     * frame (see the host defect in the README) and the timer's spawns done.
     */
    public static GameCanvas newGame() throws Exception {
        final GameCanvas game = play();
        // Waits for the first spawn to end before the state is forced.
        until(() -> !game.respawning);
        // State 2 is game over, where the left soft key is Try again.
        game.state = 2;
        game.keyPressed(-6);
        game.keyReleased(-6);
        // Try again leaves state 3, which becomes a fresh game only on the next paint.
        paint(game, 1);
        until(() -> game.getPlayer() != null && game.getEnemy() != null && game.getBait() != null && game.getProjectile() != null);
        // as at the first start, no collisions are checked until the player fires
        game.fishing = false;
        paint(game, 1);
        return game;
    }

    public static Image paint(GameCanvas game, int frames) {
        // The image is the game's screen size, not the emulator display's.
        Image image = Image.createImage(GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int i = 0; i < frames; i++) {
            game.paint(image.getGraphics());
        }
        return image;
    }

    public static int rgb(Image image, int x, int y) {
        int[] pixel = new int[1];
        image.getRGB(pixel, 0, 1, x, y, 1, 1);
        // Alpha is masked off, so colours compare as 0xRRGGBB.
        return pixel[0] & 0xffffff;
    }

    public static boolean shows(Image image, int rgb, int x, int y, int width, int height) {
        // The box is clipped to the image, so it may reach past any edge.
        for (int i = Math.max(x, 0); i < Math.min(x + width, image.getWidth()); i++) {
            for (int j = Math.max(y, 0); j < Math.min(y + height, image.getHeight()); j++) {
                if (rgb(image, i, j) == rgb) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int[] pixels(Image image) {
        int[] pixels = new int[image.getWidth() * image.getHeight()];
        image.getRGB(pixels, 0, image.getWidth(), 0, 0, image.getWidth(), image.getHeight());
        return pixels;
    }

    public static int health(GameCanvas game) throws Exception {
        // health is private, so it is read by reflection.
        Field health = GameCanvas.class.getDeclaredField("health");
        health.setAccessible(true);
        return health.getInt(game);
    }

    /**
     * Paints a frame, then lets the game's timer run its collision checks on it.
     */
    public static Image frame(GameCanvas game) throws InterruptedException {
        Image image = paint(game, 1);
        Thread.sleep(40);
        return image;
    }

    /**
     * Holds a key for some frames.
     */
    public static Image hold(GameCanvas game, int keyCode, int frames) {
        game.keyPressed(keyCode);
        Image image = paint(game, frames);
        game.keyReleased(keyCode);
        return image;
    }

    /**
     * A touch held for some frames, dragged to toY on the way.
     */
    public static void touch(GameCanvas game, int x, int y, int toY, int frames) {
        // The drags are sent before any frame is painted, so the aim has moved by the first frame.
        game.pointerPressed(x, y);
        for (int i = 0; i < 10; i++) {
            game.pointerDragged(x, toY);
        }
        paint(game, frames);
        game.pointerReleased(x, toY);
    }

    /**
     * Walks the player in from the left edge, so its arrows can fly, and stands it on frame 0.
     */
    public static void walkIn(GameCanvas game) {
        // -4 walks right; 8 frames bring the player off the left edge.
        hold(game, -4, 8);
        game.getPlayer().getSprite().setFrame(0);
    }

    /**
     * Paints until the archer has come up to the player.
     */
    public static void archerComesUp(GameCanvas game) {
        // Stops after 60 frames, or once the archer is within 50 pixels of the player.
        for (int i = 0; i < 60 && Enemy.posX > game.getPlayer().getPosX() + 50; i++) {
            paint(game, 1);
        }
    }

    /**
     * Scores a little walking right, then plays on until health runs out.
     */
    public static void playToGameOver(GameCanvas game) {
        hold(game, -4, 10);
        // State 0 is play; 1200 frames is the limit for health to run out and reach state 2.
        for (int i = 0; i < 1200 && game.state == 0; i++) {
            paint(game, 1);
        }
        assertEquals(2, game.state);
    }

    /**
     * Fires after a short charge and gives the arrow's first step, once it is down again.
     */
    public static int[] shoot(GameCanvas game) throws InterruptedException {
        // Two frames of charge, then the release fires.
        hold(game, -5, 2);
        int x = game.getPlayer().getSprite().getX(), y = game.getPlayer().getSprite().getY();
        paint(game, 1);
        // The step is the arrow's position minus the player sprite's, one frame after the release.
        int[] step = {game.getBait().getSprite().getX() - x, game.getBait().getSprite().getY() - y};
        // Waits up to 50 frames, so the next shot starts with the arrow held.
        for (int i = 0; i < 50 && game.getBait().isFlying(); i++) {
            frame(game);
        }
        return step;
    }

    /**
     * Puts the held arrow on the fruit where it was last drawn and waits for the catch, with the
     * archer's arrow cleared, as one that passed the player before he fired may lie on him at the
     * left edge.
     */
    public static int[] catchFruit(final GameCanvas game) throws Exception {
        int fruit = -1;
        for (int i = 0; i < 10 && fruit < 0; i++) {
            int[] pixels = pixels(paint(game, 1));
            // Finds the first pixel of fruit colour in row-major order.
            for (fruit = 0; fruit < pixels.length && (pixels[fruit] & 0xffffff) != FRUIT; fruit++) {
            }
            // Stays -1 when no fruit shows in any of the 10 frames.
            fruit = fruit < pixels.length ? fruit : -1;
        }
        final int health = health(game);
        game.clearProjectile();
        game.keyPressed(-5);
        // The pixel index splits into x = index mod width and y = index / width; with a width of
        // 240, index 481 is (1, 2).
        game.getBait().getSprite().setPosition(fruit % GameCanvas.screenWidth, fruit / GameCanvas.screenWidth);
        // Fire is held until health changes, which shows that the catch has happened.
        until(() -> health(game) != health);
        game.keyReleased(-5);
        return new int[] {fruit % GameCanvas.screenWidth, fruit / GameCanvas.screenWidth};
    }
}
