/*
 * Opens the town shop and orders a potion pack from its item tab, then a currency pack from its
 * money tab. Neither order is paid. Each must show Text.BuyWord[4] as a toast and close its offer.
 * Each must also leave the bag, gold and diamonds as they were, with no reward pending.
 */
package main;

import static org.junit.Assert.assertEquals;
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
public class OfferTest {
	@Test
	public void theShopsOffersOrderUnpaidTellThePlayerAndGrantNothing() {
		GameHost host = ShopPlay.town();
		int money = Data.Money;
		int hp = Data.getHEROBAG_NUM(0);
		int mp = Data.getHEROBAG_NUM(1);
		ShopPlay.open(host, "ShopKey", 3);
		host.tap(ShopPlay.TAB_X, ShopPlay.ITEM_TAB_Y);
		host.tap(ShopPlay.SLOT[0][0], ShopPlay.SLOT[0][1]);
		// Purchase point 22 is the potion pack; the offer waits on its yes and no keys.
		assertTrue("the potion pack is offered", Game.Buy.getMessBuyShoping() && Game.Buy.getMessBuyPoint() == 22);
		host.run(300);
		assertTrue("with its keys", host.shows(135, 215, 0x2E8B3A) && host.shows(325, 215, 0xB03030));
		host.tap(ShopPlay.OFFER_YES_X, ShopPlay.OFFER_YES_Y);
		assertTrue("unpaid, the player is told", host.waitFor(() -> Text.BuyWord[4].equals(host.toast()), 5000));
		assertTrue("and the offer closes", host.waitFor(() -> !Game.Buy.getMessBuyShoping(), 3000));
		assertEquals(hp, Data.getHEROBAG_NUM(0));
		assertEquals(mp, Data.getHEROBAG_NUM(1));

		// A currency pack orders at once: unpaid, no diamonds.
		host.run(2500);
		host.tap(ShopPlay.TAB_X, ShopPlay.MONEY_TAB_Y);
		// A currency pack orders straight from its slot, with no offer to confirm.
		host.tap(180, 244);
		assertTrue(host.waitFor(() -> Text.BuyWord[4].equals(host.toast()), 5000));
		assertTrue(host.waitFor(() -> !Game.Buy.getMessBuyShoping(), 3000));
		assertEquals(0, Data.Diamond);
		assertEquals(money, Data.Money);
		// RewradState stays 0: no reward is queued for the unpaid pack.
		assertFalse(Game.UM.RewradState > 0);
		host.tap(ShopPlay.CLOSE_X, ShopPlay.CLOSE_Y);
		assertTrue("the player leaves", host.waitFor(() -> Game.m_ContryUI_State == 0, 3000));
	}
}
