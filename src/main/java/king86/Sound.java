/*
 * Plays asset music through one MediaPlayer, which play replaces each time. play calls stop to
 * release the old player, then builds a new one from the asset's file descriptor, prepares it
 * synchronously and starts it. Pausing and resuming work only through the paused flag, which stop
 * also clears.
 */
package king86;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import java.io.IOException;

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
	 * Plays the track in the asset at path in place of the current one.
	 */
	public synchronized void play(String path, boolean loop) {
		stop();
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(path);
			player = new MediaPlayer();
			// The offset and length are needed because the asset's descriptor can cover more than
			// the track itself.
			player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
			fd.close();
			player.setLooping(loop);
			player.prepare();
			player.start();
		} catch (IOException e) {
			System.out.println("Sound err:" + path);
			// If opening or preparing fails, the half-built player is released and the field
			// cleared, so later calls see no track.
			stop();
		}
	}

	public synchronized void stop() {
		if (player != null) {
			player.release();
			player = null;
		}
		paused = false;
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
		// Cleared either way, so a second resume does nothing.
		paused = false;
	}
}
