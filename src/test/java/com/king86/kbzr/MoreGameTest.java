package com.king86.kbzr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MoreGameTest {
	@Test
	public void moreGamesOpensTheUrlInAViewer() {
		GameHost host = Menu.start();
		host.tap(Menu.MORE_X, Menu.MORE_Y);
		// peekNextStartedActivity waits without taking the recorded Intent; getNextStartedActivity
		// then takes it for the checks.
		assertTrue(host.waitFor(() -> shadowOf(host.demo).peekNextStartedActivity() != null, 3000));
		Intent intent = shadowOf(host.demo).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getData().toString().startsWith("http://"));
	}
}
