/*
 * Walks the hero in gate 111 with the joystick. It checks that the hero moves right and then
 * down-left, and that a long push up stops at the wall. It also checks that the camera scrolls
 * with a long walk right.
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
public class MoveTest {
	@Test
	public void joystickWalksTheHeroWithinTheFloorAndTheCameraFollows() {
		GameHost host = GatePlay.enter();
		Actor hero = GatePlay.hero();
		int x = GatePlay.x(hero);
		int y = GatePlay.y(hero);
		// 1.2 s pushed right must carry the hero more than 40 pixels while its row stays within 4.
		GatePlay.walk(host, 1, 0, 1200);
		assertTrue("right", GatePlay.x(hero) > x + 40);
		assertTrue(Math.abs(GatePlay.y(hero) - y) < 4);
		x = GatePlay.x(hero);
		y = GatePlay.y(hero);
		GatePlay.walk(host, -1, 1, 600);
		assertTrue("down and left", GatePlay.x(hero) < x && GatePlay.y(hero) > y);
		GatePlay.walk(host, 0, -1, 3000);
		// Three seconds pushed up ends no higher than row 192, the floor's top edge.
		assertTrue("the wall stops the hero", GatePlay.y(hero) >= 192);
		int camera = Game.CameraX;
		GatePlay.walk(host, 1, 0, 3000);
		assertTrue("the camera follows", Game.CameraX > camera);
	}
}
