/*
 * Enters the town with exactly DiaMond_Wing + getWingSubDimond(0) diamonds, then spends them in
 * order. A level tap before the wings are open does nothing, opening them leaves just the first
 * wing's level cost, and that level spends the rest and adds 10 max HP. A second wing's level at 0
 * diamonds is then refused.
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
public class WingTest {
	@Test
	public void wingsOpenForDiamondsAWingLevelAddsHpAndIsRefusedWhenShort() {
		GameHost host = Town.enter(() -> Data.Diamond = Data.DiaMond_Wing + Data.getWingSubDimond(0));
		Town.open(host, "ChiBangKey", 16);
		host.tap(150, 150);
		host.run(500);
		assertEquals("the wings are shut", 0, Data.HeroWingLv[0]);
		// (320, 274) opens the wings, and (150, 150) is the first wing's level key.
		host.tap(320, 274);
		assertTrue("opened", host.waitFor(() -> Data.OpenHeroWing && Town.shown("WingKey1"), 5000));
		assertEquals(Data.getWingSubDimond(0), Data.Diamond);
		int hp = Data.getMaxHP(0);
		host.tap(150, 150);
		assertTrue("the HP wing goes up", host.waitFor(() -> Data.HeroWingLv[0] == 1, 5000));
		// The diamond count is waited on apart from the level, and max HP is read only after both.
		assertTrue(host.waitFor(() -> Data.Diamond == 0, 3000));
		assertEquals(hp + 10, Data.getMaxHP(0));
		host.run(500);
		// At 0 diamonds, the tap on the second wing at (260, 150) must neither level it nor show
		// WingEffect.
		host.tap(260, 150);
		host.run(2000);
		assertEquals("no diamonds: refused", 0, Data.HeroWingLv[1]);
		assertFalse(Town.shown("WingEffect"));
	}
}
