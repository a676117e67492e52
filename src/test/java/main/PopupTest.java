/*
 * Checks that the town's popups show once over a dimmed town and close by their own keys. The test
 * fills the bag, takes the player home through TownPlay, and follows the bag-full popup's chain by
 * taps. It then sets the triggers for two more popups and hands each to once. once waits for the
 * popup, checks the dim, closes it and confirms town state 0 again.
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
public class PopupTest {
	/** The popup of town state shows over the dimmed town, once; its key closes it. */
	private static void once(GameHost host, int state, String close) {
		assertTrue("popup " + state, TownPlay.shown(host, close, 20000) && Game.m_ContryUI_State == state);
		host.run(300);
		// The run(300) first lets frames draw the dimmed town that this pixel is checked against.
		assertTrue("the town dimmed behind it", host.shows(40, 150, 0x172D1D));
		TownPlay.tap(host, close);
		TownPlay.hub(host);
		host.run(1000);
		// After the hub and a second of frames, state 0 shows the popup did not come back.
		assertEquals("shown once", 0, Game.m_ContryUI_State);
	}

	@Test
	public void theTownsPopupsShowOnceOverTheDimmedTownAndCloseByTheirKeys() throws Exception {
		GameHost host = GatePlay.enter();
		// Items picked up beyond the bag's room wait in the temporary bag.
		for (int i = 2; Data.BagIsEmpty(); i++) {
			Data.setHEROBAG_ADD(i, 1);
		}
		TownPlay.home(host);
		assertTrue("the bag-full popup after the lesson", TownPlay.shown(host, "CloseBagFull", 30000));
		TownPlay.tap(host, "OpenSockBagKey");
		// The key leads to town state 20; its BuyNo key then leads to state 11, the bag, checked
		// next.
		assertTrue("buying slots", TownPlay.shown(host, "BuyNo", 8000) && Game.m_ContryUI_State == 20);
		TownPlay.tap(host, "BuyNo");
		assertTrue("or the bag", TownPlay.shown(host, "ExitHeroBag", 8000) && Game.m_ContryUI_State == 11);
		TownPlay.tap(host, "ExitHeroBag");
		TownPlay.hub(host);
		host.run(1000);
		assertEquals("the bag-full popup shows once", 0, Game.m_ContryUI_State);

		// Enough gate entries with a strong hero offer the next one.
		Game.UM.ShowTyrHeroTimes = UsedMethods.NEW_HERO_TIMES;
		once(host, 23, "CloseBuyHeroUI");
		// A daily task done (five level-ups) shows its popup.
		Data.DayTaskState[4] = 2;
		once(host, 19, "CloseTaskFinish");
	}
}
