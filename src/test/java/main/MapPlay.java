/*
 * Helpers that take a new game to the town, onto the world map and into its gates. toTown wins
 * gate 111 and goes home. openMap, openPanel and enter then run in that order to load a gate: the
 * map state, then the panel state 18, then the running gate. Inside a gate, walkUntil and
 * takeChest move the hero with GatePlay.walk toward map points and read its position each pass.
 * Every wait asserts with a time limit, so a stuck screen fails the test instead of hanging it.
 */
package main;

import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;

/**
 * A player's way from a new game to the town, onto the world map and into its gates, by taps and
 * drags; the game's state is read to decide where to go.
 */
final class MapPlay {
	static final int MAP_X = 596, MAP_Y = 290;
	static final int PAGE_1 = 0x2E5A3A, PAGE_2 = 0x6A5A3A;
	static final int HERO_LEFT_X = 174, HERO_RIGHT_X = 466, HERO_Y = 160, ENTER_X = 404, ENTER_Y = 336;

	private MapPlay() {
	}

	/** New game, gate 111 won, home to the town. */
	static GameHost toTown() {
		GameHost host = GatePlay.enter();
		winAndGoHome(host);
		return host;
	}

	/** Fights the gate's enemies until it is won, then WinReturnHome; the town takes taps. */
	static void winAndGoHome(GameHost host) {
		TownPlay.home(host);
		// The town's first visit runs its lesson script first.
		assertTrue("the town takes taps", host.waitFor(() -> Game.IsShowText && !Game.ScriptAction, 20000));
		host.run(1000);
		// A main quest finished on the way shows its popup first.
		if (TownPlay.shown(host, "CloseTaskFinish", 4000)) {
			TownPlay.tap(host, "CloseTaskFinish");
			assertTrue(host.waitFor(() -> Game.m_ContryUI_State == 0 && !Game.ShowUI, 5000));
			host.run(1000);
		}
	}

	/** The town's WorldMapKey. */
	static void openMap(GameHost host) {
		host.tap(MAP_X, MAP_Y);
		assertTrue("the world map opens", host.waitFor(() -> Game.MainState == 23, 5000));
		host.run(1000);
	}

	static ActorUI button(String key) {
		return UIScreen.FindUIKey(key).getActor();
	}

	/** Where stage k (0-based) of the chapter shown stands; its button is above that point. */
	static int stageX(int k) {
		// Stages stand 60 pixels apart from x 40, so stage 8 is at 520. Even stages stand at row
		// 200 and odd ones at 290, and the tap lands 30 above: 170 or 260.
		return 40 + 60 * k;
	}

	static int stageY(int k) {
		return (k % 2 == 0 ? 200 : 290) - 30;
	}

	/** Taps stage k of the page shown: the gate panel opens. */
	static void openPanel(GameHost host, int k) {
		host.tap(stageX(k), stageY(k));
		assertTrue("the gate panel opens", host.waitFor(() -> Game.m_ContryUI_State == 18, 3000));
		host.run(500);
	}

	/** Walks the hero toward the map point (x, y) until done holds, for 30 s at most. */
	static void walkUntil(GameHost host, int x, int y, java.util.function.BooleanSupplier done) {
		long end = System.currentTimeMillis() + 30000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
			Actor hero = GatePlay.hero();
			// While a gate loads there is no hero or no running state, so the loop just lets
			// frames pass.
			if (hero == null || Game.MainState != 7) {
				host.run(200);
				continue;
			}
			int dx = x - GatePlay.x(hero), dy = y - GatePlay.y(hero);
			// Dead zones of 8 columns and 6 rows stop pushing on an axis already reached. With
			// both at 0, walk barely moves the stick, and the loop goes on until done holds or 30
			// s pass.
			GatePlay.walk(host, Math.abs(dx) > 8 ? dx : 0, Math.abs(dy) > 6 ? dy : 0, 300);
		}
	}

	/** Strikes the chest at map point (x, y) open and walks over its drops until item is in the bag. */
	static void takeChest(GameHost host, int x, int y, int item) {
		int had = Data.getHEROBAG_NUM(item);
		// Stands 70 pixels left of the chest, within 12, then turns right with a touch of the
		// stick and strikes three times.
		walkUntil(host, x - 70, y, () -> Math.abs(GatePlay.x(GatePlay.hero()) - (x - 70)) < 12);
		GatePlay.walk(host, 1, 0, 0);
		for (int i = 0; i < 3; i++) {
			host.tap(GatePlay.ATTACK_X, GatePlay.ATTACK_Y);
		}
		host.run(1500);
		// Drops can land on either side, so the hero visits points around the chest in turn. Each
		// leg ends once the item count has grown or the point is reached within 12; after the
		// count grows, every later leg ends at once.
		for (int dx : new int[] { 20, 80, -40, 120, -80 }) {
			walkUntil(host, x + dx, y, () -> Data.getHEROBAG_NUM(item) > had || Math.abs(GatePlay.x(GatePlay.hero()) - (x + dx)) < 12);
		}
	}

	/** InterGateKey: the gate loads and its messages, if any, are read. */
	static void enter(GameHost host, int gate) {
		host.tap(ENTER_X, ENTER_Y);
		assertTrue("the gate runs", host.waitFor(() -> Game.MainState == 7 && Game.gate == gate && GatePlay.hero() != null, 20000));
		host.run(1000);
	}
}
