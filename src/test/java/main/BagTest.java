/*
 * Seeds a town save with items and diamonds, opens the hero bag and works it by taps. Pages turn,
 * and an item's details open and it is sold for gold. The sort button reorders the bag, and a slot
 * past the bag's limit sells four more slots for all the diamonds. Each tap's result is read from
 * the game's static state.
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
public class BagTest {
	@Test
	public void pagesTurnAnItemIsSoldTheBagIsSortedAndFourSlotsAreBought() {
		GameHost host = Town.enter(() -> {
			Data.setHEROBAG_ADD(4, 2);
			Data.setHEROBAG_ADD(21, 3);
			Data.setHEROBAG_ADD(1, 10);
			Data.setHEROBAG_ADD(0, 5);
			// Exactly the price of the extra slots, so the purchase must leave 0 diamonds.
			Data.Diamond = Data.getOpenBagPrice();
		});
		Town.open(host, "HeroBagKey", 11);
		host.tap(485, 190);
		// BagNextMode is awaited at -1 as well as the page, so the next tap is not sent while it
		// still holds another value.
		assertTrue("the next page", host.waitFor(() -> Game.BagPage == 1 && Game.UM.BagNextMode == -1, 3000));
		host.tap(166, 190);
		assertTrue("back to the first", host.waitFor(() -> Game.BagPage == 0 && Game.UM.BagNextMode == -1, 3000));

		// Slot 1 holds 3 advance stones of 200 gold each.
		host.tap(295, 123);
		assertTrue("its details", host.waitFor(() -> Game.OpenBagMessage, 3000));
		assertEquals(1, Game.ItemID);
		host.tap(Game.PressBagX + 99, Game.PressBagY + 113);
		assertTrue("sold", host.waitFor(() -> Data.getHEROBAG_NUM(21) == 0, 3000));
		// 3 stones at 200 gold each make 600, so the seeded save must hold no gold before the
		// sale.
		assertEquals(600, Data.Money);
		// Four kinds were seeded (4, 21, 1, 0); with 21 sold, three remain.
		assertEquals(3, Data.getHEROBAG_STUFF_MAX());

		host.tap(535, 310);
		// The ids left after the sale, 0, 1 and 4, must read back in ascending order at
		// getBAG_ID(2, 0..2).
		assertTrue("sorted by item", host.waitFor(() -> Data.getBAG_ID(2, 0) == 0, 3000));
		assertEquals(1, Data.getBAG_ID(2, 1));
		assertEquals(4, Data.getBAG_ID(2, 2));

		// Page 2 is beyond the 16 slots: a slot there offers four more.
		host.tap(485, 190);
		assertTrue(host.waitFor(() -> Game.BagPage == 1 && Game.UM.BagNextMode == -1, 3000));
		host.tap(225, 123);
		assertTrue("the offer", host.waitFor(() -> Game.m_ContryUI_State == 20 && UIScreen.FindUI("BuyItemUI"), 3000));
		host.tap(240, 304);
		// The 16 slots plus the four bought make 20.
		assertTrue("bought", host.waitFor(() -> Data.SettingResBagLimit == 20, 3000));
		assertEquals(0, Data.Diamond);
	}
}
