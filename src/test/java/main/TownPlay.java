/*
 * Takes a player from a new game through its first gate, won, to the town, and works keys by name.
 * enter is GatePlay.enter followed by home. home fights until no enemy is left or the hero is
 * dead, waits for the win and its lesson, then taps the return point and waits for gate 701 at
 * MainState 25. hub waits until nothing covers the hub.
 */
package main;

import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;

/** A player's way from a new game into the town (gate 111 won, home), and its keys by name. */
final class TownPlay {
	private TownPlay() {
	}

	/** A new game, its first gate won and home: the town. */
	static GameHost enter() {
		GameHost host = GatePlay.enter();
		home(host);
		return host;
	}

	/** The gate won and home to the town. */
	static void home(GameHost host) {
		// Fights on while an enemy remains and the hero is alive; each call may run up to 40 s.
		while (GatePlay.nearestEnemy() != null && Data.getHeroHPing(Data.HeroType) > 0) {
			GatePlay.fightNearest(host, 40000);
		}
		assertTrue("the gate is won, its lesson lets the player home", host.waitFor(() -> Game.DrawWin && Game.TeachedUI[0], 15000));
		host.run(500);
		// (260,358) is tapped as the win screen's way home.
		host.tap(260, 358);
		assertTrue("home is the town", host.waitFor(() -> Game.gate == 701 && Game.MainState == 25, 20000));
	}

	/** Waits for the hub with no lesson, script, zoom or screen in front. */
	static void hub(GameHost host) {
		assertTrue("the hub shows", host.waitFor(() -> Game.UM.OpenButtonID == 0 && !Game.ScriptAction && !Game.ShowUI
				&& Game.m_ContryUI_State == 0 && UIScreen.FindUIKey("ShopKey") != null, 20000));
		// A few frames, so the screen shows it.
		host.run(300);
	}

	/** Taps the middle of key. */
	static void tap(GameHost host, String key) {
		int[] r = UIScreen.FindUIKey(key).TouchRect;
		// TouchRect is read as left, top, right and bottom; for example, [100,200,140,240] taps
		// (120,220).
		host.tap((r[0] + r[2]) / 2f, (r[1] + r[3]) / 2f);
	}

	/** Whether a screen holding key is up, its zoom over, within ms. */
	static boolean shown(GameHost host, String key, long ms) {
		// Returns false when the screen is not up within ms, so callers either assert on it or
		// branch.
		return host.waitFor(() -> UIScreen.FindUIKey(key) != null && !Game.ShowUI, ms);
	}
}
