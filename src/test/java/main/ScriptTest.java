/*
 * Checks the gate script's help messages and the script's wait for free actor slots. After the
 * intro is skipped, each message stays until a tap, then the next row's message follows. After the
 * second tap none remains and the hero walks on. The second part pauses the controller so frames
 * stop. It then marks every new actor slot's Virtue[3] and runs GameScript directly on two
 * hand-made rows.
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
		// A second of frames without a tap must leave the message up.
		assertTrue("it waits for a tap", Game.UM.isHelpMessge);
		host.tap(320, 200);
		assertTrue("the next row's message follows", host.waitFor(() -> Game.UM.isHelpMessge && !Game.UM.HelpText.startsWith("第一关"), 8000));
		host.tap(320, 200);
		host.run(1000);
		assertFalse("no more messages", Game.UM.isHelpMessge);
		GatePlay.walk(host, 1, 0, 800);
		// Requiring more than x + 20 demands real movement rather than a few pixels of drift.
		assertTrue("the game goes on", GatePlay.x(hero) > x + 20);

		// With every new actor's slot shown, an expression and a branch actor wait for a free one
		// (the frames stop while paused, so the rows run here alone).
		host.controller.pause();
		// Slots from NewActorBeganID up to, but not including, NewActorEndID.
		for (int i = Game.sc.NewActorBeganID; i < Game.sc.NewActorEndID; i++) {
			Game.act[i].Virtue[3] = true;
		}
		// Row 0 is command 17 aimed at Game.HeroPoint, and row 1 is command 38. Index 7 of each
		// row reads 0 while the row waits and 1 once it has run.
		Game.ScriptDate = new int[][] { { 17, Game.HeroPoint, 0, 0, 0, 0, 2, 0 }, { 38, 1, 0, 100, 100, 0, 0, 0 } };
		Game.ScriptPoint = 0;
		Game.sc.GameScript();
		assertTrue(Game.ScriptDate[0][7] == 0 && Game.ScriptDate[1][7] == 0);
		// Freeing only the first slot lets row 0 run on the next GameScript call.
		Game.act[Game.sc.NewActorBeganID].Virtue[3] = false;
		Game.sc.GameScript();
		assertTrue("the expression takes the freed slot", Game.ScriptDate[0][7] == 1);
	}
}
