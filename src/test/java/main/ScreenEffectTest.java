/*
 * Fires the super skill in a gate and samples pixel (620,100), which shows WALL before the skill.
 * While UM.isScreenColor holds, the pixel reads black. Once the colour screen ends and the skill
 * stops, the wall shows again.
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
public class ScreenEffectTest {
	/**
	 * Colour of the map at (620,100) when no screen effect is drawn.
	 */
	static final int WALL = 0x3A4058;

	@Test
	public void theSuperSkillsWaveBlacksTheSceneUntilItsLastFrame() {
		GameHost host = GatePlay.enter();
		assertTrue(host.shows(620, 100, WALL));
		host.tap(SkillTest.KEY[2][0], SkillTest.KEY[2][1]);
		assertTrue("its frames turn the scene black", host.waitFor(() -> Game.UM.isScreenColor(), 3000));
		assertTrue(host.shows(620, 100, 0x000000));
		// Both waits are needed. The colour ends on the skill's last frame, and the pixel is
		// checked only after CheckHeroPlaySkill also turns false.
		assertTrue("its last frame ends that", host.waitFor(() -> !Game.UM.isScreenColor(), 5000));
		assertTrue(host.waitFor(() -> !Data.CheckHeroPlaySkill(), 3000));
		assertTrue("the map shows again", host.shows(620, 100, WALL));
	}
}
