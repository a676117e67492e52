/*
 * Keeps one SoundPool of up to eight streams and maps each game sound id to the pool sample loaded
 * for it. load maps an id to its sample, and play starts that sample and remembers the stream.
 * stop and stopAll end remembered streams and forget them. When the asset cannot be opened, the id
 * stays unmapped, so play does nothing for it.
 */
package main;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;
import android.util.SparseIntArray;

import java.io.IOException;

/**
 * Short sound effects on a SoundPool, each loaded once under the game's sound id. Called from
 * the UI thread and from the game loop, so every method is synchronized.
 */
public class SoundEffect {
	private final Context context;
	private final SoundPool pool;
	// sound id -> SoundPool sample, and sound id -> the stream it last played on
	private final SparseIntArray samples = new SparseIntArray();
	private final SparseIntArray streams = new SparseIntArray();

	public SoundEffect(Context c) {
		context = c;
		pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	}

	public synchronized void load(int id, String path) {
		try {
			AssetFileDescriptor fd = context.getAssets().openFd(path);
			samples.put(id, pool.load(fd, 1));
			fd.close();
		} catch (IOException e) {
			System.out.println("SoundEffect err:" + path);
		}
	}

	public synchronized void play(int id) {
		if (samples.indexOfKey(id) >= 0) {
			// A replay of the same id overwrites its remembered stream, so stop reaches only the
			// newest stream of that id.
			streams.put(id, pool.play(samples.get(id), 1f, 1f, 1, 0, 1f));
		}
	}

	public synchronized void stop(int id) {
		if (streams.indexOfKey(id) >= 0) {
			pool.stop(streams.get(id));
			streams.delete(id);
		}
	}

	public synchronized void stopAll() {
		for (int i = 0; i < streams.size(); i++) {
			pool.stop(streams.valueAt(i));
		}
		streams.clear();
	}
}
