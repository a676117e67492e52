/*
 * Reaches the town through MapPlay.toTown and opens the world map. It checks paging by drag and by
 * the left key, that a gate not yet open ignores its tap, and that a hero not owned opens its
 * offer instead of the gate. It then enters 1-2 with hero 0, wins it, and checks what the win
 * opened: gate 1-3, the chapter's star count, the bag key and the map buttons' states.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WorldMapTest {
	@Test
	public void theMapPagesRefusesAClosedGateAndTheNextGateIsWonFromThePanel() throws Exception {
		GameHost host = MapPlay.toTown();
		MapPlay.openMap(host);
		assertEquals("chapter 1's page", 0, Game.NextPage);
		assertTrue("its page shows", host.shows(320, 120, MapPlay.PAGE_1));
		assertEquals("1-1's stars count", 3, Data.StarNum[0]);
		// A gate button's State reads 0 for the newest gate and 4 for one already opened, as the
		// checks after the win show.
		assertEquals("1-2 is the newest gate", 0, MapPlay.button("Gate121").State);

		// A drag from x 500 to x 200 over 500 ms turns to chapter 2, where NextPage is -1; the tap
		// at (32, 352) turns back to 0. The 1000 ms runs come before each page colour is probed.
		host.drag(500, 150, 200, 150, 500, 100);
		assertTrue("a drag turns the page", host.waitFor(() -> Game.NextPage == -1, 3000));
		host.run(1000);
		assertTrue("chapter 2's page shows", host.shows(320, 120, MapPlay.PAGE_2));
		host.tap(32, 352);
		assertTrue("NextMapLeft turns back", host.waitFor(() -> Game.NextPage == 0, 3000));
		host.run(1000);

		// Stage index 2 is gate 1-3, which is not open, so its tap leaves m_ContryUI_State at 0.
		host.tap(MapPlay.stageX(2), MapPlay.stageY(2));
		host.run(500);
		assertEquals("1-3 is closed", 0, Game.m_ContryUI_State);

		// Panel 1 is gate 1-2, recorded as 121 in RecodGtae.
		MapPlay.openPanel(host, 1);
		assertEquals(121, Game.RecodGtae);
		host.tap(MapPlay.HERO_RIGHT_X, MapPlay.HERO_Y);
		assertTrue("the next hero is chosen", host.waitFor(() -> Data.HeroType == 1, 2000));
		// Hero 1 is not owned, so entering leaves MainState at 23 with OpenHeroUI up. (466, 106)
		// closes the offer, and hero 0 is picked back before the gate is entered.
		host.tap(MapPlay.ENTER_X, MapPlay.ENTER_Y);
		host.run(1000);
		assertEquals("a hero not owned enters no gate", 23, Game.MainState);
		assertTrue("but opens its offer", UIScreen.FindUI("OpenHeroUI"));
		host.tap(466, 106);
		assertTrue("which closes", host.waitFor(() -> !UIScreen.FindUI("OpenHeroUI"), 3000));
		host.tap(MapPlay.HERO_LEFT_X, MapPlay.HERO_Y);
		assertTrue(host.waitFor(() -> Data.HeroType == 0, 2000));
		MapPlay.enter(host, 121);
		MapPlay.winAndGoHome(host);
		assertTrue("1-3 opens", Data.OpenNewGate[2]);
		// StarNum[0] goes from 3 to 6 once 1-2's stars are added.
		assertEquals("and 1-2's stars are counted", 6, Data.StarNum[0]);
		// Waits up to 20000 ms for the bag key's lesson, ending with OpenHomeButton[13] set and
		// ScriptAction cleared.
		assertTrue("1-2 opened the bag key with its lesson", host.waitFor(() -> Data.OpenHomeButton[13] && !Game.ScriptAction, 20000));
		MapPlay.openMap(host);
		assertEquals("1-3 is the newest gate on the map", 0, MapPlay.button("Gate131").State);
		assertEquals("1-2 is an opened one", 4, MapPlay.button("Gate121").State);
		host.tap(56, 32);
		assertTrue("GateFanHui goes back to the town", host.waitFor(() -> Game.MainState == 25 && Game.m_ContryUI_State == 0, 3000));
	}
}
