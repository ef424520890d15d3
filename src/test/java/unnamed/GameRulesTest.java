/*
 * Checks the edge rules the jobs rest on: the health cap, a missing or higher stored high score,
 * the aim limits, body shots, advert callbacks and the help's scroll limits. It also checks that
 * the game's timer keeps working after one of its ticks throws.
 */
package unnamed;

import com.sensiblemobiles.efishing.EnjoyFishingMidlet;
import com.sensiblemobiles.efishing.Storage;

import java.util.Arrays;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Test;

import static org.junit.Assert.*;
import static unnamed.Emulator.*;

/**
 * The rules and branches the jobs rest on.
 */
public class GameRulesTest {

    /**
     * The 11 frames drain health to 99. A fruit's 25 would make 124, but the next paint shows
     * health capped at 100.
     */
    @Test
    public void fruitTopsHealthUpToAtMost100() throws Exception {
        GameCanvas game = newGame();
        paint(game, 11);
        assertEquals(99, health(game));
        catchFruit(game);
        paint(game, 1);
        assertEquals(100, health(game));
    }

    /**
     * No record and a stored 0 must draw the same screen. A stored 500 that this game's score does
     * not reach must still be there after game over.
     */
    @Test
    public void nothingStoredShowsZeroAndALowerScoreIsNotStored() throws Exception {
        GameCanvas game = play();
        game.state = game.stateHighScore;
        try {
            RecordStore.deleteRecordStore("HighScore");
        } catch (Exception nothingStored) {
        }
        int[] nothing = pixels(paint(game, 1));
        Storage.write("HighScore", "0");
        assertArrayEquals(nothing, pixels(paint(game, 1)));
        Storage.write("HighScore", "500");
        game = newGame();
        playToGameOver(game);
        assertEquals("500", Storage.read("HighScore"));
    }

    /**
     * Holding up for 15 frames, then down for 15, reaches each aim limit. At either limit the
     * arrow's first step has a vertical part under twice its horizontal part, so the flight stays
     * within about 63 degrees of level.
     */
    @Test
    public void aimStopsAtMinus50And50() throws Exception {
        GameCanvas game = newGame();
        walkIn(game);
        hold(game, -1, 15);
        int[] up = shoot(game);
        assertTrue(up[1] < 0 && -up[1] < 2 * up[0]);
        hold(game, -2, 15);
        int[] down = shoot(game);
        assertTrue(down[1] > 0 && down[1] < 2 * down[0]);
    }

    /**
     * Aiming down for 4 frames sends the arrow into the archer's body. The asserts expect the
     * arrow back at the player's x and blood on the archer, with no respawn, the same archer and
     * an unchanged score.
     */
    @Test
    public void aBodyShotOnlyStopsTheArrowWithASplash() throws Exception {
        GameCanvas game = newGame();
        walkIn(game);
        archerComesUp(game);
        Enemy archer = game.getEnemy();
        int score = game.score;
        hold(game, -2, 4);
        shoot(game);
        // stopped by the body: the arrow is back with the player, not off screen
        assertEquals(game.getPlayer().getPosX(), game.getBait().getSprite().getX());
        assertTrue(shows(paint(game, 1), BLOOD, Enemy.posX, Enemy.posY, 40, 50));
        Thread.sleep(100);
        assertFalse(game.respawning);
        assertSame(archer, game.getEnemy());
        assertEquals(score, game.score);
    }

    /**
     * While the menu owns callbacks (1) the paused game keeps state 5. With 2 the callback returns
     * the game to play.
     */
    @Test
    public void anAdvertEndingRestoresTheLastStateUnlessTheMenuOwnsIt() throws Exception {
        GameCanvas game = newGame();
        game.keyPressed(-6);
        EnjoyFishingMidlet.callBackJuggar = 1;
        game.advertisementsCallBack(0);
        assertEquals(5, game.state);
        EnjoyFishingMidlet.callBackJuggar = 2;
        game.advertisementsCallBack(0);
        assertEquals(0, game.state);
    }

    /**
     * Up at the top leaves the image unchanged. 100 downs reach the last line, where one more down
     * changes nothing and white text still shows near the top.
     */
    @Test
    public void theHelpTextStopsAtItsFirstAndLastLines() throws Exception {
        GameCanvas game = play();
        game.state = game.stateHighScore;
        int[] top = pixels(paint(game, 1));
        game.keyPressed(-1);
        assertArrayEquals(top, pixels(paint(game, 1)));
        for (int i = 0; i < 100; i++) {
            game.keyPressed(-2);
        }
        Image end = paint(game, 1);
        game.keyPressed(-2);
        assertArrayEquals(pixels(end), pixels(paint(game, 1)));
        assertTrue(shows(end, 0xffffff, 0, 10, GameCanvas.screenWidth, 20));
    }

    @Test
    public void theLoopGoesOnAfterATickThrows() throws Exception {
        final GameCanvas game = newGame();
        // Pressing and releasing fire with no frame painted turns collision checks back on, which
        // newGame had turned off.
        hold(game, -5, 0);
        final int health = health(game);
        // the host defect: a hit on the player's frame 1 throws in the loop's tick
        game.getPlayer().getSprite().setFrame(1);
        // On frame 1 the archer's arrow lying on the player costs no health for 100 ms. Back on
        // frame 0 the same hit costs 5, which proves the timer kept running.
        game.getProjectile().getSprite().setPosition(game.getPlayer().getSprite().getX(), game.getPlayer().getSprite().getY());
        Thread.sleep(100);
        assertEquals(health, health(game));
        game.getPlayer().getSprite().setFrame(0);
        until(() -> health(game) == health - 5);
    }
}
