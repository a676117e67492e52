/*
 * Starts the game fresh and checks the boot order: the loading bar fills while the menu is not yet
 * shown, then the main menu appears. It must show its Help and Exit buttons, the sound button in
 * its on colour, and the music playing.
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
public class MainMenuTest {
	@Test
	public void logoThenLoadingBarThenMenuWithItsMusic() {
		GameHost host = new GameHost();
		// The loading bar and then the menu each get up to 20000 ms.
		assertTrue("the loading bar fills", host.waitFor(() -> host.shows(150, 352, Menu.LOADING_BAR), 20000));
		assertFalse(Menu.shown(host));
		assertTrue("the main menu follows", host.waitFor(() -> Menu.shown(host), 20000));
		assertTrue(host.shows(250, Menu.HELP_Y, Menu.HELP));
		assertTrue(host.shows(250, Menu.EXIT_Y, Menu.EXIT));
		assertTrue("the sound is on", host.shows(520, Menu.SOUND_Y, Menu.SOUND_ON));
		assertTrue("the menu music plays", host.musicPlaying());
	}
}
