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
public class ExitTest {
	private static android.app.AlertDialog dialog(GameHost host) {
		host.waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null
				&& org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog().isShowing(), 3000);
		return org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void quitDialogNoReturnsToTheGameAndYesEndsIt() {
		GameHost host = Menu.start();
		host.tap(Menu.EXIT_X, Menu.EXIT_Y);
		android.app.AlertDialog ask = dialog(host);
		assertTrue("the quit dialog asks", ask != null && ask.isShowing());
		ask.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
		host.run(300);
		assertFalse(ask.isShowing());
		assertFalse("the game waits behind its pause veil", Menu.shown(host));
		host.tap(100, 100);
		assertTrue("a tap returns to the menu", host.waitFor(() -> Menu.shown(host), 2000));
		assertFalse(host.demo.isFinishing());

		org.robolectric.shadows.ShadowAlertDialog.reset();
		host.tap(Menu.EXIT_X, Menu.EXIT_Y);
		ask = dialog(host);
		assertTrue(ask != null && ask.isShowing());
		ask.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(300);
		assertTrue("yes ends the Activity", host.demo.isFinishing());
		assertTrue(org.robolectric.shadows.ShadowProcess.wasKilled(android.os.Process.myPid()));
		assertFalse(host.musicPlaying());
	}
}
