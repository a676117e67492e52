/*
 * Taps StartGame and checks that the menu is left: within 3 s neither the StartGame colour nor the
 * Help colour shows.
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
public class StartGameTest {
	@Test
	public void startLeavesTheMenu() {
		GameHost host = Menu.start();
		host.tap(Menu.START_X, Menu.START_Y);
		assertTrue("the menu is left for a new game", host.waitFor(() -> !Menu.shown(host)
				&& !host.shows(250, Menu.HELP_Y, Menu.HELP), 3000));
		// Leaving the menu must not close the app.
		assertFalse(host.demo.isFinishing());
	}
}
