/*
 * Helpers that every gate test builds on. toIntro starts a game, skipIntro taps through to gate
 * 111, and readMessages clears its opening messages; enter chains these three in that order.
 * Movement only goes through the on-screen stick: walk presses its centre, drags 50 pixels toward
 * the wanted direction and releases. nearestEnemy, standAmongEnemies and fightNearest read actor
 * positions from Game.act to choose that direction. Actor positions hold 8 fraction bits, which x
 * and y shift away to give pixels.
 */
package main;

import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;
import com.king86.kbzr.Menu;

import java.util.function.BooleanSupplier;

/**
 * A player's way into gate 111 and through its fights, by taps and drags only; the game's state
 * is read to decide where to go, never written.
 */
final class GatePlay {
	static final int STICK_X = 78, STICK_Y = 296, ATTACK_X = 595, ATTACK_Y = 329;
	static final int SKIP_X = 600, SKIP_Y = 30;

	private GatePlay() {
	}

	static Actor hero() {
		// Game.HeroPoint indexes the hero in Game.act. Callers wait for hero() to be non-null
		// before they use it.
		return Game.act[Game.HeroPoint];
	}

	static int x(Actor a) {
		// Drops the 8 fraction bits; for example, Xpos 0x6400 gives pixel 100.
		return a.Xpos >> 8;
	}

	static int y(Actor a) {
		return a.Ypos >> 8;
	}

	/** From the menu, StartGame: the intro shows. */
	static GameHost toIntro() {
		GameHost host = Menu.start();
		host.tap(Menu.START_X, Menu.START_Y);
		assertTrue("the intro shows", host.waitFor(() -> Game.MainState == 4, 3000));
		return host;
	}

	/** The intro skipped and its last page tapped away, until gate 111 runs. */
	static void skipIntro(GameHost host) {
		host.tap(SKIP_X, SKIP_Y);
		long end = System.currentTimeMillis() + 20000;
		// Each pass taps the page and runs 300 ms. The loop stops when the intro state 4 ends or
		// after 20 s.
		while (Game.MainState == 4 && System.currentTimeMillis() < end) {
			host.tap(320, 200);
			host.run(300);
		}
		assertTrue("gate 111 runs", host.waitFor(() -> Game.MainState == 7 && Game.gate == 111 && hero() != null, 20000));
	}

	/** Taps away the gate's opening messages. */
	static void readMessages(GameHost host, int count) {
		for (int i = 0; i < count; i++) {
			// A help message or a dialogue each counts as one message; each tap then dismisses
			// one.
			assertTrue("a message shows", host.waitFor(() -> Game.UM.isHelpMessge || Game.UM.isDalog, 8000));
			host.tap(320, 200);
			host.run(300);
		}
	}

	static GameHost enter() {
		GameHost host = toIntro();
		skipIntro(host);
		readMessages(host, 2);
		return host;
	}

	/** Holds the joystick pushed toward (dx, dy) for ms. */
	static void walk(GameHost host, int dx, int dy, long ms) {
		// The length is at least 1, so (0, 0) divides by 1 and leaves the knob at the centre.
		// Otherwise the drag goes 50 pixels along the unit direction: (3, 4) puts the knob 30
		// right and 40 down.
		double len = Math.max(1, Math.hypot(dx, dy));
		host.press(STICK_X, STICK_Y);
		// The 70 ms run lets the game take the press before the drag moves the knob.
		host.run(70);
		host.moveTo((float) (STICK_X + 50 * dx / len), (float) (STICK_Y + 50 * dy / len));
		host.run(ms);
		host.release((float) (STICK_X + 50 * dx / len), (float) (STICK_Y + 50 * dy / len));
		host.run(100);
	}

	/** The living enemy nearest to the hero, or null. */
	static Actor nearestEnemy() {
		Actor best = null;
		for (Actor a : Game.act) {
			// An enemy must pass GameScreen.GetEnemyMode on its Mode and have HP left. The nearest
			// is judged by horizontal distance only.
			if (a != null && GameScreen.GetEnemyMode(a.Mode) && a.HP > 0
					&& (best == null || Math.abs(x(a) - x(hero())) < Math.abs(x(best) - x(hero())))) {
				best = a;
			}
		}
		return best;
	}

	/** Walks up to the nearest enemy and stands by it, striking nothing, until done holds, for ms at most. */
	static void standAmongEnemies(GameHost host, BooleanSupplier done, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Actor enemy = nearestEnemy();
			// The hero only walks while the enemy is more than 60 pixels away and the hero is
			// alive. Otherwise the loop just runs 500 ms, leaving the enemies to come and act.
			if (enemy != null && Math.abs(x(enemy) - x(hero())) > 60 && Data.getHeroHPing(Data.HeroType) > 0) {
				walk(host, x(enemy) - x(hero()), y(enemy) - y(hero()), 200);
			} else {
				host.run(500);
			}
		}
	}

	/** Walks up to the nearest enemy and strikes until it is dead, for ms at most. */
	static Actor fightNearest(GameHost host, long ms) {
		Actor enemy = nearestEnemy();
		long end = System.currentTimeMillis() + ms;
		int faced = 0;
		// Stops when the enemy dies, time runs out or the hero's HP reaches 0. The enemy is
		// returned so callers can read its HP.
		while (enemy != null && enemy.HP > 0 && System.currentTimeMillis() < end && Data.getHeroHPing(Data.HeroType) > 0) {
			int dx = x(enemy) - x(hero());
			int dy = y(enemy) - y(hero());
			int side = dx > 0 ? 1 : -1;
			// The hero is out of striking place when more than 10 rows away, or more than 110 or
			// less than 50 columns away. It then walks toward the point 80 pixels on its own side
			// of the enemy: for dx 200, it walks toward dx 120.
			if (Math.abs(dy) > 10 || Math.abs(dx) > 110 || Math.abs(dx) < 50) {
				walk(host, dx - side * 80, dy, 150);
				// After a move the facing is unknown, so the next strike starts with a new touch
				// of the stick.
				faced = 0;
			} else {
				// A touch of the stick turns the hero to the enemy; then the strikes follow quickly.
				if (faced != side) {
					// walk with 0 ms gives a press, drag and release of the stick toward side,
					// with no run in between.
					walk(host, side, 0, 0);
					faced = side;
				}
				host.tap(ATTACK_X, ATTACK_Y);
			}
		}
		return enemy;
	}
}
