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
public class MoreGameTest {
	@Test
	public void moreGamesOpensTheUrlInAViewer() {
		GameHost host = Menu.start();
		host.tap(Menu.MORE_X, Menu.MORE_Y);
		assertTrue(host.waitFor(() -> org.robolectric.Shadows.shadowOf(host.demo).peekNextStartedActivity() != null, 3000));
		android.content.Intent intent = org.robolectric.Shadows.shadowOf(host.demo).getNextStartedActivity();
		org.junit.Assert.assertEquals(android.content.Intent.ACTION_VIEW, intent.getAction());
		assertTrue(intent.getData().toString().startsWith("http://"));
	}
}
