/*
 * Enters the town through TownPlay.enter and checks its music, its hub keys by pixel colours at
 * fixed points, and the state of keys no lesson has opened yet. It then walks the hero right and
 * then left with GatePlay.walk, reading its x before and after each walk.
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
public class TownTest {
	@Test
	public void homeIsTheTownWithItsHubAndTheHeroWalksWithTheJoystick() throws Exception {
		GameHost host = TownPlay.enter();
		assertEquals("the town's music", 14, Game.Sound_Type);
		TownPlay.hub(host);
		// The colour probes use fixed points on the screen size and density set in @Config.
		assertTrue("the shop key", host.shows(300, 22, 0xB07A10));
		assertTrue("the map key", host.shows(582, 278, 0x2E8B3A));
		assertTrue("the hero's head", host.shows(34, 54, 0x2F6FE0));
		assertEquals("the hero pick shows the hero chosen", 1, UIScreen.FindUIKey("HeroZS").getActor().State);
		assertFalse("a key no lesson opened yet is not there", UIScreen.FindUIKey("HeroBagKey").getActor().Virtue[3]);
		assertFalse("nor its ring", UIScreen.FindUIKey("Arc13").isVisible());

		// Each walk lasts 1200 ms and must move the hero more than 20 px. The wait for State 0
		// comes before the second walk's starting x is read.
		int x = GatePlay.x(GatePlay.hero());
		GatePlay.walk(host, 1, 0, 1200);
		assertTrue("the joystick walks the hero", GatePlay.x(GatePlay.hero()) > x + 20);
		assertTrue("and it stands when let go", host.waitFor(() -> GatePlay.hero().State == 0, 2000));
		x = GatePlay.x(GatePlay.hero());
		GatePlay.walk(host, -1, 0, 1200);
		assertTrue("back to the left", GatePlay.x(GatePlay.hero()) < x - 20);
	}
}
