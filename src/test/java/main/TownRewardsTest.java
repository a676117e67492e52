/*
 * Plays a new game's first gate to its win through GatePlay, then works the town only by taps
 * through GameHost and TownPlay, reading the static state in Data and Game to check each reward.
 * The steps must run in the order written: the win's free draw comes before the paid one, and each
 * reward screen is closed and TownPlay.hub waited on before the next key is tapped. Gold and
 * diamonds are read just before each tap, so every check compares against a fresh baseline.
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

/**
 * A new game's first win, then the rewards a player takes by taps: the win's free Pandora draw,
 * the first day's sign-in and the first online box (each once), a paid draw refused without
 * diamonds, and the new-player gift's offer answered unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TownRewardsTest {
	/**
	 * The draw key's point on the Pandora screen, used for both the free draw after the win and
	 * the refused paid draw in the town.
	 */
	static final int DRAW_X = 530, DRAW_Y = 134;

	/** The screen holding key is built and shown. */
	static boolean shows(String key) {
		// Both conditions must hold: a key that FindUIKey finds still counts as not shown while
		// Game.ShowUI is true.
		return UIScreen.FindUIKey(key) != null && !Game.ShowUI;
	}

	@Test
	public void theWinsFreeDrawSignInOnlineBoxAndUnpaidOffers() {
		GameHost host = GatePlay.enter();
		// Fights until no enemy is left or the hero's HP reaches 0, giving each fightNearest call
		// up to 40000 ms. The loop does not check that the gate was won; the wait on TeachedUI[0]
		// is what shows the win screen's keys can be used.
		while (GatePlay.nearestEnemy() != null && Data.getHeroHPing(Data.HeroType) > 0) {
			GatePlay.fightNearest(host, 40000);
		}
		assertTrue("the lesson lets the win screen's keys work", host.waitFor(() -> Game.TeachedUI[0], 15000));

		// The Pandora box from the win screen: one free draw, a card's item into the bag.
		int diamonds = Data.Diamond;
		host.tap(396, 358);
		assertTrue("the box opens", host.waitFor(() -> shows("TanBaoKey"), 5000));
		// The sum of getHEROBAG_STUFF_MAX and the counts at indexes 0 and 1 only needs to rise,
		// whichever term the card's item lands in.
		int items = Data.getHEROBAG_STUFF_MAX() + Data.getHEROBAG_NUM(0) + Data.getHEROBAG_NUM(1);
		host.tap(DRAW_X, DRAW_Y);
		// There are two waits: one for the draw to start (PadalaState at 0 or above, or a card
		// turning) and one for it to end. The end condition alone already holds before the tap
		// takes effect, so waiting only for it could pass without any draw.
		assertTrue("the draw runs", host.waitFor(() -> Game.PadalaState >= 0 || Game.UM.TurnCard, 2000));
		assertTrue("and ends on a card", host.waitFor(() -> Game.PadalaState < 0 && !Game.UM.TurnCard, 5000));
		assertTrue("the card is taken", Game.UM.CheckOpenBoxNum());
		assertTrue("its item is in the bag", Data.getHEROBAG_STUFF_MAX() + Data.getHEROBAG_NUM(0) + Data.getHEROBAG_NUM(1) > items);
		assertEquals("free", diamonds, Data.Diamond);
		assertEquals("the next draw is paid", 1, Game.PadalaMode);
		TownPlay.tap(host, "ClosePaDaLaKey");
		assertTrue("closing goes home", host.waitFor(() -> Game.gate == 701 && Game.MainState == 25, 20000));

		// The first gate's main quest waits for the next arrival: the hero key's lesson comes first.
		TownPlay.hub(host);
		assertEquals("done, its reward waiting", 2, Data.TaskPoint[0]);

		// The first day's sign-in: its 800 gold once.
		assertEquals("day 1 can be taken", 1, Game.RecordReward[0]);
		TownPlay.tap(host, "EveryDayWriteKey");
		assertTrue(host.waitFor(() -> shows("LoginKey1"), 5000));
		int money = Data.Money;
		// The day-1 cell at (170, 150) is tapped twice. The first tap moves RecordReward[0] from 1
		// to 2 and adds 800 gold; the second, given 1500 ms of frames, must leave Money where it
		// was.
		host.tap(170, 150);
		assertTrue("taken", host.waitFor(() -> Game.RecordReward[0] == 2, 5000));
		assertEquals(money + 800, Data.Money);
		host.tap(170, 150);
		host.run(1500);
		assertEquals("once", money + 800, Data.Money);
		assertEquals("day 2 waits for tomorrow", 0, Game.RecordReward[1]);
		TownPlay.tap(host, "CloseEveryDayKey");
		TownPlay.hub(host);

		// The first online box, open after the gate's half minute of play: 500 gold, once.
		assertTrue("the box opens", host.waitFor(() -> Data.OnlineBoxData[0] == 1, 35000));
		TownPlay.tap(host, "RewardOnLineKey");
		assertTrue(host.waitFor(() -> shows("Libao1"), 5000));
		int gold = Data.Money;
		// The same twice-tap check as the sign-in, here with 500 gold at (143, 235).
		host.tap(143, 235);
		assertTrue("taken", host.waitFor(() -> Data.OnlineBoxData[0] == 2, 5000));
		assertEquals(gold + 500, Data.Money);
		host.tap(143, 235);
		host.run(1500);
		assertEquals("once", gold + 500, Data.Money);
		assertEquals("the next box counts from 0", 1, Game.m_OnlineRewardState);
		TownPlay.tap(host, "CloseOnlineKey");
		TownPlay.hub(host);

		// A paid draw in the town without its diamonds: refused, the shop is offered.
		TownPlay.tap(host, "PanDuoLaHeKey");
		assertTrue(host.waitFor(() -> shows("TanBaoKey"), 5000));
		// The state is read at once after the tap, with no wait. The shop that the refusal opens
		// must be closed to get back to the Pandora screen.
		host.tap(DRAW_X, DRAW_Y);
		assertTrue("no draw", Game.PadalaState < 0 && !Game.UM.TurnCard);
		assertTrue("the shop opens", TownPlay.shown(host, "CloseShop", 5000));
		TownPlay.tap(host, "CloseShop");
		assertTrue(host.waitFor(() -> shows("TanBaoKey"), 5000));
		TownPlay.tap(host, "ClosePaDaLaKey");
		TownPlay.hub(host);

		// The new-player gift is a purchase; answered unpaid, it is not had.
		TownPlay.tap(host, "XinShouKey");
		assertTrue(host.waitFor(() -> shows("GetLibaoKey"), 5000));
		TownPlay.tap(host, "GetLibaoKey");
		assertTrue("its offer shows", host.waitFor(() -> Game.Buy.getMessBuyShoping(), 3000));
		// The confirm sends an order. Purchase answers ORDER_FAIL unless setPaid(true) was called,
		// and nothing here calls it, so IsBuyNewPlayerGift stays false.
		host.tap(SkillRulesTest.YES_X, SkillRulesTest.YES_Y);
		assertTrue(host.waitFor(() -> !Game.Buy.getMessBuyShoping(), 8000));
		assertFalse(Data.IsBuyNewPlayerGift);
	}
}
