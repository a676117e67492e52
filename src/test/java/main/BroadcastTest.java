/*
 * Queues two broadcast lines while a gate plays and samples the screen to follow them. The strip
 * over the play area must show them one after the other, the second drawn in yellow. Removing that
 * line must bring back the pixel that showed before any broadcast.
 */
package main;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BroadcastTest {
	@Test
	public void broadcastLinesShowInTurnAndGoOrAreRemoved() throws Exception {
		GameHost host = GatePlay.enter();
		// The pixel at (320, 40) before any line is the baseline the later checks compare with.
		int wall = host.pixel(host.screen(), 320, 40);
		Game.UM.addBroadcast(Text.UsualText[92] + Data.getResName(0), 1);
		Game.UM.addBroadcast(Text.UsualText[159], -1);
		assertTrue("the strip shows the first line", host.waitFor(() -> host.pixel(host.screen(), 320, 40) != wall, 2000));
		// The queue drops to one entry once the first line has had its turn; this gets up to 10 s.
		assertTrue("then the second", host.waitFor(() -> Game.UM.Broadcast.size() == 1, 10000));
		assertTrue("in yellow", host.waitFor(() -> yellow(host), 2000));
		Game.UM.RemoveBroadcast();
		host.run(300);
		assertFalse("removed, the strip goes", yellow(host));
		assertTrue(host.pixel(host.screen(), 320, 40) == wall);
	}

	/** Whether a yellow letter shows on the strip. */
	private static boolean yellow(GameHost host) {
		android.graphics.Bitmap s = host.screen();
		// Scans x 200 to 438 every 2 px and y 23 to 44 on a single capture; any one yellow pixel
		// counts.
		for (int x = 200; x < 440; x += 2) {
			for (int y = 23; y < 45; y++) {
				if (host.shows(s, x, y, 0xFFE400)) {
					return true;
				}
			}
		}
		return false;
	}
}
