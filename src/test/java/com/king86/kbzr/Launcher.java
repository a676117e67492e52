/*
 * Runs the game for a set wall-clock time, replaying scripted taps, drags and pause/resume events
 * and saving screenshots at set times, all read from system properties. run reads the options and
 * may seed the app's files folder from run.keep. It then loops: a due screenshot first, else a due
 * input, else 20 ms of running the host. A final shot named end is always saved, and the files
 * folder is copied back to run.keep afterwards. start is the shared time origin that now, play and
 * shot measure from.
 */
package com.king86.kbzr;

import android.graphics.Bitmap;
import android.os.Process;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowProcess;

/**
 * The start command: runs the program in its host, Robolectric, as a player would (see README).
 * Options, as -D system properties:
 *   run.ms     how long it runs in all, in ms (default 10000)
 *   run.input  taps and drags, ';'-separated, each at a time in ms from the start:
 *              "T:x,y" taps (x, y), "T:x,y*N" taps it N times in a row;
 *              "T:x1,y1>x2,y2/D" drags over D ms (default 700) and lifts;
 *              "T:pause" sends the Activity to the background, "T:resume" brings it back
 *   run.shots  ','-separated times in ms at which the screen is saved as PNG
 *   run.out    folder for the pictures (default target/shots)
 *   run.keep   folder that keeps the app's private storage between runs
 * A dialog in front shows centred on the screen, and taps then go to it, as on a phone.
 * It sets no game state itself.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launcher {
	/**
	 * Wall-clock ms taken after the keep folder is copied, so copying time is not counted in
	 * run.ms or in the input and shot times.
	 */
	private long start;

	@Test
	public void run() throws IOException {
		ShadowLog.stream = System.out;
		long total = Long.getLong("run.ms", 10000);
		// An unset property splits into one empty string, which the isEmpty checks in the loop
		// then skip.
		String[] input = System.getProperty("run.input", "").split(";");
		String[] shots = System.getProperty("run.shots", "").split(",");
		File out = new File(System.getProperty("run.out", "target/shots"));
		String keep = System.getProperty("run.keep");
		// The keep folder's files are copied in before the host is created, so the new game starts
		// on them as its stored data.
		File files = org.robolectric.RuntimeEnvironment.getApplication().getFilesDir();
		if (keep != null) {
			copy(new File(keep), files);
		}
		start = System.currentTimeMillis();
		GameHost host = new GameHost();
		int nextInput = 0;
		int nextShot = 0;
		// The loop also ends once the Activity is finishing. Each pass does at most one thing,
		// shots before inputs, and only the next entry of each list is checked, so times must
		// ascend: an entry waits behind an earlier one that is not yet due.
		while (now() < total && !host.demo.isFinishing()) {
			if (nextShot < shots.length && !shots[nextShot].isEmpty() && now() >= Long.parseLong(shots[nextShot].trim())) {
				shot(host, out, shots[nextShot++].trim());
			} else if (nextInput < input.length && !input[nextInput].isEmpty()
					&& now() >= Long.parseLong(input[nextInput].split(":")[0].trim())) {
				// The text after the first ':' is the action; for "1500:320,136*2" it is
				// "320,136*2".
				play(host, input[nextInput++].split(":")[1]);
			} else {
				host.run(20);
			}
		}
		shot(host, out, "end");
		System.out.println("finished: " + host.demo.isFinishing() + ", process ended: "
				+ ShadowProcess.wasKilled(Process.myPid()));
		if (keep != null) {
			copy(files, new File(keep));
		}
	}

	private long now() {
		return System.currentTimeMillis() - start;
	}

	private void play(GameHost host, String what) {
		if (what.equals("pause") || what.equals("resume")) {
			// The Activity leaves the screen (as for a call or the home key), or comes back.
			System.out.println(now() + " ms: " + what);
			if (what.equals("pause")) {
				host.controller.pause();
			} else {
				host.controller.resume();
			}
			return;
		}
		// "100,200>300,200/500" gives dur ["100,200>300,200", "500"] and two points, a 500 ms
		// drag; "320,136*3" gives one point and times ["320,136", "3"], three taps in a row.
		String[] dur = what.split("/");
		String[] pts = dur[0].split(">");
		String[] times = pts[0].split("\\*");
		float[] a = xy(times[0]);
		if (pts.length == 1) {
			System.out.println(now() + " ms: tap " + what);
			for (int i = times.length > 1 ? Integer.parseInt(times[1].trim()) : 1; i > 0; i--) {
				host.tap(a[0], a[1]);
			}
		} else {
			float[] b = xy(pts[1]);
			System.out.println(now() + " ms: drag " + what);
			// Without a "/D" part the drag lasts 700 ms.
			host.drag(a[0], a[1], b[0], b[1], dur.length > 1 ? Long.parseLong(dur[1].trim()) : 700, 70);
		}
	}

	/**
	 * Reads "x,y" as two floats; text without a comma throws and ends the run.
	 */
	private static float[] xy(String s) {
		String[] p = s.split(",");
		return new float[] {Float.parseFloat(p[0].trim()), Float.parseFloat(p[1].trim())};
	}

	/**
	 * The name carries the time text as given, e.g. shot-2500.png, or shot-end.png for the last
	 * one.
	 */
	private void shot(GameHost host, File out, String name) throws IOException {
		Bitmap b = host.screen();
		File f = new File(out, "shot-" + name + ".png");
		GameHost.save(b, f);
		System.out.println(now() + " ms: saved " + f);
	}

	/**
	 * Copies only plain files at the top level, replacing same-named ones; subfolders are skipped.
	 * The target folder is made first, so a missing source still leaves an empty folder.
	 */
	private static void copy(File from, File to) throws IOException {
		to.mkdirs();
		File[] list = from.listFiles();
		if (list == null) {
			return;
		}
		for (File f : list) {
			if (f.isFile()) {
				Files.copy(f.toPath(), new File(to, f.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
			}
		}
	}
}
