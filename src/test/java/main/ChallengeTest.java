/*
 * Seeds a town save with the challenge key open and potions in the bag, then opens the challenge
 * list and taps its first entry. It plays that entry's gate 711 to a win and home, and checks that
 * one try was added to TiaoZhanTimes[0].
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import com.king86.kbzr.GameHost;

/** A challenge from the town's list is played as a gate and won, one of the day's tries taken. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ChallengeTest {
	@Test
	public void aChallengeIsPlayedAndWon() {
		GameHost host = Town.enter(() -> {
			Data.OpenHomeButton[10] = true;
			// Potions in the bag, so no potion offer pauses the gate.
			Data.setHEROBAG_ADD(0, 5);
		});
		Town.open(host, "TiaoZhanKey", 7);
		// Read before the tap, so the count after the win can be compared with it.
		int tries = Game.TiaoZhanTimes[0];
		host.tap(150, 200);
		assertTrue("its gate panel opens", host.waitFor(() -> Game.m_ContryUI_State == 18 && !Game.ShowUI, 5000));
		host.run(500);
		MapPlay.enter(host, 711);
		MapPlay.winAndGoHome(host);
		assertEquals("a try is taken", tries + 1, Game.TiaoZhanTimes[0]);
	}
}
