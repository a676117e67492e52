/*
 * Checks in gate 111 that a new game's bag holds its potions. It then checks that MP spent on the
 * super skill comes back slowly on its own. While potions are left, no purchase is offered.
 */
package main;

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
public class MpTest {
	@Test
	public void aNewGameCarriesPotionsSoNoOfferAndSpentMpComesBackOverTime() {
		GameHost host = GatePlay.enter();
		assertTrue("the new game's potions are in the bag", Data.HP_BAG == 5 && Data.getHEROBAG_NUM(1) == 10);
		// SkillTest.KEY[2] is the super skill's key point.
		host.tap(SkillTest.KEY[2][0], SkillTest.KEY[2][1]);
		long start = System.currentTimeMillis();
		int mp = Data.getHeroMPing(0);
		assertTrue("the super skill spent MP", mp < Data.getMaxMP(0));
		assertTrue("MP comes back", host.waitFor(() -> Data.getHeroMPing(0) >= mp + 3, 10000));
		// A gain of 3 taking at least 2 s bounds how fast MP comes back.
		assertTrue("1 a second at most", System.currentTimeMillis() - start >= 2000);
		assertFalse("with potions left no purchase is offered", Game.Buy.getMessBuyShoping());
	}
}
