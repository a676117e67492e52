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
public class IntroTest {
	@Test
	public void introPagesAreTappedThroughIntoGate111() {
		GameHost host = GatePlay.toIntro();
		assertTrue("the first page's portrait", host.waitFor(() -> host.shows(440, 150, 0x2F6FE0), 3000));
		String first = Game.UM.CGText;
		host.tap(320, 200);
		host.tap(320, 200);
		assertTrue("a tap turns the page", host.waitFor(() -> Game.UM.CGText != first || Game.MainState != 4, 3000));
		assertFalse("the intro is not over yet", Game.UM.PlayCGOver());
		GatePlay.skipIntro(host);
		assertTrue("the intro counts as seen", Game.UM.PlayCGOver());
	}
}
