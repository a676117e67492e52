/*
 * Checks the exit button's quit dialog through GameHost. The negative button must close the dialog
 * and leave the game paused behind a veil until a tap brings the menu back. The positive button
 * must then finish the Activity, kill the process and stop all music. Each step lets the game run
 * for a while so the main looper handles the click before anything is checked.
 */
package com.king86.kbzr;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Process;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExitTest {
	private static AlertDialog dialog(GameHost host) {
		// Waits up to three seconds; if no dialog shows by then it may return null or a hidden
		// dialog, which the callers' asserts reject.
		host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
				&& ShadowAlertDialog.getLatestAlertDialog().isShowing(), 3000);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void quitDialogNoReturnsToTheGameAndYesEndsIt() {
		GameHost host = Menu.start();
		host.tap(Menu.EXIT_X, Menu.EXIT_Y);
		AlertDialog ask = dialog(host);
		assertTrue("the quit dialog asks", ask != null && ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		host.run(300);
		assertFalse(ask.isShowing());
		assertFalse("the game waits behind its pause veil", Menu.shown(host));
		host.tap(100, 100);
		assertTrue("a tap returns to the menu", host.waitFor(() -> Menu.shown(host), 2000));
		assertFalse(host.demo.isFinishing());

		// Clears the first dialog so the second wait can only be met by a newly shown one, and a
		// stale one is never returned.
		ShadowAlertDialog.reset();
		host.tap(Menu.EXIT_X, Menu.EXIT_Y);
		ask = dialog(host);
		assertTrue(ask != null && ask.isShowing());
		ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		host.run(300);
		assertTrue("yes ends the Activity", host.demo.isFinishing());
		// Robolectric only records the kill, so the test process goes on to check that no track is
		// still playing.
		assertTrue(ShadowProcess.wasKilled(Process.myPid()));
		assertFalse(host.musicPlaying());
	}
}
