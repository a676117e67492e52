/*
 * Plain JUnit checks of the town screens' Data rules. They cover refusal codes for a level-up and
 * for an advance (JinJie), bag slot prices, selling prices, wing prices, potion restores, and the
 * stats added by treasures and buffs. Each test starts from newAllData with every buyable hero
 * locked. Some buffs set on a fresh Actor change what Data.getMaxAttack and Data.getMaxSubAttack
 * return for hero 0. They are not held only by that actor.
 */
package main;

import static org.junit.Assert.assertEquals;

import org.junit.Before;
import org.junit.Test;

/**
 * The rules of the town's level-up, advance, bag, wing and treasure screens and their prices, and
 * of the buffs a gate's pickups add to the hero.
 */
public class HeroRulesTest {
	@Before
	public void newGame() {
		Data.newAllData();
		// isBuyOpenHero is offset by one from the hero index: slot 0 opens hero 1 (heroine A) and
		// slot 1 opens hero 2 (heroine B). Hero 0, the lead, needs no slot.
		Data.resetArray(Data.isBuyOpenHero, false);
	}

	@Test
	public void aLevelUpIsRefusedAtItsQualitysLastLevelForALockedHeroAndWithoutItsGold() {
		Data.Money = 199;
		// Refusal codes seen here: -1 allowed, 4 short of gold, 21 at the quality's last level, 3
		// already at the top quality, 9 hero locked.
		assertEquals("level 2 costs 200", 4, Data.getEquippedLvRefusal(0, 0, 1));
		Data.Money = 200;
		assertEquals(-1, Data.getEquippedLvRefusal(0, 0, 1));
		// One level costs 200 and two cost 200 + 300 = 500, so 200 gold is refused for two.
		assertEquals("two levels cost 200 + 300", 4, Data.getEquippedLvRefusal(0, 0, 2));
		Data.HeroPropertyLv[0][0] = 10;
		// Quality 0 (white) caps the level at 10; at quality 1 (green), level 20 is the lead's
		// top.
		assertEquals("white stops at 10 until it advances", 21, Data.getEquippedLvRefusal(0, 0, 1));
		Data.EquippedQuality[0][0] = 1;
		Data.HeroPropertyLv[0][0] = 20;
		assertEquals("the lead's green is its top", 3, Data.getEquippedLvRefusal(0, 0, 1));
		assertEquals("heroine A is locked", 9, Data.getEquippedLvRefusal(1, 0, 1));
		Data.isBuyOpenHero[1] = true;
		assertEquals(-1, Data.getEquippedLvRefusal(2, 0, 1));
	}

	@Test
	public void anAdvanceNeedsTheLastLevelItsStonesAndGoldThenDiamonds() {
		Data.isBuyOpenHero[0] = true;
		// The arguments are hero and slot. Codes: 6 not at the quality's last level, 7 missing
		// stones, 4 short of gold, 2 short of diamonds, 3 already at the top, 10 hero locked.
		assertEquals("level 1 of white", 6, Data.getJinJieRefusal(1, 2));
		Data.HeroPropertyLv[1][2] = 10;
		assertEquals("no stones", 7, Data.getJinJieRefusal(1, 2));
		// Puts the full stone count for step 0, slot 2 into the bag.
		Data.setHEROBAG_ADD(Data.getGemID(0, 2), Data.GemMaxNum[0][2]);
		assertEquals("to green costs 10000 gold", 4, Data.getJinJieRefusal(1, 2));
		Data.Money = 10000;
		assertEquals(-1, Data.getJinJieRefusal(1, 2));
		Data.EquippedQuality[1][2] = 1;
		Data.HeroPropertyLv[1][2] = 20;
		Data.setHEROBAG_ADD(Data.getGemID(1, 2), Data.GemMaxNum[1][2]);
		assertEquals("to blue costs 100 diamonds", 2, Data.getJinJieRefusal(1, 2));
		Data.Diamond = 100;
		assertEquals(-1, Data.getJinJieRefusal(1, 2));
		Data.EquippedQuality[1][2] = 4;
		assertEquals("yellow is the top", 3, Data.getJinJieRefusal(1, 2));
		assertEquals("heroine B is locked", 10, Data.getJinJieRefusal(2, 0));
		// getGemID(step, slot) is 20 + 3 * step + slot, so step 3, slot 2 gives 31.
		assertEquals("each step and slot has its stone", 20 + 3 * 3 + 2, Data.getGemID(3, 2));
	}

	@Test
	public void bagSlotsCostMoreEachTimeAndStopAtSixPages() {
		// The first slot purchase costs 20 diamonds and the next costs 30. Each AddBagNum(4) adds
		// 4 slots to a limit of 16, giving 20 after one purchase. The limit stops at 96, which is
		// six 16-slot pages, however many more purchases follow.
		assertEquals(20, Data.getOpenBagPrice());
		Data.AddBagNum(4);
		assertEquals(20, Data.SettingResBagLimit);
		assertEquals(30, Data.getOpenBagPrice());
		for (int i = 0; i < 30; i++) {
			Data.AddBagNum(4);
		}
		assertEquals(96, Data.SettingResBagLimit);
	}

	@Test
	public void sellingPricesWingPricesAndWhatPotionsRestore() {
		// Selling prices are read by bag id, and getGemID ids price their stones the same way.
		assertEquals(20, Data.getResSellMoney(0));
		assertEquals("a blue step's stone", 400, Data.getResSellMoney(Data.getGemID(1, 0)));
		assertEquals(50, Data.getResSellMoney(4));
		assertEquals(50, Data.getResHP(0));
		assertEquals(30, Data.getResMP(1));
		assertEquals(0, Data.getResHP(4));
		int price = Data.getWingSubDimond(1);
		Data.HeroWingLv[1] = 7;
		assertEquals("the price checked is the one charged after the level", price, Data.getWingSubDimond(1));
		int att = Data.getMaxAttack(0);
		Data.HeroWingLv[1]++;
		Data.HeroPropertyLv[0][0]++;
		// One wing level adds 2 attack and one weapon level adds 4.
		assertEquals("a wing and a weapon level add attack", att + 2 + 4, Data.getMaxAttack(0));
	}

	@Test
	public void treasuresAddTheirHpAttackDefenceAndCritToTheHero() {
		int hp = Data.getMaxHP(0), att = Data.getMaxAttack(0), def = Data.getMaxSubAttack(0);
		// BallPropty slots: 0 adds HP, 1 attack, 2 defence, and 3 adds to the crit chance. The 5
		// base plus 95 makes a 100 in 100 chance, so the random roll is checked 100 times and must
		// double every time.
		Game.BallPropty[0] = 50;
		Game.BallPropty[1] = 5;
		Game.BallPropty[2] = 3;
		Game.BallPropty[3] = 95;
		assertEquals(hp + 50, Data.getMaxHP(0));
		assertEquals(att + 5, Data.getMaxAttack(0));
		assertEquals(def + 3, Data.getMaxSubAttack(0));
		for (int i = 0; i < 100; i++) {
			assertEquals("5 + 95 in 100: every hit is doubled", 2000, Data.getMaxDoubleAttack(0));
		}
	}

	@Test
	public void aBuffAddsItsLevelToItsStatAndTheDefenceBuffLowersAnEnemysHit() {
		int att = Data.getMaxAttack(0);
		// BuffValue(1) applies a level 2 attack buff of 2 tenths; for attack 50, that gives 50 +
		// 10.
		new Actor().BuffValue(1);
		assertEquals("a level 2 attack buff adds two tenths", att + att * 2 / 10, Data.getMaxAttack(0));
		Actor hero = new Actor(), enemy = new Actor();
		hero.Other = new ActorOther();
		enemy.Type = 3;
		enemy.Level = 4;
		// The expected hit is the enemy's attack for type 3, level 4, minus the hero's defence.
		// With HP at 100, the defence buff should leave 100 - hit + 3.
		int hit = Data.getEnemyAtt(enemy) - Data.getMaxSubAttack(0);
		Data.HeroHP[0] = 100;
		new Actor().BuffValue(8);
		enemy.HeroSubHP_ACT(hero);
		assertEquals("a level 3 defence buff takes 3 off", 100 - hit + 3, Data.getHeroHPing(0));
	}
}
