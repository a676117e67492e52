/*
 * The hero screen, driven by taps. Town.enter applies the setup before the town takes taps. A long
 * press on a piece fills Data.InformationEquipped with its details. Tapping locked heroine B's tab
 * offers her unlock, which spends exactly BuyHero2Diamond. After she opens, her tab is selected,
 * and closing the screen leaves her as Data.HeroType, the hero who fights.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
public class HeroScreenTest {
	@Test
	public void aPieceShowsItsDetailsHeroineBIsOpenedByDiamondsAndTheHeroShownLastFights() {
		GameHost host = Town.enter(() -> {
			Data.resetArray(Data.isBuyOpenHero, false);
			Data.HeroPropertyLv[0][0] = 5;
			Data.HeroLv[1] = 40;
			// Exactly her price, so a successful unlock must leave 0 diamonds.
			Data.Diamond = Data.BuyHero2Diamond;
		});
		Town.open(host, "HeroKey", 9);
		assertEquals("the hero that fights is shown", 0, UIScreen.getIfNumber("Menu"));
		assertTrue("the lead's white weapon, level 5", host.shows(80, 156, 0xd8d8d8));
		// A 700 ms press on the lead's weapon asks for its details; {0, 0} names that piece.
		host.press(106, 182);
		host.run(700);
		host.release(106, 182);
		assertTrue(host.waitFor(() -> Data.InformationEquipped != null, 3000));
		assertArrayEquals("the weapon's details", new int[] { 0, 0 }, Data.InformationEquipped);

		host.tap(355, 110);
		assertTrue("a locked heroine offers her unlock", host.waitFor(() -> UIScreen.FindUI("OpenHeroUI"), 3000));
		host.tap(405, 244);
		assertTrue("heroine B is opened", host.waitFor(() -> Data.isBuyOpenHero[1], 3000));
		assertEquals("for her diamonds", 0, Data.Diamond);
		assertFalse("heroine A stays locked", Data.isBuyOpenHero[0]);
		host.run(500);
		host.tap(466, 106);
		assertTrue("back on the hero screen, heroine B's tab open", host.waitFor(() -> !UIScreen.FindUI("OpenHeroUI") && UIScreen.FindUI("HeroUI")
				&& Town.shown("Hero3") && !Town.shown("LockHero3"), 3000));

		host.tap(355, 110);
		// Menu 2 is heroine B's tab; closing from it makes HeroType 2.
		assertTrue(host.waitFor(() -> UIScreen.getIfNumber("Menu") == 2, 3000));
		host.tap(552, 64);
		assertTrue("closed", host.waitFor(() -> Game.m_ContryUI_State == 0, 3000));
		assertEquals("heroine B fights next", 2, Data.HeroType);
	}
}
