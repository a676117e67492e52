/*
 * Seeds the weapon and coat at level 10, 10000 gold and the weapon's full stone count, opens the
 * advance screen and waits for its lesson. The coat's advance is refused for lack of its stones.
 * The weapon's advance goes to green, quality 1, at level 11, using all the gold and stones and
 * raising attack. A second try leaves it at green, and the close button leaves screen 15.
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
public class EquippedAdvanceTest {
	@Test
	public void theLeadsWeaponAdvancesToGreenForItsStonesAndGoldThenStops() {
		GameHost host = Town.enter(() -> {
			Data.HeroPropertyLv[0][0] = 10;
			Data.HeroPropertyLv[0][1] = 10;
			Data.Money = 10000;
			// getGemID(0, 0) with GemMaxNum[0][0] is exactly what the weapon's advance uses, as
			// the zero count checked later shows.
			Data.setHEROBAG_ADD(Data.getGemID(0, 0), Data.GemMaxNum[0][0]);
		});
		Town.open(host, "JinJieKey", 15);
		assertTrue("the lesson ends", host.waitFor(() -> Game.TeachedUI[16], 6000));
		host.tap(216, 130);
		assertTrue("the coat is chosen", host.waitFor(() -> Data.EquippedType == 1, 3000));
		host.tap(405, 312);
		// Two seconds for the refusal to settle before the coat's quality is read.
		host.run(2000);
		assertEquals("no stones for the coat: refused", 0, Data.EquippedQuality[0][1]);

		host.tap(156, 130);
		assertTrue("the weapon is chosen", host.waitFor(() -> Data.EquippedType == 0 && Data.HeroUIType == 0, 3000));
		int attack = Data.getMaxAttack(0);
		host.tap(405, 312);
		assertTrue("green", host.waitFor(() -> Data.EquippedQuality[0][0] == 1, 5000));
		assertEquals("level 11, the first of green", 11, Data.HeroPropertyLv[0][0]);
		// The 10000 seeded gold is exactly the price, so nothing is left.
		assertEquals(0, Data.Money);
		assertEquals(0, Data.getHEROBAG_NUM(Data.getGemID(0, 0)));
		assertTrue("the lead hits harder", Data.getMaxAttack(0) > attack);
		assertTrue("the green weapon shows", host.waitFor(() -> Town.shown("Lv_Weapon1"), 3000));
		host.run(1000);
		host.tap(405, 312);
		host.run(2000);
		assertEquals("green is the lead's top", 1, Data.EquippedQuality[0][0]);
		host.tap(552, 64);
		// Back in the hub; the popup of the quest the advance finished follows at once.
		assertTrue("closed", host.waitFor(() -> Game.m_ContryUI_State != 15, 3000));
	}
}
