/*
 * Plays the first gate to its end with GatePlay.fightNearest. It then checks that the win screen
 * shows, that gold and experience both rose from values read before the fight, and that the home
 * key leads to the town with the win saved. Experience is compared as a total through totalExp,
 * because HeroEX[0] holds only the progress toward the next level.
 */
package main;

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
public class WinTest {
	@Test
	public void allEnemiesDeadWinsTheGateAndHomeLeadsToTown() throws Exception {
		GameHost host = GatePlay.enter();
		int money = Data.Money;
		int exp = totalExp();
		while (GatePlay.nearestEnemy() != null && Data.getHeroHPing(Data.HeroType) > 0) {
			GatePlay.fightNearest(host, 40000);
		}
		assertTrue("the win screen opens", host.waitFor(() -> Game.DrawWin, 5000));
		assertTrue("the gate's gold is added", Data.Money > money);
		assertTrue("and its experience", totalExp() > exp);
		assertTrue("the lesson lets the player home", host.waitFor(() -> Game.TeachedUI[0], 8000));
		// (260, 358) is the win screen's home key, which is tapped only after the lesson sets
		// TeachedUI[0].
		host.tap(260, 358);
		assertTrue("home is the town", host.waitFor(() -> Game.gate == 701 && Game.MainState == 25, 20000));
		// Either of two floor colours is accepted at (100, 300).
		assertTrue("the town's floor", host.shows(100, 300, 0x8A8A7A) || host.shows(100, 300, 0x7A7A6C));
		assertTrue("the win is saved", Data.isGameSave[0]);
	}

	/** All the hero's experience: 20 per level to each level, plus what it has toward the next. */
	private static int totalExp() {
		int lv = Data.getHeroLV(0);
		// Sums 20 per level for levels 1 to lv - 1 and adds HeroEX[0]. At level 3 the sum is 10 *
		// 3 * 2 = 60 = 20 + 40.
		return 10 * lv * (lv - 1) + Data.HeroEX[0];
	}
}
