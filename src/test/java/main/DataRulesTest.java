/*
 * Checks Data's rules directly on a fresh game without an Activity: experience and levels, HP
 * limits, the delayed win after the last enemy, and money that stops at zero. newAllData runs
 * before each test, so no test sees another's changes to the shared static state.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The rules a gate's fights and its end rest on. */
public class DataRulesTest {
	@Before
	public void newGame() {
		Data.newAllData();
	}

	@Test
	public void enoughExperienceRaisesTheLevelAndRefillsHp() {
		int lv = Data.getHeroLV(0);
		int max = Data.getMaxHP(0);
		Data.SubHP(0, 50);
		// One point short of getLvUpEX(lv), so the level stays the same and the 50 HP lost stay
		// lost.
		Data.AddEX(0, Data.getLvUpEX(lv) - 1);
		assertEquals("one short: no level", lv, Data.getHeroLV(0));
		assertEquals(max - 50, Data.getHeroHPing(0));
		// Of 2 + getLvUpEX(lv + 1), 1 completes level lv and getLvUpEX(lv + 1) completes the next;
		// the other 1 is left over in HeroEX.
		Data.AddEX(0, 2 + Data.getLvUpEX(lv + 1));
		assertEquals("two levels at once", lv + 2, Data.getHeroLV(0));
		assertTrue(Data.getMaxHP(0) > max);
		assertEquals("a level-up refills", Data.getMaxHP(0), Data.getHeroHPing(0));
		assertEquals(1, Data.HeroEX[0]);
	}

	@Test
	public void damageStopsAtDeathAndHealingAtTheMaximum() {
		Data.SubHP(0, Data.getMaxHP(0) + 10);
		assertEquals(0, Data.getHeroHPing(0));
		Data.AddHP(0, 10 * Data.getMaxHP(0));
		assertEquals(Data.getMaxHP(0), Data.getHeroHPing(0));
	}

	@Test
	public void aGateIsWonAMomentAfterItsLastEnemyDiesButNotTheTown() throws InterruptedException {
		Data.EnemyAllDie = false;
		Game.WinStatrtTime = 0;
		assertFalse(Data.IsInterGameWin(111));
		Data.EnemyAllDie = true;
		long start = System.currentTimeMillis();
		Game.WinStatrtTime = start;
		// Polls every 10 ms for up to ten times WIN_DELAY; the win must come, but no sooner than
		// WIN_DELAY after WinStatrtTime.
		while (!Data.IsInterGameWin(111) && System.currentTimeMillis() - start < 10 * Data.WIN_DELAY) {
			Thread.sleep(10);
		}
		long waited = System.currentTimeMillis() - start;
		assertTrue("won, not at once: " + waited, Data.IsInterGameWin(111) && waited >= Data.WIN_DELAY);
		assertFalse("the town is never won", Data.IsInterGameWin(701));
	}

	@Test
	public void moneyIsAddedAndNeverGoesBelowZero() {
		Data.AddMoney(30);
		Data.SubMoney(10);
		assertEquals(20, Data.Money);
		// Taking 50 from 20 stops at 0 instead of going to -30.
		Data.SubMoney(50);
		assertEquals(0, Data.Money);
	}
}
