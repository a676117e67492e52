/*
 * Holds screen points of the shop's keys for an 800x480 landscape host, plus two helpers. town
 * reaches the hub after a won first gate. open taps a hub key, then waits until that screen's town
 * state is set, its zoom is over and its "Panel" key exists.
 */
package main;

import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;

/** The way a player comes to the town's shop and its keys, and where they are. */
final class ShopPlay {
	// The shop's tabs and close key, an item slot's upper half and the details' buy key
	static final int TAB_X = 70, MONEY_TAB_Y = 134, ITEM_TAB_Y = 194, CLOSE_X = 552, CLOSE_Y = 64;
	/**
	 * x and y of the upper half of slots 0, 1 and 2.
	 */
	static final int[][] SLOT = { { 168, 130 }, { 313, 130 }, { 458, 130 } };
	static final int BUY_X = 213, BUY_Y = 218, OFFER_YES_X = 190, OFFER_YES_Y = 232;

	private ShopPlay() {
	}

	/** A new game's first gate won, and home: the town's hub, with the gate's gold. */
	static GameHost town() {
		GameHost host = TownPlay.enter();
		TownPlay.hub(host);
		return host;
	}

	/** Taps the hub's key and waits until its screen (town state) has zoomed in. */
	static void open(GameHost host, String key, int state) {
		TownPlay.tap(host, key);
		assertTrue("the screen opens", host.waitFor(() -> Game.m_ContryUI_State == state && !Game.ShowUI && UIScreen.FindUIKey("Panel") != null, 8000));
		// 300 ms more of frames, so the opened screen is drawn before pixels are read.
		host.run(300);
	}
}
