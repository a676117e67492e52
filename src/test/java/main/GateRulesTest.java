/*
 * Plain JUnit checks of the Data rules behind the world map, with no screen. They cover which slot
 * a win opens through OpenGateAI and ClearGate, how AddStar fills each chapter's count, and when
 * IsInterSpecallGate lets a gate be entered. They also cover what box and drop gates give, and how
 * the kinds of gate are told apart. These rules read and write static Data and Game fields, so
 * each test starts from newAllData with GateID 0.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Before;
import org.junit.Test;

/** The rules the world map rests on: which gate a win opens, stars, box and drop gates, kinds. */
public class GateRulesTest {
	@Before
	public void newGame() {
		Data.newAllData();
		Game.GateID = 0;
	}

	@Test
	public void aWinOpensTheNextStageAcrossChaptersAndTheLastOpensNone() {
		// The slots run across chapters: 1-9 is slot 8, so its win gives 9 (2-1). Chapter 2 ends
		// at 2-8, slot 16, so 281 gives 17.
		assertEquals("1-1 opens 1-2", 1, Data.OpenGateAI(111));
		assertEquals("any scene of a stage counts", 1, Data.OpenGateAI(113));
		assertEquals("1-9 opens 2-1", 9, Data.OpenGateAI(191));
		assertEquals("2-8 opens 3-1", 17, Data.OpenGateAI(281));
		assertEquals("a box gate sets its own slot", 46, Data.OpenGateAI(205));
		assertEquals("5-9 opens no button", Data.LAST_CLEARED, Data.OpenGateAI(591));
		// ClearGate reads the gate from Game.gate and moves GateID to that gate's slot only when
		// the slot is higher.
		Game.gate = 191;
		Data.ClearGate();
		assertEquals("the newest gate moves on", 9, Game.GateID);
		Game.gate = 111;
		Data.ClearGate();
		assertEquals("and never back", 9, Game.GateID);
		assertEquals("the map opens on the newest gate's page", -1, Data.getGateID());
		Data.MapGate = 512;
		assertEquals(-4, Data.GetWorldMapPage());
	}

	@Test
	public void starsCountForTheirChapterOnceFullAndBoxGatesGiveNone() {
		// Stage 2-1 (211) adds to StarNum[1], the count box 201 needs; stage 2-5 (251) adds to
		// StarNum[2], the count box 205 needs.
		Data.AddStar(3, 211);
		Data.AddStar(3, 251);
		assertEquals("2-1 counts for box 201", 3, Data.StarNum[1]);
		assertEquals("and for box 205", 6, Data.StarNum[2]);
		Data.AddStar(3, 101);
		assertEquals(0, Data.StarNum[0]);
		// Twelve wins of 3 stars would make 36, but the count stops at chapter 1's 27.
		for (int i = 0; i < 12; i++) {
			Data.AddStar(3, 111);
		}
		assertEquals("never past the target", 27, Data.StarNum[0]);
	}

	@Test
	public void aBoxGateOpensWithItsStarsAndDropsItsItem() {
		assertTrue("1-1 is open", Data.IsInterSpecallGate(111));
		assertFalse("1-2 not yet", Data.IsInterSpecallGate(121));
		assertFalse("box 101 before its stars", Data.IsInterSpecallGate(101));
		Data.StarNum[0] = 27;
		assertTrue(Data.IsInterSpecallGate(101));
		// The code is the gate that drops the material plus 2: box 201 gives 203.
		int code = Data.getDropsResGate(0);
		assertEquals("material 0 drops in box 201, coded + 2", 203, code);
		assertTrue("a locked drop gate refuses", Data.IsIntetDropsGate(code));
		// getDropsCommonGate gives the item a gate drops, and CheckItemsDropGate confirms that
		// gate drops it.
		int item = Data.getDropsCommonGate(101);
		assertTrue(Data.CheckItemsDropGate(101, item));
		assertFalse("a stage drops none", Data.CheckItemsDropGate(121, Data.getDropsCommonGate(121)));
	}

	@Test
	public void eachKindOfGateIsToldApart() {
		assertFalse("the town ends no gate", Data.IsBossGate(701));
		assertFalse("nor the magic gate", Data.IsBossGate(Data.SettingMagicGate));
		assertTrue(Data.IsBossGate(191));
		assertTrue("boat", Data.CheckSepicaGateMoTo(161));
		assertFalse(Data.CheckSepicaGateMoTo(151));
		assertTrue("lent hero", Data.CheckTryOnHeroGate(131));
		assertFalse(Data.CheckTryOnHeroGate(111));
	}
}
