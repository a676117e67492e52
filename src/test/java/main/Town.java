package main;

import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;
import com.king86.kbzr.Menu;

/**
 * A player with a save: at the main menu the save holds a game past the intro with what seed
 * gives it, and "开始游戏" goes on in the town.
 */
public final class Town {
	private Town() {
	}

	public static GameHost enter(Runnable seed) {
		GameHost host = Menu.start();
		Data.newAllData();
		Game.UM.CGState = UsedMethods.CG_KEY.length - 1;
		seed.run();
		Data.saveGame(0);
		host.tap(Menu.START_X, Menu.START_Y);
		assertTrue("start goes on in the town", host.waitFor(() -> Game.gate == 701 && Game.MainState == 25 && !Game.ShowUI, 30000));
		host.run(500);
		return host;
	}

	/** Opens town screen state as the hub's key does, and lets its zoom end. */
	public static void open(GameHost host, int state) {
		UIScreen.RemoveAllUI();
		Game.UM.SetContryData(state, 0);
		Game.UM.LoadContryUIData();
		Game.UM.SetSaleUIData();
		assertTrue("the screen opens", host.waitFor(() -> !Game.ShowUI && Game.m_ContryUI_State == state, 10000));
		host.run(500);
	}

	/** Whether the key is on the screens and shows. */
	public static boolean shown(String key) {
		UI ui = UIScreen.FindUIKey(key);
		return ui != null && ui.isVisible();
	}
}
