package main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.king86.kbzr.GameHost;
import com.king86.kbzr.Menu;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules of the town's screens, in one town run: skill levels (points, gold, cap, a locked
 * hero), treasure compounds (materials, a property added once), the paid Pandora draw and
 * refresh, a task's reward once, challenges' tries, and the days of the clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TownRulesTest {
	static final int CLOSE_X = TownRewardsTest.CLOSE_X, CLOSE_Y = TownRewardsTest.CLOSE_Y;
	GameHost host;

	/** Taps a hub key and waits for its screen, known by one of its keys. */
	void open(int x, int y, String key) {
		host.tap(x, y);
		assertTrue(key, host.waitFor(() -> TownRewardsTest.shows(key), 5000));
	}

	void close() {
		host.tap(CLOSE_X, CLOSE_Y);
		assertTrue(host.waitFor(() -> Game.m_ContryUI_State == 0 && !Game.ShowUI, 5000));
		host.run(600);
	}

	@Test
	public void theTownScreensRules() {
		host = Menu.start();
		// A new game at home, with every hub key open (their lessons are the hub's).
		com.king86.kbzr.Demo.game.newGame();
		Game.UM.CGState = 3;
		Game.gate = 701;
		Game.gotoMainState(2);
		assertTrue(host.waitFor(() -> Game.MainState == 25 && UIScreen.FindUIKey("SkillKey") != null, 20000));
		Arrays.fill(Data.OpenHomeButton, true);
		Game.UM.SetContryData(0, 0);
		host.run(800);

		// Skills: a point each 2 levels, 100 gold a level it has, to the cap; a locked hero none.
		open(318, 348, "SkillLvUp1");
		host.tap(140, 286);
		host.run(1500);
		assertEquals("no point at level 1", 1, Data.SuperSkillLv[0][0]);
		Data.HeroLv[0] = 4;
		host.tap(140, 286);
		host.run(1500);
		assertEquals("no gold", 1, Data.SuperSkillLv[0][0]);
		Data.Money = 150;
		int att = Data.getHeroSkillAttFormula(0, 0);
		host.tap(140, 286);
		assertTrue("levelled", host.waitFor(() -> Data.SuperSkillLv[0][0] == 2, 5000));
		assertEquals(50, Data.Money);
		assertTrue("stronger", Data.getHeroSkillAttFormula(0, 0) > att);
		Data.Money = 10000;
		host.tap(140, 286);
		assertTrue(host.waitFor(() -> Data.SuperSkillLv[0][0] == 3, 5000));
		host.tap(250, 286);
		host.run(1500);
		assertEquals("the two points are spent", 1, Data.SuperSkillLv[0][1]);
		Data.HeroLv[0] = 20;
		Data.SuperSkillLv[0][2] = Data.SKILL_MAX[0];
		host.tap(360, 286);
		host.run(1500);
		assertEquals("the cap", Data.SKILL_MAX[0], Data.SuperSkillLv[0][2]);
		assertEquals("its damage art's tier", 1, Data.GetHeroSkillQuialy(0, 2));
		host.tap(318, 110);
		assertTrue("hero 2 is locked", host.waitFor(() -> UIScreen.FindUIKey("LockHeroHead2").isVisible(), 3000));
		host.tap(140, 286);
		host.run(1500);
		assertEquals(1, Data.SuperSkillLv[1][0]);
		close();

		// Treasures: the first visit's lesson, then a compound takes its materials, once.
		open(374, 348, "CaiLiaoHeCheng");
		host.tap(171, 121);
		assertTrue("the lesson ends", host.waitFor(() -> Game.TeachedUI[17], 6000));
		host.run(500);
		assertEquals(0, Game.TheasurePoint);
		host.tap(410, 318);
		host.run(1500);
		assertFalse("no materials", Game.OpenedTheasure[0]);
		Data.setHEROBAG_ADD(Data.getTheasureRes(0), Data.getTheasureResNum(0) + 1);
		host.tap(410, 318);
		assertTrue("compounded", host.waitFor(() -> Game.OpenedTheasure[0], 5000));
		assertEquals("its materials are spent", 1, Data.getHEROBAG_NUM(Data.getTheasureRes(0)));
		assertEquals(50, Game.BallPropty[0]);
		assertEquals("the daily treasure task is done", 2, Data.DayTaskState[6]);
		assertTrue(host.waitFor(() -> !Game.ThreasureSucsess, 4000));
		host.tap(171, 121);
		host.tap(410, 318);
		host.run(1500);
		assertEquals("added once", 50, Game.BallPropty[0]);
		close();

		// The paid Pandora draw: 20 diamonds, refused below; a refresh 10 brings new cards.
		Data.Diamond = 30;
		open(596, 96, "TanBaoKey");
		host.tap(530, 134);
		assertTrue(host.waitFor(() -> Game.UM.CheckOpenBoxNum() && Game.PadalaState < 0 && !Game.UM.TurnCard, 5000));
		assertEquals(10, Data.Diamond);
		host.tap(530, 194);
		host.run(800);
		assertEquals(0, Data.Diamond);
		assertFalse("new cards", Game.UM.CheckOpenBoxNum());
		host.tap(530, 134);
		assertTrue("no diamonds: the shop", host.waitFor(() -> Game.m_ContryUI_State == 3, 5000));
		assertFalse(Game.UM.CheckOpenBoxNum());
		host.tap(CLOSE_X, CLOSE_Y);
		assertTrue(host.waitFor(() -> TownRewardsTest.shows("TanBaoKey"), 5000));
		close();

		// A task's reward is taken once; a main quest is won by its stage.
		Data.DayTaskState[0] = 2;
		int rows = Data.getTaskMaxNum();
		open(540, 96, "TaskTiaoZhanKey");
		host.tap(160, 82 + 50 * Data.getSideQustNum() + 22);
		assertEquals(2, Game.UM.SelectType);
		host.tap(430, 312);
		assertTrue("its reward popup", host.waitFor(() -> TownRewardsTest.shows("CloseTaskFinish"), 5000));
		int money = Data.Money;
		host.tap(320, 338);
		assertTrue(host.waitFor(() -> TownRewardsTest.shows("TaskTiaoZhanKey"), 5000));
		assertEquals(money + Data.getTaskAward(2, 0)[0], Data.Money);
		assertEquals("taken, it leaves the list", rows - 1, Data.getTaskMaxNum());
		Data.SubTask();
		assertEquals("once", money + Data.getTaskAward(2, 0)[0], Data.Money);
		Data.AddTask(0, 0, 1);
		Data.MainQustTaskOver(121);
		assertEquals("another stage", 1, Data.TaskPoint[0]);
		Data.MainQustTaskOver(111);
		assertEquals(2, Data.TaskPoint[0]);
		assertEquals("the next opens", 1, Data.TaskPoint[1]);
		close();

		// Challenges: a few tries a day.
		Game.TiaoZhanTimes[0] = 3;
		open(484, 96, "TiaoZhan1");
		host.tap(150, 200);
		host.run(1500);
		assertEquals("no tries left", 7, Game.m_ContryUI_State);
		close();

		// Days by the clock: the first top-up's claim and the daily reset once a day; the sign-in
		// row goes on the next day only, and starts again after its fifth.
		assertTrue(Game.UM.CheckNextDay());
		assertFalse(Game.UM.CheckNextDay());
		Game.UM.CheckResetEveryTask();
		assertFalse(Game.UM.CheckResetEveryTask());
		Arrays.fill(Game.RecordReward, 2);
		Game.UM.SetSystemTime(2);
		Game.UM.EveryDayRewardControl(2);
		assertEquals("not the day of a claim", 2, Game.RecordReward[0]);
		Game.UM.SystemDay[2]--;
		Game.UM.EveryDayRewardControl(2);
		assertEquals(1, Game.RecordReward[0]);
		assertEquals(0, Game.RecordReward[4]);
	}
}
