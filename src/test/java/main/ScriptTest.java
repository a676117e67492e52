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
public class ScriptTest {
	@Test
	public void gateScriptShowsItsMessagesInTurnAndATapClosesEach() {
		GameHost host = GatePlay.toIntro();
		GatePlay.skipIntro(host);
		assertTrue(host.waitFor(() -> Game.UM.isHelpMessge, 8000));
		assertTrue("the first row's message", Game.UM.HelpText.startsWith("第一关"));
		Actor hero = GatePlay.hero();
		int x = GatePlay.x(hero);
		host.run(1000);
		assertTrue("it waits for a tap", Game.UM.isHelpMessge);
		host.tap(320, 200);
		assertTrue("the next row's message follows", host.waitFor(() -> Game.UM.isHelpMessge && !Game.UM.HelpText.startsWith("第一关"), 8000));
		host.tap(320, 200);
		host.run(1000);
		assertFalse("no more messages", Game.UM.isHelpMessge);
		GatePlay.walk(host, 1, 0, 800);
		assertTrue("the game goes on", GatePlay.x(hero) > x + 20);
	}
}
