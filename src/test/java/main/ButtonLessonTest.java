/*
 * Follows the first visit to the town. The hero key's lesson starts with OpenButtonID 4, shows the
 * key in the middle, flies it to its place and ends, marking the key open for good, and the key
 * then opens the hero screen. The Activity is then destroyed and a new game started from the menu.
 * It must reach the town's finished-quest popup without any lesson starting on the way, with the
 * hero key still there.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;
import com.king86.kbzr.Menu;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ButtonLessonTest {
	@Test
	public void theFirstTownOpensTheHeroKeyByItsLessonAndNotAgain() throws Exception {
		GameHost host = TownPlay.enter();
		assertTrue("the hero key's lesson starts", host.waitFor(() -> Game.UM.OpenButtonID == 4 && UIScreen.FindUI("ButtonTeach"), 5000));
		assertTrue("the key shows in the middle", host.waitFor(() -> host.shows(300, 205, 0x2F6FE0), 3000));
		assertTrue("it flies to its place", host.waitFor(() -> Game.UM.amState == 1, 6000));
		assertTrue("and the lesson ends", host.waitFor(() -> Game.UM.OpenButtonID == 0 && !Game.ScriptAction, 15000));
		// The flag is found through UsedMethods.LESSON_ARC at index 4, the same number as the
		// lesson's OpenButtonID.
		assertTrue("the key is open for good", Data.OpenHomeButton[UsedMethods.LESSON_ARC[4]]);
		TownPlay.hub(host);
		assertTrue("in its place, with its ring", host.shows(206, 362, 0x2F6FE0) && UIScreen.FindUIKey("Arc11").isVisible());
		TownPlay.tap(host, "HeroKey");
		assertTrue("and it opens the hero screen", TownPlay.shown(host, "CloseHeroUIKey", 8000));
		assertEquals(9, Game.m_ContryUI_State);

		// A restart goes on in the town from the save, with the key open and no lesson; the town's
		// first script marked the first main quest done, whose popup the arrival shows.
		host.controller.destroy();
		GameHost again = Menu.start();
		again.tap(Menu.START_X, Menu.START_Y);
		// A one-element array, since the lambda can only change state through an effectively final
		// reference. It records whether any lesson started at any step of the wait, not only at
		// its end.
		boolean[] lesson = new boolean[1];
		assertTrue("the finished quest's popup", again.waitFor(() -> {
			lesson[0] |= Game.UM.OpenButtonID > 0;
			return Game.MainState == 25 && UIScreen.FindUIKey("CloseTaskFinish") != null && !Game.ShowUI;
		}, 20000));
		assertEquals(19, Game.m_ContryUI_State);
		TownPlay.tap(again, "CloseTaskFinish");
		TownPlay.hub(again);
		assertTrue("no lesson the second time", !lesson[0]);
		assertTrue("the hero key is there", UIScreen.FindUIKey("HeroKey").getActor().Virtue[3]);
	}
}
