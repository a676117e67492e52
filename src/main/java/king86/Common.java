/*
 * Holds static helpers for the game logic over one shared Random and one array of call counters.
 * Each gate method moves its own counter one step per call and reports when the counter passes its
 * limit. Every caller of the same gate moves the same count. ThinkMove and the sine and cosine
 * helpers turn distances and angles into whole-number steps.
 */
package king86;

import java.util.Random;

/**
 * Shared helpers for the game logic: random numbers, frame-counting gates and movement steps.
 * The game loop runs one frame every 70 ms, so a gate given in milliseconds counts ms / 70
 * calls.
 */
public class Common {
	private static final Random random = new Random();
	// One call counter per gate method
	private static final int WAIT = 0, WAIT_BOAT = 1, WAIT_BOAT_1 = 2, SLEEP = 3, UPDATE = 4;
	/**
	 * Indexed by the five counter constants above.
	 */
	private static final int[] counts = new int[5];

	/**
	 * Uniform in 0..n-1; 0 when n is 0 or less.
	 */
	public static int getRandom(int n) {
		if (n <= 0) {
			return 0;
		}
		return random.nextInt(n);
	}

	/**
	 * Uniform in min..max, both included.
	 */
	public static int getRandom(int min, int max) {
		// For min 3 and max 5 this is 3 + getRandom(3), one of 3, 4 or 5. With max below min the
		// span is 0 or less, so the result is min.
		return min + getRandom(max - min + 1);
	}

	/**
	 * True with a chance of percent in 100.
	 */
	public static boolean getGoodLuck(int percent) {
		return getRandom(100) < percent;
	}

	/**
	 * Uniform in -n..n.
	 */
	public static int getRandomZF(int n) {
		// For n 2, getRandom(5) gives 0..4, shifted to -2..2.
		return getRandom(2 * n + 1) - n;
	}

	/**
	 * One counter shared by every caller. It counts calls, not time: the first call only arms it,
	 * and it returns true once the count passes ms / 70, so waitfor(1000) is true on every 15th
	 * call. ms of 0 or less resets it.
	 */
	public static boolean waitfor(int ms) {
		return wait(WAIT, ms);
	}

	/**
	 * As waitfor, with its own counter.
	 */
	public static boolean waitfor_boat(int ms) {
		return wait(WAIT_BOAT, ms);
	}

	/**
	 * As waitfor, with its own counter.
	 */
	public static boolean waitfor_boat_1(int ms) {
		return wait(WAIT_BOAT_1, ms);
	}

	private static boolean wait(int counter, int ms) {
		if (ms <= 0) {
			counts[counter] = 0;
			return false;
		}
		counts[counter]++;
		// The > 1 test stops a short wait from firing on the arming call. With ms 100, ms / 70 is
		// 1, so the second call fires.
		if (counts[counter] > 1 && counts[counter] > ms / 70) {
			counts[counter] = 0;
			return true;
		}
		return false;
	}

	/**
	 * Counts frames, one shared counter: true on the call that reaches frames, which restarts
	 * the count.
	 */
	public static boolean SleepTime(int frames) {
		return count(SLEEP, frames);
	}

	/**
	 * As SleepTime, with its own counter.
	 */
	public static boolean UpDateTime(int n) {
		return count(UPDATE, n);
	}

	private static boolean count(int counter, int frames) {
		counts[counter]++;
		// With frames 3 it is true on the 3rd, 6th and 9th call. Frames of 1 or less make every
		// call true.
		if (counts[counter] >= frames) {
			counts[counter] = 0;
			return true;
		}
		return false;
	}

	/**
	 * One step of at most speed from src toward dst, as {dx, dy}. Within speed of the target it
	 * is the exact remainder, so the mover lands on it. Fixed-point coordinates times speed
	 * overflow int, so the sum is done in double.
	 */
	public static int[] ThinkMove(int dstX, int dstY, int srcX, int srcY, int speed) {
		long dx = (long) dstX - srcX;
		long dy = (long) dstY - srcY;
		// Widened to long and double so the difference of two fixed-point positions near the int
		// limits doesn't wrap.
		double dist = Math.sqrt((double) dx * dx + (double) dy * dy);
		if (dist <= speed) {
			return new int[] { (int) dx, (int) dy };
		}
		// The step keeps the direction: dx 300, dy 400 and speed 50 give dist 500 and a step of
		// {30, 40}. The casts truncate toward zero, so a step can fall just short of speed.
		return new int[] { (int) (dx * speed / dist), (int) (dy * speed / dist) };
	}

	/**
	 * base to the power exp; 0 for a negative exp.
	 */
	public static int pow(int base, int exp) {
		if (exp < 0) {
			return 0;
		}
		int r = 1;
		for (int i = 0; i < exp; i++) {
			// pow(3, 4) multiplies four times, giving 81; exp 0 gives 1.
			r *= base;
		}
		return r;
	}

	public static int getSin_5_Line(int angleDeg, int radius) {
		// The angle is taken mod 360 first, and a negative angle stays negative. For angle 90 and
		// radius 100 the result is 100; the cast truncates toward zero.
		return (int) (radius * Math.sin(Math.toRadians(angleDeg % 360)));
	}

	public static int getCos_5_Line(int angleDeg, int radius) {
		return (int) (radius * Math.cos(Math.toRadians(angleDeg % 360)));
	}
}
