/*
 * Opens the help screen from the main menu and checks that its exit button and its text show while
 * the menu is gone. It then taps exit and waits for the menu to come back.
 */
package com.king86.kbzr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HelpTest {
	@Test
	public void helpOpensAndItsButtonReturnsToTheMenu() {
		GameHost host = Menu.start();
		host.tap(Menu.HELP_X, Menu.HELP_Y);
		// The exit button is sampled 70 px left of its tap point, beside its label, and gets up to
		// 3000 ms to appear.
		assertTrue("the help screen shows", host.waitFor(() -> host.shows(Menu.HELP_EXIT_X - 70, Menu.HELP_EXIT_Y, Menu.HELP_EXIT), 3000));
		android.graphics.Bitmap screen = host.screen();
		boolean text = false;
		// The help text has no fixed start, so one capture is scanned every 2 px from x 60 to 398
		// on rows 41 and 42, and the loop stops at the first match.
		for (int x = 60; x < 400 && !text; x += 2) {
			text = host.shows(screen, x, 41, Menu.HELP_BOX) || host.shows(screen, x, 42, Menu.HELP_BOX);
		}
		assertTrue("the help text shows", text);
		assertFalse(Menu.shown(host));
		host.tap(Menu.HELP_EXIT_X, Menu.HELP_EXIT_Y);
		assertTrue("back on the menu", host.waitFor(() -> Menu.shown(host), 3000));
	}
}
