/*
 * Builds one new game at home directly through Menu.start and newGame and opens every hub key by
 * filling OpenHomeButton. It then goes through the town's screens in turn, tapping fixed points
 * and reading Data and Game to check each rule. The open and close helpers tap a key through
 * TownPlay and wait for the next screen or for the hub, so every section starts and ends on the
 * hub; takeTask checks a finished task's payout. Values such as HeroLv, Money and Diamond are set
 * directly just before the tap that depends on them, and each section inherits whatever the
 * earlier ones left.
 */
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
 * hero), treasure compounds (materials, a property added once and given to the hero), the paid
 * Pandora draw and refresh, a task's reward once, challenges' tries, and the days of the clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w800dp-h480dp-land-mdpi")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TownRulesTest {
	/**
	 * Set once at the start of the test; the helpers read it and must not run before that.
	 */
	GameHost host;

	/** Taps a hub key and waits for its screen, known by one of its keys. */
	void open(String hubKey, String key) {
		TownPlay.tap(host, hubKey);
		// The awaited key's name is also the failure message.
		assertTrue(key, TownPlay.shown(host, key, 5000));
	}

	void close(String key) {
		// Waiting for the hub after closing lets the next open start from it.
		TownPlay.tap(host, key);
		TownPlay.hub(host);
	}

	/** The task-finished popup over the hub pays its task's gold once. */
	void takeTask(int kind, int index) {
		// The popup must be up before its close is tapped. The close pays getTaskAward(kind,
		// index)[0] gold and sets the task's state to 3. Data.SubTask() is then run again and must
		// add nothing, which is the check that the reward is paid once.
		assertTrue(TownPlay.shown(host, "CloseTaskFinish", 5000));
		int money = Data.Money;
		TownPlay.tap(host, "CloseTaskFinish");
		TownPlay.hub(host);
		assertEquals(money + Data.getTaskAward(kind, index)[0], Data.Money);
		assertEquals(3, Data.getTaskState(kind)[index]);
		Data.SubTask();
		assertEquals("once", money + Data.getTaskAward(kind, index)[0], Data.Money);
	}

	@Test
	public void theTownScreensRules() {
		host = Menu.start();
		// A new game at home, with every hub key open (their lessons are the hub's).
		com.king86.kbzr.Demo.game.newGame();
		// Sets CGState to 3 and the gate to 701, then waits on the hub. OpenHomeButton is filled
		// only after that first wait, and the hub is waited on again after SetContryData(0, 0).
		Game.UM.CGState = 3;
		Game.gate = 701;
		Game.gotoMainState(2);
		TownPlay.hub(host);
		Arrays.fill(Data.OpenHomeButton, true);
		Game.UM.SetContryData(0, 0);
		TownPlay.hub(host);

		// Skills: a point each 2 levels, 100 gold a level it has, to the cap; a locked hero none.
		open("SkillKey", "SkillLvUp1");
		// Skill 0 of hero 0 is at (140, 286). At hero level 1 there is no point, so the skill
		// stays at 1. At level 4 the points are there but the gold is not. With 150 gold, raising
		// level 1 costs 100 and leaves 50. With 10000 gold the skill reaches 3, which spends both
		// of level 4's points, so the tap on skill 1 at (250, 286) leaves that skill at 1.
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
		// At level 20 there are points enough, so only the cap SKILL_MAX[0] stops skill 2.
		Data.HeroLv[0] = 20;
		Data.SuperSkillLv[0][2] = Data.SKILL_MAX[0];
		host.tap(360, 286);
		host.run(1500);
		assertEquals("the cap", Data.SKILL_MAX[0], Data.SuperSkillLv[0][2]);
		assertEquals("its damage art's tier", 1, Data.GetHeroSkillQuialy(0, 2));
		// (318, 110) picks hero 2, whose lock head must show; a level tap then leaves its first
		// skill at 1.
		host.tap(318, 110);
		assertTrue("hero 2 is locked", host.waitFor(() -> UIScreen.FindUIKey("LockHeroHead2").isVisible(), 3000));
		host.tap(140, 286);
		host.run(1500);
		assertEquals(1, Data.SuperSkillLv[1][0]);
		close("CloseHeroSkillKey");

		// Treasures: the first visit's lesson, then a compound takes its materials, once.
		open("SurchKey", "CaiLiaoHeCheng");
		// (171, 121) picks the first treasure, and the first visit runs the lesson that sets
		// TeachedUI[17]; (410, 318) is the compound key.
		host.tap(171, 121);
		assertTrue("the lesson ends", host.waitFor(() -> Game.TeachedUI[17], 6000));
		host.run(500);
		assertEquals(0, Game.TheasurePoint);
		host.tap(410, 318);
		host.run(1500);
		assertFalse("no materials", Game.OpenedTheasure[0]);
		// Adds getTheasureResNum(0) + 1 of the material, one more than the compound takes, so
		// exactly 1 must remain. For example, a need of 3 adds 4 and leaves 1.
		Data.setHEROBAG_ADD(Data.getTheasureRes(0), Data.getTheasureResNum(0) + 1);
		int maxHp = Data.getMaxHP(0);
		host.tap(410, 318);
		assertTrue("compounded", host.waitFor(() -> Game.OpenedTheasure[0], 5000));
		assertEquals("its materials are spent", 1, Data.getHEROBAG_NUM(Data.getTheasureRes(0)));
		assertEquals(50, Game.BallPropty[0]);
		assertEquals("the hero's max HP rises by the 生命+50 shown", maxHp + 50, Data.getMaxHP(0));
		assertEquals("the daily treasure task is done", 2, Data.DayTaskState[6]);
		// ThreasureSucsess must clear before the second compound is tried; that second try must
		// leave BallPropty[0] at 50.
		assertTrue(host.waitFor(() -> !Game.ThreasureSucsess, 4000));
		host.tap(171, 121);
		host.tap(410, 318);
		host.run(1500);
		assertEquals("added once", 50, Game.BallPropty[0]);
		TownPlay.tap(host, "CloseSurchKey");
		// Kind 2, index 6 is the daily task whose DayTaskState[6] was checked above.
		takeTask(2, 6);

		// The paid Pandora draw: 20 diamonds, refused below; a refresh 10 brings new cards.
		Data.Diamond = 30;
		open("PanDuoLaHeKey", "TanBaoKey");
		host.tap(530, 134);
		assertTrue(host.waitFor(() -> Game.UM.CheckOpenBoxNum() && Game.PadalaState < 0 && !Game.UM.TurnCard, 5000));
		assertEquals(10, Data.Diamond);
		host.tap(530, 194);
		host.run(800);
		assertEquals(0, Data.Diamond);
		assertFalse("new cards", Game.UM.CheckOpenBoxNum());
		host.tap(530, 134);
		assertTrue("no diamonds: the shop", TownPlay.shown(host, "CloseShop", 5000));
		assertFalse(Game.UM.CheckOpenBoxNum());
		TownPlay.tap(host, "CloseShop");
		assertTrue(TownPlay.shown(host, "TanBaoKey", 5000));
		close("ClosePaDaLaKey");

		// A task done, chosen in the list, pays once; a main quest is won by its stage.
		open("EveryDayTask", "TaskTiaoZhanKey");
		// Marks daily task 0 as done, then taps its row. Rows are 50 px apart starting at y 82,
		// daily tasks come after all main and side quests, and the +22 lands inside the row. With
		// 2 quests listed the tap is at y 82 + 100 + 22 = 204. SelectType 2 matches the kind
		// passed to takeTask.
		Data.DayTaskState[0] = 2;
		host.tap(160, 82 + 50 * (Data.getMainQustNum() + Data.getSideQustNum()) + 22);
		assertEquals(2, Game.UM.SelectType);
		host.tap(430, 312);
		takeTask(2, 0);
		Data.AddTask(0, 1, 1);
		Data.MainQustTaskOver(131);
		assertEquals("another stage", 1, Data.TaskPoint[1]);
		Data.MainQustTaskOver(121);
		assertEquals(2, Data.TaskPoint[1]);
		assertEquals("the next opens", 1, Data.TaskPoint[2]);

		// Challenges: a few tries a day.
		Game.TiaoZhanTimes[0] = 3;
		open("TiaoZhanKey", "TiaoZhan1");
		host.tap(150, 200);
		host.run(1500);
		assertEquals("no tries left", 7, Game.m_ContryUI_State);
		close("CloseTiaoZhan");

		// Days by the clock: the first top-up's claim and the daily reset once a day; the sign-in
		// row goes on the next day only, and starts again after its fifth.
		assertTrue(Game.UM.CheckNextDay());
		Game.UM.SetShouChongData();
		assertFalse(Game.UM.CheckNextDay());
		Game.UM.CheckResetEveryTask();
		assertFalse(Game.UM.CheckResetEveryTask());
		// With all five sign-in days at 2, EveryDayRewardControl on the same day changes nothing.
		// Lowering SystemDay[2] by one lets the next call count a new day, and the row restarts:
		// day 1 becomes 1 and day 5 becomes 0.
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
