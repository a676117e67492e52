/*
 * Drives a gate through a pause and resume and checks what the player sees. GatePlay.enter brings
 * the hero into a gate with music on. Pausing the controller sets Game.s_bGAME_PAUSED and stops
 * the music. Resume alone leaves the game paused behind a dimmed screen until walk input arrives;
 * after that the hero's x grows.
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
public class PauseTest {
	@Test
	public void leavingTheScreenPausesTheGateAndATapResumesItAndItsMusic() {
		GameHost host = GatePlay.enter();
		assertTrue(host.musicPlaying());
		host.controller.pause();
		assertTrue("the game pauses", Game.s_bGAME_PAUSED);
		assertFalse("and its music", host.musicPlaying());
		host.controller.resume();
		host.run(500);
		int x = GatePlay.x(GatePlay.hero());
		// The floor (0x7A6A50) shows dimmed under the pause screen.
		int floor = host.pixel(host.screen(), 20, 370);
		// `>>` binds tighter than `&`, so this reads the floor pixel's red byte. Undimmed it is
		// 0x7A (122); it must fall below 0x40 (64) to count as dimmed.
		assertTrue("the pause screen shows over the gate", Game.s_bGAME_PAUSED && (floor >> 16 & 255) < 0x40);
		GatePlay.walk(host, 1, 0, 500);
		assertTrue("a tap resumes the game", !Game.s_bGAME_PAUSED && host.musicPlaying());
		GatePlay.walk(host, 1, 0, 500);
		assertTrue("which goes on", GatePlay.x(GatePlay.hero()) > x);
	}
}
