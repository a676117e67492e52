/*
 * Calls the shop's buying paths directly from a new game. Data.AddItempShopRes takes a slot number
 * and checks the price and bag room. It either pays and adds the item, or shows a toast and
 * changes nothing. Game.Buy.SetPrcingPoint then drives the paid offers: point 22 asks a question
 * answered by the yes key, while points 19 and 17 order at once. Purchase.setPaid decides whether
 * an order is granted. Menu.start supplies the running host whose frames show the toasts.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;
import com.king86.kbzr.Menu;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/** The rules buying rests on: prices and refusals of the item shop, and what a purchase grants. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShopRulesTest {
	/**
	 * The offer's yes key on an 800x480 screen.
	 */
	static final int YES_X = 160, YES_Y = 240;

	@Test
	public void pricesRefusalsAndWhatAPaidOrderGrants() {
		GameHost host = Menu.start();
		Data.newAllData();
		// Slot 1: one HP potion for 50 gold. One gold short, nothing is paid or given.
		int hp = Data.getHEROBAG_NUM(0);
		// 49 is one short of 50, so the buy is refused with ToastText[4]; host.run lets the toast
		// show.
		Data.Money = 49;
		Data.AddItempShopRes(1);
		host.run(300);
		assertEquals(Text.ToastText[4], host.toast());
		assertEquals(49, Data.Money);
		assertEquals(hp, Data.getHEROBAG_NUM(0));
		Data.Money = 50;
		Data.AddItempShopRes(1);
		assertEquals(0, Data.Money);
		assertEquals(hp + 1, Data.getHEROBAG_NUM(0));
		assertTrue("the shop shows what came", Game.UM.m_RewardState >= 0);

		// Slot 2: ten HP potions for 20 diamonds.
		Data.Diamond = 19;
		Data.AddItempShopRes(2);
		host.run(300);
		assertEquals(Text.ToastText[2], host.toast());
		assertEquals(19, Data.Diamond);
		assertEquals(hp + 1, Data.getHEROBAG_NUM(0));
		// 19 + 6 = 25 ≥ 20, so the second try pays, leaving 25 − 20 = 5, and adds ten potions.
		Data.AddDiamond(6);
		Data.AddItempShopRes(2);
		assertEquals(5, Data.Diamond);
		assertEquals(hp + 11, Data.getHEROBAG_NUM(0));

		// A full bag takes no new item, and nothing is paid; a stack already there still grows.
		for (int id = 20; Data.getHEROBAG_STUFF_MAX() < Data.SettingResBagLimit; id++) {
			Data.setHEROBAG_ADD(id, 1);
		}
		Data.Money = 1000;
		Data.AddItempShopRes(5);
		host.run(300);
		assertEquals(Text.ToastText[11], host.toast());
		assertEquals(1000, Data.Money);
		// The refused buy keeps the 1000 gold, and the count read at bag index 2 stays 0.
		assertEquals(0, Data.getHEROBAG_NUM(2));
		Data.AddItempShopRes(1);
		// The HP potion already has a stack, so slot 1 still sells: 1000 − 50 = 950.
		assertEquals(950, Data.Money);

		// The potion pack's offer: its "yes" orders, unpaid, and nothing comes.
		int mp = Data.getHEROBAG_NUM(1);
		hp = Data.getHEROBAG_NUM(0);
		// Empties every bag index from the last one down to 2, keeping indexes 0 and 1, whose
		// counts are read below.
		for (int i = Data.getHEROBAG_STUFF_MAX() - 1; i > 1; i--) {
			Data.setSearchSubHeroBag(Data.getBAG_ID(0, i), Data.getBAG_NUM(0, i), 0);
		}
		Game.Buy.SetPrcingPoint(22);
		host.run(500);
		host.tap(YES_X, YES_Y);
		// getMessBuyShoping turns false once the order is answered. BuyWord[4] is the toast when
		// unpaid and BuyWord[0] when paid.
		assertTrue(host.waitFor(() -> !Game.Buy.getMessBuyShoping(), 8000));
		assertEquals(Text.BuyWord[4], host.toast());
		assertEquals(hp, Data.getHEROBAG_NUM(0));
		assertEquals(mp, Data.getHEROBAG_NUM(1));
		// Paid (the test's own call into the billing stand-in): exactly 20 of each.
		Purchase.setPaid(true);
		Game.Buy.SetPrcingPoint(22);
		host.run(500);
		host.tap(YES_X, YES_Y);
		assertTrue(host.waitFor(() -> !Game.Buy.getMessBuyShoping(), 8000));
		assertEquals(Text.BuyWord[0], host.toast());
		assertEquals(hp + 20, Data.getHEROBAG_NUM(0));
		assertEquals(mp + 20, Data.getHEROBAG_NUM(1));

		// A currency pack orders at once, with no question; paid, it gives its diamonds.
		int diamonds = Data.Diamond;
		// Point 19 needs no tap; paid, it adds 1200 diamonds and sets RewradState above 0.
		Game.Buy.SetPrcingPoint(19);
		assertTrue(host.waitFor(() -> !Game.Buy.getMessBuyShoping(), 8000));
		assertEquals(diamonds + 1200, Data.Diamond);
		assertTrue("with the reward popup", Game.UM.RewradState > 0);
		// Reset here, so the check after point 17 shows whether that order raises it again.
		Game.UM.RewradState = -1;
		Purchase.setPaid(false);
		Game.Buy.SetPrcingPoint(17);
		assertTrue(host.waitFor(() -> !Game.Buy.getMessBuyShoping(), 8000));
		// Unpaid, point 17 leaves diamonds, gold and the popup as they were.
		assertEquals(diamonds + 1200, Data.Diamond);
		assertEquals(950, Data.Money);
		assertFalse(Game.UM.RewradState > 0);
	}
}
