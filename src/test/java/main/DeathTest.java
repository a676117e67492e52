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
public class DeathTest {
	@Test
	public void aHeroLeftAmongTheEnemiesFallsAndTheDeathScreenClosesToTown() {
		GameHost host = GatePlay.enter();
		GatePlay.standAmongEnemies(host, () -> Game.UM.HeroDieUI, 120000);
		assertTrue("the hero falls and the death screen opens", Game.UM.HeroDieUI);
		assertTrue("with HP at 0", Data.getHeroHPing(0) <= 0);
		host.run(500);
		assertTrue("its panel shows", host.shows(150, 220, 0x305070));
		host.tap(320, 334);
		assertFalse("CloseHeroDie closes it", Game.UM.HeroDieUI);
		assertTrue("and the hero goes home to the town", host.waitFor(() -> Game.MainState == 25 && Game.gate == 701, 15000));
		assertTrue("healed there", Data.getHeroHPing(0) > 0);
	}
}
