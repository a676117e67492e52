/*
 * Drives Demo under Robolectric as a phone would. The constructor builds and resumes the Activity,
 * and run and waitFor let wall-clock time pass while the main looper idles in 10 ms steps. The
 * touch methods turn 640x384 game positions into MotionEvents on the content view or on a dialog
 * in front of it. screen renders the view, any showing dialog and a recent toast into one bitmap
 * that pixel and shows read back. tap reads the canvas frame counter by reflection so that each
 * touch is seen by a whole frame.
 */
package com.king86.kbzr;

import static org.robolectric.Shadows.shadowOf;

import android.api.lcdui.MainCanvas;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

/**
 * The host's part, as a phone plays it: starts Demo, lets real time pass while the main looper
 * runs what the game posts to it, sends touches to the game's view and reads back what it shows.
 * Positions are given in the game's 640x384 coordinates and scaled to the view.
 */
public class GameHost {
	public final ActivityController<Demo> controller;
	public final Demo demo;
	/**
	 * Shadows of every MediaPlayer the game creates, filled by the create listener; musicPlaying
	 * scans them.
	 */
	private final List<ShadowMediaPlayer> players = new ArrayList<>();
	// The last toast and when it came; the phone shows it about two seconds
	private Toast toast;
	private long toastAt;
	/** Runs at every step of run(), so a test can follow a state that changes between its checks. */
	public Runnable eachStep = () -> {
	};

	public GameHost() {
		// The phone's decoder: every sound file plays as a ten-minute clip. (Robolectric's player,
		// looping a short clip, floods the main looper with its playback events.)
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(shadow));
		// setup drives the Activity through create, start and resume, so the game is running on
		// return; the media hooks are set before it so that players made during start-up are
		// caught.
		controller = Robolectric.buildActivity(Demo.class).setup();
		demo = controller.get();
	}

	public View view() {
		return demo.getWindow().getDecorView().findViewById(android.R.id.content);
	}

	/** Lets the game run for ms milliseconds of real time. */
	public void run(long ms) {
		// The looper's clock goes on with real time, as the game's own loop does.
		long end = System.currentTimeMillis() + ms;
		// A do-while, so even ms 0 runs one 10 ms step; the looper idles by the same 10 ms as the
		// sleep, which keeps its clock level with real time.
		do {
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new IllegalStateException(e);
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
			eachStep.run();
			// Only a new toast restarts the two-second window that toast() checks.
			if (ShadowToast.getLatestToast() != toast) {
				toast = ShadowToast.getLatestToast();
				toastAt = System.currentTimeMillis();
			}
		} while (System.currentTimeMillis() < end);
	}

	/** Lets the game run until cond holds, for ms at most; tells whether it came to hold. */
	public boolean waitFor(BooleanSupplier cond, long ms) {
		long end = System.currentTimeMillis() + ms;
		while (!cond.getAsBoolean()) {
			// The condition is tested before the deadline, so one that already holds returns true
			// even for ms 0; otherwise it is rechecked every 50 ms.
			if (System.currentTimeMillis() > end) {
				return false;
			}
			run(50);
		}
		return true;
	}

	/** Whether the screen shows about the colour rgb at (x, y) in game coordinates. */
	public boolean shows(int x, int y, int rgb) {
		return shows(screen(), x, y, rgb);
	}

	/** The same, on a screen already taken. */
	public boolean shows(Bitmap screen, int x, int y, int rgb) {
		int c = pixel(screen, x, y);
		// Each of red, green and blue must differ by less than 24, and alpha is ignored: for
		// 0xFFFFFF a pixel of 0xE9F0FF passes but 0xE7FFFF does not.
		return Math.abs(((c >> 16) & 255) - ((rgb >> 16) & 255)) < 24 && Math.abs(((c >> 8) & 255) - ((rgb >> 8) & 255)) < 24
				&& Math.abs((c & 255) - (rgb & 255)) < 24;
	}

	/** The words of the toast on the screen, or null. */
	public String toast() {
		// Null once the last toast is more than 2000 ms old, counted from when run first saw it.
		if (toast == null || toast.getView() == null || System.currentTimeMillis() - toastAt > 2000) {
			return null;
		}
		return ((TextView) toast.getView().findViewById(R.id.TextViewInfo)).getText().toString();
	}

	/** Whether a music track is playing. */
	public boolean musicPlaying() {
		for (ShadowMediaPlayer p : players) {
			if (p.getState() == ShadowMediaPlayer.State.STARTED) {
				return true;
			}
		}
		return false;
	}

	/** The dialog in front, if one shows. The window manager centres it on the screen. */
	private View dialog() {
		Dialog d = ShadowDialog.getLatestDialog();
		// Only a showing dialog counts, so a dismissed one neither takes touches nor appears in
		// screenshots.
		return d != null && d.isShowing() ? d.getWindow().getDecorView() : null;
	}

	private void touch(int action, float x, float y, long down) {
		View v = view();
		View target = dialog() != null ? dialog() : v;
		// Scales to view pixels, then shifts by half the size difference because the dialog is
		// centred: on an 800-wide view with a 400-wide dialog, game x 320 becomes 400 - 200 = 200
		// in the dialog's own coordinates.
		MotionEvent e = MotionEvent.obtain(down, SystemClock.uptimeMillis(), action,
				x * v.getWidth() / 640f - (v.getWidth() - target.getWidth()) / 2f,
				y * v.getHeight() / 384f - (v.getHeight() - target.getHeight()) / 2f, 0);
		target.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * Down time of the current gesture; moveTo and release reuse it, so press must come first.
	 */
	private long down;

	/** A finger goes down at (x, y); move and release follow it. */
	public void press(float x, float y) {
		down = SystemClock.uptimeMillis();
		touch(MotionEvent.ACTION_DOWN, x, y, down);
	}

	public void moveTo(float x, float y) {
		touch(MotionEvent.ACTION_MOVE, x, y, down);
	}

	public void release(float x, float y) {
		touch(MotionEvent.ACTION_UP, x, y, down);
	}

	/**
	 * A finger down at (x, y) and up again a few frames later. A frame has run whole after each,
	 * so the game has seen both, even where a busy machine holds its frames back.
	 */
	public void tap(float x, float y) {
		press(x, y);
		// Frame count when the finger went down; frameAfter waits for it to move on by two.
		int pressed = frame();
		run(150);
		frameAfter(pressed);
		release(x, y);
		int released = frame();
		run(150);
		frameAfter(released);
	}

	/** Waits until a frame begun after frame f has ended, for a second at most (no frames run while paused). */
	private void frameAfter(int f) {
		// It waits for f + 2 rather than f + 1, because the frame running at f may have begun
		// before the touch, and only a frame after it is sure to see the touch. The result is
		// ignored, so a paused game just costs a second.
		waitFor(() -> frame() >= f + 2, 1000);
	}

	private int frame() {
		try {
			Field canvas = Demo.class.getDeclaredField("canvas");
			Field time = MainCanvas.class.getDeclaredField("time");
			canvas.setAccessible(true);
			time.setAccessible(true);
			// Reads MainCanvas.time from Demo's private canvas field, and tap counts frames by it;
			// a missing field surfaces as IllegalStateException.
			return time.getInt(canvas.get(demo));
		} catch (ReflectiveOperationException e) {
			throw new IllegalStateException(e);
		}
	}

	/** A finger down at (x1, y1), moved to (x2, y2) over ms, held there for hold ms, and lifted. */
	public void drag(float x1, float y1, float x2, float y2, long ms, long hold) {
		press(x1, y1);
		// One move every 70 ms: ms 350 gives five moves ending on (x2, y2), and anything under 140
		// ms gives a single move straight there.
		int steps = (int) Math.max(1, ms / 70);
		for (int i = 1; i <= steps; i++) {
			run(70);
			moveTo(x1 + (x2 - x1) * i / steps, y1 + (y2 - y1) * i / steps);
		}
		// The finger rests at the end point for hold ms, and the release then gets 150 ms to be
		// handled.
		run(hold);
		release(x2, y2);
		run(150);
	}

	/** What the screen shows now. */
	public Bitmap screen() {
		View v = view();
		// The bitmap has the view's pixel size, not 640x384; pixel scales game positions to it.
		Bitmap b = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(b);
		v.draw(c);
		View d = dialog();
		if (d != null) {
			// Dims the whole screen behind the dialog, then centres the dialog as the window
			// manager would.
			c.drawColor(0x99000000);
			c.translate((v.getWidth() - d.getWidth()) / 2f, (v.getHeight() - d.getHeight()) / 2f);
			d.draw(c);
		}
		if (toast() != null) {
			View t = toast.getView();
			// The toast view is not laid out by any window here, so it is measured at its natural
			// size and laid out before drawing.
			t.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
			t.layout(0, 0, t.getMeasuredWidth(), t.getMeasuredHeight());
			// A fresh canvas drops the dialog's translation so the toast is centred on the whole
			// screen.
			c = new Canvas(b);
			c.translate((v.getWidth() - t.getWidth()) / 2f, (v.getHeight() - t.getHeight()) / 2f);
			t.draw(c);
		}
		return b;
	}

	/** The colour the screen shows at (x, y) in game coordinates. */
	public int pixel(Bitmap screen, int x, int y) {
		// Integer scaling: on an 800x480 bitmap, game (5, 5) reads pixel (6, 6), and game x up to
		// 639 stays inside the width.
		return screen.getPixel(x * screen.getWidth() / 640, y * screen.getHeight() / 384);
	}

	public static void save(Bitmap b, File file) throws IOException {
		// Creates missing parent folders first; the PNG then replaces any existing file.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			b.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
