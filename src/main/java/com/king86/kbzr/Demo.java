/*
 * Serves as the app's entry point and as a set of globals. onCreate first stores itself in the
 * static Midlet and m_midlet fields; Image and RecordStore reach assets and files through Midlet.
 * It then builds a main-looper Handler, the toast, the SDKs, the canvas and the game, and shows
 * the canvas. The lifecycle callbacks pass on to the SDKs and then to the canvas, which starts and
 * stops the frame thread.
 */
package com.king86.kbzr;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Vibrator;

import king86.SmsSDK;
import king86.TalkingGame;
import main.Game;
import main.GameCanvas;
import main.MyToast;

/**
 * The start: the Activity that plays the part of the J2ME MIDlet. It builds the canvas, the game
 * and the toast, starts the SDKs and hands its lifecycle to the canvas.
 */
public class Demo extends Activity {
	public static Demo Midlet;
	public static Demo m_midlet;
	public static Game game;
	public static MyToast myToast;
	public Handler handler;
	private GameCanvas canvas;
	private TalkingGame talkingGame;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set before anything else is built, so every later step finds them set.
		Midlet = this;
		m_midlet = this;
		handler = new Handler(Looper.getMainLooper());
		myToast = new MyToast(this);
		SmsSDK.InitSDK();
		talkingGame = new TalkingGame();
		talkingGame.init(this);
		canvas = new GameCanvas(this);
		game = new Game();
		setContentView(canvas);
		canvas.requestFocus();
	}

	@Override
	protected void onResume() {
		super.onResume();
		SmsSDK.ResumeSDK();
		talkingGame.onResume();
		// Called after the SDKs resume, so the frame thread starts last.
		canvas.onResume();
	}

	@Override
	protected void onPause() {
		SmsSDK.PauseSDK();
		talkingGame.onPause();
		// Mirrors onResume: the frame thread stops before super.onPause.
		canvas.onPause();
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		canvas.stopLoop();
		super.onDestroy();
	}

	/** J2ME's pauseApp: the game pauses as when it leaves the screen. */
	public void pauseApp() {
		// Only notifies the game; the frame thread keeps running.
		canvas.hideNotify();
	}

	/** J2ME's destroyApp: the app ends, and with it the process that holds the game's statics. */
	public void destroyApp(boolean unconditional) {
		canvas.stopLoop();
		finish();
		// Ending the process clears every static field, so the next launch starts fresh.
		android.os.Process.killProcess(android.os.Process.myPid());
	}

	/** J2ME's platformRequest: the URL opens in the app that views it. */
	public boolean platformRequest(final String url) {
		// Posted to the main looper so the activity starts from the UI thread whatever thread
		// calls this. The result is always false, and a URL that no app can view is ignored.
		handler.post(new Runnable() {
			@Override
			public void run() {
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
				} catch (ActivityNotFoundException e) {
				}
			}
		});
		return false;
	}

	public static void Vibrate(Activity activity, long[] pattern, boolean isRepeat) {
		// A repeat index of 0 loops the pattern from its start, and -1 plays it once. Any
		// exception, including one from a missing vibrator service, is swallowed.
		try {
			((Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE)).vibrate(pattern, isRepeat ? 0 : -1);
		} catch (Exception e) {
		}
	}
}
