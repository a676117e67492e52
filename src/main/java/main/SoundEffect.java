package main;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;

/**
 * Short sound effects on a SoundPool, which holds no sounds yet.
 */
public class SoundEffect {
	private final Context context;
	private final SoundPool pool;

	public SoundEffect(Context c) {
		context = c;
		pool = new SoundPool(8, AudioManager.STREAM_MUSIC, 0);
	}
}
