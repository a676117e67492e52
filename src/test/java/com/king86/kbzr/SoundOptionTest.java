/*
 * Taps the sound button twice. Each time it checks that the icon changes colour, off and then on
 * again, and that the menu music stops and then plays again.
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
public class SoundOptionTest {
	@Test
	public void soundButtonTurnsTheMusicOffAndOn() {
		GameHost host = Menu.start();
		host.tap(Menu.SOUND_X, Menu.SOUND_Y);
		// The icon is sampled at x 520, left of its tap point at 568, and each change gets 2000
		// ms.
		assertTrue(host.waitFor(() -> host.shows(520, Menu.SOUND_Y, Menu.SOUND_OFF), 2000));
		assertFalse("the music stops", host.musicPlaying());
		host.tap(Menu.SOUND_X, Menu.SOUND_Y);
		assertTrue(host.waitFor(() -> host.shows(520, Menu.SOUND_Y, Menu.SOUND_ON), 2000));
		assertTrue("the music plays again", host.musicPlaying());
	}
}
