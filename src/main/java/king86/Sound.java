package king86;

import android.content.Context;
import android.media.MediaPlayer;

/**
 * Background music: one track at a time on a MediaPlayer. Called from the UI thread and from
 * the game loop, so every method is synchronized.
 */
public class Sound {
	private final Context context;
	// The current track; null while nothing has been played.
	private MediaPlayer player;
	// Set only by pauseBackgroundMusic, so resume never starts a track on its own.
	private boolean paused;

	public Sound(Context c) {
		context = c;
	}

	/**
	 * Pauses the track if it is playing and remembers that it was.
	 */
	public synchronized void pauseBackgroundMusic() {
		if (player != null && player.isPlaying()) {
			player.pause();
			paused = true;
		}
	}

	/**
	 * Resumes only a track that pauseBackgroundMusic paused.
	 */
	public synchronized void resumeBackgroundMusic() {
		if (paused && player != null) {
			player.start();
		}
		paused = false;
	}
}
