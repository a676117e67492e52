/*
 * Builds a save at the main menu and starts it into the town. The save is a new game with CGState
 * at its last step and five home buttons opened, plus whatever seed adds, written to slot 0; the
 * start key then loads it. open and shown let later tests use the hub's screens by key name.
 */
package main;

import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;
import com.king86.kbzr.Menu;

/**
 * A player with a save: at the main menu the save holds a game past the intro, with the hub's
 * hero, bag, level-up, advance and wing keys opened by their lessons and what seed gives it;
 * "开始游戏" goes on in the town.
 */
public final class Town {
	private Town() {
	}

	public static GameHost enter(Runnable seed) {
		GameHost host = Menu.start();
		Data.newAllData();
		// The last index of CG_KEY, the final CG step.
		Game.UM.CGState = UsedMethods.CG_KEY.length - 1;
		// Indexes into OpenHomeButton for the five keys the class comment lists.
		for (int arc : new int[] { 11, 13, 12, 1, 3 }) {
			Data.OpenHomeButton[arc] = true;
		}
		seed.run();
		// Saved before the start key is tapped, so the start loads this state.
		Data.saveGame(0);
		host.tap(Menu.START_X, Menu.START_Y);
		assertTrue("start goes on in the town", host.waitFor(() -> Game.gate == 701 && Game.MainState == 25 && !Game.ShowUI, 30000));
		// The first arrival's lesson ends with the first main quest's popup.
		if (host.waitFor(() -> !Game.ScriptAction && Game.UM.OpenButtonID == 0 && UIScreen.FindUIKey("CloseTaskFinish") != null && !Game.ShowUI, 15000)) {
			host.run(500);
			TownPlay.tap(host, "CloseTaskFinish");
		}
		TownPlay.hub(host);
		return host;
	}

	/** Taps the hub's key, and lets its screen (state) open and its zoom end. */
	public static void open(GameHost host, String key, int state) {
		TownPlay.tap(host, key);
		// Also requires the "ContryUI" screen to be gone and UIclass to be non-empty, so the new
		// screen has replaced the hub.
		assertTrue("the screen opens", host.waitFor(() -> !Game.ShowUI && Game.m_ContryUI_State == state && !UIScreen.FindUI("ContryUI") && !UIScreen.UIclass.isEmpty(), 10000));
		host.run(500);
	}

	/** Whether the key is on the screens and shows. */
	public static boolean shown(String key) {
		UI ui = UIScreen.FindUIKey(key);
		return ui != null && ui.isVisible();
	}
}
