package king86;

import java.util.Random;

/**
 * Shared helpers for the game logic: random numbers, frame-counting gates and movement steps.
 * The game loop runs one frame every 70 ms, so a gate given in milliseconds counts ms / 70
 * calls.
 */
public class Common {
	private static final Random random = new Random();
	private static int waitCount;
	private static int waitBoatCount;
	private static int waitBoat1Count;
	private static int sleepCount;
	private static int updateCount;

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
		return getRandom(2 * n + 1) - n;
	}

	/**
	 * One counter shared by every caller. It counts calls, not time: the first call only arms it,
	 * and it returns true once the count passes ms / 70, so waitfor(1000) is true on every 15th
	 * call. ms of 0 or less resets it.
	 */
	public static boolean waitfor(int ms) {
		if (ms <= 0) {
			waitCount = 0;
			return false;
		}
		waitCount++;
		if (waitCount > 1 && waitCount > ms / 70) {
			waitCount = 0;
			return true;
		}
		return false;
	}

	/**
	 * As waitfor, with its own counter.
	 */
	public static boolean waitfor_boat(int ms) {
		if (ms <= 0) {
			waitBoatCount = 0;
			return false;
		}
		waitBoatCount++;
		if (waitBoatCount > 1 && waitBoatCount > ms / 70) {
			waitBoatCount = 0;
			return true;
		}
		return false;
	}

	/**
	 * As waitfor, with its own counter.
	 */
	public static boolean waitfor_boat_1(int ms) {
		if (ms <= 0) {
			waitBoat1Count = 0;
			return false;
		}
		waitBoat1Count++;
		if (waitBoat1Count > 1 && waitBoat1Count > ms / 70) {
			waitBoat1Count = 0;
			return true;
		}
		return false;
	}

	/**
	 * Counts frames, one shared counter: true on the call that reaches frames, which restarts
	 * the count.
	 */
	public static boolean SleepTime(int frames) {
		sleepCount++;
		if (sleepCount >= frames) {
			sleepCount = 0;
			return true;
		}
		return false;
	}

	/**
	 * As SleepTime, with its own counter.
	 */
	public static boolean UpDateTime(int n) {
		updateCount++;
		if (updateCount >= n) {
			updateCount = 0;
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
		double dist = Math.sqrt((double) dx * dx + (double) dy * dy);
		if (dist <= speed) {
			return new int[] { (int) dx, (int) dy };
		}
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
			r *= base;
		}
		return r;
	}

	public static int getSin_5_Line(int angleDeg, int radius) {
		return (int) (radius * Math.sin(Math.toRadians(angleDeg % 360)));
	}

	public static int getCos_5_Line(int angleDeg, int radius) {
		return (int) (radius * Math.cos(Math.toRadians(angleDeg % 360)));
	}
}
