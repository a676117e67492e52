/*
 * Seeds 300 gold and locks every hero, then buys one weapon level and finds the next level
 * refused. It then tries to unlock the second heroine without meeting her condition. The gold
 * after each step shows what was paid: level 2 costs 200, and level 3 would cost 300 with only 100
 * left.
 */
package main;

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
public class EquippedLvUpTest {
	@Test
	public void aLevelIsBoughtWithGoldAndRefusedWithoutIt() {
		GameHost host = Town.enter(() -> {
			// With every hero locked, the next hero's screen offers an unlock.
			Data.resetArray(Data.isBuyOpenHero, false);
			Data.Money = 300;
		});
		Town.open(host, "EquippedLvUpKey", 12);
		int attack = Data.getMaxAttack(0);
		host.tap(172, 300);
		assertTrue("the weapon goes up a level", host.waitFor(() -> Data.HeroPropertyLv[0][0] == 2, 5000));
		assertTrue(host.waitFor(() -> Data.Money == 100, 3000));
		assertTrue("the lead hits harder", Data.getMaxAttack(0) > attack);
		host.run(1000);
		host.tap(172, 300);
		host.run(2000);
		assertEquals("level 3 costs 300: refused", 2, Data.HeroPropertyLv[0][0]);
		assertEquals(100, Data.Money);

		host.tap(572, 180);
		assertTrue("the next hero", host.waitFor(() -> Data.HeroUIType == 1, 3000));
		host.tap(235, 110);
		assertTrue("a locked heroine offers her unlock", host.waitFor(() -> UIScreen.FindUI("OpenHeroUI"), 3000));
		host.tap(405, 244);
		host.run(1000);
		assertFalse("heroine A under level 40: heroine B is refused", Data.isBuyOpenHero[1]);
		// The gold stays at 100, so nothing was charged for the refused unlock.
		assertEquals(100, Data.Money);
		host.tap(466, 106);
		host.run(500);
		host.tap(552, 64);
		assertTrue("closed", host.waitFor(() -> Game.m_ContryUI_State == 0, 3000));
	}
}
