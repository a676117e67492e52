/*
 * Holds the whole game state in static fields, with the rules that read and change it. Hero stats
 * come from level, equipment, wings, treasures and buffs. There is a bag packed from slot 0 with
 * an overflow bag, and gate numbers map to world-map buttons, stars and drops. Tasks are state
 * machines, and currencies, shop purchases and a binary save round it out. Screens call the
 * methods directly. Several start the Effect widget, whose end calls a second method. saveHeroBag
 * and loadGame must read and write the same fields in the same order.
 */
package main;

import android.api.rms.RecordStore;

import com.king86.kbzr.Demo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Vector;

import king86.Common;
import king86.TextUtil;
import king86.TalkingGame;

/**
 * Game data: heroes, bag, equipment, skills, gates, tasks, currencies, rewards and saves. Every
 * member is static. Hero index: 0 male lead, 1 heroine A, 2 heroine B. Equipment slot: 0 weapon,
 * 1 coat, 2 trousers. Positions are fixed point (pixels x 256).
 */
public class Data {

	// ---- Hero selection, stats and levels ----

	static int HeroType;
	/**
	 * The hero whose pieces the town screens show and act on; HeroType is the hero being played.
	 */
	static int HeroUIType;

	// Per hero: level, EXP toward the next level, current HP, MP and PP.
	static int[] HeroLv = new int[3];
	static int[] HeroEX = new int[3];
	static int[] HeroHP = new int[3];
	static int[] HeroMP = new int[3];
	static int[] HeroPP = new int[3];
	// Gates from 471 need level 66, so the cap must be above it.
	static final int MAX_LV = 99;
	static final int MAX_PP = 100;

	/**
	 * The hero a value stands for. The hero actor's Type (35 and 36 in the tutorial) and other
	 * actors' Level reach the hero getters too; those count as hero 0.
	 */
	static int heroIndex(int hero) {
		// Any value outside 0..2 becomes 0, so indexing with it never fails.
		return hero >= 0 && hero < 3 ? hero : 0;
	}

	static int getHeroLV(int hero) {
		return HeroLv[heroIndex(hero)];
	}

	/**
	 * EXP needed to go from level lv to the next.
	 */
	static int getLvUpEX(int lv) {
		// Level 1 needs 20 and level 10 needs 200. Going from level 1 to 99 takes 20 * (1 + ... +
		// 98) = 97020 in all.
		return 20 * lv;
	}

	/**
	 * Each level reached refills HP and MP. EXP stops counting at the cap.
	 */
	static void AddEX(int hero, int exp) {
		int h = heroIndex(hero);
		if (HeroLv[h] >= MAX_LV) {
			return;
		}
		HeroEX[h] += exp;
		// Spends EXP level by level. At level 1 with 0 EXP, a gain of 70 pays 20 for level 2 and
		// 40 for level 3, leaving 10 at level 3, which needs 60 for the next.
		while (HeroLv[h] < MAX_LV && HeroEX[h] >= getLvUpEX(HeroLv[h])) {
			HeroEX[h] -= getLvUpEX(HeroLv[h]);
			HeroLv[h]++;
			// The maximum is worked out from the new level, so each level-up fills the bars to the
			// new maximum.
			HeroHP[h] = getMaxHP(h);
			HeroMP[h] = getMaxMP(h);
		}
		if (HeroLv[h] >= MAX_LV) {
			// At the cap nothing more counts, so any remainder is dropped.
			HeroEX[h] = 0;
		}
	}

	static int getHeroHPing(int hero) {
		return HeroHP[heroIndex(hero)];
	}

	static int getHeroMPing(int hero) {
		return HeroMP[heroIndex(hero)];
	}

	/**
	 * 100 + 20 per level, 10 per coat level, 10 per level of the HP wing and the treasures' HP; each
	 * point of the HP buff adds a tenth.
	 */
	static int getMaxHP(int hero) {
		int h = heroIndex(hero);
		// Level 10, coat level 3, HP wing 2 and treasures 15 give 100 + 200 + 30 + 20 + 15 = 365.
		// The wing and treasure terms are the same for every hero.
		int hp = 100 + 20 * HeroLv[h] + 10 * HeroPropertyLv[h][1] + 10 * HeroWingLv[0] + Game.BallPropty[0];
		// Integer maths: with BuffRes[1] at 2, 365 gains 365 * 2 / 10 = 73, for 438.
		return hp + hp * BuffRes[1] / 10;
	}

	static int getMaxMP(int hero) {
		return 50 + 5 * getHeroLV(hero);
	}

	static void AddHP(int hero, int amount) {
		int h = heroIndex(hero);
		// Healing stops at the current maximum, which includes buffs.
		HeroHP[h] = Math.min(HeroHP[h] + amount, getMaxHP(h));
	}

	static void AddMP(int hero, int amount) {
		int h = heroIndex(hero);
		HeroMP[h] = Math.min(HeroMP[h] + amount, getMaxMP(h));
	}

	static void SubHP(int hero, int damage) {
		int h = heroIndex(hero);
		// HP never goes below 0.
		HeroHP[h] = Math.max(HeroHP[h] - damage, 0);
	}

	static void AddPP(int hero, int n) {
		int h = heroIndex(hero);
		HeroPP[h] = Math.min(HeroPP[h] + n, MAX_PP);
	}

	static void SubPP(int hero, int n) {
		int h = heroIndex(hero);
		HeroPP[h] = Math.max(HeroPP[h] - n, 0);
	}

	static boolean isFullMP;
	static boolean isFullPP;
	static boolean isOpenPP;
	static boolean isOpenHelpSkills;
	static boolean HeroSuper;
	static int HeroShowTime;
	static int HeroBeHitTimes;

	/**
	 * Attack from the level alone: 20 + 5 per level.
	 */
	static int getAttack(int hero) {
		return 20 + 5 * getHeroLV(hero);
	}

	/**
	 * Level attack plus 4 per weapon level, 2 per level of the attack wing and the treasures'
	 * attack; each point of the attack buff adds a tenth.
	 */
	static int getMaxAttack(int hero) {
		int h = heroIndex(hero);
		// Level 10 gives 70; weapon level 5 adds 20, attack wing 3 adds 6 and treasures 4 add 4,
		// for 100. A buff of 1 then adds 10, for 110.
		int att = getAttack(h) + 4 * HeroPropertyLv[h][0] + 2 * HeroWingLv[1] + Game.BallPropty[1];
		return att + att * BuffRes[0] / 10;
	}

	/**
	 * Defence: 2 + 1 per level, per trousers level and per level of the defence wing, plus the
	 * treasures' defence.
	 */
	static int getMaxSubAttack(int hero) {
		int h = heroIndex(hero);
		// Uses the raw level, not the attack formula: level 10, trousers 3, wing 1 and treasures 0
		// give 2 + 10 + 3 + 1 = 16.
		return 2 + HeroLv[h] + HeroPropertyLv[h][2] + HeroWingLv[2] + Game.BallPropty[2];
	}

	/**
	 * Crit roll in thousandths; the caller multiplies damage by the value / 1000, so 1000 is a
	 * normal hit. A hit is doubled 5 times in 100, plus once more per level of the crit wing and
	 * per point of the treasures' crit.
	 */
	static int getMaxDoubleAttack(int actorIndex) {
		// A fresh roll on every call. With crit wing 2 and treasure crit 3 a hit doubles when
		// getRandom(100) < 10, about one hit in ten. actorIndex plays no part.
		return Common.getRandom(100) < 5 + HeroWingLv[3] + Game.BallPropty[3] ? 2000 : 1000;
	}

	// Flat damage per hit after the defence division, by hero.
	static int[] HeroAttack = { 0, 5, 10 };

	// Assist-magic levels [hero][index]; callers read indices 0, 4, 5 and 10.
	static int[][] HelpMagicLv = new int[3][11];

	static int getHeroHelpMagicLv(int hero, int index) {
		return HelpMagicLv[heroIndex(hero)][index];
	}

	/**
	 * Script command 43: raises (or, with a negative number, lowers) an assist magic of the
	 * current hero.
	 */
	static void AddHeroMaigc(int index, int number) {
		int h = heroIndex(HeroType);
		// Never goes below 0. index must be under 11.
		HelpMagicLv[h][index] = Math.max(HelpMagicLv[h][index] + number, 0);
	}

	static boolean isBuyBoxKey;
	static int MakeManType;
	static boolean DuJie;

	// Skill level caps by hero, as the one-step purchases set them.
	static final int[] SKILL_MAX = { 5, 15, 15 };
	// The hero on trial (-1 none) and its real record while the trial lasts.
	static int TryHero = -1;
	static int[] TryBackup;

	/**
	 * Level, EXP, HP, MP and the three skill levels of a hero; for the hero on trial, its real
	 * ones.
	 */
	static int[] getHeroRecord(int hero) {
		// During a trial the live fields hold the lent values, so the backup is what callers such
		// as saveHeroBag get.
		if (hero == TryHero) {
			return TryBackup;
		}
		// The order is level, EXP, HP, MP, then skills 0-2: seven ints, as setHeroRecord and
		// loadGame expect.
		return new int[] { HeroLv[hero], HeroEX[hero], HeroHP[hero], HeroMP[hero], SuperSkillLv[hero][0],
				SuperSkillLv[hero][1], SuperSkillLv[hero][2] };
	}

	static void setHeroRecord(int hero, int[] r) {
		HeroLv[hero] = r[0];
		HeroEX[hero] = r[1];
		HeroHP[hero] = r[2];
		HeroMP[hero] = r[3];
		for (int i = 0; i < 3; i++) {
			SuperSkillLv[hero][i] = r[4 + i];
		}
	}

	/**
	 * Puts the hero at full level with every skill at its cap and full HP and MP, keeping its
	 * real record for RestoreHeroData. A trial already running is kept as it is.
	 */
	static void SetTryOnHeroData(int hero) {
		int h = heroIndex(hero);
		// A second trial is refused, so the backup of the real record is never overwritten by lent
		// values.
		if (TryHero >= 0) {
			return;
		}
		TryBackup = getHeroRecord(h);
		TryHero = h;
		HeroLv[h] = MAX_LV;
		HeroEX[h] = 0;
		// The cap depends on the hero: the lead's skills go to 5, the heroines' to 15.
		resetArray(SuperSkillLv[h], SKILL_MAX[h]);
		// HP and MP are set after the level is raised, so they reach the level-99 maximum.
		HeroHP[h] = getMaxHP(h);
		HeroMP[h] = getMaxMP(h);
	}

	/**
	 * Ends the hero's trial, if it has one.
	 */
	static void RestoreHeroData(int hero) {
		int h = heroIndex(hero);
		// Only the hero on trial is restored; asking for another hero does nothing and the trial
		// goes on.
		if (TryHero == h) {
			TryHero = -1;
			// HP and MP go back to their values from before the trial; they are not refilled.
			setHeroRecord(h, TryBackup);
		}
	}

	/**
	 * Saves hold the real records, so after a load only the choice of heroine A is left from a
	 * trial: without her purchase the lead is played again.
	 */
	static void ResetoreHeroFS() {
		if (HeroType == 1 && !isBuyOpenHero[0]) {
			HeroType = 0;
		}
	}

	// The gate that lends the hero played its full level and skills (stage 1-3).
	static final int TRY_HERO_GATE = 131;

	static boolean CheckTryOnHeroGate(int gate) {
		return gate == TRY_HERO_GATE;
	}

	// ---- Bag, items, HP/MP potions ----

	// The bag: item id and count of each used slot, packed from slot 0; 6 pages of 16 slots.
	static short[] BagID = new short[96];
	static short[] BagNum = new short[96];
	static int BagCount;
	// Items that found no room wait in the temporary bag until the bag grows.
	static short[] TempBagID = new short[96];
	static short[] TempBagNum = new short[96];
	static int TempBagCount;

	/**
	 * The slot among the first count that holds the item, or -1.
	 */
	static int findBagSlot(short[] ids, int count, int itemId) {
		// Searches only the used part, so stale ids past count never match.
		for (int i = 0; i < count; i++) {
			if (ids[i] == itemId) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * Stacks on the item's slot, else takes a new slot while the bag has room, else goes to the
	 * temporary bag.
	 */
	static void setHEROBAG_ADD(int itemId, int count) {
		int i = findBagSlot(BagID, BagCount, itemId);
		if (i >= 0) {
			// An item already in the bag stacks without needing a free slot, even when the bag is
			// full.
			BagNum[i] += count;
		} else if (BagCount < SettingResBagLimit) {
			BagID[BagCount] = (short) itemId;
			BagNum[BagCount++] = (short) count;
		} else {
			i = findBagSlot(TempBagID, TempBagCount, itemId);
			if (i >= 0) {
				TempBagNum[i] += count;
			} else if (TempBagCount < TempBagID.length) {
				TempBagID[TempBagCount] = (short) itemId;
				TempBagNum[TempBagCount++] = (short) count;
			}
		}
		// Worked out again after every change, so it always equals the HP potion count.
		HP_BAG = getHEROBAG_NUM(0);
		// HP potions came in: the next shortage is offered the potion pack again.
		if (itemId == 0) {
			Game.ShowBuyHPUI = false;
		}
	}

	/**
	 * Takes count of the item out of the bag; emptied slots close up. Every mode removes.
	 */
	static void setSearchSubHeroBag(int itemId, int count, int mode) {
		int i = findBagSlot(BagID, BagCount, itemId);
		if (i >= 0) {
			BagNum[i] -= count;
			// A slot that reaches 0 or less is removed and the later slots move down one. Removing
			// slot 1 of 4 moves slots 2 and 3 to 1 and 2, so the bag stays packed from slot 0.
			if (BagNum[i] <= 0) {
				BagCount--;
				System.arraycopy(BagID, i + 1, BagID, i, BagCount - i);
				System.arraycopy(BagNum, i + 1, BagNum, i, BagCount - i);
			}
		}
		HP_BAG = getHEROBAG_NUM(0);
	}

	static int getHEROBAG_NUM(int itemId) {
		int i = findBagSlot(BagID, BagCount, itemId);
		return i >= 0 ? BagNum[i] : 0;
	}

	static int getHEROBAG_STUFF_MAX() {
		return BagCount;
	}

	// The bag is the only section the callers read (section 2).
	static short getBAG_ID(int section, int slot) {
		// section is ignored; every section reads the bag.
		return BagID[slot];
	}

	static short getBAG_NUM(int section, int slot) {
		return BagNum[slot];
	}

	static int SettingResBagLimit = 16;

	static void AddBagNum(int slots) {
		// Capped at the array length of 96, so buying past it adds nothing.
		SettingResBagLimit = Math.min(SettingResBagLimit + slots, BagID.length);
	}

	/**
	 * Diamonds for the next four slots: 20 for the first four bought, 10 more for each four after.
	 */
	static int getOpenBagPrice() {
		// A limit of 16 costs 20, 20 costs 30, and 24 costs 40; the integer division counts the
		// groups of four already bought.
		return 20 + (SettingResBagLimit - 16) / 4 * 10;
	}

	static int getItemNum() {
		return TempBagCount;
	}

	/**
	 * Moves the temporary bag into the bag.
	 */
	static void AddHeroBag() {
		// The count is cleared before the loop, so setHEROBAG_ADD fills the temporary bag again
		// from slot 0 with whatever still finds no room. It writes at an index no higher than the
		// one being read, so no waiting item is overwritten before it moves.
		int n = TempBagCount;
		TempBagCount = 0;
		for (int i = 0; i < n; i++) {
			setHEROBAG_ADD(TempBagID[i], TempBagNum[i]);
		}
	}

	/**
	 * Empties the temporary bag; what did not move into the bag is dropped.
	 */
	static void SetTempBag() {
		TempBagCount = 0;
	}

	/**
	 * True when no item waits in the temporary bag.
	 */
	static boolean BagIsEmpty() {
		return TempBagCount == 0;
	}

	// HP potions (item 0) in the bag.
	static int HP_BAG;

	/**
	 * State of the pick-up actor for the item: item 0 (HP potion) and item 1 (MP potion) are
	 * states 0 and 1.
	 */
	static int getResIcon(int itemId) {
		return itemId;
	}

	static String getResName(int itemId) {
		return Text.ResName[itemId];
	}

	/**
	 * A line of the item's description (Text.ResAbout, "|" between lines); with flag, the line
	 * is followed by what the item restores. An item without a text of its own reads the first.
	 */
	static String getResDataAbout(int itemId, int line, boolean flag) {
		// An id past the texts falls back to text 0, and a line past the end gives an empty
		// string.
		String[] about = TextUtil.splitString(Text.ResAbout[itemId < Text.ResAbout.length ? itemId : 0], "|");
		String s = line < about.length ? about[line] : "";
		if (flag && getResHP(itemId) > 0) {
			// Item 0 gets its 50 HP appended and item 1 its 30 MP; items that restore nothing get
			// no suffix.
			s += Text.UsualText[33] + Text.UsualText[26] + getResHP(itemId);
		}
		if (flag && getResMP(itemId) > 0) {
			s += Text.UsualText[33] + Text.UsualText[27] + getResMP(itemId);
		}
		return s;
	}

	// HP and MP that potions 0 and 1 restore.
	static final int[] RES_HP = { 50, 0 };
	static final int[] RES_MP = { 0, 30 };

	static int getResHP(int itemId) {
		return itemId >= 0 && itemId < RES_HP.length ? RES_HP[itemId] : 0;
	}

	static int getResMP(int itemId) {
		return itemId >= 0 && itemId < RES_MP.length ? RES_MP[itemId] : 0;
	}

	/**
	 * Money for one of the item: potions 20, advance stones 200 a quality step, others 50.
	 */
	static int getResSellMoney(int itemId) {
		if (isDrugType(itemId)) {
			return 20;
		}
		if (itemId >= GEM_ID && itemId < GEM_ID + 12) {
			// Stones come three to a quality step: ids 20-22 sell for 200, 23-25 for 400, 26-28
			// for 600 and 29-31 for 800.
			return 200 * ((itemId - GEM_ID) / 3 + 1);
		}
		return 50;
	}

	static boolean isDrugType(int itemId) {
		return getResHP(itemId) > 0 || getResMP(itemId) > 0;
	}

	static boolean isSuperDrugType(int itemId) {
		return false;
	}

	/**
	 * Script command 54: the hero (-1 the current one) takes off the piece in the slot, which
	 * falls back to white at level 1.
	 */
	static void setHeroTakeOff(int hero, int slot) {
		int h = heroIndex(hero < 0 ? HeroType : hero);
		// Quality 0 at level 1 is the same state newAllData gives every piece.
		EquippedQuality[h][slot] = 0;
		HeroPropertyLv[h][slot] = 1;
	}

	/**
	 * Script command 56: the piece in the slot that the hero (-1 the current one) wears goes, as
	 * taking it off does.
	 */
	static void setDeleteHeroPutOnEquip(int hero, int slot) {
		setHeroTakeOff(hero, slot);
	}

	// ---- Equipment, gems, wings, legacy weapons ----

	static int EquippedType = -1;
	static int[][] EquippedQuality = new int[3][3];
	static int[][] HeroPropertyLv = new int[3][3];
	// Advance stones used by an advance from quality [q] of slot [s].
	static int[][] GemMaxNum = { { 2, 2, 2 }, { 3, 3, 3 }, { 4, 4, 4 }, { 5, 5, 5 } };
	// Item id of the first advance stone; one per quality step and slot follow it.
	static final int GEM_ID = 20;
	// Highest quality of each hero's equipment: the lead stops at green.
	static final int[] MAX_QUALITY = { 1, 4, 4 };
	// The piece pressed on the hero screen ([hero, slot]), whose details show; null none.
	static int[] InformationEquipped;

	/**
	 * The advance stone of quality q's step in the slot: ids 20-31.
	 */
	static int getGemID(int quality, int slot) {
		// Three ids per quality: quality 1, slot 2 is 20 + 3 + 2 = 25.
		return GEM_ID + quality * 3 + slot;
	}

	/**
	 * Chooses the hero's piece on the advance screen; its panel (ShowContryUI) reads them. A
	 * lesson ending before a piece is chosen keeps none.
	 */
	static void AdvanceJinJie(int hero, int slot) {
		if (hero < 0 || slot < 0) {
			return;
		}
		Game.UM.PlaySound(13);
		HeroUIType = hero;
		EquippedType = slot;
	}

	/**
	 * What stops the chosen piece's advance: Text.ToastText 9 or 10 for a locked hero, 3 at the top quality, 6 below the
	 * last level of its quality, 7 short of stones, 4 short of money, 2 short of diamonds; -1
	 * when it may go.
	 */
	static int getJinJieRefusal(int hero, int slot) {
		int q = EquippedQuality[hero][slot];
		// isBuyOpenHero is offset by one because the lead is always open.
		if (hero > 0 && !isBuyOpenHero[hero - 1]) {
			return hero + 8;
		}
		if (q >= MAX_QUALITY[hero]) {
			return 3;
		}
		// Each quality spans ten levels (quality 0 ends at level 10, quality 1 at 20), so the
		// piece must be at its quality's last level.
		if (HeroPropertyLv[hero][slot] < q * 10 + 10) {
			return 6;
		}
		if (getHEROBAG_NUM(getGemID(q, slot)) < GemMaxNum[q][slot]) {
			return 7;
		}
		// Only the step from quality 0 costs gold, 10000. Later steps cost 100 diamonds per
		// quality, so the step from quality 2 costs 200. Nothing is charged here.
		if (q + 1 < 2) {
			return Money < 10000 ? 4 : -1;
		}
		return isDiamond(q * 100) ? -1 : 2;
	}

	/**
	 * The advance key: refused with its toast, else the Effect plays and its end
	 * (ActorUI type 49 state 0) takes the stones and the price and raises the quality.
	 */
	static void JinJie() {
		// Nothing happens while an Effect is showing, so only one advance runs at a time.
		if (EquippedType < 0 || UIScreen.FindUIKey("Effect").isVisible()) {
			return;
		}
		int refusal = getJinJieRefusal(HeroUIType, EquippedType);
		if (refusal >= 0) {
			Game.UM.PlaySound(10);
			Demo.myToast.ShowToasText(Text.ToastText[refusal]);
			return;
		}
		Game.UM.PlaySound(9);
		UI effect = UIScreen.FindUIKey("Effect");
		effect.getActor().gotoState(0, true);
		effect.setVisible(true);
	}

	/**
	 * Gold for the level a piece has just reached: 100 a level.
	 */
	static int getEquippedLvMoney(int hero, int slot) {
		return 100 * HeroPropertyLv[hero][slot];
	}

	/**
	 * What stops n levels of hero h's piece in the slot: Text.ToastText 9 or 10 for a locked
	 * hero, 21 at the last level of its quality (3 at the top quality), 4 short of the gold of
	 * the levels; -1 when they may go.
	 */
	static int getEquippedLvRefusal(int h, int slot, int n) {
		int q = EquippedQuality[h][slot];
		if (h > 0 && !isBuyOpenHero[h - 1]) {
			return h + 8;
		}
		if (HeroPropertyLv[h][slot] >= q * 10 + 10) {
			return q >= MAX_QUALITY[h] ? 3 : 21;
		}
		int price = 0;
		// Adds up the gold for each level to be reached: from level 3, n = 2 costs 100 * 4 + 100 *
		// 5 = 900.
		for (int i = 1; i <= n; i++) {
			price += 100 * (HeroPropertyLv[h][slot] + i);
		}
		return Money < price ? 4 : -1;
	}

	/**
	 * A level-up key of screen 12 for HeroUIType's piece in the slot, n levels a tap: refused
	 * with its toast, else the Effect plays and its end (ActorUI type 49 state 4) raises the
	 * level and charges SubEquippedMoney.
	 */
	static void AddEquippedLv(int n, int slot) {
		if (UIScreen.FindUIKey("Effect").isVisible()) {
			return;
		}
		int refusal = getEquippedLvRefusal(HeroUIType, slot, n);
		if (refusal >= 0) {
			Game.UM.PlaySound(10);
			Demo.myToast.ShowToasText(Text.ToastText[refusal]);
			return;
		}
		Game.UM.PlaySound(9);
		EquippedType = slot;
		UI effect = UIScreen.FindUIKey("Effect");
		effect.getActor().gotoState(4, true);
		effect.setVisible(true);
	}

	static void SubEquippedMoney(int hero, int slot) {
		// Runs after the level has gone up, so it charges 100 times the new level.
		SubMoney(getEquippedLvMoney(hero, slot));
	}

	/**
	 * The hero screen's piece was let go: its details show (ShowContryUI) until the next tap.
	 */
	static void SetEquippedInformation(int hero, int slot) {
		Game.UM.PlaySound(13);
		InformationEquipped = new int[] { hero, slot };
	}

	/**
	 * A piece of the hero screen is pressed: the details shown are dropped until it is let go.
	 */
	static void SetLongPressedEquipped(int hero, int slot) {
		InformationEquipped = null;
	}

	/**
	 * Closes the level-up screen, back to the town.
	 */
	static void DeleteEquuippedLvUp() {
		Game.UM.PlaySound(13);
		EquippedType = -1;
		Demo.myToast.ClearToast();
		Game.UM.CloseContryUI();
	}

	static boolean OpenHeroWing;
	static int WingType;
	static int[] HeroWingLv = new int[4];
	static int DiaMond_Wing = 100;

	// Diamonds a level of each wing costs; the same whatever its level, so the price checked
	// before a level is the one charged after it (ActorUI type 49 state 1).
	static final int[] WING_DIAMOND = { 10, 15, 15, 20 };

	static int getWingSubDimond(int wingType) {
		return WING_DIAMOND[wingType];
	}

	// The BUY record writes these three with WeaponAttack.length entries each.
	static int[] WeaponAttack = new int[3];
	static boolean[] GetGunZi = new boolean[3];
	static boolean[] GetToMo = new boolean[3];
	static int WeaponPoint;

	/**
	 * A gate starts with the fighting hero's piece chosen for nothing: no level-up or advance
	 * effect of a town screen runs on.
	 */
	static void InitWeaponData(int gate) {
		EquippedType = -1;
		InformationEquipped = null;
	}

	// ---- Skills and buffs ----

	static int HeroSkillType = -1;
	static int[][] SuperSkillLv = new int[3][3];

	/**
	 * SkillLvUp1-3 on the skill screen: a hero that is open, below the skill's cap, with a skill
	 * point left (one each 2 levels) and the gold of getSkillMoney starts the level-up effect
	 * (Effect, state 3), whose end calls HeroSkillLvUpOK. Refusals say why.
	 */
	static void SkillIsLvUpOk(int hero, int skill) {
		int h = heroIndex(hero);
		// The lock check comes before the Effect check, so a locked hero is refused even while an
		// effect plays.
		if (h > 0 && !isBuyOpenHero[h - 1]) {
			Game.UM.PlaySound(10);
			Demo.myToast.ShowToasText(Text.ToastText[h + 8]);
			return;
		}
		UI effect = UIScreen.FindUIKey("Effect");
		if (effect.isVisible()) {
			return;
		}
		if (SuperSkillLv[h][skill] >= SKILL_MAX[h]) {
			Game.UM.PlaySound(10);
			Demo.myToast.ShowToasText(Text.ToastText[3]);
			return;
		}
		if (getSkillPoint(h) <= 0) {
			Game.UM.PlaySound(10);
			Demo.myToast.ShowToasText(Text.ToastText[23]);
			return;
		}
		if (Money < getSkillMoney(h, skill)) {
			Game.UM.PlaySound(10);
			Demo.myToast.ShowToasText(Text.ToastText[4]);
			return;
		}
		Game.UM.PlaySound(13);
		HeroSkillType = skill;
		effect.setVisible(true);
	}

	/** Skill points left: one each 2 hero levels, less the levels the skills already have. */
	static int getSkillPoint(int hero) {
		int h = heroIndex(hero);
		// Skills start at level 1, so their three starting levels are taken off. A level-10 hero
		// has 5 points; with skills at 2, 2 and 1, two are spent and 3 remain.
		return getHeroLV(h) / 2 - (SuperSkillLv[h][0] + SuperSkillLv[h][1] + SuperSkillLv[h][2] - 3);
	}

	/** Gold the next level of a skill costs: 100 a level it has. */
	static int getSkillMoney(int hero, int skill) {
		// A skill at level 3 costs 300 to reach level 4.
		return 100 * SuperSkillLv[heroIndex(hero)][skill];
	}

	/** The level-up effect has ended: the skill goes up a level for its gold. */
	static void HeroSkillLvUpOK(int hero, int skill) {
		int h = heroIndex(hero);
		// The gold is taken before the level goes up, so it is the price getSkillMoney gave when
		// the key was pressed.
		SubMoney(getSkillMoney(h, skill));
		SuperSkillLv[h][skill]++;
		TalkingGame.SkillLvUpUeser(Text.TalkingSkillName[h][skill], SuperSkillLv[h][skill], Text.TalkingHeroName[h]);
	}

	/** Tier of a skill's damage art: 0 to level 2, 1 to 5, 2 to 10, 3 above (ActorUI's steps). */
	static int GetHeroSkillQuialy(int hero, int skill) {
		int lv = SuperSkillLv[heroIndex(hero)][skill];
		return lv > 10 ? 3 : lv > 5 ? 2 : lv > 2 ? 1 : 0;
	}

	// Per skill: damage in percent at level 1, and its MP cost.
	static final int[] SKILL_ATT = { 150, 200, 300 };
	static final int[] SKILL_MP = { 8, 15, 25 };
	// Per hero, the state of the hero actor that starts each skill's chain (Player_ACT Hero_1..3).
	static final int[][] SKILL_STATE = { { 28, 32, 43 }, { 29, 36, 33 }, { 27, 31, 34 } };

	/**
	 * Skill damage in percent; the caller multiplies by the value and divides by 100. Each level
	 * above the first adds 10.
	 */
	static int getHeroSkillAttFormula(int hero, int skill) {
		// Skill 1 at level 4 does 200 + 30 = 230 percent.
		return SKILL_ATT[skill] + 10 * (SuperSkillLv[heroIndex(hero)][skill] - 1);
	}

	static void UseSkill1_AI() {
		UseSkill(0);
	}

	static void UseSkill2_AI() {
		UseSkill(1);
	}

	static void UseSkill3_AI() {
		UseSkill(2);
	}

	/**
	 * Starts skill of the hero: its MP is paid and the hero actor goes into the skill's chain,
	 * whose end (Player_ACT.resetAction) clears the flags. Without the MP the skill is refused.
	 */
	static void UseSkill(int skill) {
		int h = heroIndex(HeroType);
		// The cost comes from the played hero's MP. SKILL_STATE picks that hero's own animation,
		// so hero 1's skill 2 starts state 33.
		if (HeroMP[h] < SKILL_MP[skill]) {
			HeroSkillType = -1;
			Game.UM.PlaySound(10);
			Demo.myToast.ShowToasText(Text.UsualText[80]);
			return;
		}
		HeroMP[h] -= SKILL_MP[skill];
		HeroSkillType = skill;
		Game.PlaySuperSkill[skill] = true;
		Game.act[Game.HeroPoint].gotoState(SKILL_STATE[h][skill], true);
	}

	/**
	 * True from the start of a hero skill until the hero's action ends.
	 */
	static boolean CheckHeroPlaySkill() {
		return GetSuperSkillState();
	}

	static boolean GetSuperSkillState() {
		return Game.PlaySuperSkill[0] || Game.PlaySuperSkill[1] || Game.PlaySuperSkill[2];
	}

	/**
	 * Ends every hero skill: runs when a gate or script loads and when each hero action ends.
	 */
	static void SetSuperSkillData() {
		resetArray(Game.PlaySuperSkill, false);
		HeroSkillType = -1;
	}

	static void SetSmallSkillData() {
		resetArray(Game.SmallSkill, false);
	}

	static boolean[] OpenSuperSkill = new boolean[2];
	static int[] UseSkillTime = new int[3];
	static int[] BuffValue = new int[3];
	static int[] BuffRes = new int[3];

	// Seconds a buff lasts.
	static final int BUFF_TIME = 30;

	/**
	 * Starts a buff. The pick-up starts all three kinds together; with the first, the buff actor
	 * (Type 43) that counts them down is made, unless one is counting already.
	 */
	static void BuffType(int kind) {
		if (kind == 0 && HeroBuffTime[0] <= 0) {
			Actor hero = Game.act[Game.HeroPoint];
			hero.NewMyselfAttackActor(43, 0, hero.Virtue[0], 0, 0, hero.Layer + 1);
		}
		// Each start sets the kind back to the full 30 seconds; time left over is not added.
		HeroBuffTime[kind] = BUFF_TIME;
	}

	static int[] HeroBuffTime = new int[3];

	/**
	 * Ends every buff.
	 */
	static void SetHeroBuffTime() {
		// BuffValue and BuffRes are cleared with the times, so getMaxHP and getMaxAttack drop the
		// buff at once.
		resetArray(HeroBuffTime, 0);
		resetArray(BuffValue, 0);
		resetArray(BuffRes, 0);
	}

	// ---- Gates, world map, stars, scenes, enemies, drops ----

	static int GameGate;
	// Scene data id that scripts and triggers stored for a gate.
	static HashMap<Integer, Integer> S_DataID = new HashMap<Integer, Integer>();

	/**
	 * Data id of the scene for Game.gate; with no stored variant it is the gate itself.
	 */
	static int getS_DataID() {
		Integer id = S_DataID.get(Game.gate);
		// A gate with no stored id uses its own number as its scene data id.
		return id != null ? id : Game.gate;
	}

	static void setS_DataID(int gate, int dataId) {
		S_DataID.put(gate, dataId);
	}

	/**
	 * Enters a gate chosen on the gate panel.
	 */
	static void InitNewGateData(int gate) {
		Game.gate = gate;
		Game.nextDoorID = 0;
		Game.gotoMainState(Game.GATELOADING);
	}

	// Stages per chapter. The world-map buttons 0..43 follow them in play order: Gate111 is 0,
	// Gate191 is 8, Gate211 is 9, Gate591 is 43.
	static final int[] CHAPTER_STAGES = { 9, 8, 9, 9, 9 };
	// Box gates, buttons 44..49, in the order of StarNum and OpenBox.
	static final int[] BOX_GATE = { 101, 201, 205, 301, 401, 501 };
	// The last stage has no button to unlock; its first clear sets this slot instead.
	static final int LAST_CLEARED = 50;

	/**
	 * World-map button of a gate from any of its scenes (chapter, stage, scene), or -1.
	 */
	static int getGateButton(int gate) {
		// Box gates are checked first because their middle digit is 0, which the stage rule below
		// rejects.
		for (int i = 0; i < BOX_GATE.length; i++) {
			if (gate == BOX_GATE[i]) {
				return 44 + i;
			}
		}
		int chapter = gate / 100;
		// Gates are numbered chapter, stage, scene: 243 is chapter 2, stage 4, so id starts at 3.
		// A stage digit of 0 gives -1.
		int id = gate / 10 % 10 - 1;
		if (chapter < 1 || chapter > CHAPTER_STAGES.length || id < 0) {
			return -1;
		}
		for (int c = 0; c < chapter - 1; c++) {
			// Adds the stage counts of earlier chapters: 243 gives 3 + 9 = 12, and 591 gives 8 + 9
			// + 8 + 9 + 9 = 43.
			id += CHAPTER_STAGES[c];
		}
		return id;
	}

	/**
	 * The OpenNewGate slot that winning the gate sets: the next stage's button, or the box
	 * gate's own.
	 */
	static int OpenGateAI(int gate) {
		int id = getGateButton(gate);
		if (id >= 44) {
			return id;
		}
		// Button 43, the last stage, has no next button and reports slot 50 instead.
		return id + 1 < 44 ? id + 1 : LAST_CLEARED;
	}

	// Per world-map button: unlocked. 44 stage buttons, the box gates at 44..49, then
	// LAST_CLEARED.
	static boolean[] OpenNewGate = new boolean[51];

	/**
	 * After a first clear the stage it unlocked becomes the newest.
	 */
	static void ClearGate() {
		int id = OpenGateAI(Game.gate);
		// GateID moves only to a stage button newer than the current one; box gates and slot 50
		// never move it.
		if (id < 44 && id > Game.GateID) {
			Game.GateID = id;
		}
	}

	// Stars a StarNum group holds when all its gates are cleared.
	static final int[] STAR_MAX = { 27, 12, 24, 27, 27, 27 };

	/**
	 * Stage stars count for their chapter; stages 211-241 also for group 1. Box gates give none.
	 */
	static void AddStar(int stars, int gate) {
		int chapter = gate / 100;
		int stage = gate / 10 % 10;
		if (stage == 0 || chapter < 1 || chapter > CHAPTER_STAGES.length) {
			return;
		}
		// Gate 231 counts for groups 1 and 2; gate 251 counts only for group 2.
		if (chapter == 2 && stage <= 4) {
			addStars(1, stars);
		}
		// Chapter 1 uses group 0 and chapters 2-5 use their own number, so group 1 fills only
		// through the stages above.
		addStars(chapter == 1 ? 0 : chapter, stars);
	}

	static void addStars(int group, int stars) {
		// Capped at the group's maximum, so replaying a gate can't raise a group past STAR_MAX.
		StarNum[group] = Math.min(StarNum[group] + stars, STAR_MAX[group]);
	}

	// Stars per box-gate group: 101, 201, 205, 301, 401, 501.
	static int[] StarNum = new int[6];
	// Where each box gate's stars are written on the world map, under its button.
	static int[][] Box_XY = { { 605, 304 }, { 921, 124 }, { 1261, 304 }, { 1917, 304 }, { 2573, 304 }, { 3229, 304 } };
	static boolean[] OpenBox = new boolean[6];
	static int Diamond_BoxGate;
	// Diamonds a box gate costs from its second entry on.
	static final int BOX_GATE_DIAMOND = 50;

	/**
	 * World-map page of the newest stage: 0 for chapter 1 down to -4 for chapter 5.
	 */
	static int getGateID() {
		int id = Game.GateID;
		int chapter = 0;
		// Takes off whole chapters while GateID lies past them. GateID 20 passes 9 and then 8,
		// stops in chapter index 2 at 3, and gives -2.
		while (chapter < CHAPTER_STAGES.length - 1 && id >= CHAPTER_STAGES[chapter]) {
			id -= CHAPTER_STAGES[chapter];
			chapter++;
		}
		return -chapter;
	}

	static int GetWorldMapPage() {
		// MapGate 301 gives -2. MapGate 0, as on a new game, works out to -1, which is raised to
		// 0.
		return -Math.max(0, Math.min(MapGate / 100 - 1, CHAPTER_STAGES.length - 1));
	}

	/**
	 * A gate can be entered: a stage once its button is unlocked, a box gate once its chapter's
	 * stars are all won.
	 */
	static boolean IsInterSpecallGate(int gate) {
		int id = getGateButton(gate);
		if (id >= 44) {
			// Button 44 + i uses StarNum[i] and STAR_MAX[i]: box gate 201 (button 45) opens at 12
			// stars.
			return StarNum[id - 44] >= STAR_MAX[id - 44];
		}
		return id >= 0 && OpenNewGate[id];
	}

	/**
	 * A locked drop gate refuses entry when the code names a real gate.
	 */
	static boolean IsIntetDropsGate(int dropCode) {
		// A drop code is a gate plus 2 (see getDropsResGate), so 2 is taken off before the lookup.
		return getGateButton(dropCode - 2) >= 0;
	}

	/**
	 * The box gate where the advance stone of the selected piece's quality drops.
	 */
	static int getDropsGate() {
		int q = EquippedQuality[heroIndex(HeroUIType)][Math.max(EquippedType, 0)];
		// With no piece chosen (EquippedType -1), slot 0 is read. Quality 0 names 101, quality 4
		// names 401, and anything past 5 stays at 501.
		return BOX_GATE[Math.min(q, BOX_GATE.length - 1)];
	}

	/**
	 * Treasure material 0..4 drops in the box gates after 101; the code is the gate plus 2.
	 */
	static int getDropsResGate(int material) {
		// Material 0 gives 201 + 2 = 203 and material 4 gives 503; higher materials also give 503.
		return BOX_GATE[Math.min(material + 1, BOX_GATE.length - 1)] + 2;
	}

	// Item each box gate's chest holds (BOX_GATE order): HP (0) or MP (1) potions.
	static final int[] BOX_GATE_ITEM = { 0, 1, 0, 1, 0, 1 };

	/**
	 * The item a gate drops: its box gate's item, -1 for a stage.
	 */
	static int getDropsCommonGate(int gate) {
		int id = getGateButton(gate);
		return id >= 44 ? BOX_GATE_ITEM[id - 44] : -1;
	}

	/**
	 * The gate is a drop gate of that item.
	 */
	static boolean CheckItemsDropGate(int gate, int typeId) {
		// Stages give -1, which never matches here because typeId must be 0 or more.
		return typeId >= 0 && getDropsCommonGate(gate) == typeId;
	}

	/**
	 * The scene that ends its gate: each gate is one scene, but for the town and the magic gate.
	 */
	static boolean IsBossGate(int gate) {
		return gate != 701 && gate != SettingMagicGate;
	}

	// Milliseconds from the last death in the gate's last scene to the win.
	static final int WIN_DELAY = 1000;

	/**
	 * A gate is won a moment after the last enemy of its last scene died.
	 */
	static boolean IsInterGameWin(int gate) {
		// WinStatrtTime marks the last death, so the win comes on the first frame at least a
		// second later.
		return EnemyAllDie && IsBossGate(gate) && System.currentTimeMillis() - Game.WinStatrtTime >= WIN_DELAY;
	}

	// The boat gates: 1-6 (首航试炼, the first voyage) and 1-7 (燃烧战船, the burning warship).
	static final int[] BOAT_GATE = { 161, 171 };

	static boolean CheckSepicaGateMoTo(int gate) {
		return gate == BOAT_GATE[0] || gate == BOAT_GATE[1];
	}

	// Chests opened and event triggers fired, each as gate * 1000 + the actor's InitmyID.
	static Vector<Integer> OpenedResBox = new Vector<Integer>();
	static Vector<Integer> OpenedEvents = new Vector<Integer>();

	/**
	 * An opened chest is hidden; the RMB chest (Mode 23) shows its opened state 2 instead.
	 */
	static void CheckResBoxIsOpen(Actor a) {
		// The key joins gate and actor id: actor 12 of gate 243 is 243012. Keys stay apart only
		// while actor ids are below 1000.
		if (OpenedResBox.contains(Game.gate * 1000 + a.InitmyID)) {
			if (a.Mode == 23) {
				a.State = 2;
			} else {
				a.Virtue[3] = false;
			}
		}
	}

	static void setResBoxToOpen(int initId) {
		// Checked first so opening the chest again doesn't store a second copy.
		if (!OpenedResBox.contains(Game.gate * 1000 + initId)) {
			OpenedResBox.add(Game.gate * 1000 + initId);
		}
	}

	static void CheckEventsIsOpen(Actor a) {
		if (OpenedEvents.contains(Game.gate * 1000 + a.InitmyID)) {
			a.Virtue[3] = false;
		}
	}

	static void setEventsToOpen(int initId) {
		if (!OpenedEvents.contains(Game.gate * 1000 + initId)) {
			OpenedEvents.add(Game.gate * 1000 + initId);
		}
	}

	/**
	 * Row of the enemy table: the gate's world-map button.
	 */
	static int getEnemyLevelID(int gate) {
		// An unknown gate uses row 0.
		return Math.max(getGateButton(gate), 0);
	}

	/**
	 * Row n offers levels 2n+1, 2n+2 and 2n+3; its boss is 2n+3.
	 */
	static int getEnemyLevel(int row, int k) {
		// Row 9 (gate 211) offers levels 19, 20 and 21.
		return 2 * row + 1 + k;
	}

	static int GetBossLevel(int row) {
		return 2 * row + 3;
	}

	/**
	 * Box gates and the gates from 701 on match the hero's level.
	 */
	static boolean getIsHeroLvGate(int gate) {
		return gate > 700 || getGateButton(gate) >= 44;
	}

	/**
	 * 50 + 25 per level; a boss has three times that, in three bar segments.
	 */
	static int getEnemyHP(int level, boolean boss) {
		// Level 5 gives 175 HP, or 525 for a boss.
		return (50 + 25 * level) * (boss ? 3 : 1);
	}

	static int getEnemyNumHP(int level, boolean boss) {
		return boss ? 3 : 1;
	}

	static int getEnemyAtt(Actor enemy) {
		// A level-8 enemy hits for 50 before defence.
		return 10 + 5 * enemy.Level;
	}

	// Defence divides the hero's attack, so it may not be 0. HP alone grows with the level.
	static int getEnemySubAtt(int level, boolean boss) {
		return 1;
	}

	/**
	 * The money boss has a boss's HP at the hero's level.
	 */
	static int GetBossHPLv(int hero) {
		return getEnemyHP(getHeroLV(hero), true);
	}

	static int GetBossDefensLv(int hero) {
		return 1;
	}

	/**
	 * After each hit the HUD's boss bar follows the boss's HP, kept at 0 or more.
	 */
	static void SubBossHP(Actor enemy) {
		if (enemy.isBoss) {
			Game.BossHPing = Math.max(enemy.HP, 0);
		}
	}

	// EXP and money won in the current gate.
	static int GateEX;
	static int GateMoney;

	/**
	 * A dead enemy gives the hero 10 + 2 EXP and 5 + 5 money per level, five times that for a
	 * boss.
	 */
	static void setAward(Actor enemy) {
		// Only actors that GameScreen counts as enemies give a reward.
		if (!GameScreen.GetEnemyMode(enemy.Mode)) {
			return;
		}
		int n = enemy.isBoss ? 5 : 1;
		// A level-6 enemy gives 22 EXP and 35 money; as a boss it gives 110 and 175.
		int exp = (10 + 2 * enemy.Level) * n;
		int money = (5 + 5 * enemy.Level) * n;
		AddEX(HeroType, exp);
		AddMoney(money);
		GateEX += exp;
		GateMoney += money;
		// Daily task 7 counts the enemies beaten, to 50.
		if (Game.EveryDayTaskTimes[3] < KILL_TASK) {
			Game.EveryDayTaskTimes[3]++;
		}
		if (DayTaskState[7] == 1 && Game.EveryDayTaskTimes[3] == KILL_TASK) {
			SetTaskState(2, 7, 2);
		}
	}

	static final int KILL_TASK = 50;

	static void InitGateRewardData() {
		GateEX = 0;
		GateMoney = 0;
	}

	static boolean EnemyAllDie;
	static int EnemyMaxNumber;
	static int HitEnemeyID = -1;
	static boolean IsStop;
	static int HeroXTemp;
	static int HeroYTemp;
	static int HeroZTemp;
	// The town, whose world-map door the player leaves by, and the magic gate: a side scene of
	// stage 1-4 whose door brings the hero back where he left gate 141.
	static int SettingWordlGate = 701;
	static int SettingMagicGate = 142;
	static int selectMapDoor;
	static int MapX;
	static int MapY;
	static int MapState;
	static int MapGate;
	static int SaveHeroX;
	static int SaveHeroY;
	static int HeroState;
	static boolean HeroMapCollide;

	// ---- Tasks (main / side / daily) ----

	/** Sets a main (kind 0, TaskPoint), side (1) or daily (2) task's state. */
	static void SetTaskState(int kind, int index, int state) {
		getTaskState(kind)[index] = state;
	}

	/**
	 * A task's states: 0 not open, 1 under way, 2 done (its reward waits), 3 reward taken. Main
	 * quest i is won by winning stage i; side quests are the equipment advances; daily tasks are
	 * counted in Game.EveryDayTaskTimes and Game.TiaoZhanTimes.
	 */
	static int[] getTaskState(int kind) {
		return kind == 0 ? TaskPoint : kind == 1 ? SideQustState : DayTaskState;
	}

	// Tasks of each kind that have a name.
	static int getTaskCount(int kind) {
		String[] name = kind == 0 ? Text.MainQustName : kind == 1 ? Text.SideQustName : Text.DayTaskName;
		// Takes the smaller of the name list and the state array, so a task without a name is
		// never listed.
		return Math.min(name.length, getTaskState(kind).length);
	}

	/** The task of a kind on its row of the list: rows are the tasks under way or done, in order. */
	static int getTaskIndex(int kind, int row) {
		int[] state = getTaskState(kind);
		for (int i = 0; i < getTaskCount(kind); i++) {
			// row counts down only on listed tasks: row 0 returns the first task in state 1 or 2,
			// row 1 the second.
			if ((state[i] == 1 || state[i] == 2) && row-- == 0) {
				return i;
			}
		}
		return -1;
	}

	static int getTaskRows(int kind) {
		int n = 0;
		// Tries rows from 0 until one has no task; that row number is the count.
		while (getTaskIndex(kind, n) >= 0) {
			n++;
		}
		return n;
	}

	// Reward of a task: gold and diamonds, by kind (main grows with the stage).
	static int[] getTaskAward(int kind, int index) {
		// Main quest 3 pays 2000 gold and 10 diamonds; every side quest pays 2000 and 20, every
		// daily task 300 and 5.
		return kind == 0 ? new int[] { 500 * (index + 1), 10 } : kind == 1 ? new int[] { 2000, 20 } : new int[] { 300, 5 };
	}

	static int[] DayTaskState = new int[9];
	static int[] SideQustState = new int[27];
	// Indexed by script task ids (script command 37); the callers give no count.
	static int[] TaskPoint = new int[32];

	/** Opens a task that is not open yet (a gate's start opens main quest 0). */
	static void AddTask(int kind, int index, int state) {
		// Only a task in state 0 changes, so opening a task that is under way or done again leaves
		// it alone.
		if (getTaskState(kind)[index] == 0) {
			getTaskState(kind)[index] = state;
		}
	}

	/**
	 * The task-finished popup closes: its task (UM.FinishType, FinishPoint) pays its reward, once,
	 * and leaves the list.
	 */
	static void SubTask() {
		int kind = Game.UM.FinishType;
		int index = Game.UM.FinishPoint;
		// Only a done task pays. A second close finds state 3 and returns, so the reward is paid
		// once.
		if (getTaskState(kind)[index] != 2) {
			return;
		}
		int[] award = getTaskAward(kind, index);
		AddMoney(award[0]);
		AddDiamond(award[1]);
		SetTaskState(kind, index, 3);
		Game.UM.SelectType = -1;
		Game.UM.SelectPoint = -1;
		saveGame(0);
	}

	/** A won stage finishes its main quest, and the next one opens. */
	static void MainQustTaskOver(int gate) {
		int i = getGateButton(gate);
		// Main quest i belongs to the stage on button i, so gate 111 is quest 0 and 121 is quest
		// 1. The quest must be under way.
		if (i < 0 || i >= getTaskCount(0) || TaskPoint[i] != 1) {
			return;
		}
		TaskPoint[i] = 2;
		if (i + 1 < getTaskCount(0)) {
			AddTask(0, i + 1, 1);
		}
	}

	/** Side quests are won by equipment advances (ActorUI), none by a gate. */
	static void SideQustTaskOver(int gate) {
	}

	/** Heroine A bought: her first advance quests (3-5) open. */
	static void AssectHero2Task() {
		for (int i = 3; i < 6; i++) {
			AddTask(1, i, 1);
		}
	}

	/** Heroine B bought: her first advance quests (15-17) open. */
	static void AssectHero3Task() {
		for (int i = 15; i < 18; i++) {
			AddTask(1, i, 1);
		}
	}

	/** A treasure compounded: daily task 6 is done. */
	static void TheasureTaskFinish() {
		if (DayTaskState[6] == 1) {
			SetTaskState(2, 6, 2);
		}
	}

	/** A new day: every daily task is under way again. */
	static void ResetEveryTask() {
		// Tasks whose reward was taken (state 3) go back to 1 as well.
		resetArray(DayTaskState, 1);
	}

	/** A new day: the daily counts, challenges and online boxes start again. */
	static void ResetEveryTaskData() {
		resetArray(Game.EveryDayTaskTimes, 0);
		resetArray(Game.TiaoZhanTimes, 0);
		resetArray(OnlineBoxData, 0);
		OnLineSecond = 0;
		Game.m_OnlineRewardState = 0;
		Game.GifBagW = 0;
	}

	static int getMainQustNum() {
		return getTaskRows(0);
	}

	static int getSideQustNum() {
		return getTaskRows(1);
	}

	static int getDayTaskNum() {
		return getTaskRows(2);
	}

	static int getTaskMaxNum() {
		return getMainQustNum() + getSideQustNum() + getDayTaskNum();
	}

	// Score of the NPC tasks archived; nothing shows it.
	static int Scores;

	static void AddScores(int n) {
		Scores += n;
	}

	// ---- Money, diamonds, shop, purchases, pandora / treasure ----

	static int Money;
	static int Diamond;

	static void AddMoney(int n) {
		Money += n;
	}

	static void SubMoney(int n) {
		// Stops at 0 rather than going negative.
		Money = Math.max(Money - n, 0);
	}

	static void AddDiamond(int n) {
		Diamond += n;
	}

	static void SubDiamond(int n) {
		Diamond = Math.max(Diamond - n, 0);
	}

	static boolean isDiamond(int price) {
		return Diamond >= price;
	}

	static boolean[] isBuyOpenHero = new boolean[2];
	static int BuyHero2Diamond = 300;
	static boolean isBuyOpenGate;
	static boolean IsBuyNewPlayerGift;

	// The item shop, by slot (Text.ItemShopResName): the item and how many a purchase gives, its
	// price and whether the price is in diamonds. Slot 0 is the potion pack, a purchase offer
	// (point 22); slots 6 and 7 are for heroes 1 and 2.
	static final int[] SHOP_ITEM = { 0, 0, 0, 1, 1, 2, 3, 4, 5, 6, 7, 8 };
	static final int[] SHOP_COUNT = { 20, 1, 10, 1, 10, 1, 1, 1, 1, 1, 1, 1 };
	static final int[] SHOP_PRICE = { 0, 50, 20, 50, 20, 300, 500, 500, 80, 200, 200, 800 };
	static final boolean[] SHOP_DIAMOND = { false, false, true, false, true, false, true, true, false, true, true, true };

	/**
	 * Buys item-shop slot shopIndex: refused with its message when money, diamonds or a bag slot
	 * are short; else the price is paid, the item goes into the bag, the shop shows it and the
	 * game is saved.
	 */
	static void AddItempShopRes(int shopIndex) {
		int item = SHOP_ITEM[shopIndex];
		int price = SHOP_PRICE[shopIndex];
		String refused = null;
		// Each slot has its own currency: slot 2 costs 20 diamonds, slot 1 costs 50 gold.
		if (SHOP_DIAMOND[shopIndex] ? !isDiamond(price) : Money < price) {
			refused = Text.ToastText[SHOP_DIAMOND[shopIndex] ? 2 : 4];
		} else if (getHEROBAG_NUM(item) == 0 && getHEROBAG_STUFF_MAX() >= SettingResBagLimit) {
			refused = Text.ToastText[11];
		}
		if (refused != null) {
			Game.UM.PlaySound(10);
			Demo.myToast.ShowToasText(refused);
			return;
		}
		if (SHOP_DIAMOND[shopIndex]) {
			SubDiamond(price);
		} else {
			SubMoney(price);
		}
		setHEROBAG_ADD(item, SHOP_COUNT[shopIndex]);
		Game.UM.SetRewardData(Text.ItemShopResName[shopIndex] + " x" + SHOP_COUNT[shopIndex]);
		Game.UM.m_RewardState = 1;
		saveGame(0);
	}

	static int getShopMaxNum() {
		return SHOP_ITEM.length;
	}

	/**
	 * Draws the two slots of the item shop (past slot 0) that the shop offers this visit.
	 */
	static void InitShopRandomNumber() {
		// Shop1 is 1..11. Shop2 adds 0..9 to it and wraps within 1..11, so it never equals Shop1:
		// Shop1 11 plus 0 gives 1 + 11 % 11 = 1.
		Game.RandomNumber_Shop1 = 1 + Common.getRandom(getShopMaxNum() - 1);
		Game.RandomNumber_Shop2 = 1 + (Game.RandomNumber_Shop1 + Common.getRandom(getShopMaxNum() - 2)) % (getShopMaxNum() - 1);
		Game.RandomState = 0;
	}

	/**
	 * An NPC asked with the attack key (or met once at home) offers its goods: the potion pack.
	 * The press is used up, so the offer opens once a press.
	 */
	static void ShopNPC(int npc) {
		PressAttack = false;
		if (!Game.Buy.getMessBuyShoping()) {
			Game.Buy.SetPrcingPoint(22);
		}
	}

	/**
	 * A gate starts with no NPC asked.
	 */
	static void SetBuyNpcData() {
		PressAttack = false;
	}

	static int NPCSignID = -1;
	static boolean PressAttack;

	/** Diamonds of a paid draw of the Pandora box. */
	static int getTanBaoDiamond() {
		return 20;
	}

	/** Diamonds of a new set of cards in the Pandora box. */
	static int getRefresDiamond() {
		return 10;
	}

	// Where the Pandora box's eight cards and a treasure page's six slots stand (AndroidTouch).
	static int[][] PadalaXY = { { 150, 90 }, { 230, 90 }, { 310, 90 }, { 390, 90 }, { 150, 170 }, { 230, 170 }, { 310, 170 }, { 390, 170 } };
	static int[][] TeasureXY = { { 144, 95 }, { 107, 159 }, { 179, 159 }, { 75, 223 }, { 145, 223 }, { 216, 223 } };

	// Treasure materials: the item ids dropped in the five material gates of the treasure screen.
	static final int[] THEASURE_RES = { 100, 101, 102, 103, 104 };

	/** Material item of a treasure, and how many it takes: 2 on the first layer, 2 more a layer. */
	static int getTheasureRes(int treasureId) {
		// Treasure 7 takes 4 of item 102: 7 % 5 picks the material and 7 / 6 the layer.
		return THEASURE_RES[treasureId % THEASURE_RES.length];
	}

	static int getTheasureResNum(int treasureId) {
		return 2 + 2 * (treasureId / 6);
	}

	/**
	 * CaiLiaoHeCheng: true refuses the compound (toast 19, materials short). Else the materials
	 * go and the compound effect starts (SuchEffect, then Effect, whose end calls CompoundOK).
	 */
	static boolean IsCompoundTheasure(int treasureId) {
		// FlashState above 0 means a compound is already running, so this counts as refused, with
		// no toast.
		if (Game.UM.FlashState > 0) {
			return true;
		}
		int res = getTheasureRes(treasureId);
		if (getHEROBAG_NUM(res) < getTheasureResNum(treasureId)) {
			Game.UM.PlaySound(10);
			Demo.myToast.ShowToasText(Text.ToastText[19]);
			return true;
		}
		// The materials are taken when the effect starts, not when it ends.
		setSearchSubHeroBag(res, getTheasureResNum(treasureId), 0);
		Game.UM.PlaySound(13);
		Game.UM.FlashState = 1;
		UIScreen.FindUIKey("SuchEffect").setVisible(true);
		return false;
	}

	/**
	 * The compound effect has ended: the treasure opens and its property is added once; the
	 * layer's sixth treasure opens the next layer.
	 */
	static void CompoundOK(int treasureId) {
		Game.OpenedTheasure[treasureId] = true;
		// Propty is cleared so only the values AddBallPropty gives for this treasure are added.
		resetArray(Game.UM.Propty, 0);
		Game.UM.AddBallPropty(treasureId % 6);
		for (int i = 0; i < 4; i++) {
			Game.BallPropty[i] += Game.UM.Propty[i];
		}
		// The first id in the treasure's row of six: treasure 8 gives 6.
		int layer = treasureId / 6 * 6;
		boolean all = true;
		for (int i = layer; i < layer + 6; i++) {
			all &= Game.OpenedTheasure[i];
		}
		// Only the newest layer raises the limit, by six, so completing an earlier layer again
		// opens nothing more.
		if (all && Game.TheasureMaxNum == layer) {
			Game.TheasureMaxNum += 6;
		}
		TheasureTaskFinish();
		Game.UM.FlashState = -1;
		Game.ThreasureSucsess = true;
		Game.UM.PressTime = System.currentTimeMillis();
		UIScreen.FindUIKey("Sucsess").setVisible(true);
	}

	// ---- Online and daily rewards, timers ----

	static int[] OnlineBoxData = new int[5];
	static int OnlineBoxPoint = -1;
	static int OnLineSecond;
	static int RewardDay;

	// When CheckMissOneSecond last gave true.
	static long SecondTime;

	/**
	 * True at most once a second.
	 */
	static boolean CheckMissOneSecond() {
		long now = System.currentTimeMillis();
		// SecondTime starts at 0, so the first call is true. A gap of several seconds still counts
		// as one.
		if (now - SecondTime >= 1000) {
			SecondTime = now;
			return true;
		}
		return false;
	}

	static void StopTimer() {
		// Starts the one-second wait again from now.
		SecondTime = System.currentTimeMillis();
	}

	// ---- Teaching, home buttons, UI numbers, engine constants ----

	static boolean[] OpenTeachKey = new boolean[5];
	// One per home button key Arc0..Arc15.
	static boolean[] OpenHomeButton = new boolean[16];

	/**
	 * Numbers shown by the number widgets, indexed by the id in the /ui_data layout files: 0
	 * money, 1 HP, 2 MP, 3 max HP, 4 max MP, 5 level, 6 EXP, 7 EXP of the level, 8 diamonds, 9 HP
	 * potions, 10 MP potions, 11 EXP and 12 money won in the gate; hero values are the played
	 * hero's.
	 */
	static int[] NumberAllData() {
		int h = heroIndex(HeroType);
		return new int[] { Money, HeroHP[h], HeroMP[h], getMaxHP(h), getMaxMP(h), HeroLv[h], HeroEX[h],
				getLvUpEX(HeroLv[h]), Diamond, getHEROBAG_NUM(0), getHEROBAG_NUM(1), GateEX, GateMoney };
	}

	// Bounds for /anim/<i>.anim (actor types go up to 66) and /actor/<id>.png image ids.
	static int AnimMax = 100;
	static int AnimImageMax = 1000;
	static boolean Debug;

	// ---- Save / load and utilities ----

	static String SaveName = "Save";

	/**
	 * Returns record 1 of the store, or null when it is missing or can't be read.
	 */
	static byte[] ReadRecordStore(String storeName) {
		byte[] data = null;
		try {
			// Opened with create, so a missing store is made empty and the result is null rather
			// than an error.
			RecordStore rs = RecordStore.openRecordStore(storeName, true);
			if (rs.getNumRecords() > 0) {
				data = rs.getRecord(1);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			out(storeName + ":" + e.toString());
		}
		return data;
	}

	/**
	 * Stores data as the single record 1 of the store. Null data writes nothing.
	 */
	static void WriteRecordStore(String storeName, byte[] data) {
		if (data == null) {
			return;
		}
		try {
			RecordStore rs = RecordStore.openRecordStore(storeName, true);
			// Only record 1 is used: the first write adds it and later writes replace it.
			if (rs.getNumRecords() > 0) {
				rs.setRecord(1, data, 0, data.length);
			} else {
				rs.addRecord(data, 0, data.length);
			}
			rs.closeRecordStore();
		} catch (Exception e) {
			out(storeName + ":" + e.toString());
		}
	}

	static boolean[] isGameSave = new boolean[1];

	/**
	 * Record store of a save slot.
	 */
	static String getSaveStore(int slot) {
		return "GAME_" + SaveName + slot;
	}

	/**
	 * Reads from the record store whether the slot holds a save.
	 */
	static boolean isGameSave(int slot) {
		// Reads the whole save just to test it, and opening it makes an empty store for the slot
		// if there is none.
		isGameSave[slot] = ReadRecordStore(getSaveStore(slot)) != null;
		return isGameSave[slot];
	}

	/**
	 * Both saves write the whole state: after some changes each is the only save that follows.
	 */
	static void saveGame(int slot) {
		saveHeroBag(slot);
	}

	static void saveHeroBag(int slot) {
		byte[] data = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream os = new DataOutputStream(bos);
			os.writeInt(HeroType);
			for (int h = 0; h < 3; h++) {
				// For a hero on trial getHeroRecord gives the backup, so a save made during a
				// trial holds the real values.
				writeInts(os, getHeroRecord(h));
				writeInts(os, EquippedQuality[h]);
				writeInts(os, HeroPropertyLv[h]);
				writeInts(os, HelpMagicLv[h]);
			}
			os.writeBoolean(OpenHeroWing);
			writeInts(os, HeroWingLv);
			os.writeInt(SettingResBagLimit);
			os.writeInt(BagCount);
			// Only the used part of the bag is written, each slot as two shorts; the temporary bag
			// is written the same way.
			for (int i = 0; i < BagCount; i++) {
				os.writeShort(BagID[i]);
				os.writeShort(BagNum[i]);
			}
			os.writeInt(TempBagCount);
			for (int i = 0; i < TempBagCount; i++) {
				os.writeShort(TempBagID[i]);
				os.writeShort(TempBagNum[i]);
			}
			os.writeInt(Money);
			os.writeInt(Diamond);
			writeBooleans(os, isBuyOpenHero);
			writeBooleans(os, OpenNewGate);
			writeInts(os, StarNum);
			os.writeInt(Game.GateID);
			writeBooleans(os, OpenBox);
			writeBooleans(os, OpenHomeButton);
			writeInts(os, DayTaskState);
			writeInts(os, SideQustState);
			writeInts(os, TaskPoint);
			os.writeInt(RewardDay);
			writeInts(os, OnlineBoxData);
			os.writeInt(OnLineSecond);
			// Lists and maps of varying length are written as a count followed by the entries;
			// loadGame reads them the same way.
			os.writeInt(OpenedResBox.size());
			for (int i = 0; i < OpenedResBox.size(); i++) {
				os.writeInt(OpenedResBox.get(i));
			}
			os.writeInt(OpenedEvents.size());
			for (int i = 0; i < OpenedEvents.size(); i++) {
				os.writeInt(OpenedEvents.get(i));
			}
			os.writeInt(S_DataID.size());
			for (Map.Entry<Integer, Integer> e : S_DataID.entrySet()) {
				os.writeInt(e.getKey());
				os.writeInt(e.getValue());
			}
			// The Game arrays are written at their current lengths with no count, so loading needs
			// arrays of the same sizes.
			writeBooleans(os, Game.TeachedUI);
			writeInts(os, Game.RecordReward);
			writeInts(os, Game.EveryDayTaskTimes);
			writeInts(os, Game.TiaoZhanTimes);
			writeBooleans(os, Game.OpenedTheasure);
			writeInts(os, Game.BallPropty);
			os.writeInt(Game.TheasureMaxNum);
			os.writeInt(Game.m_OnlineRewardState);
			os.writeInt(Game.UM.CGState);
			// The bytes are taken before closing. On an IOException data stays null and
			// WriteRecordStore writes nothing.
			data = bos.toByteArray();
			os.close();
		} catch (IOException e) {
			out(getSaveStore(slot) + ":" + e.toString());
		}
		WriteRecordStore(getSaveStore(slot), data);
		isGameSave[slot] = true;
	}

	/**
	 * Reads the purchases and then the save, in the order saveHeroBag writes it. Without a save
	 * the new-game values stay; a save that can't be read leaves them too.
	 */
	static void loadGame(int slot) {
		// The purchase record loads first and separately from the save.
		Game.Buy.loadBuyDate();
		byte[] data = ReadRecordStore(getSaveStore(slot));
		if (data == null) {
			return;
		}
		try {
			DataInputStream is = new DataInputStream(new ByteArrayInputStream(data));
			HeroType = is.readInt();
			for (int h = 0; h < 3; h++) {
				int[] r = new int[7];
				readInts(is, r);
				// Each hero's seven ints go through setHeroRecord in the order getHeroRecord wrote
				// them.
				setHeroRecord(h, r);
				readInts(is, EquippedQuality[h]);
				readInts(is, HeroPropertyLv[h]);
				readInts(is, HelpMagicLv[h]);
			}
			OpenHeroWing = is.readBoolean();
			readInts(is, HeroWingLv);
			SettingResBagLimit = is.readInt();
			BagCount = is.readInt();
			for (int i = 0; i < BagCount; i++) {
				BagID[i] = is.readShort();
				BagNum[i] = is.readShort();
			}
			TempBagCount = is.readInt();
			for (int i = 0; i < TempBagCount; i++) {
				TempBagID[i] = is.readShort();
				TempBagNum[i] = is.readShort();
			}
			// HP_BAG is not saved, so it is rebuilt from the loaded bag.
			HP_BAG = getHEROBAG_NUM(0);
			Money = is.readInt();
			Diamond = is.readInt();
			readBooleans(is, isBuyOpenHero);
			readBooleans(is, OpenNewGate);
			readInts(is, StarNum);
			Game.GateID = is.readInt();
			readBooleans(is, OpenBox);
			readBooleans(is, OpenHomeButton);
			readInts(is, DayTaskState);
			readInts(is, SideQustState);
			readInts(is, TaskPoint);
			RewardDay = is.readInt();
			readInts(is, OnlineBoxData);
			OnLineSecond = is.readInt();
			// Each count read first sets how many entries follow; a count of 0 reads none.
			for (int n = is.readInt(); n > 0; n--) {
				OpenedResBox.add(is.readInt());
			}
			for (int n = is.readInt(); n > 0; n--) {
				OpenedEvents.add(is.readInt());
			}
			for (int n = is.readInt(); n > 0; n--) {
				S_DataID.put(is.readInt(), is.readInt());
			}
			readBooleans(is, Game.TeachedUI);
			readInts(is, Game.RecordReward);
			readInts(is, Game.EveryDayTaskTimes);
			readInts(is, Game.TiaoZhanTimes);
			readBooleans(is, Game.OpenedTheasure);
			readInts(is, Game.BallPropty);
			Game.TheasureMaxNum = is.readInt();
			Game.m_OnlineRewardState = is.readInt();
			Game.UM.CGState = is.readInt();
			is.close();
		} catch (Exception e) {
			out(getSaveStore(slot) + ":" + e.toString());
			// A save that ends early or holds a bad count throws here, and everything goes back to
			// new-game values.
			newAllData();
		}
	}

	/**
	 * Writes exactly a.length ints with no length before them, so readInts must be given an array
	 * of the same length.
	 */
	static void writeInts(DataOutputStream os, int[] a) throws IOException {
		for (int i = 0; i < a.length; i++) {
			os.writeInt(a[i]);
		}
	}

	static void readInts(DataInputStream is, int[] a) throws IOException {
		for (int i = 0; i < a.length; i++) {
			a[i] = is.readInt();
		}
	}

	static void writeBooleans(DataOutputStream os, boolean[] a) throws IOException {
		for (int i = 0; i < a.length; i++) {
			os.writeBoolean(a[i]);
		}
	}

	static void readBooleans(DataInputStream is, boolean[] a) throws IOException {
		for (int i = 0; i < a.length; i++) {
			a[i] = is.readBoolean();
		}
	}

	/**
	 * New-game values of everything the save holds, and of the per-gate state. Purchases (the BUY
	 * record) outlive a new game.
	 */
	static void newAllData() {
		HeroType = 0;
		HeroUIType = 0;
		EquippedType = -1;
		HeroSkillType = -1;
		OnlineBoxPoint = -1;
		NPCSignID = -1;
		HitEnemeyID = -1;
		SaveHeroX = 0;
		SaveHeroY = 0;
		MapGate = 0;
		TryHero = -1;
		OpenHeroWing = false;
		resetArray(HeroWingLv, 0);
		for (int h = 0; h < 3; h++) {
			resetArray(EquippedQuality[h], 0);
			// Pieces and skills start at level 1, not 0; getSkillPoint takes off the three
			// starting skill levels.
			resetArray(HeroPropertyLv[h], 1);
			resetArray(HelpMagicLv[h], 0);
			resetArray(SuperSkillLv[h], 1);
			HeroLv[h] = 1;
			HeroEX[h] = 0;
			HeroPP[h] = 0;
		}
		// Buffs are cleared before HP and MP are set, because getMaxHP adds the HP buff.
		SetHeroBuffTime();
		for (int h = 0; h < 3; h++) {
			// Set after the levels and pieces above are reset, since getMaxHP and getMaxMP read
			// them.
			HeroHP[h] = getMaxHP(h);
			HeroMP[h] = getMaxMP(h);
		}
		SettingResBagLimit = 16;
		BagCount = 0;
		TempBagCount = 0;
		HP_BAG = 0;
		Money = 0;
		Diamond = 0;
		resetArray(OpenNewGate, false);
		// Only the first stage's button starts unlocked.
		OpenNewGate[0] = true;
		resetArray(StarNum, 0);
		resetArray(OpenBox, false);
		resetArray(OpenHomeButton, false);
		// Daily tasks and the lead's first three side quests start in progress.
		resetArray(DayTaskState, 1);
		resetArray(SideQustState, 0);
		for (int i = 0; i < 3; i++) {
			// The lead's side quests are 0-2; the heroines' open when they are bought.
			SideQustState[i] = 1;
		}
		resetArray(TaskPoint, 0);
		RewardDay = 0;
		resetArray(OnlineBoxData, 0);
		OnLineSecond = 0;
		OpenedResBox.clear();
		OpenedEvents.clear();
		S_DataID.clear();
		resetArray(Game.TeachedUI, false);
		resetArray(Game.RecordReward, 0);
		resetArray(Game.EveryDayTaskTimes, 0);
		resetArray(Game.TiaoZhanTimes, 0);
		resetArray(Game.OpenedTheasure, false);
		resetArray(Game.BallPropty, 0);
		Game.TheasureMaxNum = 0;
		Game.m_OnlineRewardState = 0;
	}

	/**
	 * Runs once at the end of the logo, before the anims are loaded. Data's tables are constants
	 * of this class, so there is nothing to read.
	 */
	static void LoadAllData() {
	}

	static void out(String msg) {
		System.out.println(msg);
	}

	static void resetArray(int[] a, int v) {
		for (int i = 0; i < a.length; i++) {
			a[i] = v;
		}
	}

	static void resetArray(boolean[] a, boolean v) {
		for (int i = 0; i < a.length; i++) {
			a[i] = v;
		}
	}
}
