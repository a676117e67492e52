package main;

import android.api.rms.RecordStore;

/**
 * Game data: heroes, bag, equipment, skills, gates, tasks, currencies, rewards and saves. Every
 * member is static. Hero index: 0 male lead, 1 heroine A, 2 heroine B. Equipment slot: 0 weapon,
 * 1 coat, 2 trousers. Positions are fixed point (pixels x 256).
 */
public class Data {

	// ---- A. Hero selection, stats and levels ----

	static int HeroType;
	static int HeroUIType;

	static int getHeroLV(int hero) {
		return 0;
	}

	static void AddEX(int hero, int exp) {
	}

	static int getHeroHPing(int hero) {
		return 0;
	}

	static int getHeroMPing(int hero) {
		return 0;
	}

	static int getMaxHP(int hero) {
		return 0;
	}

	static int getMaxMP(int hero) {
		return 0;
	}

	static void AddHP(int hero, int amount) {
	}

	static void AddMP(int hero, int amount) {
	}

	static void SubHP(int hero, int damage) {
	}

	static void AddPP(int hero, int n) {
	}

	static void SubPP(int hero, int n) {
	}

	static boolean isFullMP;
	static boolean isFullPP;
	static boolean isOpenPP;
	static boolean isOpenHelpSkills;
	static boolean HeroSuper;
	static int HeroShowTime;
	static int HeroBeHitTimes;

	static int getAttack(int hero) {
		return 0;
	}

	static int getMaxAttack(int hero) {
		return 0;
	}

	static int getMaxSubAttack(int hero) {
		return 0;
	}

	/**
	 * Crit roll in thousandths; the caller multiplies damage by the value / 1000, so 1000 is a
	 * normal hit.
	 */
	static int getMaxDoubleAttack(int actorIndex) {
		return 1000;
	}

	static int[] HeroAttack = new int[3];

	static int getHeroHelpMagicLv(int hero, int index) {
		return 0;
	}

	static void AddHeroMaigc(int index, int number) {
	}

	static boolean isBuyBoxKey;
	static int MakeManType;
	static boolean DuJie;

	static void SetTryOnHeroData(int hero) {
	}

	static void RestoreHeroData(int hero) {
	}

	static void ResetoreHeroFS() {
	}

	static boolean CheckTryOnHeroGate(int gate) {
		return false;
	}

	// ---- B. Bag, items, HP/MP potions ----

	static void setHEROBAG_ADD(int itemId, int count) {
	}

	static void setSearchSubHeroBag(int itemId, int count, int mode) {
	}

	static int getHEROBAG_NUM(int itemId) {
		return 0;
	}

	static int getHEROBAG_STUFF_MAX() {
		return 0;
	}

	static short getBAG_ID(int section, int slot) {
		return 0;
	}

	static short getBAG_NUM(int section, int slot) {
		return 0;
	}

	static int SettingResBagLimit;

	static void AddBagNum(int slots) {
	}

	static int getOpenBagPrice() {
		return 0;
	}

	static int getItemNum() {
		return 0;
	}

	static void AddHeroBag() {
	}

	static void SetTempBag() {
	}

	static boolean BagIsEmpty() {
		return false;
	}

	static int HP_BAG;

	static int getResIcon(int itemId) {
		return 0;
	}

	static String getResName(int itemId) {
		return "";
	}

	static String getResDataAbout(int itemId, int line, boolean flag) {
		return "";
	}

	static int getResHP(int itemId) {
		return 0;
	}

	static int getResMP(int itemId) {
		return 0;
	}

	static int getResSellMoney(int itemId) {
		return 0;
	}

	static boolean isDrugType(int itemId) {
		return false;
	}

	static boolean isSuperDrugType(int itemId) {
		return false;
	}

	static void setHeroTakeOff(int a, int b) {
	}

	static void setDeleteHeroPutOnEquip(int a, int b) {
	}

	// ---- C. Equipment, gems, wings, legacy weapons ----

	static int EquippedType = -1;
	static int[][] EquippedQuality = new int[3][3];
	static int[][] HeroPropertyLv = new int[3][3];
	static int[][] GemMaxNum = new int[4][3];

	static int getGemID(int quality, int slot) {
		return 0;
	}

	static void AdvanceJinJie(int hero, int slot) {
	}

	static void JinJie() {
	}

	static void AddEquippedLv(int n, int slot) {
	}

	static void SubEquippedMoney(int hero, int slot) {
	}

	static void SetEquippedInformation(int hero, int slot) {
	}

	static void SetLongPressedEquipped(int hero, int slot) {
	}

	static void DeleteEquuippedLvUp() {
	}

	static boolean OpenHeroWing;
	static int WingType;
	static int[] HeroWingLv = new int[4];
	static int DiaMond_Wing;

	static int getWingSubDimond(int wingType) {
		return 0;
	}

	// The BUY record writes these three with WeaponAttack.length entries each.
	static int[] WeaponAttack = new int[3];
	static boolean[] GetGunZi = new boolean[3];
	static boolean[] GetToMo = new boolean[3];
	static int WeaponPoint;

	static void InitWeaponData(int gate) {
	}

	// ---- D. Skills and buffs ----

	static int HeroSkillType = -1;
	static int[][] SuperSkillLv = new int[3][3];

	static void SkillIsLvUpOk(int hero, int skill) {
	}

	static void HeroSkillLvUpOK(int hero, int skill) {
	}

	static int GetHeroSkillQuialy(int hero, int skill) {
		return 0;
	}

	/**
	 * Skill damage in percent; the caller multiplies by the value and divides by 100.
	 */
	static int getHeroSkillAttFormula(int hero, int skill) {
		return 100;
	}

	static void UseSkill1_AI() {
	}

	static void UseSkill2_AI() {
	}

	static void UseSkill3_AI() {
	}

	static boolean CheckHeroPlaySkill() {
		return false;
	}

	static boolean GetSuperSkillState() {
		return false;
	}

	static void SetSuperSkillData() {
	}

	static void SetSmallSkillData() {
	}

	static boolean[] OpenSuperSkill = new boolean[2];
	static int[] UseSkillTime = new int[3];
	static int[] BuffValue = new int[3];
	static int[] BuffRes = new int[3];

	static void BuffType(int kind) {
	}

	static int[] HeroBuffTime = new int[3];

	static void SetHeroBuffTime() {
	}

	// ---- E. Gates, world map, stars, scenes, enemies, drops ----

	static int GameGate;

	/**
	 * Data id of the scene for Game.gate; with no stored variant it is the gate itself.
	 */
	static int getS_DataID() {
		return Game.gate;
	}

	static void setS_DataID(int gate, int dataId) {
	}

	static void InitNewGateData(int gate) {
	}

	static int OpenGateAI(int gate) {
		return 0;
	}

	// 44 normal gate buttons, then the box gates at 44..49.
	static boolean[] OpenNewGate = new boolean[50];

	static void ClearGate() {
	}

	static void AddStar(int stars, int gate) {
	}

	// Stars per box-gate group: 101, 201, 205, 301, 401, 501.
	static int[] StarNum = new int[6];
	static int[][] Box_XY = new int[6][2];
	static boolean[] OpenBox = new boolean[6];
	static int Diamond_BoxGate;

	static int getGateID() {
		return 0;
	}

	static int GetWorldMapPage() {
		return 0;
	}

	static boolean IsInterSpecallGate(int gate) {
		return false;
	}

	static boolean IsIntetDropsGate(int dropCode) {
		return false;
	}

	static int getDropsGate() {
		return 0;
	}

	static int getDropsResGate(int material) {
		return 0;
	}

	static int getDropsCommonGate(int gate) {
		return 0;
	}

	static boolean CheckItemsDropGate(int gate, int typeId) {
		return false;
	}

	static boolean IsBossGate(int gate) {
		return false;
	}

	static boolean IsInterGameWin(int gate) {
		return false;
	}

	static boolean CheckSepicaGateMoTo(int gate) {
		return false;
	}

	static void CheckResBoxIsOpen(Actor a) {
	}

	static void setResBoxToOpen(int initId) {
	}

	static void CheckEventsIsOpen(Actor a) {
	}

	static void setEventsToOpen(int initId) {
	}

	static int getEnemyLevelID(int gate) {
		return 0;
	}

	static int getEnemyLevel(int row, int k) {
		return 0;
	}

	static int GetBossLevel(int row) {
		return 0;
	}

	static boolean getIsHeroLvGate(int gate) {
		return false;
	}

	// HP bars divide the total by the segment count, so neither may be 0.
	static int getEnemyHP(int level, boolean boss) {
		return 1;
	}

	static int getEnemyNumHP(int level, boolean boss) {
		return 1;
	}

	static int getEnemyAtt(Actor enemy) {
		return 0;
	}

	// Defence divides the hero's attack, so it may not be 0.
	static int getEnemySubAtt(int level, boolean boss) {
		return 1;
	}

	static int GetBossHPLv(int hero) {
		return 0;
	}

	static int GetBossDefensLv(int hero) {
		return 1;
	}

	static void SubBossHP(Actor enemy) {
	}

	static void setAward(Actor enemy) {
	}

	static void InitGateRewardData() {
	}

	static boolean EnemyAllDie;
	static int EnemyMaxNumber;
	static int HitEnemeyID = -1;
	static boolean IsStop;
	static int HeroXTemp;
	static int HeroYTemp;
	static int HeroZTemp;
	// 0 matches no gate, which disables the world-map door and position save.
	static int SettingWordlGate;
	static int SettingMagicGate;
	static int selectMapDoor;
	static int MapX;
	static int MapY;
	static int MapState;
	static int MapGate;
	static int SaveHeroX;
	static int SaveHeroY;
	static int HeroState;
	static boolean HeroMapCollide;

	// ---- F. Tasks (main / side / daily) ----

	static void SetTaskState(int kind, int index, int state) {
	}

	static int[] DayTaskState = new int[9];
	static int[] SideQustState = new int[27];
	// Indexed by script task ids (script command 37); the callers give no count.
	static int[] TaskPoint = new int[32];

	static void AddTask(int kind, int index, int state) {
	}

	static void SubTask() {
	}

	static void MainQustTaskOver(int gate) {
	}

	static void SideQustTaskOver(int gate) {
	}

	static void AssectHero2Task() {
	}

	static void AssectHero3Task() {
	}

	static void TheasureTaskFinish() {
	}

	static void ResetEveryTask() {
	}

	static void ResetEveryTaskData() {
	}

	static int getMainQustNum() {
		return 0;
	}

	static int getSideQustNum() {
		return 0;
	}

	static int getDayTaskNum() {
		return 0;
	}

	static int getTaskMaxNum() {
		return 0;
	}

	static void AddScores(int n) {
	}

	// ---- G. Money, diamonds, shop, purchases, pandora / treasure ----

	static void AddMoney(int n) {
	}

	static void SubMoney(int n) {
	}

	static void AddDiamond(int n) {
	}

	static void SubDiamond(int n) {
	}

	static boolean isDiamond(int price) {
		return false;
	}

	static boolean[] isBuyOpenHero = new boolean[2];
	static int BuyHero2Diamond;
	static boolean isBuyOpenGate;
	static boolean IsBuyNewPlayerGift;

	static void AddItempShopRes(int shopIndex) {
	}

	static int getShopMaxNum() {
		return 0;
	}

	static void InitShopRandomNumber() {
	}

	static void ShopNPC(int npc) {
	}

	static void SetBuyNpcData() {
	}

	static int NPCSignID = -1;
	static boolean PressAttack;

	static int getTanBaoDiamond() {
		return 0;
	}

	static int getRefresDiamond() {
		return 0;
	}

	static int[][] PadalaXY = new int[8][2];
	static int[][] TeasureXY = new int[6][2];

	static boolean IsCompoundTheasure(int treasureId) {
		return false;
	}

	static void CompoundOK(int treasureId) {
	}

	// ---- H. Online and daily rewards, timers ----

	static int[] OnlineBoxData = new int[5];
	static int OnlineBoxPoint = -1;
	static int OnLineSecond;
	static int RewardDay;

	static boolean CheckMissOneSecond() {
		return false;
	}

	static void StopTimer() {
	}

	// ---- I. Teaching, home buttons, UI numbers, engine constants ----

	static boolean[] OpenTeachKey = new boolean[5];
	// One per home button key Arc0..Arc15.
	static boolean[] OpenHomeButton = new boolean[16];

	/**
	 * Numbers shown by the number widgets, indexed by the id in the /ui_data layout files.
	 */
	static int[] NumberAllData() {
		return new int[64];
	}

	// Bounds for /anim/<i>.anim (actor types go up to 66) and /actor/<id>.png image ids.
	static int AnimMax = 100;
	static int AnimImageMax = 1000;
	static boolean Debug;

	// ---- J. Save / load and utilities ----

	static String SaveName = "Save";

	/**
	 * Returns record 1 of the store, or null when it is missing or can't be read.
	 */
	static byte[] ReadRecordStore(String storeName) {
		byte[] data = null;
		try {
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

	static boolean isGameSave(int slot) {
		return false;
	}

	static void saveGame(int slot) {
	}

	static void saveHeroBag(int slot) {
	}

	static void loadGame(int slot) {
	}

	static void newAllData() {
	}

	/**
	 * Runs once at the end of the logo, before the anims are loaded.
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
