/*
 * Walks the system menu from a gate and from the town. Opening it sets IsInterSystem and state 10,
 * and closing it returns to the fight. The music keys swap s_bIsSound and Sound_Type between −1
 * and 2, and help opens and returns. ReturnHome leaves the gate for the town (gate 701, MainState
 * 25), but in the town it only closes the menu. ReturnMenu reaches the main menu at MainState 5.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;
import com.king86.kbzr.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SystemMenuTest {
	@Test
	public void theSystemMenuInAGateAndInTheTown() throws Exception {
		GameHost host = GatePlay.enter();
		TownPlay.tap(host, "InterSystemKey");
		assertTrue("the system menu over the gate", TownPlay.shown(host, "CloseSystemKey", 8000));
		assertTrue(Game.IsInterSystem && Game.m_ContryUI_State == 10);
		TownPlay.tap(host, "CloseSystemKey");
		assertTrue("back to the fight", host.waitFor(() -> !Game.IsInterSystem && UIScreen.FindUIKey("InterSystemKey") != null, 5000));
		assertEquals(0, Game.m_ContryUI_State);

		TownPlay.tap(host, "InterSystemKey");
		assertTrue(TownPlay.shown(host, "CloseMusic", 8000));
		// Tapping "OpenMusic" turns the sound off and shows "CloseMusic"; tapping that turns it
		// back on and shows "OpenMusic".
		TownPlay.tap(host, "OpenMusic");
		assertTrue("the music goes off", !Game.s_bIsSound && Game.Sound_Type == -1 && UIScreen.FindUIKey("CloseMusic").isVisible());
		TownPlay.tap(host, "CloseMusic");
		assertTrue("and on again", Game.s_bIsSound && Game.Sound_Type == 2 && UIScreen.FindUIKey("OpenMusic").isVisible());
		TownPlay.tap(host, "SystemHelp");
		assertTrue("the help", TownPlay.shown(host, "ExitSystemHelp", 8000));
		TownPlay.tap(host, "ExitSystemHelp");
		assertTrue("back to the menu", TownPlay.shown(host, "ReturnHome", 5000));
		TownPlay.tap(host, "ReturnHome");
		// 20 s leaves room for loading the town from the gate.
		assertTrue("home to the town", host.waitFor(() -> Game.gate == 701 && Game.MainState == 25, 20000));

		TownPlay.hub(host);
		TownPlay.tap(host, "SystemMenuKey");
		assertTrue("the system menu in the town", TownPlay.shown(host, "ReturnHome", 8000));
		TownPlay.tap(host, "ReturnHome");
		TownPlay.hub(host);
		// The gate stays 701 after ReturnHome in the town.
		assertEquals("already home: it only closes", 701, Game.gate);
		TownPlay.tap(host, "SystemMenuKey");
		assertTrue(TownPlay.shown(host, "ReturnMenu", 8000));
		TownPlay.tap(host, "ReturnMenu");
		assertTrue("the main menu", host.waitFor(() -> Game.MainState == 5 && Menu.shown(host), 8000));
	}
}
