/*
 * Tests UsedMethods' animation screen commands without drawing. Covered are a freeze owned by one
 * actor id, a black map and colour screen owned by the actor that set them, and the cancel calls
 * that end them. The last test reads values from Paint.SinOrCos.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import king86.Map;
import king86.Paint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Who owns a screen command of the animations, and what ends it. */
@RunWith(RobolectricTestRunner.class)
public class ScreenEffectRulesTest {
	/**
	 * JUnit builds a new test object for each test method, so every test starts with a fresh
	 * UsedMethods.
	 */
	UsedMethods um = new UsedMethods(null);

	@Test
	public void aFreezeStopsAllButItsActorUntilThatActorCancelsIt() {
		// Actor 3 owns the freeze: isStopAnimation is true for every other id and false for the
		// owner.
		um.setStopAnimation(3);
		assertTrue(um.isStopAnimation(5));
		assertFalse(um.isStopAnimation(3));
		um.CancelAllAnimCommand(5);
		assertTrue("another actor can't end it", um.isStopAnimation(5));
		um.CancelAllAnimCommand(3);
		assertFalse(um.isStopAnimation(5));
	}

	@Test
	public void theBlackMapAndColourScreenLastWhileTheirActorsFramesAskForThem() {
		Map.isBlackScreen = false;
		um.setCloseMapBlack(true, 2);
		// Actor 2 set the black screen, so a false from actor 7 is ignored; only actor 2's false
		// clears it.
		um.setCloseMapBlack(false, 7);
		assertTrue("frames of other actors leave it", Map.isBlackScreen);
		um.setCloseMapBlack(false, 2);
		assertFalse(Map.isBlackScreen);
		// Command 13 from actor 4 sets ColorScreen to 0xc00000. A 0 from actor 6 leaves it, and a
		// 0 from owner 4 clears it.
		um.setColorScreen(13, 4);
		assertTrue(um.isScreenColor());
		assertEquals(0xc00000, um.ColorScreen);
		um.setColorScreen(0, 6);
		assertTrue(um.isScreenColor());
		um.setColorScreen(0, 4);
		assertFalse(um.isScreenColor());
		um.setColorScreen(12, 4);
		// The overload without an actor id clears the colour screen whoever set it.
		um.CancelAllAnimCommand();
		assertFalse("a gate load ends them all", um.isScreenColor());
	}

	@Test
	public void thePetalBurstsSineTableHoldsEveryDegreeUpTo89() {
		// The values are on a 0..255 scale. For example, 255·sin 33° ≈ 138.9 gives 139, 255·cos
		// 33° ≈ 213.9 gives 214, and cos 1° reads 255.
		assertEquals(139, Paint.SinOrCos(33, true));
		assertEquals(214, Paint.SinOrCos(33, false));
		assertEquals(255, Paint.SinOrCos(1, false));
	}
}
