/*
 * Plays a gate with two HP potions, the hero standing among enemies until both are used. Each fall
 * takes one and raises him with the potion's HP. The emptied bag brings the potion-pack offer,
 * point 22, which is refused. With no potion left, the next fall opens the death screen, whose
 * close button sends the hero home to town 701 with HP above 0.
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
public class DeathTest {
	@Test
	public void aFallenHeroGetsUpOnEachPotionAndWithNoneTheDeathScreenClosesToTown() {
		GameHost host = GatePlay.enter();
		// The new game's HP potions down to two: each fall takes one, and the hero gets up.
		Data.setSearchSubHeroBag(0, Data.HP_BAG - 2, -1);
		GatePlay.standAmongEnemies(host, () -> Data.HP_BAG == 0, 120000);
		assertEquals("the hero falls twice and his potions are used", 0, Data.getHEROBAG_NUM(0));
		assertTrue("which says so", Game.UM.Broadcast.contains(Text.UsualText[92] + Data.getResName(0)));
		assertEquals("and gives him its HP", Data.getResHP(0), Data.getHeroHPing(0));
		assertTrue("the emptied bag brings the potion pack's offer", Game.Buy.getMessBuyShoping() && Game.Buy.getMessBuyPoint() == 22);
		host.tap(380, 232);
		assertTrue("refused, the hero gets up", host.waitFor(() -> GatePlay.hero().State != 21 && GatePlay.hero().State != 23, 15000));
		assertFalse("with no death screen", Game.UM.HeroDieUI);

		// Each stand is capped at 120 s; the assertions that follow report a timeout.
		GatePlay.standAmongEnemies(host, () -> Game.UM.HeroDieUI, 120000);
		assertTrue("with no potion left he falls and the death screen opens", Game.UM.HeroDieUI);
		assertTrue("with HP at 0", Data.getHeroHPing(0) <= 0);
		host.run(500);
		assertTrue("its panel shows", host.shows(150, 220, 0x305070));
		host.tap(320, 334);
		// Asserted right after the tap without running the host, so the close must happen within
		// the tap itself.
		assertFalse("CloseHeroDie closes it", Game.UM.HeroDieUI);
		assertTrue("and the hero goes home to the town", host.waitFor(() -> Game.MainState == 25 && Game.gate == 701, 15000));
		assertTrue("healed there", Data.getHeroHPing(0) > 0);
	}
}
