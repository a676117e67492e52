/*
 * Opens each town hub key in turn through TownPlay and checks four things: the zoom that brings
 * its screen in, the town state the screen sets, a sample of its panel, and that its close key
 * brings the hub back. First it opens the keys that later lessons would unlock, so every key in
 * SCREENS can be tapped. Then it checks the route from a screen that is short of diamonds into the
 * shop and back to that screen.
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
public class HubTest {
	// Each hub key, the close key of its screen and the screen's town state
	static final Object[][] SCREENS = { { "ShopKey", "CloseShop", 3 }, { "ShouChongLiBaoKey", "CloseShouChong", 4 },
			{ "XinShouKey", "CloseNewPlayerKey", 22 }, { "RewardOnLineKey", "CloseOnlineKey", 5 },
			{ "EveryDayWriteKey", "CloseEveryDayKey", 2 }, { "SystemMenuKey", "CloseSystemKey", 10 },
			{ "PanDuoLaHeKey", "ClosePaDaLaKey", 6 }, { "HeroKey", "CloseHeroUIKey", 9 }, { "EveryDayTask", "CloseTaskKey", 8 },
			{ "TiaoZhanKey", "CloseTiaoZhan", 7 }, { "MoreMoneyKey", "CloseGateInforMation", 18 },
			{ "HeroBagKey", "ExitHeroBag", 11 }, { "EquippedLvUpKey", "CloseHeroLvUpKey", 12 },
			{ "SkillKey", "CloseHeroSkillKey", 13 }, { "ChiBangKey", "CloseWing", 16 } };

	@Test
	public void eachHubKeyZoomsItsScreenInAndItsCloseKeyBringsTheHubBack() throws Exception {
		GameHost host = TownPlay.enter();
		TownPlay.hub(host);
		// The keys the later lessons open, opened as those lessons do.
		for (int i = 1; i < UsedMethods.LESSON_KEY.length; i++) {
			// Each lesson key after the first is opened the same way its lesson does.
			Game.UM.SetContryButton(i, true);
		}
		Game.UM.SetContryData(0, 0);
		for (Object[] s : SCREENS) {
			TownPlay.hub(host);
			// The zoom starts its scale at 0 and ends it at 1; without one it stays as set here.
			GameCanvas.SaleX = 0.5f;
			TownPlay.tap(host, (String) s[0]);
			// The screen counts as in once its close key exists, the hub is hidden (ShowUI false)
			// and the zoom's scale has reached 1.
			assertTrue(s[0] + " zooms its screen in", host.waitFor(() -> UIScreen.FindUIKey((String) s[1]) != null && !Game.ShowUI
					&& GameCanvas.SaleX == 1f, 8000));
			assertEquals(s[0] + "'s screen", s[2], Game.m_ContryUI_State);
			host.run(300);
			assertTrue("its panel", host.shows(70, 300, 0x182038));
			TownPlay.tap(host, (String) s[1]);
			// Every loop pass starts from the hub, so a screen left open would fail the next key's
			// checks.
			TownPlay.hub(host);
		}

		// A screen short of diamonds opens the shop, whose close goes back to that screen.
		TownPlay.tap(host, "HeroKey");
		assertTrue(TownPlay.shown(host, "CloseHeroUIKey", 8000));
		// Goes to state 3, the shop's state in SCREENS, as a screen short of diamonds does.
		// Closing the shop must then return to state 9, the hero screen.
		Game.UM.GotoContryUI(3, 1);
		assertTrue("the shop", TownPlay.shown(host, "CloseShop", 8000));
		TownPlay.tap(host, "CloseShop");
		assertTrue("back to the hero screen", TownPlay.shown(host, "CloseHeroUIKey", 8000) && Game.m_ContryUI_State == 9);
		TownPlay.tap(host, "CloseHeroUIKey");
		TownPlay.hub(host);
	}
}
