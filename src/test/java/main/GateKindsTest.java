/*
 * Plays one saved game through each special kind of gate on the world map, in order. Each section
 * enters its gate from a map panel and leaves through MapPlay.winAndGoHome, so the next section
 * starts again in the town. The sections share the state the earlier ones leave behind: open
 * gates, stars, the bag, OpenBox and diamonds. The setup writes Data and Game directly to give the
 * state of chapter 1 played up to its boss. After that, everything is driven by taps and checked
 * through game state or sampled pixels. Robolectric runs with native graphics at a fixed landscape
 * size, so taps and pixel reads land on the same points.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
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
public class GateKindsTest {
	@Test
	public void eachKindOfGateLoadsPlaysAndIsWon() throws Exception {
		GameHost host = MapPlay.toTown();
		// What playing chapter 1 up to its boss would have given: its stages open, its stars and
		// the level to fight them.
		for (int i = 0; i <= 8; i++) {
			// Slots 0 to 8 are chapter 1's nine stages, 1-1 to 1-9. The panels below show this:
			// openPanel(host, 2) enters 131 and openPanel(host, 8) enters 191.
			Data.OpenNewGate[i] = true;
		}
		// Marks slot 8 (1-9) as the newest gate reached; GateRulesTest shows ClearGate only ever
		// moves GateID forward.
		Game.GateID = 8;
		// 27 is the full star count for chapter 0, the count at which IsInterSpecallGate(101)
		// turns true in GateRulesTest, so box gate 101 is open here.
		Data.StarNum[0] = 27;
		Data.HeroLv[0] = 30;
		// Adds the maximum HP for level 30, so the hero starts these fights at full health.
		Data.AddHP(0, Data.getMaxHP(0));

		// 1-3 lends the hero its full level for the gate, and offers to own the heroine.
		MapPlay.openMap(host);
		MapPlay.openPanel(host, 2);
		MapPlay.enter(host, 131);
		// While UM.TryOnHero holds, the gate waits on the offer and the hero's level reads as
		// Data.MAX_LV instead of the 30 set above.
		assertTrue("the offer pauses the gate", host.waitFor(() -> Game.UM.TryOnHero, 5000));
		assertEquals(Data.MAX_LV, Data.getHeroLV(0));
		host.tap(396, 274);
		assertTrue("开始 plays on", host.waitFor(() -> !Game.UM.TryOnHero, 3000));
		MapPlay.winAndGoHome(host);
		assertEquals("the lent level is given back", 30, Data.getHeroLV(0));

		// 1-6 is a boat gate: the sea runs past above the deck.
		MapPlay.openMap(host);
		MapPlay.openPanel(host, 5);
		MapPlay.enter(host, 161);
		// A boat gate is flagged by IsBoatGate and has a MoToMap; Data.CheckSepicaGateMoTo(161)
		// tells it apart in GateRulesTest.
		assertTrue(Game.UM.IsBoatGate);
		assertNotNull(Game.UM.MoToMap);
		// Samples 4 rows below UsedMethods.BOAT_SEA_Y at x 300 for the sea's colour.
		assertTrue("the sea shows", host.shows(300, UsedMethods.BOAT_SEA_Y + 4, 0x2A6AB0));
		MapPlay.winAndGoHome(host);

		// 1-4's door leads to the magic gate, a room with a chest, and back.
		MapPlay.openMap(host);
		MapPlay.openPanel(host, 3);
		MapPlay.enter(host, 141);
		// Walks right along row 290 until the door changes Game.gate to Data.SettingMagicGate. The
		// wait that follows then expects gate 142 to run with a hero.
		MapPlay.walkUntil(host, 1220, 290, () -> Game.gate == Data.SettingMagicGate);
		assertTrue("the magic gate", host.waitFor(() -> Game.MainState == 7 && Game.gate == 142 && GatePlay.hero() != null, 20000));
		// Bag count of item 0 before the chest; takeChest walks over the drops until this count
		// grows.
		int potions = Data.getHEROBAG_NUM(0);
		MapPlay.takeChest(host, 400, 290, 0);
		assertTrue("the chest's drops are picked up into the bag", Data.getHEROBAG_NUM(0) > potions);
		// Walking back to the left edge, x 100, takes the door back to 141.
		MapPlay.walkUntil(host, 100, 290, () -> Game.gate == 141);
		assertTrue("back in 1-4", host.waitFor(() -> Game.MainState == 7 && Game.gate == 141 && GatePlay.hero() != null, 20000));
		MapPlay.winAndGoHome(host);

		// 1-9's boss: its bar follows its HP; its fall wins the chapter and opens 2-1.
		MapPlay.openMap(host);
		MapPlay.openPanel(host, 8);
		MapPlay.enter(host, 191);
		Actor boss = null;
		// Keeps the last actor flagged isBoss; null slots in Game.act are skipped.
		for (Actor a : Game.act) {
			if (a != null && a.isBoss) {
				boss = a;
			}
		}
		assertNotNull("a boss", boss);
		// MaxHP must equal getEnemyHP for the boss's level with the boss flag set.
		assertEquals("a boss's HP, in its bar's segments", Data.getEnemyHP(boss.Level, true), boss.MaxHP);
		MapPlay.winAndGoHome(host);
		// BossHPing at 0 after the win shows the bar's shown value went all the way down with the
		// boss.
		assertEquals("its bar followed it down", 0, Game.BossHPing);
		assertTrue("2-1 opens", Data.OpenNewGate[9]);

		// Box gate 101, open with chapter 1's stars: its chest's drop goes into the bag.
		MapPlay.openMap(host);
		// The button's State of 10 is read as the stars being won.
		assertEquals("its stars are won", 10, MapPlay.button("Gate101").State);
		// Map point of box gate 101 on the page that is shown; state 18 is the gate panel, as in
		// MapPlay.openPanel.
		host.tap(590, 270);
		assertTrue(host.waitFor(() -> Game.m_ContryUI_State == 18, 3000));
		// OpenGateUIState 1 marks the panel as a box gate's rather than a stage's.
		assertEquals("a box gate's panel", 1, Game.OpenGateUIState);
		MapPlay.enter(host, 101);
		int items = Data.getHEROBAG_NUM(0);
		MapPlay.takeChest(host, 420, 280, 0);
		assertTrue("the box's drop is in the bag", Data.getHEROBAG_NUM(0) > items);
		MapPlay.winAndGoHome(host);
		// OpenBox[0] records box 0 as entered, which is what makes the next visit below cost
		// diamonds.
		assertTrue(Data.OpenBox[0]);

		// Once entered, the box gate costs diamonds: short of them, it is refused.
		MapPlay.openMap(host);
		host.tap(590, 270);
		assertTrue(host.waitFor(() -> Game.m_ContryUI_State == 18, 3000));
		assertEquals("its price", Data.BOX_GATE_DIAMOND, Data.Diamond_BoxGate);
		host.tap(MapPlay.ENTER_X, MapPlay.ENTER_Y);
		// Gives the refusal time to act. MainState 23 is the world map (see MapPlay.openMap), so
		// staying there means the gate never loaded.
		host.run(1500);
		assertEquals("no diamonds, no entry", 23, Game.MainState);
	}
}
