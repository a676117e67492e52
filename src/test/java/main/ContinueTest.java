/*
 * Wins the first gate, goes home to town 701, and records gold, experience, level, opened gates
 * and stars. It then destroys the Activity, starts a new game from the menu, and checks that
 * StartGame goes straight to the town without passing MainState 4. Every recorded value must
 * match, and Sound_Type must be 14.
 */
package main;

import static org.junit.Assert.assertArrayEquals;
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
public class ContinueTest {
	@Test
	public void aWonGateIsKeptAndStartAfterARestartGoesOnInTown() throws Exception {
		GameHost host = GatePlay.enter();
		// Fights until no enemy is left or the hero's HP is 0; each call gets up to 40 s.
		while (GatePlay.nearestEnemy() != null && Data.getHeroHPing(Data.HeroType) > 0) {
			GatePlay.fightNearest(host, 40000);
		}
		assertTrue("the lesson lets the player home", host.waitFor(() -> Game.TeachedUI[0], 15000));
		host.tap(260, 358);
		assertTrue("home is the town", host.waitFor(() -> Game.gate == 701 && Game.MainState == 25, 20000));
		int money = Data.Money;
		int exp = Data.HeroEX[0];
		int lv = Data.getHeroLV(0);
		// The arrays are cloned so the later comparison is against a snapshot and not the same
		// objects the game goes on changing.
		boolean[] gates = Data.OpenNewGate.clone();
		int[] stars = Data.StarNum.clone();
		assertTrue("the gate's gold is kept", money > 0);

		// The process ends with its Activity; a new one starts from what the storage kept.
		host.controller.destroy();
		host = Menu.start();
		host.tap(Menu.START_X, Menu.START_Y);
		boolean[] intro = new boolean[1];
		assertTrue("start goes on in the town", host.waitFor(() -> {
			// Any single step in MainState 4 during the wait is remembered, so even a brief pass
			// through it fails the test.
			intro[0] |= Game.MainState == 4;
			return Game.gate == 701 && Game.MainState == 25;
		}, 20000));
		assertTrue("without the intro", !intro[0]);
		assertEquals(money, Data.Money);
		assertEquals(lv, Data.getHeroLV(0));
		assertEquals(exp, Data.HeroEX[0]);
		assertArrayEquals(gates, Data.OpenNewGate);
		assertArrayEquals(stars, Data.StarNum);
		assertEquals("the town's music", 14, Game.Sound_Type);
	}
}
