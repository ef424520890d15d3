/*
 * Plays the game through the emulator helpers, with one test per job: the high-score screen,
 * walking, aiming and shooting, catching fruit, fighting the archer, game over, pausing, trying
 * again, going back to the menu and touch controls. All tests share one midlet and one game
 * canvas. Each test therefore starts from play or newGame and sets the state and stored high score
 * it needs, rather than relying on an earlier test.
 */
package unnamed;

import com.sensiblemobiles.efishing.EnjoyFishingMidlet;
import com.sensiblemobiles.efishing.Storage;

import java.util.Arrays;

import javax.microedition.lcdui.Image;

import org.junit.Test;

import static org.junit.Assert.*;
import static unnamed.Emulator.*;

/**
 * One test for each of the game's jobs after the start (see ../shared/JOBS.md).
 */
public class GameJobsTest {

    /**
     * Two stored values must draw differently, which shows the screen reads the record. Down (-2)
     * then up (-1) scroll the help one line and back to the same image. The left soft key and a
     * touch each start play (state 0).
     */
    @Test
    public void highScoreScreenShowsStoredScoreScrollsHelpAndStartsPlay() throws Exception {
        GameCanvas game = play();
        game.state = game.stateHighScore;
        Storage.write("HighScore", "0");
        int[] zero = pixels(paint(game, 1));
        Storage.write("HighScore", "7");
        int[] top = pixels(paint(game, 1));
        assertFalse(Arrays.equals(zero, top));
        game.keyPressed(-2);
        assertFalse(Arrays.equals(top, pixels(paint(game, 1))));
        game.keyPressed(-1);
        assertArrayEquals(top, pixels(paint(game, 1)));
        game.keyPressed(-6);
        assertEquals(0, game.state);
        game.state = game.stateHighScore;
        game.pointerPressed(80, 100);
        assertEquals(0, game.state);
    }

    /**
     * Right (-4) held for 20 frames is long enough to pass through all four walking frames. The 44
     * frames at the edge then add one point each and, per the asserts, cost 4 health, which is one
     * health per 11 frames.
     */
    @Test
    public void rightWalksAnimatesScoresAtTheEdgeWhileHealthDrains() throws Exception {
        GameCanvas game = newGame();
        int x = game.getPlayer().getPosX();
        game.keyPressed(-4);
        boolean[] frames = new boolean[4];
        for (int i = 0; i < 20; i++) {
            paint(game, 1);
            frames[game.getPlayer().getSprite().getFrame()] = true;
        }
        game.keyReleased(-4);
        assertTrue(game.getPlayer().getPosX() > x);
        assertTrue(frames[0] && frames[1] && frames[2] && frames[3]);
        int score = game.score;
        int health = health(game);
        Image image = hold(game, -4, 44);
        assertEquals(score + 44, game.score);
        assertEquals(health - 4, health(game));
        // the red bar is health percent of a fifth of the screen high
        assertEquals(0xff0000, rgb(image, 10, (health - 4) * 44 / 100 - 1));
        assertNotEquals(0xff0000, rgb(image, 10, (health - 4) * 44 / 100 + 1));
    }

    /**
     * Up held for 3 frames tilts the aim, and fire held for 5 frames charges the shot. Once fire
     * is released the arrow flies, moving right and up each painted frame until it leaves the
     * screen. A later fire press must start a new charge, which shows as elapsed time above zero.
     */
    @Test
    public void upAimsAndAChargedArrowFliesAlongItUntilOffScreen() throws Exception {
        GameCanvas game = newGame();
        walkIn(game);
        hold(game, -1, 3);
        // the pie over the fire button shows the charge
        assertTrue(shows(hold(game, -5, 5), 0xff00ff, 88, 190, 50, 30));
        assertTrue(game.getBait().isFlying());
        paint(game, 1);
        int x = game.getBait().getSprite().getX(), y = game.getBait().getSprite().getY();
        paint(game, 1);
        assertTrue(game.getBait().getSprite().getX() > x && game.getBait().getSprite().getY() < y);
        for (int i = 0; i < 30 && game.getBait().isFlying(); i++) {
            paint(game, 1);
        }
        assertFalse(game.getBait().isFlying());
        game.keyPressed(-5);
        paint(game, 1);
        assertTrue(game.getBait().getElapsed() > 0);
        game.keyReleased(-5);
    }

    /**
     * At one health per 11 frames, the 330 frames drain about 30 health, so the fruit's 25 is not
     * cut off at 100.
     */
    @Test
    public void anArrowOnTheFruitShattersItForTwentyFiveHealth() throws Exception {
        GameCanvas game = newGame();
        paint(game, 330);
        int health = health(game);
        int[] fruit = catchFruit(game);
        assertEquals(health + 25, health(game));
        // the caught fruit's pieces fly apart where it was, while a new one comes in at the edge
        assertTrue(shows(paint(game, 3), FRUIT, fruit[0] - 20, fruit[1] - 20, 50, 50));
    }

    /**
     * The arrow is fired level once the archer has closed in. The test expects a head shot: the
     * archer respawns, 50 points are scored and a new Enemy object replaces the old one.
     */
    @Test
    public void theArcherDiesByAHeadShotShootsBackAndEndsTheGameByTouch() throws Exception {
        final GameCanvas game = newGame();
        Storage.write("HighScore", "0");
        walkIn(game);
        archerComesUp(game);
        Enemy archer = game.getEnemy();
        int score = game.score;
        shoot(game);
        assertTrue(game.respawning);
        until(() -> !game.respawning);
        assertEquals(score + 50, game.score);
        assertNotSame(archer, game.getEnemy());
        // the new archer's shot
        int health = health(game);
        // Health is re-read after each paint, so only a drop of exactly 5 during one frame's sleep
        // ends the loop. The sleep lets the game's timer check collisions.
        for (int i = 0; i < 60 && health(game) != health - 5; i++) {
            paint(game, 1);
            health = health(game);
            Thread.sleep(40);
        }
        assertEquals(health - 5, health(game));
        // The hit leaves blood in the player's area at the left edge.
        assertTrue(shows(paint(game, 1), BLOOD, 0, 60, 40, 40));
        // walking into the archer's head, once it has come up to the player stepped back (not so
        // far that it meets the arrow lying there)
        hold(game, -3, 4);
        archerComesUp(game);
        // Walking right into the archer's head is expected to end the game (state 2). frame()
        // gives the timer time to check the collision between paints.
        game.keyPressed(-4);
        for (int i = 0; i < 60 && game.state == 0; i++) {
            frame(game);
        }
        game.keyReleased(-4);
        assertEquals(2, game.state);
        paint(game, 1);
        // The score is above the stored 0, so game over writes it as the new high score.
        assertEquals("" + game.score, Storage.read("HighScore"));
    }

    /**
     * Expects the score from playToGameOver to beat the stored 3 and be written. Writing 3 again
     * must change the drawn game-over screen, which shows that the screen draws the stored value.
     */
    @Test
    public void healthOutShowsGameOverAndStoresTheHighScore() throws Exception {
        GameCanvas game = newGame();
        Storage.write("HighScore", "3");
        playToGameOver(game);
        assertEquals("" + game.score, Storage.read("HighScore"));
        int[] stored = pixels(paint(game, 1));
        Storage.write("HighScore", "3");
        assertFalse(Arrays.equals(stored, pixels(paint(game, 1))));
    }

    /**
     * The left soft key pauses the game. Health holds through 30 paused frames, and after resuming
     * 11 frames cost exactly one health, the drain rate seen elsewhere.
     */
    @Test
    public void leftSoftKeyPausesAndResumes() throws Exception {
        GameCanvas game = newGame();
        game.keyPressed(-6);
        int health = health(game);
        Image paused = paint(game, 30);
        assertEquals(health, health(game));
        assertEquals(0x800000, rgb(paused, 100, 210));
        game.keyPressed(-6);
        paint(game, 11);
        assertEquals(health - 1, health(game));
    }

    /**
     * Try again (-6) on game over sets state 3, and the next paint resets the game to play with
     * 100 health and a score of 0.
     */
    @Test
    public void tryAgainOnGameOverStartsAFreshGame() throws Exception {
        GameCanvas game = newGame();
        playToGameOver(game);
        game.keyPressed(-6);
        assertEquals(3, game.state);
        paint(game, 1);
        assertEquals(0, game.state);
        assertEquals(100, health(game));
        assertEquals(0, game.score);
    }

    /**
     * Back (-7) also goes through state 3, and its paint resets the game and shows the menu. Play
     * on the menu then reuses the same canvas, now in play. hide() takes it off screen again for
     * later tests.
     */
    @Test
    public void backReturnsToTheMenuWherePlayStartsAFreshGame() throws Exception {
        final GameCanvas game = newGame();
        hold(game, -4, 10);
        game.keyPressed(-7);
        assertEquals(3, game.state);
        paint(game, 1);
        until(() -> current() == EnjoyFishingMidlet.midlet.mainCanvas);
        assertEquals(0, game.score);
        assertEquals(100, health(game));
        press(-6);
        until(() -> current() == game && game.state == 0);
        hide();
    }

    /**
     * Touches at (41, 195) and (134, 195) walk left and right. At y 212 the same columns fall
     * inside the soft-key corners but only walk, so the state stays 0. Touches at 113 and 62, and
     * drags up and down in the middle, aim up or down; the sign of the next arrow's vertical step
     * shows which. A touch at (88, 205) fires.
     */
    @Test
    public void touchButtonsCornersAndDragsActAsKeys() throws Exception {
        GameCanvas game = newGame();
        walkIn(game);
        assertEquals(0x5a5a5a, rgb(paint(game, 1), 41, 205));
        int x = game.getPlayer().getPosX();
        touch(game, 41, 195, 195, 2);
        assertTrue(game.getPlayer().getPosX() < x);
        x = game.getPlayer().getPosX();
        touch(game, 134, 195, 195, 2);
        assertTrue(game.getPlayer().getPosX() > x);
        // the outer arrows reach into the soft-key corners, where they only walk
        touch(game, 41, 212, 212, 2);
        assertEquals(0, game.state);
        touch(game, 134, 212, 212, 2);
        assertEquals(0, game.state);
        game.getPlayer().getSprite().setFrame(0);
        touch(game, 113, 195, 195, 3);
        assertTrue(shoot(game)[1] < 0);
        touch(game, 62, 195, 195, 3);
        assertTrue(shoot(game)[1] > 0);
        touch(game, 88, 120, 100, 3);
        assertTrue(shoot(game)[1] < 0);
        touch(game, 88, 100, 120, 3);
        assertTrue(shoot(game)[1] > 0);
        touch(game, 88, 205, 205, 2);
        assertTrue(game.getBait().isFlying());
        // The bottom-left corner toggles between pause (5) and play, and the bottom-right corner
        // sets state 3 as the right soft key does.
        game.pointerPressed(5, 215);
        assertEquals(5, game.state);
        game.pointerPressed(5, 215);
        assertEquals(0, game.state);
        game.pointerPressed(170, 215);
        assertEquals(3, game.state);
    }
}
