/*
 * Starts a new game at the intro, skips it and taps through the loading of gate 111. During the
 * loading it watches the screen for the tip. Then it checks, by pixel colour, that the wall, the
 * hero, an enemy, the joystick and the HP bar are drawn. Actor positions come from GatePlay in map
 * pixels and have Game.CameraX subtracted to give screen columns.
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
public class GateLoadTest {
	@Test
	public void gate111LoadsWithItsTipThenMapHeroEnemiesAndHud() {
		GameHost host = GatePlay.toIntro();
		host.tap(GatePlay.SKIP_X, GatePlay.SKIP_Y);
		boolean tip = false;
		long end = System.currentTimeMillis() + 20000;
		// Taps until the gate runs (MainState 7) or 20 s pass. On each pass, tip is set if the
		// loading state 2 shows the grey band with yellow text; because of |=, one sighting is
		// enough.
		while (Game.MainState != 7 && System.currentTimeMillis() < end) {
			host.tap(320, 200);
			tip |= Game.MainState == 2 && host.shows(320, 344, 0x404040) && yellowText(host);
		}
		assertTrue("the loading screen shows a tip", tip);
		GatePlay.readMessages(host, 2);
		host.run(300);
		assertTrue("the wall of the map", host.shows(320, 100, 0x3A4058));
		Actor hero = GatePlay.hero();
		// Map x minus the camera gives the hero's screen column; GatePlay.y is the row of the
		// feet.
		assertTrue("the hero", near(host, GatePlay.x(hero) - Game.CameraX, GatePlay.y(hero), 0x2F6FE0));
		Actor enemy = GatePlay.nearestEnemy();
		assertTrue("an enemy", near(host, GatePlay.x(enemy) - Game.CameraX, GatePlay.y(enemy), 0xC83232));
		assertTrue("the joystick", host.shows(GatePlay.STICK_X, GatePlay.STICK_Y, 0xFFFFFF) || host.shows(GatePlay.STICK_X, GatePlay.STICK_Y, 0xE0E0E0));
		assertTrue("the HP bar", host.shows(80, 17, 0x3CC850));
	}

	/** Whether the colour shows in the body's place: up to 100 above the feet at (x, y). */
	private static boolean near(GameHost host, int x, int y, int rgb) {
		android.graphics.Bitmap s = host.screen();
		// Samples every 3rd column within 30 of x and every 5th row from 100 above the feet down
		// to them. Columns are clamped to 0..639 and rows to 0 or more, so reads stay on the
		// screen. Alpha is masked off before the comparison.
		for (int dx = -30; dx <= 30; dx += 3) {
			for (int dy = -100; dy <= 0; dy += 5) {
				int c = host.pixel(s, Math.max(0, Math.min(639, x + dx)), Math.max(0, y + dy));
				if ((c & 0xffffff) == rgb) {
					return true;
				}
			}
		}
		return false;
	}

	/** The tip's yellow letters, somewhere on its line. */
	private static boolean yellowText(GameHost host) {
		android.graphics.Bitmap s = host.screen();
		for (int x = 100; x < 540; x++) {
			for (int y = 150; y < 175; y++) {
				int c = host.pixel(s, x, y);
				// Yellow here means red above 200, green above 180 and blue below 80. One such
				// pixel anywhere in columns 100..539 and rows 150..174 is enough.
				if (((c >> 16) & 255) > 200 && ((c >> 8) & 255) > 180 && (c & 255) < 80) {
					return true;
				}
			}
		}
		return false;
	}
}
