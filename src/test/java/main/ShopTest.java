/*
 * Plays the shop by touch from the town reached after the first gate. It opens on the currency
 * tab, switches to items, and scrolls the slots by drags. It then opens a slot's details and buys
 * with gold, tries a diamond item with no diamonds, and closes back to town state 0. Pixel colours
 * at fixed points show each view was drawn; Data and UM fields show the effects.
 */
package main;

import static org.junit.Assert.assertEquals;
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
public class ShopTest {
	@Test
	public void theShopSellsForGoldAndRefusesWhatDiamondsCannotPay() {
		GameHost host = ShopPlay.town();
		int money = Data.Money;
		int hp = Data.getHEROBAG_NUM(0);
		// Slot 1 costs 50 gold, so the gate's reward must cover it.
		assertTrue("the gate's gold buys a potion", money >= 50);
		ShopPlay.open(host, "ShopKey", 3);
		assertEquals("it opens on the currency tab", 0, UIScreen.getIfNumber("Menu"));
		assertTrue("with its gold packs", host.waitFor(() -> host.shows(116, 144, 0xA0701A), 3000));

		host.tap(ShopPlay.TAB_X, ShopPlay.ITEM_TAB_Y);
		assertEquals(1, UIScreen.getIfNumber("Menu"));
		host.run(300);
		assertTrue("the item slots show", host.shows(200, 112, 0xA0701A));
		// Drags left from x 450 to x 250 along y 300. While scrolled, UM.LastMoveX is below −50
		// and ItemPoint below 0.
		host.drag(450, 300, 250, 300, 700, 100);
		assertTrue("a drag scrolls them", Game.UM.LastMoveX < -50 && Game.UM.ItemPoint < 0);
		host.run(300);
		assertTrue(host.shows(200, 112, 0x2E7A3A));
		// Dragging back to the right returns LastMoveX to 0, within 0.1.
		host.drag(250, 300, 500, 300, 700, 100);
		assertEquals(0, Game.UM.LastMoveX, 0.1);

		host.tap(ShopPlay.SLOT[1][0], ShopPlay.SLOT[1][1]);
		// ItemPoint holds the index of the slot whose details show, 1 here.
		assertEquals("a slot shows its details", 1, Game.UM.ItemPoint);
		host.run(300);
		assertTrue("with the key to buy", host.shows(172, 200, 0x2E8B3A));
		host.tap(ShopPlay.BUY_X, ShopPlay.BUY_Y);
		assertEquals("bought with gold", money - 50, Data.Money);
		assertEquals("into the bag", hp + 1, Data.getHEROBAG_NUM(0));
		// m_RewardState goes negative once the bought item's display ends; the next tap waits for
		// that.
		assertTrue(host.waitFor(() -> Game.UM.m_RewardState < 0, 4000));

		host.tap(ShopPlay.SLOT[2][0], ShopPlay.SLOT[2][1]);
		assertEquals(2, Game.UM.ItemPoint);
		host.tap(ShopPlay.BUY_X, ShopPlay.BUY_Y);
		// Diamond is 0 in this game, so slot 2's diamond price is refused with ToastText[2] and
		// neither the bag nor the gold changes.
		assertEquals("no diamonds: refused", Text.ToastText[2], host.toast());
		assertEquals(0, Data.Diamond);
		assertEquals(hp + 1, Data.getHEROBAG_NUM(0));
		assertEquals(money - 50, Data.Money);

		host.tap(ShopPlay.CLOSE_X, ShopPlay.CLOSE_Y);
		assertTrue("closed, back to the town", host.waitFor(() -> Game.m_ContryUI_State == 0, 3000));
	}
}
