/*
 * The frame thread runs only while both conditions hold: onResume has set resumed, and
 * onSizeChanged has made the screen bitmap. Whichever of the two comes last starts it. stopLoop
 * clears the loop field, which run checks every pass, and interrupts the sleep, so the thread ends
 * after its current frame. Frames, touches and lifecycle notices all take the one lock, so game
 * state never changes partway through a frame.
 */
package android.api.lcdui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

/**
 * The game's view. It owns the frame loop: one thread runs a frame every 70 ms, paint() (the
 * game tick into the 640x384 buffer) and then DrawGame() onto a screen-sized bitmap, which
 * onDraw shows. Touches and lifecycle calls are serialised with the frames by one lock.
 */
public abstract class MainCanvas extends View implements Runnable {
	public static int ScreenW;
	public static int ScreenH;
	public static Graphics m_Text_G;
	protected Bitmap BufBitmap;
	protected boolean Open = true;
	protected int time;
	private static final long FRAME_TIME = 70L;
	/**
	 * Guards the loop field, the screen bitmap and all game state, which the frame thread and the
	 * UI-thread callbacks share.
	 */
	private final Object lock = new Object();
	private final Paint paint = new Paint();
	private Bitmap screen;
	private Canvas screenCanvas;
	private Thread loop;
	/**
	 * True from onResume to onPause. startLoop needs it before it starts a thread.
	 */
	private boolean resumed;
	// Set while a redraw is asked for and not yet done, so the frames ask for one at a time.
	private volatile boolean drawPending;

	public MainCanvas(Context context) {
		super(context);
	}

	protected abstract void paint(Graphics g);

	protected abstract boolean DrawGame(Canvas c, Paint p);

	protected abstract boolean OnTouchEvent(MotionEvent e);

	protected void pointerPressed(float x, float y) {
	}

	protected void pointerReleased(float x, float y) {
	}

	protected void pointerDragged(float x, float y) {
	}

	public void keyPressed(int keyCode) {
	}

	public void keyReleased(int keyCode) {
	}

	protected void showNotify() {
	}

	public void hideNotify() {
	}

	protected void SetBuf(Bitmap b) {
		BufBitmap = b;
	}

	/** The Activity is in front again: the game hears of it, and the frames go on. */
	public void onResume() {
		synchronized (lock) {
			// Notified under the lock so the game's pause and resume handling never overlaps a
			// frame.
			showNotify();
			resumed = true;
		}
		startLoop();
	}

	/** The Activity left the front: the game hears of it, and the frames stop. */
	public void onPause() {
		synchronized (lock) {
			hideNotify();
			resumed = false;
		}
		stopLoop();
	}

	public void stopLoop() {
		Thread t;
		synchronized (lock) {
			t = loop;
			// Clearing the field under the lock is what ends run's loop; the interrupt only cuts
			// the sleep short.
			loop = null;
		}
		// When the loop thread stops itself it only clears the field, because a thread cannot join
		// itself.
		if (t != null && t != Thread.currentThread()) {
			t.interrupt();
			try {
				// Waits at most a second. If this thread is interrupted while waiting, its
				// interrupt flag is set again for the caller.
				t.join(1000);
			} catch (InterruptedException e) {
				Thread.currentThread().interrupt();
			}
		}
	}

	private void startLoop() {
		synchronized (lock) {
			// A second thread is never started, frames never run while paused, and none run before
			// a screen exists to draw on.
			if (loop != null || !resumed || screen == null) {
				return;
			}
			loop = new Thread(this, "GameLoop");
			loop.start();
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		synchronized (lock) {
			ScreenW = w;
			ScreenH = h;
			screen = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
			screenCanvas = new Canvas(screen);
			m_Text_G = null;
		}
		startLoop();
	}

	@Override
	public void run() {
		while (loop == Thread.currentThread()) {
			long start = System.currentTimeMillis();
			synchronized (lock) {
				// Checked again under the lock, because stopLoop may have cleared the field while
				// this thread waited for the lock.
				if (loop != Thread.currentThread()) {
					break;
				}
				time++;
				paint(null);
				// Pops any save() left from the last frame, so each frame starts from the canvas's
				// initial matrix and clip.
				screenCanvas.restoreToCount(1);
				if (m_Text_G != null) {
					m_Text_G.setCanvas(screenCanvas);
				}
				DrawGame(screenCanvas, paint);
			}
			// A redraw is posted only after the previous one has reached onDraw, so a slow UI
			// thread doesn't pile up invalidations.
			if (!drawPending) {
				drawPending = true;
				postInvalidate();
			}
			try {
				// Sleeps for the rest of the 70 ms: a 25 ms frame sleeps 45 ms, and a frame over
				// 70 ms doesn't sleep at all.
				Thread.sleep(Math.max(0L, FRAME_TIME - (System.currentTimeMillis() - start)));
			} catch (InterruptedException e) {
				break;
			}
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Cleared before drawing, so a frame that finishes meanwhile can ask for the next redraw.
		drawPending = false;
		synchronized (lock) {
			if (screen != null) {
				canvas.drawBitmap(screen, 0, 0, null);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		synchronized (lock) {
			// Touches are handled under the frame lock, so the game's touch handling never runs in
			// the middle of a tick.
			return OnTouchEvent(event);
		}
	}
}
