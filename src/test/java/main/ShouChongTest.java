/*
 * Plays the first top-up offer on town screen 4. An unpaid buy shows BuyWord[4] and grants
 * nothing. A paid buy brings Diamond to 750, hides the offer and shows a daily claim with
 * RewardDay 5. Each claim gives 50 and lowers RewardDay; a second claim the same day and a second
 * buy are refused. It ends with GotoContryUI, which opens the shop and returns to the top-up when
 * the shop closes.
 */
package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;

import mm.purchasesdk.Purchase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShouChongTest {
	/**
	 * The buy key and the daily claim key on an 800x480 screen.
	 */
	static final int BUY_X = 195, BUY_Y = 250, CLAIM_X = 195, CLAIM_Y = 306;

	@Test
	public void theFirstTopUpIsRefusedUnpaidAndOncePaidGivesItsDailyDiamonds() {
		GameHost host = ShopPlay.town();
		ShopPlay.open(host, "ShouChongLiBaoKey", 4);
		assertTrue("the 500 offer shows", host.waitFor(() -> host.shows(120, 106, 0x7A2040), 3000));
		// Before a purchase the claim key is hidden.
		assertFalse(UIScreen.FindUIKey("RewardWuBai").isVisible());
		host.tap(BUY_X, BUY_Y);
		assertTrue("unpaid, the player is told", host.waitFor(() -> Text.BuyWord[4].equals(host.toast()), 5000));
		assertEquals(0, Data.Diamond);
		assertFalse(Game.Buy.IsBuyShouChong());

		// Paid: the test's own call into the billing stand-in.
		Purchase.setPaid(true);
		host.tap(BUY_X, BUY_Y);
		// From 0 to 750 diamonds; the wait lets the order finish over frames.
		assertTrue(host.waitFor(() -> Data.Diamond == 750, 5000));
		host.run(300);
		assertFalse("the offer goes", UIScreen.FindUIKey("UI312").isVisible());
		assertTrue("its daily claim comes", UIScreen.FindUIKey("RewardWuBai").isVisible());
		assertEquals(5, Data.RewardDay);
		host.tap(ShopPlay.CLOSE_X, ShopPlay.CLOSE_Y);
		// While the reward shows, the close key is refused with ToastText[14] and the state stays
		// 4.
		assertEquals("no leaving while the reward shows", Text.ToastText[14], host.toast());
		assertEquals(4, Game.m_ContryUI_State);
		assertTrue(host.waitFor(() -> Game.UM.RewradState <= 0, 4000));

		host.tap(CLAIM_X, CLAIM_Y);
		// 750 + 50 = 800, and RewardDay falls from 5 to 4.
		assertEquals("today's 50", 800, Data.Diamond);
		assertEquals(4, Data.RewardDay);
		assertTrue(host.waitFor(() -> Game.UM.RewradState <= 0, 4000));
		host.tap(CLAIM_X, CLAIM_Y);
		assertEquals("once a day", Text.ToastText[15], host.toast());
		// Paid is still set here, yet a second buy leaves the diamonds at 800.
		host.tap(BUY_X, BUY_Y);
		host.run(1000);
		assertEquals("bought once only", 800, Data.Diamond);
		Purchase.setPaid(false);

		// Another screen sends the player to the shop (GotoContryUI, as when diamonds are short);
		// closing the shop comes back to it.
		Game.UM.GotoContryUI(3, 1);
		assertTrue(host.waitFor(() -> Game.m_ContryUI_State == 3 && !Game.ShowUI, 5000));
		host.run(300);
		host.tap(ShopPlay.CLOSE_X, ShopPlay.CLOSE_Y);
		assertTrue("back to the top-up", host.waitFor(() -> Game.m_ContryUI_State == 4 && !Game.ShowUI
				&& UIScreen.FindUIKey("WuBaiKey") != null, 5000));
		host.run(300);
		host.tap(ShopPlay.CLOSE_X, ShopPlay.CLOSE_Y);
		assertTrue("closed, back to the town", host.waitFor(() -> Game.m_ContryUI_State == 0, 3000));
	}
}
