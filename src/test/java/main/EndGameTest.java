/*
 * Sets a town save to the eve of the last gate: 44 gates open, GateID 43, top level and full HP.
 * It opens the map on chapter 5 and the panel at 8, then plays gate 591 until no enemy is left.
 * The closing story, MainState 16, must show over its picture without the menu. A tap must then go
 * on to the menu, MainState 5, with s_bAllClear reset.
 */
package main;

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
public class EndGameTest {
	@Test
	public void theLastGatesBossClearsTheGameTheClosingStoryShowsAndTheMenuFollows() throws Exception {
		GameHost host = MapPlay.toTown();
		// What playing every gate before the last would have given.
		for (int i = 0; i < 44; i++) {
			Data.OpenNewGate[i] = true;
		}
		Game.GateID = 43;
		Data.HeroLv[0] = Data.MAX_LV;
		// Adding a full maximum refills HP at the new top level, since healing stops at the
		// maximum.
		Data.AddHP(0, Data.getMaxHP(0));
		MapPlay.openMap(host);
		assertEquals("the map opens on chapter 5", -4, Game.NextPage);
		MapPlay.openPanel(host, 8);
		MapPlay.enter(host, 591);
		while (GatePlay.nearestEnemy() != null && Data.getHeroHPing(Data.HeroType) > 0) {
			GatePlay.fightNearest(host, 60000);
		}
		assertTrue("the closing story", host.waitFor(() -> Game.MainState == 16, 10000));
		// 1.5 s for the story's picture to be drawn before it is sampled.
		host.run(1500);
		assertTrue("over its picture", host.shows(130, 80, 0x20304A));
		assertTrue("with no menu over it", !host.shows(250, Menu.START_Y, Menu.START));
		host.tap(320, 200);
		assertTrue("a tap goes on to the menu", host.waitFor(() -> Game.MainState == 5 && Menu.shown(host), 5000));
		assertTrue("the game is no longer cleared", !Game.s_bAllClear);
	}
}
