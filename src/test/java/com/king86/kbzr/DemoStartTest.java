/*
 * Checks that Demo, started in a landscape 800x480 mdpi window with native graphics so drawing
 * yields real pixels, first shows the blue logo and then the orange one, each over white. It steps
 * the game in 30 ms slices through GameHost and classifies the middle of each screenshot with
 * logo.
 */
package com.king86.kbzr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DemoStartTest {
	/** Which logo placeholder the middle of the screen shows: 's' (blue), 'c' (orange) or 0. */
	private static char logo(GameHost host, Bitmap screen) {
		// Samples every fourth game pixel of the middle block, x 160 to 476 and y 80 to 300, and
		// answers with the first colour that matches.
		for (int x = 160; x < 480; x += 4) {
			for (int y = 80; y < 304; y += 4) {
				int c = host.pixel(screen, x, y);
				if (Color.blue(c) > 150 && Color.red(c) < 100) {
					return 's';
				}
				if (Color.red(c) > 200 && Color.green(c) < 160 && Color.blue(c) < 80) {
					return 'c';
				}
			}
		}
		return 0;
	}

	@Test
	public void startsToItsLogosTurningOnWhite() {
		GameHost host = new GameHost();
		boolean first = false;
		boolean second = false;
		for (int i = 0; i < 100 && !second; i++) {
			host.run(30);
			Bitmap screen = host.screen();
			char shown = logo(host, screen);
			if (shown != 0) {
				assertEquals(Color.WHITE, host.pixel(screen, 5, 5));
			}
			first |= shown == 's';
			// The orange logo counts only after the blue one has shown, so order is checked;
			// seeing it ends the loop early.
			second |= first && shown == 'c';
		}
		assertTrue("the first logo is drawn", first);
		assertTrue("the second logo follows it", second);
	}
}
