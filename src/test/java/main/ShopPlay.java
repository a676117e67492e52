package main;

import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;

/** The way a player comes to the town's shop and its keys, and where they are. */
final class ShopPlay {
	// The shop's tabs and close key, an item slot's upper half and the details' buy key
	static final int TAB_X = 70, MONEY_TAB_Y = 134, ITEM_TAB_Y = 194, CLOSE_X = 552, CLOSE_Y = 64;
	static final int[][] SLOT = { { 168, 130 }, { 313, 130 }, { 458, 130 } };
	// The town's keys ShopKey and ShouChongLiBaoKey
	static final int SHOP_KEY_X = 316, SHOP_KEY_Y = 34, SHOUCHONG_KEY_X = 372, SHOUCHONG_KEY_Y = 34;
	static final int BUY_X = 213, BUY_Y = 218, OFFER_YES_X = 190, OFFER_YES_Y = 232;

	private ShopPlay() {
	}

	/** A new game's first gate won, and home: the town, with the gate's gold. */
	static GameHost town() {
		GameHost host = GatePlay.enter();
		while (GatePlay.nearestEnemy() != null && Data.getHeroHPing(Data.HeroType) > 0) {
			GatePlay.fightNearest(host, 40000);
		}
		assertTrue("the gate is won", host.waitFor(() -> Game.TeachedUI[0], 15000));
		host.tap(260, 358);
		assertTrue("home is the town", host.waitFor(() -> Game.gate == 701 && Game.MainState == 25 && !Game.ShowUI, 20000));
		host.run(1000);
		return host;
	}

	/** Taps the town's key at (x, y) until its screen has zoomed in. */
	static void open(GameHost host, int x, int y, int state) {
		host.tap(x, y);
		assertTrue("the screen opens", host.waitFor(() -> Game.m_ContryUI_State == state && !Game.ShowUI && UIScreen.FindUIKey("Panel") != null, 8000));
		host.run(300);
	}
}
