package unnamed;

import java.util.TimerTask;

final class GameLoopTask extends TimerTask {
    private GameCanvas game;
    private int respawnTicks = 0;

    public GameLoopTask(GameCanvas game) {
        this.game = game;
    }

    /**
     * Runs once per timer period: repaint, spawn, then collision checks.
     */
    public final void run() {
        // An exception let out here would end the timer and freeze the game, so it is printed
        // and the next tick goes on.
        try {
            game.repaint();
            game.spawnPlayer();

            // Handle respawn delay
            if (game.respawning) {
                respawnTicks++;
                // After more than 10 ticks the enemy and projectile are cleared on every tick until
                // respawning ends.
                if (respawnTicks > 10) {
                    System.out.println("calling regeneration of enemy" + respawnTicks);
                    Enemy.dead = false;
                    game.clearEnemy();
                    game.clearProjectile();
                }
                // Resume after respawn time
                if (respawnTicks > game.frameDelay) {
                    game.respawning = false;
                    game.score += 50;
                    respawnTicks = 0;
                }
            }

            // Spawn enemy and projectile when not respawning
            if (!game.respawning) {
                game.spawnEnemy();
                game.spawnProjectile();
            }
            game.spawnBait();
            // Collisions are checked only while fishing; each check runs only when its objects exist.
            if (game.fishing) {
                game.checkFruitCatch();
                if (game.getEnemy() != null) {
                    if (game.getProjectile() != null) {
                        game.checkProjectileHit();
                    }
                    if (game.getPlayer() != null) {
                        game.checkEnemyHitsPlayer();
                    }
                    if (game.getBait() != null) {
                        game.checkBaitHit();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
