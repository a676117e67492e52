/*
 * Holds the state and helpers that the intro, the gates and the town screens share; Game,
 * GameCanvas and the touch code call into it every frame or on a key press. It reads and writes
 * Game's and Data's static fields directly, so most of the state it acts on lives there and only
 * screen-local values (scrolls, timers, popups, draws) live here. A town screen goes through
 * SetContryData to record its state, LoadContryUIData to build its keys, ShowContryUI to paint its
 * art and DrawGameText for its words on the text layer. Daily rewards share one three-slot day
 * record read by GetSystemDay and written by SetSystemTime.
 */
package main;

import android.api.lcdui.Font;
import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import com.king86.kbzr.Demo;

import java.util.Vector;

import king86.Common;
import king86.Control;
import king86.Load;
import king86.Map;
import king86.Paint;
import king86.TextUtil;

/**
 * Shared helpers of the game screens, reached through the one instance Game.UM. It is built in
 * Game() before UIScreen, Data and Text are loaded, so the constructor only sets defaults.
 * Apart from the start-up members, the way from a new game through the intro into a gate, its
 * win and the way home, what a gate holds beyond that (skill cooldowns, the purchase dialog's
 * text, the potion offer, the death and pause screens, the screen effects), the town's hub (its
 * screens opening with a zoom and closing, the system menu, button lessons, popups and the
 * broadcast line), its shop, first top-up and reward popup, and its skill, treasure, Pandora,
 * task, sign-in, online, gift, challenge and money-gate screens, bodies are placeholders that
 * keep the callers running.
 */
class UsedMethods {
	/**
	 * The Game this instance serves; only its instance members (GameFilm, CGText, NewCGText,
	 * LoadingText) are reached through it, everything else through Game's statics.
	 */
	Game game;

	// Town button unlock animation: -1 idle, 0 start effect, 1 moving to its slot, 2 arrived
	int amState = -1;
	/**
	 * Combo hits since the window last closed; setAddattkill puts it back to 0 before counting
	 * once COMBO_TIME has run out, and ShowHitBlackAttoul draws it.
	 */
	int attkillcou;
	// When the last combo hit landed; the combo closes COMBO_TIME ms later
	long AttkillTime;
	/**
	 * In ms: after a hit at 10000 ms, a hit at 12000 still carries the count on (the gap must
	 * exceed 2000), one at 12001 starts it again at 1.
	 */
	static final int COMBO_TIME = 2000;
	// Page slide step of the bag and treasure screens, -1 = not sliding
	int BagNextMode = -1;
	int ButtonID;
	/**
	 * Where the lesson button is while it flies: SetButtonPis puts it at 320,192, the centre of
	 * the 640x384 layout, and ShowPlayTeachUI eases it home.
	 */
	int ButtonX;
	int ButtonY;
	/**
	 * 0 or 1, set by SetNewHeroUI; the state 23 popup names Text.TalkingHeroName[BuyHeroType + 1],
	 * so 0 names hero 1 and 1 names hero 2.
	 */
	int BuyHeroType;
	/**
	 * Card indexes (0-7) of the Pandora box still untaken when the whole box was bought, filled by
	 * SetBuyPaDaLaData and listed two a row by DrawPaDaLaUI.
	 */
	Vector<Integer> BuyItem = new Vector<Integer>();
	/**
	 * Progress of the intro page; DrawGameCG moves on only once CGText has been cleared and this
	 * reaches 3 on the head page or 2 on the others.
	 */
	int CGHeadState;
	/**
	 * 0 while an intro page types; DrawGameCG sets it to 2 on the head page and 1 on the others
	 * once all its text is printed.
	 */
	int CGPressPoint;
	// Intro page shown: 0 head, 1 boss, 2 hero team, 3 last (Text.CGText[page])
	int CGState = 0;
	// Intro art, loaded by the GameCG screen: per page the background, then its portraits
	static final int[][] CG_ICON = { { 300, 304 }, { 301, 305 }, { 302, 306, 307, 308 }, { 303, 309 } };
	// The one full-screen key of each intro page on the GameCG screen
	static final String[] CG_KEY = { "CGHeadButton", "CGBossButton", "CGHeroButton", "LastCGButton" };
	// Where each page's portrait comes to rest (the places a first tap snaps it to); page 2 uses
	// the team positions
	static final int[][] CG_HERO_XY = { { 330, 35 }, { 180, 24 }, null, { 429, 124 } };
	/**
	 * Targets of the three team portraits of page 2; SetCGPage starts them at 640,-25, 238,384 and
	 * -200,0, so one comes in from the right, one from below and one from the left.
	 */
	static final int[] CG_TEAM_X = { 431, 238, 46 };
	static final int[] CG_TEAM_Y = { -25, -7, 0 };
	// CGHeadState of each page once its text is all shown
	static final int[] CG_SHOWN = { 2, 1, 1, 8 };
	// Frames left of each hero skill's cooldown
	int[] SkillCD = new int[3];
	// Cooldown of each skill in frames, and its key on GameMainUI
	static final int[] SKILL_CD_FRAMES = { 40, 70, 140 };
	/**
	 * Index i of both arrays is the Data.HeroSkillType value that starts skill i's cooldown in
	 * RunSkillCD.
	 */
	static final String[] SKILL_KEY = { "Skill_ChongCi", "Skill_LianJi", "SuperSkill" };
	// Skill seen playing last frame, -1 = none; a change to a skill starts its cooldown
	int LastSkillType = -1;
	// Every sound id that is not music: 1, 2 and 14 are the menu, gate and town tracks.
	static final int[] SOUND_EFFECTS = {4, 7, 8, 9, 10, 11, 13, 15, 16, 17, 21, 22, 24, 29, 30, 31, 32,
			33, 34, 35, 36, 37, 38, 39, 40, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54};
	/**
	 * Text being typed on the intro or film page; null means the page still needs setting up
	 * (SetCGPage or DrawFilm) and is also what lets DrawGameCG turn the page.
	 */
	String CGText;
	// Story dialog: its lines (one page each), the page shown, the speaker (Text.HeroName) and
	// whether the tap that turns a page is still held
	String[] DalogText;
	int DalogPage;
	int DalogName;
	boolean DalogPress;
	// Enemy whose HP bar the HUD shows, -1 = none
	int EnemyHeadID = -1;
	int FightState = -1;
	int FirstTaskY = 0;
	float FirstX = 0f;
	/**
	 * -1 when the treasure screen opens; a value above 0 makes the chosen treasure slot blink in
	 * DrawSurchUI.
	 */
	int FlashState = -1;
	// Frames left of the white screen flash
	int FlashFrames;
	// Actor whose animation frame holds the black map, the colour screen (ColorScreen) and the
	// freeze of the other actors, -1 = none
	int MapBlackID = -1;
	int ColorScreenID = -1;
	/**
	 * RGB the map is cleared to while ColorScreenID holds it, taken from SPARE_COLOUR by
	 * setColorScreen.
	 */
	int ColorScreen;
	int StopAnimID = -1;
	// Colours of the frame spares AnimBlackScreen, AnimRedScreen and AnimWhiteScreen (12-14)
	static final int[] SPARE_COLOUR = { 0x000000, 0xc00000, 0xffffff };
	// Colour of script command 41 over the whole scene, -1 = none
	int ScreenColour = -1;
	// Overlay of script command 40: its kind (SPARE_COLOUR index) and frames left, and its length
	int SrceenEffect;
	int EffectFrames;
	/**
	 * Never below 1 (setSrceenEffect clamps it), since DrawSrceenEffect divides by it.
	 */
	int EffectLength;
	// Frames left of the line effect of script command 46
	int LineFrames;
	static final int LINE_FRAMES = 12;
	// Offset of the UI shake applied to Game.g2 last frame
	int TranslateDX;
	int TranslateDY;
	// Title of each town state's screen (Game.m_ContryUI_State), drawn on its panel
	static final String[] CONTRY_TITLE = { null, null, "每日签到", "商城", "首充礼包", "在线奖励", "潘多拉魔盒", "挑战",
			"任务", "英雄", "系统", "背包", "强化", "技能", "宝物", "进阶", "翅膀", null, "关卡", "任务完成", "开启格子", "背包已满",
			"新手礼包", "新英雄" };
	// The hub keys that a lesson opens, by OpenButtonID (the actors ActorUI.SetButtonXY moves),
	// and the Arc (Data.OpenHomeButton index) of each; Arc 8 (the Pandora box), 4, 6 and 5/7
	// (shop, first top-up, online reward) are open from the start.
	static final String[] LESSON_KEY = { "PanDuoLaHeKey", "EveryDayTask", "MoreMoneyKey", "TiaoZhanKey", "HeroKey", "HeroBagKey",
			"EquippedLvUpKey", "SkillKey", "SurchKey", "JinJieKey", "ChiBangKey" };
	/**
	 * Paired by index with LESSON_KEY: lesson 0 (PanDuoLaHeKey) goes with Arc 8, lesson 4
	 * (HeroKey) with Arc 11, lesson 8 (SurchKey) with Arc 0.
	 */
	static final int[] LESSON_ARC = { 8, 9, 2, 10, 11, 13, 12, 14, 0, 1, 3 };
	/**
	 * LoadContryUIData sets these Arcs open on every hub build, so their buttons never wait for a
	 * lesson, even in an older save.
	 */
	static final int[] OPEN_ARC = { 8, 4, 6, 5, 7 };
	// Seconds of a town screen's zoom-in
	static final float ZOOM_TIME = 0.3f;
	// Finished tasks whose popup was shown (kind * 100 + index; kind 0 main, 1 side, 2 daily)
	Vector<Integer> TaskShown = new Vector<Integer>();
	// Kind and index of the finished task the popup shows
	int FinishType;
	int FinishPoint;
	// Broadcast lines (addBroadcast) waiting, the mode of each (1 an item used, else a task
	// hint) and the frames the first has left on the screen
	Vector<String> Broadcast = new Vector<String>();
	Vector<Integer> BroadcastMode = new Vector<Integer>();
	/**
	 * addBroadcast restarts this only when the queue was empty, so a line queued behind another
	 * does not lengthen the line already showing.
	 */
	int BroadcastFrames;
	static final int BROADCAST_FRAMES = 50;
	// Gate entries (ShowTyrHeroTimes) after which the town offers the next hero
	static final int NEW_HERO_TIMES = 3;
	// Stages in each chapter of the world map (1-1..1-9, 2-1..2-8, 3-1..5-9), the order of
	// Text.GateName
	static final int[] CHAPTER_STAGES = { 9, 8, 9, 9, 9 };
	/**
	 * Message of setHelpMessge, wrapped to 370 logical px by DrawGateText each frame.
	 */
	String HelpText;
	/**
	 * True while the death screen shows; SetBuyHpUI offers no potions then.
	 */
	boolean HeroDieUI = false;
	/**
	 * Current positions of the three team portraits of intro page 2, eased toward CG_TEAM_X and
	 * CG_TEAM_Y one quarter of the gap a frame.
	 */
	int[] HeroTeamX = new int[3];
	int[] HeroTeamY = new int[3];
	/**
	 * Current position of the single portrait of intro pages 0, 1 and 3, eased toward CG_HERO_XY.
	 */
	int HeroX;
	int HeroY;
	/**
	 * Set once the heroine offer has opened, so SetTryHero offers it only once; nothing in this
	 * class clears it.
	 */
	boolean InitTryOnHero;
	int isBiaoQingNum;
	/**
	 * Read by InitMotoRoadData to decide whether the sea image is loaded.
	 */
	boolean IsBoatGate;
	// The gate panel shows the box gate's price
	boolean ShowDiamond;
	// How far the closing story's text has rolled up
	int PreambleY;
	// Top of the sea that runs past on a boat gate
	static final int BOAT_SEA_Y = 120;
	// Colour of each hero on the gate panel, and the panel's icon of a box gate's drop
	static final int[] HERO_COLOUR = { 0x2f6fe0, 0xb080f0, 0x40b090 };
	static final int DROP_ICON = 79;
	/**
	 * True while renderDalog has pages left; while it is set the key hint and the loading tips are
	 * not drawn.
	 */
	boolean isDalog = false;
	boolean isHelpMessge = false;
	boolean IsLeft;
	/**
	 * Set on an intro page once its text has all printed, so the page's shown state is recorded
	 * only once per page.
	 */
	boolean IsNext;
	/**
	 * Held state of the buy (0) and cancel (1) boxes of the shop's item details; DrawShop draws a
	 * held box darker.
	 */
	boolean[] IsPress = new boolean[2];
	/**
	 * Held state of the collect box of the bought-box list, drawn darker while held.
	 */
	boolean IsPressGet;
	/**
	 * Only one of the help, question and choice boxes is drawn and answered at a time, in that
	 * order of priority.
	 */
	boolean isQuestionTheAnswer;
	boolean IsRight;
	boolean isSelectAnswer;
	/**
	 * SetEnemyData turns this on together with EnemyHeadID; DeleteEnemyData clears both.
	 */
	boolean IsShowEnemyHead;
	boolean IsShowEnergyUI = true;
	boolean isShowPickRes;
	boolean IsShowResPropty;
	/**
	 * Reward icons of the gate panel, one or two; it is empty when no panel is open, so
	 * DrawInterGateUI draws no slots then.
	 */
	Image[] ItemIcon = new Image[0];
	// Item selected in the shop, -1 = none
	int ItemPoint = -1;
	boolean KeyAction;
	// Key hint (Text.getErrKeyMessge index, -1 = none) and the actor it is over (-1 = the hero)
	int KeyHelpNumber = -1;
	int KeyHelpActor = -1;
	/**
	 * Shop row offset actually drawn: MoveNameX plus the drag in progress MoveNameS, kept between
	 * the scroll limit and 0.
	 */
	float LastMoveX;

	/**
	 * Second flag that keeps the reward popup drawn; DrawReward puts it back to -1 together with
	 * RewradState.
	 */
	int m_RewardState = -1;
	int MaxKillcou;
	/**
	 * Index into MONEY_PACK of the currency pack just bought, read by SetRewardData.
	 */
	int MoneyPoint;
	/**
	 * Null outside boat gates, so DrawBoatMap draws nothing there.
	 */
	Image MoToMap;
	float Move_a;
	int MoveLastY = 0;
	/**
	 * Sideways drag of the shop row not yet added to MoveNameX.
	 */
	float MoveNameS = 0f;
	float MoveNameX;
	/**
	 * 0 while the bought-box list is open, -1 otherwise (InitPaDaLa); DrawPaDaLaUI draws the list
	 * only at 0 or above.
	 */
	int MovePoint = -1;
	/**
	 * Fling speed of the task list: DrawTaskUI adds a quarter of it to MoveLastY each frame and
	 * keeps three quarters, so 40 moves the list 10, 7, 5 ... px until it decays to 0.
	 */
	int MoveTaskY;
	/**
	 * Index into LESSON_KEY of the hub button whose lesson runs; 0 also means no lesson, which is
	 * lesson 0's own index.
	 */
	int OpenButtonID = 0;
	boolean PlayOpenFlash;
	/**
	 * Lines of the closing story, drawn 30 logical px apart.
	 */
	String[] preamble_text;
	/**
	 * Start of the treasure success panel; DrawSurchUI hides it SUCSESS_MS after this.
	 */
	long PressTime;
	/**
	 * Property totals indexed like SLOT_PROPTY values (0 HP to 3 crit); AddBallPropty adds to them
	 * and SetBuySurchKey zeroes them.
	 */
	int[] Propty = new int[4];
	// Row of Text.QuestionTheAnswer (three entries each) being asked
	int QuestionID;
	/**
	 * Card the Pandora draw lights at the moment; after the turn it is the card that was won.
	 */
	int RandomPoint;
	int RecordKillcou;
	/**
	 * Icons of the bag slots by slot index, up to 96; replaced by a fresh array whenever the bag
	 * opens or closes.
	 */
	Image[] ResIcon = new Image[96];
	/**
	 * Kinds of the reward slots on the win screen and the task popup: 0 is gold, any other value
	 * the second reward (experience on the win screen, diamonds on the task popup).
	 */
	Vector<Integer> ResID = new Vector<Integer>();
	/**
	 * Diamonds named by SetRewardData; DrawReward puts it back to 0 when the popup ends.
	 */
	int RewardDimond;
	/**
	 * 1 while the popup opened by SetRewardData() runs.
	 */
	int RewradState = -1;
	// The reward popup: what it shows and when it opened. It closes REWARD_MS later, and with it
	// RewradState and m_RewardState go back to -1.
	String RewardText = "";
	long RewardTime;
	static final int REWARD_MS = 1500;
	// Gold (packs 0-2) and diamonds (3-5) of the shop's currency packs, by MoneyPoint
	static final int[] MONEY_PACK = { 8000, 48000, 100000, 500, 1200, 3000 };
	// Days of the first top-up's daily diamonds, and the day (days since 1970) of the last claim
	static final int SHOUCHONG_DAYS = 5;
	int ShouChongDay = -1;
	// Row of Text.SelText being offered
	int SelectAnswerID;
	/**
	 * Town states behind the death screen's three boxes, in box order, filled by SetHeroDieUI.
	 */
	int[] SelectID = new int[3];
	// Town screen chosen on the hero death screen, -1 = none
	int SelectMode = -1;
	/**
	 * Task list row chosen, counted over all kinds (main rows first, then side, then daily), and
	 * its kind 0 main, 1 side, 2 daily; -1 is none.
	 */
	int SelectPoint = -1;
	int SelectType = -1;
	/**
	 * Script row DrawGateText checks for a command 30 key hint waiting on a tap.
	 */
	int setScriptID;
	/**
	 * Frames the gate's name stays up; it counts down only on the text layer's pass, so a second
	 * pass in the same frame does not shorten it.
	 */
	int showGateTimer;
	/**
	 * Count toward NEW_HERO_TIMES; SetNewHeroUI puts it back to 0.
	 */
	int ShowTyrHeroTimes;
	/**
	 * Seconds left in the money gate; 0 or less means the gate's clock is not running.
	 */
	int StartMoreMoney = 0;
	/**
	 * When the current button lesson started (SetButtonPis).
	 */
	long starttime;
	/**
	 * Copy of MoveLastY after DrawTaskUI has clamped it.
	 */
	int TaskLastY;
	/**
	 * Vertical drag of the task list while it is held, added to MoveLastY only for drawing.
	 */
	int TaskMoveY = 0;
	/**
	 * Row of Text.BuyNewPlayerText shown by the hero offers.
	 */
	int TextMode;
	// Whether the screen was held last frame, so a press is counted once
	boolean TouchDown;
	boolean TryOnHero = false;
	/**
	 * True during the PADALA_TURN_MS the drawn card turns; no new draw starts meanwhile.
	 */
	boolean TurnCard = false;
	// Gold and experience of the gate just won
	int WinMoney;
	int WinEX;

	UsedMethods(Game game) {
		this.game = game;
	}

	// Property of each treasure slot of a layer (0 HP, 1 attack, 2 defence, 3 crit, as
	// Text.WingProp) and its value on the first layer; each layer adds as much again.
	static final int[] SLOT_PROPTY = { 0, 1, 2, 3, 0, 1 };
	/**
	 * Layer L (0-based) gives PROPTY_VALUE times (L + 1): slot 1 of layer 2 adds 5 * 3 = 15
	 * attack.
	 */
	static final int[] PROPTY_VALUE = { 50, 5, 3, 1 };

	/** Adds the property of slot (0-5) of the newest treasure layer to Propty. */
	void AddBallPropty(int slot) {
		// The newest layer is TheasureMaxNum / 6, so with 13 treasures opened slot 0 adds 50 * (2
		// + 1) = 150 HP.
		int p = SLOT_PROPTY[slot];
		Propty[p] += PROPTY_VALUE[p] * (Game.TheasureMaxNum / 6 + 1);
	}

	/** Queues a line for the broadcast strip (showBroadcast). */
	void addBroadcast(String text, int mode) {
		// Only a line arriving on an empty queue restarts the timer; a line queued behind leaves
		// the running line's frames as they are.
		if (Broadcast.isEmpty()) {
			BroadcastFrames = BROADCAST_FRAMES;
		}
		// Text and mode are kept in step by index; showBroadcast removes the first of each
		// together.
		Broadcast.addElement(text);
		BroadcastMode.addElement(mode);
	}

	/** The whole box bought: card's item goes to the bag and the card is taken. */
	void AddDiamondPadala(int item) {
		// The card's item and count go to the bag, the card is marked taken, and then the bag is
		// saved.
		Data.setHEROBAG_ADD(PadalaItem[item], PadalaNum[item]);
		Game.PadalaBox[item] = true;
		Data.saveHeroBag(0);
	}

	// The Pandora box's eight cards: item and count of each (Game.PadalaBox: taken), the card the
	// draw stops on, when the card last moved and when it turned; the item last won (-1 none).
	int[] PadalaItem = new int[8];
	int[] PadalaNum = new int[8];
	int PadalaTarget;
	long PadalaStepTime;
	int PadalaWon = -1;
	// The draw's steps: a card every PADALA_STEP_MS, it stops at step 9 and the card turns for
	// PADALA_TURN_MS.
	static final int PADALA_STEP_MS = 120;
	static final int PADALA_TURN_MS = 600;
	// What the cards hold: HP and MP potions, and the treasure materials.
	static final int[] PADALA_POOL = { 0, 1, 100, 101, 102, 103, 104 };
	static final int[] PADALA_POOL_NUM = { 3, 3, 1, 1, 1, 1, 1 };

	/** A row of the task list chosen: its reward's slots (0 gold, 2 diamonds) in ResID. */
	void AddRewardID(int taskType, int row) {
		// ResID becomes exactly [0, 2], the gold and diamond slots, whichever task is chosen.
		ResID.removeAllElements();
		ResID.addElement(0);
		ResID.addElement(2);
	}

	/** The task of the row chosen (SelectType, SelectPoint), -1 none. */
	int SelectTask() {
		// SelectPoint counts rows over all kinds; subtracting the earlier kinds' counts gives the
		// row within SelectType. With 4 main and 3 side tasks, row 8 of kind 2 is daily row 8 - 4
		// - 3 = 1.
		if (SelectType < 0) {
			return -1;
		}
		return Data.getTaskIndex(SelectType, SelectPoint - (SelectType > 0 ? Data.getMainQustNum() : 0) - (SelectType > 1 ? Data.getSideQustNum() : 0));
	}

	/** Drops the pending screen flash and shake, and every screen command of the animations. */
	void CancelAllAnimCommand() {
		// The flash and both camera shake counters stop at once.
		FlashFrames = 0;
		Game.s_iShakeX = 0;
		Game.s_iShakeY = 0;
		// Each held effect is cancelled through its own actor id, which also clears
		// Map.isBlackScreen; ids already -1 return at once.
		CancelAllAnimCommand(MapBlackID);
		CancelAllAnimCommand(ColorScreenID);
		CancelAllAnimCommand(StopAnimID);
		ScreenColour = -1;
		EffectFrames = 0;
		LineFrames = 0;
	}

	/** Drops the black map, colour screen and freeze that actorId's frames started. */
	void CancelAllAnimCommand(int actorId) {
		// Each field is cleared only when this actor holds it, so one actor cannot end an effect
		// another actor started.
		if (actorId < 0) {
			return;
		}
		if (MapBlackID == actorId) {
			MapBlackID = -1;
			Map.isBlackScreen = false;
		}
		if (ColorScreenID == actorId) {
			ColorScreenID = -1;
		}
		if (StopAnimID == actorId) {
			StopAnimID = -1;
		}
	}

	/** Real pixel font size for a logical size. */
	int changewordsize(int size, float scale) {
		// Truncates toward zero: size 20 at scale 0.75 gives 15, at 1.33 gives 26.
		return (int) (size * scale);
	}

	/** True once COMBO_TIME has passed since the last combo hit. */
	boolean CheckCloseAttillcou() {
		return System.currentTimeMillis() - AttkillTime > COMBO_TIME;
	}

	/** True while today's daily diamonds of the first top-up are not yet claimed (slot 1). */
	boolean CheckNextDay() {
		// Slot 1 is the day of the last claim; any other day, later or earlier (a clock set back),
		// counts as not yet claimed.
		return GetSystemDay(1) != Today();
	}

	// Days by the clock kept by SetSystemTime, in their own record: 0 the daily tasks' reset, 1
	// the first top-up's claim, 2 the last sign-in claim. Read once, when first asked.
	int[] SystemDay;
	/**
	 * Record store name of the day slots: three big-endian ints, 12 bytes.
	 */
	static final String SYSTEM_TIME = "SystemTime";

	/** Today, as days since 1970 in the phone's time zone. */
	static int Today() {
		long now = System.currentTimeMillis();
		// The zone offset at this instant is added before dividing by a day's ms, so the day turns
		// at local midnight; at UTC+8, 23:00 UTC is already the next day.
		return (int) ((now + java.util.TimeZone.getDefault().getOffset(now)) / 86400000L);
	}

	int GetSystemDay(int slot) {
		// Read once and kept; a missing or short record leaves the missing slots 0, which is never
		// Today(), so the first start counts as a new day.
		if (SystemDay == null) {
			SystemDay = new int[3];
			byte[] b = Data.ReadRecordStore(SYSTEM_TIME);
			for (int i = 0; b != null && i < SystemDay.length && 4 * i + 3 < b.length; i++) {
				// Big-endian: the bytes 00 00 4D 2A make 19754.
				SystemDay[i] = (b[4 * i] & 255) << 24 | (b[4 * i + 1] & 255) << 16 | (b[4 * i + 2] & 255) << 8 | b[4 * i + 3] & 255;
			}
		}
		return SystemDay[slot];
	}

	/** A card of the box is already taken (buying the whole box wants a fresh one). */
	boolean CheckOpenBoxNum() {
		// True as soon as any of the eight cards is taken, false only with all untouched.
		for (int i = 0; i < Game.PadalaBox.length; i++) {
			if (Game.PadalaBox[i]) {
				return true;
			}
		}
		return false;
	}

	// The hours (from, to) of the clock in which the third challenge (gate 731) is open.
	static final int[][] DIAMOND_GATE_HOURS = { { 12, 14 }, { 18, 22 } };

	/** The third challenge is open only in its hours of the day. */
	boolean CheckOpenDiamondGate() {
		int hour = java.util.Calendar.getInstance().get(java.util.Calendar.HOUR_OF_DAY);
		for (int[] h : DIAMOND_GATE_HOURS) {
			if (hour >= h[0] && hour < h[1]) {
				return true;
			}
		}
		return false;
	}

	/** The next hero is offered over the hub after NEW_HERO_TIMES entries that counted it. */
	boolean CheckOpenNewHeroUI() {
		// Only over the hub (state 0) and with no zoom running, so the offer never opens over
		// another screen.
		return ShowTyrHeroTimes >= NEW_HERO_TIMES && Game.m_ContryUI_State == 0 && !Game.ShowUI;
	}

	/** On start: true on the first start of a day, which the daily tasks begin again from. */
	boolean CheckResetEveryTask() {
		// Writes today into slot 0, so later starts on the same day return false.
		if (GetSystemDay(0) == Today()) {
			return false;
		}
		SetSystemTime(0);
		return true;
	}

	/**
	 * Used when the hero dies, so the next gate starts with every skill ready.
	 */
	void ClearSkillCDTime() {
		for (int i = 0; i < SkillCD.length; i++) {
			SkillCD[i] = 0;
		}
	}

	/**
	 * Sorts the bag by item id; stacks of one item were already merged when they came in.
	 */
	void ClearUpBag() {
		// Insertion sort over the first BagCount slots, moving each count with its id; equal ids
		// keep their order, so ids 5, 2, 5 become 2, 5, 5.
		for (int i = 1; i < Data.BagCount; i++) {
			for (int j = i; j > 0 && Data.BagID[j - 1] > Data.BagID[j]; j--) {
				short id = Data.BagID[j];
				short num = Data.BagNum[j];
				Data.BagID[j] = Data.BagID[j - 1];
				Data.BagNum[j] = Data.BagNum[j - 1];
				Data.BagID[j - 1] = id;
				Data.BagNum[j - 1] = num;
			}
		}
		// Saved once, after the whole sort.
		Data.saveHeroBag(0);
	}

	/**
	 * The text of the purchase dialog (the MessBuy screen: a panel at 100,90, left of the skill
	 * keys, and its keys MessBuyYes and MessBuyNo at 130,210 and 320,210), with the words of its
	 * keys.
	 */
	void DarwText(Graphics g, String text, int fontSize, float scaleX, float scaleY) {
		// Wraps to 330 logical px and starts at 120,108 inside the panel, one font height a line.
		String[] line = TextUtil.splitString(text, fontSize, (int) (330 * scaleX));
		int h = Font.getDefaultFont(fontSize).getHeight();
		g.setColor(0xffffff);
		for (int i = 0; i < line.length; i++) {
			g.drawString(line[i], (int) (120 * scaleX), (int) (108 * scaleY) + h * i, 0, fontSize, false);
		}
		// The two key words sit 60 px right of their keys' left edges (MessBuyYes at 130,
		// MessBuyNo at 320), 10 px below their tops.
		Word(g, Text.UsualText[76], 190, 220, Graphics.HCENTER, 20, 0xffffff, scaleX, scaleY);
		Word(g, Text.UsualText[87], 380, 220, Graphics.HCENTER, 20, 0xffffff, scaleX, scaleY);
	}

	/** Closes the bag popup (the full bag or the slots bought), back to the town. */
	void DeleteBagFullData() {
		CloseContryUI();
	}

	/** Closes the item's details of the bag. */
	void DeleteBagInformation() {
		// Dropping mInformation also stops DrawHeroBag drawing the details, which need it
		// non-null.
		Game.OpenBagMessage = false;
		Game.mInformation = null;
	}

	void DeleteEnemyData() {
		IsShowEnemyHead = false;
		EnemyHeadID = -1;
	}

	/** Removes the advance screen; the caller goes back to the town. */
	void DeleteEquippedAdvance() {
		// Clears the chosen piece, any toast and every loaded screen.
		Data.EquippedType = -1;
		Demo.myToast.ClearToast();
		UIScreen.RemoveAllUI();
	}

	/** CloseEveryDayKey: home to the town. */
	void DeleteEveryDayLogin() {
		// RewardPoint -1 means no sign-in day is chosen, so none blinks when the screen opens
		// again.
		Game.RewardPoint = -1;
		CloseContryUI();
	}

	/** CloseTaskKey: home to the town. */
	void DeleteEveryDayTaskData() {
		SelectType = -1;
		SelectPoint = -1;
		CloseContryUI();
	}

	/** Closes the shop (its item details and scroll too). */
	void DeleteGameShopData() {
		ItemPoint = -1;
		IsShowResPropty = false;
		MoveNameX = 0;
		LastMoveX = 0;
		CloseContryUI();
	}

	/** Closes the bag, back to the town. */
	void DeleteHeroBagData() {
		DeleteBagInformation();
		// A fresh array drops the icons of the closed bag.
		ResIcon = new Image[96];
		Game.BagPage = -1;
		CloseContryUI();
	}

	/**
	 * Closes the death screen. The gate is lost: the hero goes home to gate 701, where its HP and
	 * MP are refilled.
	 */
	void DeleteHeroDieUI() {
		HeroDieUI = false;
		RemoveScreen("HeroDieUI");
		ClearSkillCDTime();
		// Home is loaded as gate 701 through GATELOADING, and the town track (14) starts at once.
		Game.gate = 701;
		Game.gotoMainState(Game.GATELOADING);
		PlaySound(14);
	}

	/** CloseHeroSkillKey: home to the town. */
	void DeleteHeroSkillData() {
		Data.HeroSkillType = -1;
		CloseContryUI();
	}

	/** Closes the hero screen, back to the town; the hero last shown is the one that fights next. */
	void DeleteHeroUI() {
		PlaySound(13);
		// The hero screen's Menu if-number holds the tab shown; it becomes the fighting hero and
		// is saved.
		Data.HeroType = UIScreen.getIfNumber("Menu");
		Data.InformationEquipped = null;
		Data.saveGame(0);
		CloseContryUI();
	}

	/**
	 * Closes the gate panel. In the town it closes back to the hub; over the world map the map's
	 * keys work again. A hero chosen on the panel but not owned gives way to the lead.
	 */
	void DeleteInterGateData() {
		PlaySound(13);
		// Hero 0 is always owned; heroes 1 and 2 need isBuyOpenHero[0] and [1].
		if (Data.HeroType > 0 && !Data.isBuyOpenHero[Data.HeroType - 1]) {
			Data.HeroType = 0;
		}
		Game.OpenGateUIState = -1;
		Game.RecodGtae = 0;
		ItemIcon = new Image[0];
		// Over the world map only the panel's layered screen goes, so the map's own screens stay
		// loaded and its state goes back to 0.
		if (Game.MainState == Game.CONTRYCENTER) {
			CloseContryUI();
		} else {
			RemoveScreen("OpenGate");
			Game.m_ContryUI_State = 0;
		}
	}

	/** CloseMoreMoneyKey: the money gate's result closes (the caller takes the hero home). */
	void DeleteMoreMoneyWinUIData() {
		// CloseAllKey was set when the result opened; clearing it gives the keys back.
		MoreMoneyResult = false;
		RemoveScreen("MoreMoneyWinUI");
		Game.CloseAllKey = false;
	}

	// The money gate (715): its length, when it started (0 not yet), the gold at its start, and
	// whether its result shows.
	static final int MORE_MONEY_SECONDS = 60;
	long MoreMoneyStart;
	int MoreMoneyGold;
	boolean MoreMoneyResult;

	void DeleteNewHeroUI() {
		CloseContryUI();
	}

	void DeleteNewPlayerData() {
		CloseContryUI();
	}

	/** CloseOnlineKey: home to the town. */
	void DeleteOnlineData() {
		CloseContryUI();
	}

	/**
	 * Closes the hero unlock screen; when an unlock took the town screen under it away, that
	 * screen is built again.
	 */
	void DeleteOpenHeroUIData() {
		RemoveScreen("OpenHeroUI");
		// OptionState 0 puts the unlock screen back on its offer page for its next opening.
		UIScreen.setIfNumber("OptionState", 0);
		PlayOpenFlash = false;
		// When nothing is loaded under it in the town, the current town state is built again, so
		// the town is not left without screens.
		if (UIScreen.UIclass.isEmpty() && Game.MainState == Game.CONTRYCENTER) {
			LoadContryUIData();
		}
	}

	/** ClosePaDaLaKey: home to the town (from the win screen the caller takes the hero home). */
	void DeletePaDaLaData() {
		// -1 hides the line of the item won.
		PadalaWon = -1;
		CloseContryUI();
	}

	void DeleteShouChongLiBaoData() {
		CloseContryUI();
	}

	/** Ends the buff display of the last gate. */
	void DeleteShowBuffData() {
		// The buff banner's state, position and speed are reset and every buff is marked unshown.
		Game.BuffEffectState = -1;
		Game.BuffX = 0;
		Game.BuffSpeed = 0;
		Data.resetArray(Game.ShowBuffEffect, false);
	}

	/** CloseSurchKey: home to the town. */
	void DeleteSurchUIData() {
		Game.TheasurePoint = -1;
		Game.BagPage = -1;
		CloseContryUI();
	}

	void DeleteSysytemData() {
		CloseContryUI();
	}

	/** The task-finished popup closes: back to the task list it came from, else the town. */
	void DeleteTaskFinishData() {
		// The reward slots are cleared so the popup's art has nothing left to draw.
		ResID.removeAllElements();
		CloseContryUI();
	}

	/** Ends the win-screen lesson; its keys on the win screen work from then on. */
	void DeleteTeachUI() {
		RemoveScreen("UITeach");
		// With TeachedUI[0] set, SetGameWinUIData does not open the lesson again.
		Game.TeachedUI[0] = true;
	}

	void DeleteTiaoZhanData() {
		CloseContryUI();
	}

	/** Closes the wing screen, back to the town. */
	void DeleteWingData() {
		CloseContryUI();
	}

	void DeleteWinUIData() {
		// DrawWin false hides the win art and texts; every held slot is let go so none looks
		// pressed on the next win screen.
		RemoveScreen("GameWinUI");
		Game.DrawWin = false;
		ResID.removeAllElements();
		ButtonID = 0;
		for (int i = 0; i < Game.IsPressBagButton.length; i++) {
			Game.IsPressBagButton[i] = false;
		}
	}

	/** The sea of a boat gate runs past (MoToMap, tiled), so the boat sails on. */
	void DrawBoatMap(Graphics g) {
		if (MoToMap == null) {
			return;
		}
		// The offset moves 1 px every 25 ms and wraps at the image width; tiles are laid from it
		// past the right edge, so with width 200 and offset -80 they start at -80, 120, 320 and so
		// on.
		int w = MoToMap.getWidth();
		int x = -(int) (System.currentTimeMillis() / 25 % w);
		for (; x < Control.width; x += w) {
			Paint.DrawPic(g, MoToMap, x, BOAT_SEA_Y - Game.CameraY);
		}
	}

	/**
	 * Counts the skill cooldowns down and shades each skill key on GameMainUI by the part of its
	 * cooldown still to run.
	 */
	void DrawCDtimeArc(Graphics g, float scaleX, float scaleY) {
		// Runs before the visibility checks, so cooldowns keep counting under scripts, popups and
		// the win screen.
		RunSkillCD();
		// No shading outside a gate, in scripted scenes, with the keys closed, on the win screen,
		// in the system menu or during a zoom.
		if (Game.MainState != Game.GAMEMAIN || Game.ScriptAction || Game.CloseAllKey || Game.DrawWin || Game.IsInterSystem || Game.ShowUI) {
			return;
		}
		for (int i = 0; i < SKILL_KEY.length; i++) {
			UI key = UIScreen.FindUIKey(SKILL_KEY[i]);
			// Only skills still cooling whose key is loaded and visible get a shade.
			if (SkillCD[i] > 0 && key != null && key.isVisible()) {
				int[] r = key.TouchRect;
				g.setColor(0);
				// The sweep is 360 degrees times frames left over the full cooldown: 35 of 70
				// frames left shades 180 degrees.
				g.fillArc((int) (r[0] * scaleX), (int) (r[1] * scaleY), (int) ((r[2] - r[0]) * scaleX), (int) ((r[3] - r[1]) * scaleY), 0,
						360f * SkillCD[i] / SKILL_CD_FRAMES[i], 150);
			}
		}
	}

	/**
	 * A skill starts its cooldown on the frame its key sets Data.HeroSkillType in a gate (the
	 * hero's action end sets it back to -1).
	 */
	private void RunSkillCD() {
		// Outside a gate the type counts as -1, so leaving and entering a gate never starts a
		// cooldown by itself.
		int type = Game.MainState == Game.GAMEMAIN ? Data.HeroSkillType : -1;
		// Only a change to a valid skill starts a cooldown, so a type held over many frames starts
		// it once.
		if (type != LastSkillType && type >= 0 && type < SkillCD.length) {
			SkillCD[type] = SKILL_CD_FRAMES[type];
		}
		// Remembering -1 between uses lets the same skill start a new cooldown when it is used
		// again.
		LastSkillType = type;
		// Counts down in the same call, so a fresh 40-frame cooldown already shows 39 on the frame
		// it starts.
		for (int i = 0; i < SkillCD.length; i++) {
			if (SkillCD[i] > 0) {
				SkillCD[i]--;
			}
		}
	}

	/**
	 * Runs the intro story, or a cutscene of script command 13 when Game.FilmID is set. Each
	 * intro page slides its portraits in while its text (Text.CGText[page], typed in DrawGameText)
	 * prints; a first tap snaps both, and a tap once all is shown ends the page (UI.TouchUp).
	 * CGbutton skips to the last page.
	 */
	void DrawGameCG(Graphics g) {
		// Any film id above 0 takes over the GAMECG state.
		if (Game.FilmID > 0) {
			DrawFilm();
			return;
		}
		// The skip key jumps to the last page and clears CGText, so SetCGPage sets that page up
		// below.
		if (Game.ButtonPress) {
			Game.ButtonPress = false;
			CGState = CG_KEY.length - 1;
			CGText = null;
		} else if (CGText == null && CGHeadState == (CGState == 0 ? 3 : 2)) {
			CGState++;
		}
		if (CGText == null) {
			SetCGPage();
		}
		int[] icon = CG_ICON[CGState];
		// Clears the screen, then the page's background fills it from 0,0.
		Paint.clearRect(g, 0);
		Paint.DrawPic(g, UIScreen.icon[icon[0]], 0, 0);
		if (CGState == 2) {
			for (int i = 0; i < CG_TEAM_X.length; i++) {
				// Each team portrait eases on its own, and the positions stay in fields, so the
				// easing carries on across frames.
				HeroTeamX[i] = CGMove(HeroTeamX[i], CG_TEAM_X[i]);
				HeroTeamY[i] = CGMove(HeroTeamY[i], CG_TEAM_Y[i]);
				Paint.DrawPic(g, UIScreen.icon[icon[i + 1]], HeroTeamX[i], HeroTeamY[i]);
			}
		} else {
			HeroX = CGMove(HeroX, CG_HERO_XY[CGState][0]);
			HeroY = CGMove(HeroY, CG_HERO_XY[CGState][1]);
			// The head page's portrait fades in (Game.AlphaData); its first tap starts the fade
			// again.
			if (CGState == 0) {
				Paint.DrawAlphaPic(g, UIScreen.icon[icon[1]], HeroX, HeroY, 15);
			} else {
				Paint.DrawPic(g, UIScreen.icon[icon[1]], HeroX, HeroY);
			}
		}
		// Dark band behind the text that DrawGameText prints at y 292.
		Paint.ARGBfillRect(g, 0, 280, Control.width, 104, 0xa0000000);
		// All the text shown counts as the first tap: the next tap ends the page.
		if (!IsNext && TextUtil.isPrintOver()) {
			IsNext = true;
			CGHeadState = CG_SHOWN[CGState];
			CGPressPoint = CGState == 0 ? 2 : 1;
		}
	}

	/** Sets up intro page CGState: its key, portraits at their start and its text to type. */
	private void SetCGPage() {
		CGHeadState = 0;
		CGPressPoint = 0;
		IsNext = false;
		CGText = Text.CGText[CGState];
		// Page 1's portrait drops in from y -300 at x 180; the others start at x 640, off the
		// right edge, page 0 at y 35 and the rest at y 124.
		HeroX = CGState == 1 ? 180 : 640;
		HeroY = CGState == 1 ? -300 : CGState == 0 ? 35 : 124;
		HeroTeamX[0] = 640;
		HeroTeamX[1] = 238;
		HeroTeamX[2] = -200;
		HeroTeamY[0] = -25;
		HeroTeamY[1] = 384;
		HeroTeamY[2] = 0;
		// Page 0 starts fully transparent so its portrait fades in; the other pages draw opaque.
		Game.AlphaData = CGState == 0 ? 0 : 255;
		// Only the current page's key is visible, so a tap ends the page it belongs to.
		for (int i = 0; i < CG_KEY.length; i++) {
			ShowKey(CG_KEY[i], i == CGState);
		}
		StartPrint(CGText);
	}

	/** A quarter of the way from v to the target t, and t once closer than 4 px. */
	private int CGMove(int v, int t) {
		// Integer division truncates toward zero, so from 640 toward 330 the value goes 563, 505,
		// 462 ... and snaps to the target once the gap is under 4.
		int d = (t - v) / 4;
		return d == 0 ? t : v + d;
	}

	/**
	 * Film 1 ends by itself (Game.GameFilm). Films 2 and 3 type their text (Game.CGText,
	 * Game.NewCGText) and go back to the gate on a tap once it is all shown.
	 */
	private void DrawFilm() {
		// GameFilm runs first and may leave GAMECG, which ends the film here.
		game.GameFilm();
		if (Game.MainState != Game.GAMECG) {
			Game.FilmID = 0;
			return;
		}
		// Film 1 has no text and takes no taps here.
		if (Game.FilmID == 1) {
			return;
		}
		if (CGText == null) {
			// Film 2 types game.CGText, film 3 the first entry of game.NewCGText.
			CGText = Game.FilmID == 2 ? game.CGText : game.NewCGText[0];
			StartPrint(CGText);
		}
		// A tap while the text types shows it whole; the next tap drops the text, clears both film
		// texts and returns to GAMEMAIN.
		if (TouchEdge()) {
			if (!TextUtil.isPrintOver()) {
				TextUtil.breakPrint();
			} else {
				TextUtil.releasePrintText(false);
				CGText = null;
				game.CGText = null;
				game.NewCGText = null;
				Game.FilmID = 0;
				Game.MainState = Game.GAMEMAIN;
			}
		}
	}

	/** Pages text for TextUtil.drawPrint in the text box of the text layer (x 30, width 580). */
	private void StartPrint(String text) {
		// Measured against the 640 logical width: at ScreenW 1280 the box is 1160 px wide and the
		// font 40.
		float scale = GameCanvas.ScreenW / 640f;
		TextUtil.releasePrintText(false);
		TextUtil.setColPrint(text, (int) (580 * scale), changewordsize(20, scale), -1);
	}

	void DrawGamePause(Graphics g, int screenW, int screenH) {
		// Dims the whole screen with black at alpha 160, then draws the bold title one font size
		// above the centre and the hint below it.
		g.fillRect(0, 0, screenW, screenH, 160, 0, 0, 0);
		// The font scales with the width: 24 at 640, 36 at 960.
		int size = changewordsize(24, screenW / 640f);
		g.setColor(0xffffff);
		g.drawString(Text.UsualText[52], screenW >> 1, (screenH >> 1) - size, Graphics.HCENTER | Graphics.TOP, size, true);
		g.drawString(Text.UsualText[51], screenW >> 1, (screenH >> 1) + size, Graphics.HCENTER | Graphics.TOP, size, false);
	}

	void DrawGameText(Graphics g, float scaleX, float scaleY, int mainState) {
		// Taps are read only on the screen's own text layer, not in the zoom composite, and in every
		// state, so a press held from an earlier screen does not count.
		boolean tap = g == GameCanvas.m_Text_G && TouchEdge();
		switch (mainState) {
		case Game.GATELOADING:
		case Game.LOADING:
			// The tips are read at step 10 of the start-up load. A dialog at the end of a gate load
			// is drawn instead.
			if (Text.loadinghelp != null && !isDalog) {
				game.LoadingText(g, scaleX, scaleY);
			}
			break;
		case Game.GAMECG:
			// Nothing is drawn until SetCGPage or DrawFilm has set CGText.
			if (CGText != null) {
				TextUtil.drawPrint(g, CGText, 0xffffff, (int) (30 * scaleX), (int) (292 * scaleY), (int) (580 * scaleX), -1, false, 0,
						changewordsize(20, scaleX), false);
			}
			break;
		case Game.GAMEMAIN:
			DrawGateText(g, scaleX, scaleY, tap);
			break;
		case Game.SELECTGATE:
			Game.DrawWorldMap_Text(g, scaleX, scaleY);
			DrawInterGateText(g, scaleX, scaleY);
			break;
		case 16:
			// Line i is drawn at height - PreambleY + 30i, so as PreambleY rises every line
			// scrolls up together.
			for (int i = 0; i < preamble_text.length; i++) {
				Word(g, preamble_text[i], 320, Control.height - PreambleY + 30 * i, Graphics.HCENTER, 20, 0xffffff, scaleX, scaleY);
			}
			// A tap ends the story at once.
			if (tap) {
				EndPreamble();
			}
			break;
		case Game.CONTRYCENTER:
			DrawInterGateText(g, scaleX, scaleY);
			DrawContryText(g, Game.m_ContryUI_State, scaleX, scaleY);
			break;
		}
	}

	/**
	 * Texts of town screen state: its title on its panel once built (not over the system menu's
	 * help), and what each popup says.
	 */
	private void DrawContryText(Graphics g, int state, float sx, float sy) {
		// No title for states without one, before the screen's Panel key exists, or while the
		// system menu's help is up.
		if (state <= 0 || state >= CONTRY_TITLE.length || CONTRY_TITLE[state] == null || UIScreen.FindUIKey("Panel") == null
				|| Game.IsInterHelp) {
			return;
		}
		// Popups (19-21, 23) have their title 30 px lower; the new-player gift (22) is placed like
		// a full screen.
		boolean popup = state > 18 && state != 22;
		Word(g, CONTRY_TITLE[state], 320, popup ? 76 : 46, Graphics.HCENTER, 26, 0xffe400, sx, sy);
		switch (state) {
		case 19:
			String[][] name = { Text.MainQustName, Text.SideQustName, Text.DayTaskName };
			String[][] about = { Text.MainQustFinishAbout, Text.SideQustFinishAbout, Text.DayTaskFinishAbout };
			// FinishType picks the name and about tables, and Line returns an empty text past
			// their end.
			Word(g, Line(name[FinishType], FinishPoint), 320, 130, Graphics.HCENTER, 22, 0xffffff, sx, sy);
			Word(g, Line(about[FinishType], FinishPoint), 320, 170, Graphics.HCENTER, 18, 0xffffff, sx, sy);
			break;
		case 20:
			// The price is read from Data.getOpenBagPrice every frame.
			Word(g, "开启4个背包格子，需要" + Data.getOpenBagPrice() + "钻石", 320, 150, Graphics.HCENTER, 20, 0xffffff, sx, sy);
			break;
		case 21:
			Word(g, "背包已满，新得到的物品放不下了", 320, 150, Graphics.HCENTER, 20, 0xffffff, sx, sy);
			break;
		case 23:
			Word(g, Text.BuyNewPlayerText[TextMode], 320, 130, Graphics.HCENTER, 18, 0xffffff, sx, sy);
			Word(g, Text.TalkingHeroName[BuyHeroType + 1], 320, 180, Graphics.HCENTER, 24, 0xffe400, sx, sy);
			break;
		}
	}

	/** Entry i of a text table, or none past its end. */
	private static String Line(String[] text, int i) {
		// An empty text for a null table or an index past its end; a negative index is not
		// checked.
		return text != null && i < text.length ? text[i] : "";
	}

	/**
	 * Texts of a gate: the gate's name at its start, the key hint, the help, question and choice
	 * boxes (which also take the tap that answers them), and the win and death screens.
	 */
	private void DrawGateText(Graphics g, float sx, float sy, boolean tap) {
		int size = changewordsize(20, sx);
		// The gate's name shows while showGateTimer is above 0 and no script runs; gate 231 prints
		// as 2-3 followed by its name.
		if (showGateTimer > 0 && !Game.ScriptAction) {
			int order = GateOrder(Game.gate);
			if (order >= 0) {
				Word(g, Game.gate / 100 + "-" + Game.gate % 100 / 10 + " " + Text.GateName[order], 320, 60, Graphics.HCENTER, 28, 0xffe400, sx, sy);
			}
			if (g == GameCanvas.m_Text_G) {
				showGateTimer--;
			}
		}
		// Hint 0 shows nothing, like -1; a dialog hides it.
		if (KeyHelpNumber > 0 && KeyHelpNumber < Text.getErrKeyMessge().length && !isDalog) {
			// Actor positions are 8.8 fixed point, hence the shift; the hint floats 130 px above
			// the actor, corrected by the camera.
			Actor a = Game.act[KeyHelpActor < 0 ? Game.HeroPoint : KeyHelpActor];
			if (a != null) {
				Word(g, Text.getErrKeyMessge()[KeyHelpNumber], (a.Xpos >> 8) - Game.CameraX, (a.Ypos >> 8) - Game.CameraY - 130, Graphics.HCENTER,
						18, 0xffff00, sx, sy);
			}
			// A key hint of script command 30 waits for the player's tap.
			if (tap && Game.ScriptAction && Game.ScriptDate != null && setScriptID < Game.ScriptDate.length
					&& Game.ScriptDate[setScriptID][0] == 30 && Game.ScriptDate[setScriptID][7] == 1) {
				// Writing 99 in column 7 tells the script the tap came; the tap is used up, so no
				// box below also reacts to it.
				Game.ScriptDate[setScriptID][7] = 99;
				KeyHelpNumber = -1;
				tap = false;
			}
		}
		if (isHelpMessge) {
			Box(g, 120, 120, 400, 144, 0xc0000000, sx, sy);
			String[] line = TextUtil.splitString(HelpText, size, (int) (370 * sx));
			int h = Font.getDefaultFont(size).getHeight();
			for (int i = 0; i < line.length; i++) {
				g.setColor(0xffffff);
				g.drawString(line[i], (int) (135 * sx), (int) (132 * sy) + h * i, 0, size, false);
			}
			Word(g, Text.UsualText[51], 320, 236, Graphics.HCENTER, 16, 0xffe400, sx, sy);
			if (tap) {
				// The help box takes the tap and closes.
				isHelpMessge = false;
				tap = false;
			}
		} else if (isQuestionTheAnswer) {
			// Each question has three entries: k is the question, k + 1 the yes and k + 2 the no.
			int k = QuestionID * 3;
			Box(g, 160, 120, 320, 150, 0xc0000000, sx, sy);
			Word(g, Text.QuestionTheAnswer[k], 320, 145, Graphics.HCENTER, 20, 0xffffff, sx, sy);
			for (int i = 0; i < 2; i++) {
				Box(g, 190 + 150 * i, 210, 110, 40, 0xc0406080, sx, sy);
				Word(g, Text.QuestionTheAnswer[k + 1 + i], 245 + 150 * i, 218, Graphics.HCENTER, 20, 0xffffff, sx, sy);
			}
			// The left box (x 190) answers yes and runs AnswerYes; the right box (x 340) only
			// closes.
			if (tap && Game.PointerRect(190, 210, 110, 40)) {
				isQuestionTheAnswer = false;
				AnswerYes(QuestionID);
			} else if (tap && Game.PointerRect(340, 210, 110, 40)) {
				isQuestionTheAnswer = false;
			}
		} else if (isSelectAnswer) {
			String[] choice = Text.SelText[SelectAnswerID];
			Box(g, 200, 100, 240, 40 + 50 * choice.length, 0xc0000000, sx, sy);
			for (int i = 0; i < choice.length; i++) {
				Box(g, 220, 120 + 50 * i, 200, 40, 0xc0406080, sx, sy);
				Word(g, choice[i], 320, 128 + 50 * i, Graphics.HCENTER, 20, 0xffffff, sx, sy);
				// Any choice closes the box; only row 0 stores which one was made.
				if (tap && Game.PointerRect(220, 120 + 50 * i, 200, 40)) {
					isSelectAnswer = false;
					// Row 0 chooses the path of cultivation (Text.getMakeManName2).
					if (SelectAnswerID == 0) {
						Data.MakeManType = i;
					}
				}
			}
		}
		if (TryOnHero) {
			// heroIndex turns HeroType into the index used for names and levels.
			int h = Data.heroIndex(Data.HeroType);
			Box(g, 150, 100, 340, 130, 0xe0203048, sx, sy);
			Word(g, Text.TalkingHeroName[h] + "  Lv." + Data.getHeroLV(h), 320, 116, Graphics.HCENTER, 22, 0xffe400, sx, sy);
			Word(g, Text.BuyNewPlayerText[TextMode], 320, 160, Graphics.HCENTER, 18, 0xffffff, sx, sy);
		}
		// Gate 715 shows its own result in MoreMoneyWinUI.
		if (Game.DrawWin && Game.gate != 715) {
			Word(g, Text.UsualText[77], 320, 200, Graphics.HCENTER, 22, 0xffe400, sx, sy);
			for (int i = 0; i < ResID.size(); i++) {
				// Slot 0 shows the gold word and WinMoney, any other slot the experience word and
				// WinEX, centred 60 px apart from x 272 over DrawWinUI's slots at 245 + 60i.
				boolean money = ResID.get(i) == 0;
				Word(g, money ? Text.MoneyName : Text.UsualText[135], 272 + 60 * i, 232, Graphics.HCENTER, 16, 0xffffff, sx, sy);
				Word(g, "+" + (money ? WinMoney : WinEX), 272 + 60 * i, 312, Graphics.HCENTER, 16, 0xffffff, sx, sy);
			}
		}
		if (HeroDieUI) {
			Word(g, Text.UsualText[65], 320, 70, Graphics.HCENTER, 28, 0xff4040, sx, sy);
			Word(g, Text.UsualText[74] + Text.UsualSign[3] + Text.UsualText[75], 320, 115, Graphics.HCENTER, 20, 0xffffff, sx, sy);
			// The labels are centred over DrawHeroDieUI's boxes: 155 + 132i is the box left 90 +
			// 132i plus half its 130 px.
			String[] label = { Text.UsualText[90], Text.UsualText[73], Text.UsualText[71] };
			for (int i = 0; i < label.length; i++) {
				Word(g, label[i], 155 + 132 * i, 214, Graphics.HCENTER, 22, 0xffffff, sx, sy);
			}
			UI close = UIScreen.FindUIKey("CloseHeroDie");
			if (close != null) {
				int[] r = close.TouchRect;
				// TouchRect holds left, top, right and bottom, so Text.Back is centred on the key.
				Word(g, Text.Back, (r[0] + r[2]) / 2, (r[1] + r[3]) / 2 - 10, Graphics.HCENTER, 18, 0xffffff, sx, sy);
			}
		}
	}

	/** The yes of question row id: 0 goes to the world map, 1 saves the game. */
	private void AnswerYes(int id) {
		// Yes on row 0 swaps every screen for the world map's door menu, loads the map data and
		// then changes state.
		if (id == 0) {
			UIScreen.RemoveAllUI();
			UIScreen.InitUI("GameDoorMenu");
			Game.InitWordMapData();
			Game.gotoMainState(Game.SELECTGATE);
		} else {
			// Any other row saves and confirms with a toast.
			Data.saveGame(0);
			Demo.myToast.ShowToasText(Text.UsualText[42]);
		}
	}

	/** One line of text at logical (x, y) on a canvas scaled by (sx, sy). */
	private void Word(Graphics g, String s, int x, int y, int anchor, int size, int color, float sx, float sy) {
		g.setColor(color);
		// Every line anchors at the top, so y is the text's top edge; positions scale by sx and
		// sy, the font by sx only.
		g.drawString(s, (int) (x * sx), (int) (y * sy), anchor | Graphics.TOP, changewordsize(size, sx), false);
	}

	/** A filled box at logical (x, y, w, h) on a canvas scaled by (sx, sy). */
	private void Box(Graphics g, int x, int y, int w, int h, int argb, float sx, float sy) {
		// Splits the ARGB into alpha, red, green and blue: 0xc0406080 gives 192, 64, 96, 128.
		g.fillRect((int) (x * sx), (int) (y * sy), (int) (w * sx), (int) (h * sy), argb >>> 24, argb >> 16 & 0xff, argb >> 8 & 0xff, argb & 0xff);
	}

	/** True on the frame the screen is pressed, once per press. */
	private boolean TouchEdge() {
		// A pointer at exactly 0,0 reads as not pressed.
		boolean down = GameCanvas.PointX != 0 || GameCanvas.PointY != 0;
		// Only the frame where down turns from false to true gives true; holding gives false until
		// the press ends.
		boolean edge = down && !TouchDown;
		TouchDown = down;
		return edge;
	}

	/** Place of the gate's stage among the world-map stages (Text.GateName), -1 for other gates. */
	private int GateOrder(int gate) {
		// The tens digit is the stage and the units are ignored: 231 and 235 both give entry 11;
		// stage 0 or a chapter past 5 gives -1.
		int chapter = gate / 100;
		int stage = gate % 100 / 10;
		if (chapter < 1 || chapter > CHAPTER_STAGES.length || stage < 1 || stage > CHAPTER_STAGES[chapter - 1]) {
			return -1;
		}
		int n = stage - 1;
		for (int i = 0; i < chapter - 1; i++) {
			n += CHAPTER_STAGES[i];
		}
		return n;
	}

	/** Whether a key of the loaded screens shows. */
	private boolean Shown(String key) {
		UI ui = UIScreen.FindUIKey(key);
		return ui != null && ui.isVisible();
	}

	/** Shows or hides a key of the loaded screens. */
	private void ShowKey(String key, boolean show) {
		UI ui = UIScreen.FindUIKey(key);
		if (ui != null) {
			ui.setVisible(show);
		}
	}

	/** Removes a layered screen, only when it is loaded, so the layer count stays right. */
	private void RemoveScreen(String id) {
		if (UIScreen.FindUI(id)) {
			UIScreen.RemoveUI(id);
		}
	}

	/**
	 * The death screen over everything: three ways home to get stronger at (90 + 132i, 160), hit
	 * in AndroidTouch.HeroDiePress, and the CloseHeroDie key; texts in DrawGameText.
	 */
	void DrawHeroDieUI(Graphics g) {
		// Box colours only; their words come from DrawGameText.
		Paint.ARGBfillRect(g, 0, 0, Control.width, Control.height, 0xb0000000);
		for (int i = 0; i < SelectID.length; i++) {
			Paint.ARGBfillRect(g, 90 + 132 * i, 160, 130, 130, 0xff305070);
		}
		UI close = UIScreen.FindUIKey("CloseHeroDie");
		if (close != null) {
			int[] r = close.TouchRect;
			Paint.ARGBfillRect(g, r[0], r[1], r[2] - r[0], r[3] - r[1], 0xff803030);
		}
	}

	/** The hero's level and its experience toward the next (a yellow bar) under the town's HUD. */
	void DrawHeroEX(Graphics g) {
		int lv = Data.getHeroLV(Data.HeroType);
		g.setColor(0xffffff);
		g.drawString("Lv" + lv, 34, 64, Graphics.HCENTER | Graphics.TOP, 16, true);
		Paint.ARGBfillRect(g, 66, 52, 144, 8, 0xc0141e28);
		// The bar fills 140 px times the experience over the level's need, capped at full, with
		// max 1 keeping the divisor above 0: 300 of 600 gives 70 px.
		Paint.ARGBfillRect(g, 68, 54, 140 * Math.min(Data.HeroEX[Data.HeroType], Data.getLvUpEX(lv)) / Math.max(Data.getLvUpEX(lv), 1), 4,
				0xffffd24a);
	}

	/**
	 * The gate panel of Game.RecodGtae over the world map (its screen OpenGate dims the map and
	 * holds the keys, so this layer over them leaves them uncovered): the chosen hero between the
	 * SelectHeroLeft/Right keys (fading in after a change, shaded when not owned) and the reward
	 * slots ItemIcon at (160 + 60i, 255), lit while held (AndroidTouch.InterGatePress); texts in
	 * DrawGameText.
	 */
	void DrawInterGateUI(Graphics g) {
		// Alpha rises 15 a frame from the 0 that LoadInterGateData sets, reaching 255 in 17
		// frames.
		if (Game.AlphaData < 255) {
			Game.AlphaData = Math.min(255, Game.AlphaData + 15);
		}
		int h = Data.HeroType;
		boolean owned = h == 0 || Data.isBuyOpenHero[h - 1];
		// The alpha rides in the top byte; a hero not owned is drawn grey.
		Paint.ARGBfillRect(g, 210, 118, 220, 84, (Game.AlphaData << 24) | (owned ? HERO_COLOUR[h] : 0x505050));
		for (int i = 0; i < ItemIcon.length; i++) {
			// Icons are centred in 54 x 52 slots 60 px apart, so slot 1 starts at x 220.
			int x = 160 + 60 * i;
			Paint.ARGBfillRect(g, x, 255, 54, 52, Game.IsPressBagButton[i] ? 0xff807040 : 0xff404858);
			if (ItemIcon[i] != null) {
				Paint.DrawPic(g, ItemIcon[i], x + 27 - ItemIcon[i].getWidth() / 2, 281 - ItemIcon[i].getHeight() / 2);
			}
		}
	}

	/**
	 * Texts of the gate panel: the gate's name, the words of its kind, the hero chosen and a box
	 * gate's price.
	 */
	private void DrawInterGateText(Graphics g, float sx, float sy) {
		// Only on the gate panel (state 18) and once IsShowText is back on after the zoom.
		if (Game.m_ContryUI_State != 18 || !Game.IsShowText) {
			return;
		}
		int gate = Game.RecodGtae;
		int order = GateOrder(gate);
		// Stages print as chapter-stage and name; box gates, whose button is 44 or more, take
		// Text.GateName at that button; anything else shows its number.
		int box = Data.getGateButton(gate) - 44;
		String name = order >= 0 ? gate / 100 + "-" + gate % 100 / 10 + " " + Text.GateName[order]
				: box >= 0 ? Text.GateName[44 + box] : String.valueOf(gate);
		Word(g, name, 320, 52, Graphics.HCENTER, 26, 0xffe400, sx, sy);
		int h = Data.HeroType;
		Word(g, Text.TalkingHeroName[h] + "  Lv." + Data.getHeroLV(h), 320, 140, Graphics.HCENTER, 22, 0xffffff, sx, sy);
		// A hero not owned adds Text.ToastText[8 + hero] in red.
		if (h > 0 && !Data.isBuyOpenHero[h - 1]) {
			Word(g, Text.ToastText[8 + h], 320, 170, Graphics.HCENTER, 18, 0xff8080, sx, sy);
		}
		// Box gates, gates passing Data.CheckSepicaGateMoTo and all other gates each get their own
		// entry of Text.SpecalGateName.
		String about = box >= 0 ? Text.SpecalGateName[1] : Data.CheckSepicaGateMoTo(gate) ? Text.SpecalGateName[0] : Text.SpecalGateName[2];
		Word(g, about, 320, 212, Graphics.HCENTER, 18, 0xffffff, sx, sy);
		if (ShowDiamond) {
			Word(g, "进入需要钻石：" + Data.Diamond_BoxGate, 320, 234, Graphics.HCENTER, 18, 0x80e0ff, sx, sy);
		}
	}

	/** In the money gate: the seconds left and the gold taken so far. */
	void DrawMoreMoneyUI(Graphics g) {
		// Drawn only in gate 715 while seconds are left.
		if (Game.gate != 715 || StartMoreMoney <= 0) {
			return;
		}
		Paint.ARGBfillRect(g, 240, 8, 160, 44, 0xa0000000);
		Word(g, "剩余 " + StartMoreMoney + "秒", 320, 10, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
		// Gold taken is the difference from the gold kept at the start by SetMoreMoneyData.
		Word(g, "金币 +" + (Data.Money - MoreMoneyGold), 320, 30, Graphics.HCENTER, 16, 0xffe066, 1f, 1f);
	}

	/**
	 * The Pandora box, in the town and after a won gate: eight cards (taken ones open, the draw's
	 * card lit), the draw's price or "free", the item won; the draw runs here, card by card.
	 */
	void DrawPaDaLaUI(Graphics g) {
		// The win lesson's key opens the free draw without its screen.
		if (Game.MainState == Game.GAMEMAIN && !UIScreen.FindUI("PaDaLaUI")) {
			// SetContryData with state 6 does not build the screen, so LoadContryUIData follows.
			SetContryData(6, 0);
			LoadContryUIData();
		}
		// The draw steps before the cards are drawn, so a step shows on the frame it happens.
		RunPadala();
		for (int i = 0; i < 8; i++) {
			int[] xy = Data.PadalaXY[i];
			boolean lit = Game.PadalaState >= 0 && i == Game.UM.RandomPoint;
			// Colour priority: taken, then lit by the draw, then held, then idle.
			int c = Game.PadalaBox[i] ? 0xff605040 : lit ? 0xfff0d060 : Game.IsPressBagButton[i] ? 0xff5080b0 : 0xff6a3a8a;
			if (TurnCard && i == RandomPoint) {
				// The turning card's width is 54 times |t - 300| / 300: full at the start, 0 at
				// 300 ms, full again at 600, never under 2 px.
				int w = (int) (54 * Math.abs(System.currentTimeMillis() - Game.PETime - PADALA_TURN_MS / 2) / (PADALA_TURN_MS / 2));
				Paint.ARGBfillRect(g, xy[0] + (54 - w) / 2, xy[1], Math.max(w, 2), 52, 0xfff0d060);
				continue;
			}
			Paint.ARGBfillRect(g, xy[0], xy[1], 54, 52, c);
			Word(g, Game.PadalaBox[i] ? "已领" : Text.ResName[PadalaItem[i]], xy[0] + 27, xy[1] + 8, Graphics.HCENTER, 12, 0xffffff, 1f, 1f);
			Word(g, "x" + PadalaNum[i], xy[0] + 27, xy[1] + 28, Graphics.HCENTER, 14, 0xffe066, 1f, 1f);
		}
		// Paid mode shows the diamond price, free mode the free label.
		KeyBox(g, "TanBaoKey", Game.PadalaMode == 1 ? "探宝 " + Data.getTanBaoDiamond() + "钻" : "免费探宝", 0xff2e8b3a);
		KeyBox(g, "RefreshKey", "刷新 " + Data.getRefresDiamond() + "钻", 0xff3a5a8a);
		KeyBox(g, "AllBuyItem", "全部购买", 0xffa0701a);
		Word(g, "钻石 " + Data.Diamond, 540, 290, Graphics.HCENTER, 16, 0xffe066, 1f, 1f);
		// PadalaWon indexes PADALA_POOL, so the count shown is the pool's, the same one the card
		// was dealt.
		if (PadalaWon >= 0) {
			Word(g, "获得 " + Text.ResName[PADALA_POOL[PadalaWon]] + " x" + PADALA_POOL_NUM[PadalaWon], 300, 250, Graphics.HCENTER, 20, 0xffe066, 1f, 1f);
		}
		// The bought-box list shows two items a row, 200 px across and 36 px down.
		if (MovePoint >= 0 && UIScreen.FindUI("BuyPaDaLaItem")) {
			Paint.ARGBfillRect(g, 100, 50, 460, 290, 0xf0202838);
			KeyBox(g, "CloseBuyPaDala", "关闭", 0xff803030);
			for (int i = 0; i < BuyItem.size(); i++) {
				int k = BuyItem.get(i);
				Word(g, Text.ResName[PadalaItem[k]] + " x" + PadalaNum[k], 140 + 200 * (i % 2), 70 + 36 * (i / 2), 0, 18, 0xffffff, 1f, 1f);
			}
			Paint.ARGBfillRect(g, 273, 235, 93, 96, IsPressGet ? 0xff1b5222 : 0xff2e8b3a);
			Word(g, "领取", 320, 272, Graphics.HCENTER, 20, 0xffffff, 1f, 1f);
		}
	}

	/**
	 * One frame of the draw: the lit card moves on to the next card not taken every
	 * PADALA_STEP_MS; at step 9 it stands on the card drawn, which turns and gives its item to
	 * the bag. After a free draw the next one is paid.
	 */
	private void RunPadala() {
		long now = System.currentTimeMillis();
		if (TurnCard) {
			// Once the turn is over the card is taken, its item goes to the bag, the next draw is
			// made paid, and the bag is saved.
			if (now - Game.PETime >= PADALA_TURN_MS) {
				TurnCard = false;
				Game.PadalaBox[RandomPoint] = true;
				Data.setHEROBAG_ADD(PadalaItem[RandomPoint], PadalaNum[RandomPoint]);
				PadalaWon = PadalaPool(PadalaItem[RandomPoint]);
				Game.PadalaState = -1;
				Game.PadalaMode = 1;
				PlaySound(9);
				Data.saveHeroBag(0);
			}
			// No step runs while a card turns.
			return;
		}
		// Idle at -1; steps run every PADALA_STEP_MS, so a draw lights eight cards and lands on
		// step 9 after about 9 x 120 = 1080 ms.
		if (Game.PadalaState < 0 || Game.PadalaState > 8 || now - PadalaStepTime < PADALA_STEP_MS) {
			return;
		}
		PadalaStepTime = now;
		Game.PadalaState++;
		if (Game.PadalaState == 9) {
			// Step 9 jumps to the random target wherever the light stands.
			RandomPoint = PadalaTarget;
			TurnCard = true;
			Game.PETime = now;
		} else {
			// Skips taken cards; SetGamble made sure at least one card is untaken, so the loop
			// ends.
			do {
				RandomPoint = (RandomPoint + 1) % 8;
			} while (Game.PadalaBox[RandomPoint]);
			PlaySound(13);
		}
	}

	/**
	 * Index of an item in PADALA_POOL, -1 when absent; the first match wins.
	 */
	private static int PadalaPool(int item) {
		for (int i = 0; i < PADALA_POOL.length; i++) {
			if (PADALA_POOL[i] == item) {
				return i;
			}
		}
		return -1;
	}

	/**
	 * The colour of script command 41 replaces the whole scene; the colour screen of an actor's
	 * frame replaces the map only, under the actors and the HUD.
	 */
	boolean DrawSrceenColour() {
		// Clears the whole g2 to the colour and returns, so nothing of the scene is drawn here.
		if (ScreenColour >= 0) {
			Paint.clearRect(Game.g2, ScreenColour);
			return true;
		}
		if (ColorScreenID < 0) {
			return false;
		}
		// The map is replaced by the colour, then the actors and the HUD are drawn over it.
		Paint.clearRect(Game.g2, ColorScreen);
		Game.gs.showActor();
		HomeHeroHead(Game.g2);
		return true;
	}

	/** The overlay of script command 40, fading out over its frames. */
	void DrawSrceenEffect() {
		if (EffectFrames <= 0) {
			return;
		}
		// Alpha is 255 times frames left over the length: a 10-frame effect starts opaque and ends
		// at alpha 25 on its last frame.
		int c = SPARE_COLOUR[SrceenEffect];
		Paint.ARGBfillRect(Game.g2, 0, 0, Control.width, Control.height, (255 * EffectFrames / EffectLength) << 24 | c);
		EffectFrames--;
	}

	/**
	 * The gate-clear screen while Game.DrawWin: three stars and a slot per reward of ResID at
	 * (245 + 60i, 257), lit while held (AndroidTouch.GameWinPress); texts in DrawGameText. Gate 715
	 * has its own result screen.
	 */
	void DrawWinUI(Graphics g) {
		if (!Game.DrawWin || Game.gate == 715) {
			return;
		}
		// The panel only: this layer is drawn over the screen's buttons, so it dims nothing.
		Paint.ARGBfillRect(g, 170, 70, 300, 260, 0xe0203048);
		g.setColor(0xffd000);
		// Each star is two overlapping triangles, one pointing up and one down, 60 px apart.
		for (int i = 0; i < 3; i++) {
			int x = 260 + 60 * i;
			g.fillTriangle(x, 100, x - 20, 135, x + 20, 135);
			g.fillTriangle(x, 147, x - 20, 112, x + 20, 112);
		}
		for (int i = 0; i < ResID.size(); i++) {
			int x = 245 + 60 * i;
			Paint.ARGBfillRect(g, x, 257, 54, 52, Game.IsPressBagButton[i] ? 0xff807040 : 0xff404858);
			// Only the gold slot gets an icon.
			if (ResID.get(i) == 0) {
				Paint.DrawPic(g, UIScreen.icon[71], x + 11, 267);
			}
		}
	}

	/**
	 * A sign-in day's reward (Text.EveryLog[Game.RewardPoint]): 800 gold, 50 diamonds, a normal
	 * pack (5 HP potions), an advanced pack (5 HP and 5 MP potions), 100 diamonds.
	 */
	void EveryDayRewad() {
		switch (Game.RewardPoint) {
		case 0:
			Data.AddMoney(800);
			break;
		case 1:
			Data.AddDiamond(50);
			break;
		// Case 3 falls through into case 2, so the advanced pack adds 5 of item 1 and then 5 of
		// item 0.
		case 3:
			Data.setHEROBAG_ADD(1, 5);
		case 2:
			Data.setHEROBAG_ADD(0, 5);
			break;
		case 4:
			Data.AddDiamond(100);
			break;
		}
	}

	/**
	 * On coming home to the town: on a day after the last sign-in claim (SetSystemTime slot), the
	 * next day's reward can be taken (RecordReward 1); after the fifth the row starts again.
	 */
	void EveryDayRewardControl(int slot) {
		// Nothing changes on a day already claimed.
		if (GetSystemDay(slot) == Today()) {
			return;
		}
		int next = -1;
		// Scans from the end: a day already marked 1 stops it, otherwise next ends on the lowest
		// day still 0; with [2, 2, 0, 0, 0] day 2 becomes takeable.
		for (int i = Game.RecordReward.length - 1; i >= 0; i--) {
			if (Game.RecordReward[i] == 1) {
				return;
			}
			if (Game.RecordReward[i] == 0) {
				next = i;
			}
		}
		// With all five taken (no 0 left) the row starts again at day 0.
		if (next < 0) {
			Data.resetArray(Game.RecordReward, 0);
			next = 0;
		}
		Game.RecordReward[next] = 1;
	}

	/** The line effect of script command 46: white streaks across the scene for a few frames. */
	void FlashLine() {
		if (LineFrames <= 0) {
			return;
		}
		LineFrames--;
		// Eight streaks, one per 48 px band at a random offset inside it, placed again every
		// frame.
		for (int i = 0; i < 8; i++) {
			Paint.ARGBfillRect(Game.g2, 0, 24 + 48 * i + Common.getRandom(24), Control.width, 2, 0xc0ffffff);
		}
	}

	/** One frame of the screen flash: the background turns white under the actors. */
	boolean FlashScreen() {
		if (FlashFrames <= 0) {
			return false;
		}
		// True only on frames it painted.
		FlashFrames--;
		Paint.clearRect(Game.g2, 0xffffff);
		return true;
	}

	/** The shop lesson (script command 65) runs on with the town's script that started it. */
	void GameUITeach() {
		Game.sc.ScriptAtion();
	}

	/**
	 * Steps the button lesson: 1 the button flies to its place, 2 it arrived and opened; -1 ends
	 * the lesson (its script's row, ScriptControl command 71) and takes its screen away.
	 */
	void gotoAidmationState(int s) {
		// Any negative state also takes the lesson's screen away.
		amState = s;
		if (s < 0) {
			RemoveScreen("ButtonTeach");
		}
	}

	void gotoAnimation(int s) {
	}

	/** Opens town screen state (the shop) from the screen shown, which its close brings back. */
	void GotoContryUI(int state, int saleMode) {
		// The current state is kept only here; CloseContryUI reads it back once and resets it to
		// 0.
		Game.m_SaveContryUI_State = Game.m_ContryUI_State;
		OpenContryUI(state, saleMode);
	}

	/** Builds town screen state at once and zooms it in from corner saleMode. */
	private void OpenContryUI(int state, int saleMode) {
		UIScreen.RemoveAllUI();
		SetContryData(state, saleMode);
		LoadContryUIData();
		SetSaleUIData();
	}

	/**
	 * Closes the town screen shown: a shop opened by GotoContryUI goes back to the screen it was
	 * opened from, any other screen back to the hub. Out of the town (a gate) it only goes.
	 */
	void CloseContryUI() {
		// The saved state is read and cleared first, so a second close goes to the hub.
		int back = Game.m_SaveContryUI_State;
		Game.m_SaveContryUI_State = 0;
		if (Game.MainState != Game.CONTRYCENTER) {
			UIScreen.RemoveAllUI();
			Game.m_ContryUI_State = 0;
		} else if (Game.m_ContryUI_State == 3 && back > 0) {
			OpenContryUI(back, 0);
		} else {
			SetContryData(0, 0);
		}
	}

	/** The bag-full popup over the hub: OpenSockBagKey, ZhengLiBagKey, CloseBagFull. */
	void gotoHeroBagFull() {
		OpenContryUI(21, 0);
	}

	/**
	 * The hero's head with HP and MP bars at the top left, and the HP bar of the enemy last hit
	 * at the top right, outside scripted scenes and the win screen. Art on GameMainUI: 314 head,
	 * 317 bar back, 315 HP and 316 MP fill (drawn 2 px inside the back).
	 */
	void HomeHeroHead(Graphics g) {
		if (Game.ScriptAction || Game.DrawWin) {
			return;
		}
		// Bars at x 66, HP at y 12 and MP at y 32.
		Paint.DrawPic(g, UIScreen.icon[314], 6, 6);
		DrawBar(g, 66, 12, UIScreen.icon[315], Data.getHeroHPing(Data.HeroType), Data.getMaxHP(Data.HeroType));
		DrawBar(g, 66, 32, UIScreen.icon[316], Data.getHeroMPing(Data.HeroType), Data.getMaxMP(Data.HeroType));
		if (IsShowEnemyHead && EnemyHeadID >= 0 && Game.act[EnemyHeadID] != null) {
			Actor enemy = Game.act[EnemyHeadID];
			// Bosses draw their own HP bar.
			if (enemy.isBoss) {
				enemy.Other.drawBossHP(enemy);
			} else {
				DrawBar(g, 400, 12, UIScreen.icon[315], enemy.HP, enemy.MaxHP);
			}
		}
	}

	/** Bar back 317 at (x, y) and the fill, cut to value / max of its width. */
	private void DrawBar(Graphics g, int x, int y, Image fill, int value, int max) {
		Paint.DrawPic(g, UIScreen.icon[317], x, y);
		// The fill is cut to value over max of its width: 30 of 120 HP on an 80 px fill shows 20
		// px; nothing is filled at 0 or with max 0.
		if (fill != null && max > 0 && value > 0) {
			Paint.DrawPic(g, fill, x + 2, y + 2, Math.min(value, max) * fill.getWidth() / max, fill.getHeight(), 0, 0);
		}
	}

	/** Closes the combo window. */
	void InitAtillcouTime() {
		// With 0, the next CheckCloseAttillcou is true, so the next hit starts the count again.
		AttkillTime = 0;
	}

	void InitHeroScaleData() {
		// Both scale values go back to 10 and scaling stops.
		Game.HeroXscale = 10;
		Game.HeroYscale = 10;
		Game.IsHeroScale = false;
	}

	/**
	 * The skill screen shows hero Data.HeroUIType: the lock over a hero not yet open, and no
	 * level-up running.
	 */
	void InitHeroSkillData() {
		// A lock key shows only for the hero on screen and only while that hero is not bought.
		ShowKey("LockHeroHead2", Data.HeroUIType == 1 && !Data.isBuyOpenHero[0]);
		ShowKey("LockHeroHead3", Data.HeroUIType == 2 && !Data.isBuyOpenHero[1]);
		ShowKey("Effect", false);
	}

	/** A boat gate loads its sea (MoToMap); other gates have none. */
	void InitMotoRoadData() {
		if (IsBoatGate) {
			// Only boat gates load the image.
			MoToMap = Load.LoadImage("/map/moto.png");
		}
	}

	/**
	 * Runs once in Game(), before Data and Text are loaded: loads every effect, the ids that are
	 * not music, from sound/<id>.wav. No track plays yet.
	 */
	void initSoundEffect() {
		// Sound_Type -1 makes the first PlaySound of any track start it.
		Game.Sound_Type = -1;
		for (int i = 0; i < SOUND_EFFECTS.length; i++) {
			// Effect 4 loads sound/4.wav; the music ids 1, 2 and 14 are not loaded as effects.
			Game.Sound_Effect.load(SOUND_EFFECTS[i], "sound/" + SOUND_EFFECTS[i] + ".wav");
		}
	}

	/** The system menu, with the music key of the sound's state. */
	void InitSystemUIRes() {
		UIScreen.InitUI("SystemUI");
		// Exactly one of the music keys shows, matching the sound setting.
		UIScreen.FindUIKey("OpenMusic").setVisible(Game.s_bIsSound);
		UIScreen.FindUIKey("CloseMusic").setVisible(!Game.s_bIsSound);
	}

	/**
	 * Arriving in the town with a screen chosen on the death screen: the hub, then that screen
	 * (after a button lesson, which needs the hub, only the hub).
	 */
	void InternetUI() {
		// SelectMode is read and cleared first so it acts once; with a lesson pending only the hub
		// opens.
		int state = SelectMode;
		SelectMode = -1;
		SetContryData(0, 0);
		if (OpenButtonID == 0) {
			SetContryData(state, 0);
		}
	}

	/** Opens the offer of the locked heroes over the screen shown (OptionState 0). */
	void InterOpenHeroUI() {
		PlaySound(13);
		// OptionState 0 is the offer page of DrawOpenHeroUI.
		UIScreen.setIfNumber("OptionState", 0);
		UIScreen.InitUI("OpenHeroUI");
	}

	boolean isFlashScreen() {
		return FlashFrames > 0;
	}

	boolean isScreenColor() {
		return ColorScreenID >= 0;
	}

	/** Every actor but the one whose frame asked for it stands still. */
	boolean isStopAnimation(int actorId) {
		// The actor that started the freeze keeps playing.
		return StopAnimID >= 0 && actorId != StopAnimID;
	}

	/**
	 * Builds the screen of town state Game.m_ContryUI_State from its /ui_data file (the hub for 0).
	 * The hub's lesson buttons show once their lesson opened them (Data.OpenHomeButton of their
	 * Arc), the others always; each Arc shows while its button is open.
	 */
	void LoadContryUIData() {
		switch (Game.m_ContryUI_State) {
		case 0:
			// Setting these true on each build keeps the always-open buttons open in any save.
			for (int i = 0; i < OPEN_ARC.length; i++) {
				Data.OpenHomeButton[OPEN_ARC[i]] = true;
			}
			UIScreen.InitUI("ContryUI");
			// Each lesson button's actor gets Virtue[3] from the open flag of its Arc.
			for (int i = 0; i < LESSON_KEY.length; i++) {
				UIScreen.FindUIKey(LESSON_KEY[i]).getActor().Virtue[3] = Data.OpenHomeButton[LESSON_ARC[i]];
			}
			// Arc0 to Arc14 show exactly for the open buttons.
			for (int i = 0; i < 15; i++) {
				UIScreen.FindUIKey("Arc" + i).setVisible(Data.OpenHomeButton[i]);
			}
			break;
		case 2:
			UIScreen.InitUI("EveryDayLogin");
			ShowKey("Effect", false);
			Game.RewardPoint = -1;
			break;
		case 3:
			InitShopUI();
			break;
		case 4:
			InitShouChongUI();
			break;
		case 5:
			UIScreen.InitUI("OnlineUI");
			ShowKey("Effect", false);
			break;
		case 6:
			UIScreen.InitUI("PaDaLaUI");
			InitPaDaLa();
			break;
		case 7:
			UIScreen.InitUI("TiaoZhanUI");
			break;
		case 8:
			UIScreen.InitUI("TaskUI");
			break;
		case 9:
			// The hero screen and the level-up screen open on the hero in play.
			Data.HeroUIType = Data.HeroType;
			SetHeroUI();
			break;
		case 10:
			InitSystemUIRes();
			break;
		case 11:
			LoadHeroBag();
			break;
		case 12:
			Data.HeroUIType = Data.HeroType;
			SetQiangHuaData();
			break;
		case 13:
			UIScreen.InitUI("HeroSkillUI");
			InitHeroSkillData();
			break;
		case 14:
			UIScreen.InitUI("SurchUI");
			ShowKey("Effect", false);
			ShowKey("SuchEffect", false);
			ShowKey("Sucsess", false);
			SetBuySurchKey();
			// The first visit's lesson points at the first treasure; its tap moves the lesson on.
			if (!Game.TeachedUI[17]) {
				UIScreen.setIfNumber("ShowTeach", 15);
				UIScreen.InitUI("UITeach");
			}
			break;
		case 15:
			LoadEquippedAdvance();
			break;
		case 16:
			SetWingUIData();
			break;
		case 18:
			LoadInterGateData();
			break;
		case 19:
			UIScreen.InitUI("TaskFinishUI");
			break;
		case 20:
			UIScreen.InitUI("BuyItemUI");
			break;
		case 21:
			UIScreen.InitUI("BagFullUI");
			break;
		case 22:
			UIScreen.InitUI("NewPlayerUI");
			break;
		case 23:
			UIScreen.InitUI("NewHeroUI");
			break;
		}
	}

	/** The shop opens on its currency tab. */
	void InitShopUI() {
		UIScreen.setIfNumber("Menu", 0);
		UIScreen.InitUI("GameMenuShop");
	}

	/**
	 * The first top-up: each pack's offer (UI312, UI313) until it is bought, then the daily claim
	 * key of the pack bought.
	 */
	void InitShouChongUI() {
		UIScreen.InitUI("ShouChongUI");
		// Offer and claim key of each pack are opposite: one shows, the other hides.
		UIScreen.FindUIKey("UI312").setVisible(!Game.Buy.IsBuyShouChong(0));
		UIScreen.FindUIKey("UI313").setVisible(!Game.Buy.IsBuyShouChong(1));
		UIScreen.FindUIKey("RewardWuBai").setVisible(Game.Buy.IsBuyShouChong(0));
		UIScreen.FindUIKey("RewardSanQian").setVisible(Game.Buy.IsBuyShouChong(1));
	}

	/**
	 * The bag on its first page: 96 slots in pages of 16 (4 x 4 from 198,97, 70 x 60 apart, the
	 * width of the page image UI1 apart, as AndroidTouch.BaguttonPress reads them).
	 */
	private void LoadHeroBag() {
		UIScreen.InitUI("HeroBagUI");
		// Starts on page 0 with only the right arrow and no details open; PageWidth is the page
		// image's width, used to place the slots.
		Game.BagPage = 0;
		Game.PageWidth = UIScreen.icon[1].getWidth();
		BagNextMode = -1;
		DeleteBagInformation();
		ShowKey("BagLeft", false);
		ShowKey("BagRight", true);
		ResIcon = new Image[96];
		LoadHeroBagIcon();
	}

	/** Each used bag slot gets the icon of its item (/ResIcon/icon<id>.png). */
	void LoadHeroBagIcon() {
		// Only slots holding items get icons; each slot keeps the icon UIScreen loaded for its
		// item id.
		for (int i = 0; i < Data.getHEROBAG_STUFF_MAX(); i++) {
			int id = Data.getBAG_ID(2, i);
			UIScreen.LoadResIconImage(id);
			ResIcon[i] = UIScreen.ResIcon[id];
		}
	}

	// Gold of the next level of each piece of the level-up screen's hero
	int[] LvUpMoney = new int[3];

	/** The prices of the next level of HeroUIType's three pieces. */
	void LoadHeroEquippedLvUpMoneyRes() {
		for (int s = 0; s < 3; s++) {
			// The next level costs 100 gold times (level + 1): a piece at level 7 costs 800.
			LvUpMoney[s] = 100 * (Data.HeroPropertyLv[Data.HeroUIType][s] + 1);
		}
	}

	void LoadMoneyUIData() {
	}

	/** The chosen treasure's picture, faded in from Game.AlphaData 0 (DrawSurchUI). */
	void LoadSurchImage() {
		// DrawSurchUI fades the card in only while SurchImage equals TheasurePoint.
		SurchImage = Game.TheasurePoint;
	}

	/**
	 * A main quest finished (Data.TaskPoint 2) opens its popup once, on arriving in the town; not
	 * while a button lesson, which needs the hub, comes first (the next arrival shows it).
	 */
	boolean MainQustTaskIsFinish() {
		// A running lesson holds every popup back.
		if (OpenButtonID > 0) {
			return false;
		}
		for (int i = 0; i < Data.TaskPoint.length; i++) {
			// The first finished main quest not yet shown opens; others wait for later arrivals.
			if (Data.TaskPoint[i] == 2 && OpenTaskFinish(0, i)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Opens the task-finished popup (state 19) for task index of kind (0 main, 1 side, 2 daily),
	 * with its rewards in ResID (AddRewardID), unless it was shown already.
	 */
	private boolean OpenTaskFinish(int kind, int index) {
		// The code is recorded before the popup opens, so the same task does not open it again
		// after it closes.
		Integer code = kind * 100 + index;
		if (TaskShown.contains(code)) {
			return false;
		}
		TaskShown.addElement(code);
		FinishType = kind;
		FinishPoint = index;
		ResID.removeAllElements();
		AddRewardID(kind, index);
		// OpenContryUI rebuilds the screens and zooms the popup in.
		OpenContryUI(19, 0);
		return true;
	}

	/**
	 * TaskTiaoZhanKey: the task chosen, if done, opens its reward popup (state 19); a daily
	 * challenge leads to the challenges; any other is done in the town.
	 */
	void MakeEveryTaskUI() {
		int i = SelectTask();
		// No task chosen plays sound 10 and shows a toast.
		if (i < 0) {
			PlaySound(10);
			Demo.myToast.ShowToasText(Text.ToastText[12]);
			return;
		}
		if (Data.getTaskState(SelectType)[i] == 2) {
			// The shown mark is dropped so the popup opens again on request.
			TaskShown.removeElement(SelectType * 100 + i);
			OpenTaskFinish(SelectType, i);
		} else if (SelectType == 2 && i < 3) {
			UIScreen.RemoveAllUI();
			SetTiaoZhanUIData();
			LoadContryUIData();
		} else {
			// Any other task only closes the list back to the town.
			DeleteEveryDayTaskData();
		}
	}

	/**
	 * Every frame: once the money gate runs, StartMoreMoney counts its seconds down; at 0 the
	 * gate ends with its result screen (MoreMoneyWinUI).
	 */
	void MoreMoneyTimeRun() {
		if (StartMoreMoney <= 0 || Game.gate != 715 || Game.MainState != Game.GAMEMAIN) {
			return;
		}
		long now = System.currentTimeMillis();
		// The clock starts on the first running frame, not when the gate was chosen, so loading
		// time does not count.
		if (MoreMoneyStart == 0) {
			MoreMoneyStart = now;
		}
		// Whole seconds only: 12.5 s after the start it shows 48.
		StartMoreMoney = Math.max(MORE_MONEY_SECONDS - (int) ((now - MoreMoneyStart) / 1000), 0);
		// At 0 the result opens and every key is blocked; StartMoreMoney stays 0, so this runs
		// once.
		if (StartMoreMoney == 0) {
			MoreMoneyResult = true;
			Game.CloseAllKey = true;
			UIScreen.InitUI("MoreMoneyWinUI");
		}
	}

	/** The money gate's result: the gold it gave, and its close key. */
	void MoreMoneyWinUI(Graphics g) {
		if (!MoreMoneyResult) {
			return;
		}
		Paint.ARGBfillRect(g, 170, 100, 300, 220, 0xf0182238);
		Word(g, "时间到", 320, 120, Graphics.HCENTER, 24, 0xffe066, 1f, 1f);
		Word(g, "获得金币 " + (Data.Money - MoreMoneyGold), 320, 180, Graphics.HCENTER, 20, 0xffffff, 1f, 1f);
		KeyBox(g, "CloseMoreMoneyKey", "回城", 0xff2e8b3a);
	}

	// Seconds of play each online box wants, and its gold and diamonds.
	static final int[] ONLINE_SECONDS = { 30, 60, 120, 300, 600 };
	static final int[] ONLINE_MONEY = { 500, 1000, 2000, 3000, 5000 };
	static final int[] ONLINE_DIAMOND = { 0, 5, 10, 20, 50 };
	// When the online clock last counted a second.
	long OnlineSecondTime;

	/** An online box's effect has ended: its gold and diamonds. */
	void OnlineRewad() {
		// Pays box OnlineBoxPoint and then clears the choice.
		Data.AddMoney(ONLINE_MONEY[Data.OnlineBoxPoint]);
		Data.AddDiamond(ONLINE_DIAMOND[Data.OnlineBoxPoint]);
		Data.OnlineBoxPoint = -1;
	}

	/**
	 * Every frame: the online clock (started in the town, m_OnlineTimeState 0) counts the seconds
	 * of play toward the next box (m_OnlineRewardState); when they are in, the box opens
	 * (OnlineBoxData 1, m_OnlineTimeState 2) until it is taken.
	 */
	void OnlineRewardTimeRun() {
		long now = System.currentTimeMillis();
		// The clock starts the first time the town is reached.
		if (Game.m_OnlineTimeState < 0 && Game.MainState == Game.CONTRYCENTER) {
			Game.m_OnlineTimeState = 0;
		}
		int box = Game.m_OnlineRewardState;
		// While stopped or on a box already taken, the tick time follows now, so no seconds pile
		// up for later.
		if (Game.m_OnlineTimeState != 0 || Data.OnlineBoxData[box] == 2) {
			OnlineSecondTime = now;
			return;
		}
		// Adds 1000 to the last tick instead of taking now, so frame timing loses no time: ticks
		// at 1000 and 2000 even if frames land at 1016 and 2003.
		if (Data.OnlineBoxData[box] == 0 && now - OnlineSecondTime >= 1000) {
			OnlineSecondTime += 1000;
			Data.OnLineSecond++;
		}
		// Reaching the box's seconds opens it; state 2 stops the counting until the box is taken.
		if (Data.OnlineBoxData[box] == 1 || Data.OnLineSecond >= ONLINE_SECONDS[box]) {
			Data.OnlineBoxData[box] = 1;
			Game.m_OnlineTimeState = 2;
		}
	}

	/** The intro has reached its last page (returnMenu sets CGState back to 0 when there is no save). */
	boolean PlayCGOver() {
		return CGState >= CG_KEY.length - 1;
	}

	/**
	 * Music (1 menu, 2 gate, 14 town) loops on Game.sound_MIDI, and Game.Sound_Type is the track
	 * playing; with the sound off a music id stops it. Effects play only with the sound on.
	 */
	void PlaySound(int id) {
		// A track already playing is not restarted; with the sound off any music id stops the
		// music, whichever track was asked.
		if (id == 1 || id == 2 || id == 14) {
			if (!Game.s_bIsSound) {
				Game.sound_MIDI.stop();
				Game.Sound_Type = -1;
			} else if (Game.Sound_Type != id) {
				Game.sound_MIDI.play("sound/" + id + ".wav", true);
				Game.Sound_Type = id;
			}
		} else if (Game.s_bIsSound) {
			// With the sound off effects are dropped.
			Game.Sound_Effect.play(id);
		}
	}

	/**
	 * The closing story (MainState 16): splash.png, with preamble_text rolling up over it in
	 * DrawGameText. The menu loaded below stays hidden until the text has gone by or a tap ends
	 * it; then the game goes on to Game.GAME_OLD_STATE.
	 */
	void preamble(Graphics g, int fontSize) {
		// The UI is hidden again every frame while the story runs.
		UIScreen.isVisible = false;
		Paint.ARGBfillRect(g, 0, 0, Control.width, Control.height, 0xff000000);
		if (Game.s_imgTitle != null) {
			Paint.DrawPic(g, Game.s_imgTitle, 320 - Game.s_imgTitle.getWidth() / 2, 192 - Game.s_imgTitle.getHeight() / 2);
		}
		PreambleY += 2;
		// Ends once the text has scrolled height plus lines times (fontSize + 10): 10 lines at
		// size 20 on a 384 px screen end at PreambleY 684, after 342 frames.
		if (PreambleY > Control.height + preamble_text.length * (fontSize + 10)) {
			EndPreamble();
		}
	}

	void EndPreamble() {
		// Resets the scroll for the next time, shows the UI again and returns to the stored state.
		PreambleY = 0;
		Game.s_bAllClear = false;
		UIScreen.isVisible = true;
		Game.MainState = Game.GAME_OLD_STATE;
	}

	void RemoveBroadcast() {
		Broadcast.removeAllElements();
		BroadcastMode.removeAllElements();
	}

	/**
	 * Draws the scene and the dialog page over it. A tap (Game.PlayStory) shows the page whole,
	 * the next one turns it, and the last page closes the dialog.
	 */
	void renderDalog() {
		// The scene is drawn first, then the text box over it on the same g2.
		Game.gs.showOther();
		Graphics g = Game.g2;
		Paint.ARGBfillRect(g, 0, 274, Control.width, 110, 0xc0000000);
		// A speaker out of range draws no name.
		if (DalogName >= 0 && DalogName < Text.HeroName.length) {
			g.setColor(0xffe400);
			g.drawString(Text.HeroName[DalogName], 20, 280, 0, 20, true);
		}
		TextUtil.drawPrint(g, DalogText[DalogPage], 0xffffff, 20, 308, 600, -1, false, 0, 20, false);
		// DalogPress starts true (setDalog), so a tap held when the dialog opened does not count;
		// a press counts on its first frame only.
		if (Game.PlayStory && !DalogPress) {
			if (!TextUtil.isPrintOver()) {
				TextUtil.breakPrint();
			} else {
				TextUtil.releasePrintText(false);
				DalogPage++;
				// The dialog closes once its last page has turned.
				isDalog = DalogPage < DalogText.length;
			}
		}
		DalogPress = Game.PlayStory;
	}

	/** RefreshKey (or a box with every card taken): eight new cards, none taken. */
	void ResetPadalaData() {
		// Each card takes one pool entry at random, so an item can repeat; its count comes from
		// the same entry.
		for (int i = 0; i < 8; i++) {
			int k = Common.getRandom(PADALA_POOL.length);
			PadalaItem[i] = PADALA_POOL[k];
			PadalaNum[i] = PADALA_POOL_NUM[k];
			Game.PadalaBox[i] = false;
		}
		PadalaWon = -1;
	}

	void ResetRenderbox() {
	}

	void resetSttringRectAction() {
	}

	void ResetUpdataXY() {
	}

	/** One frame of the UI shake: Game.g2 moves by its amplitude, the sign alternating. */
	void ScreenTranslate() {
		int dx = 0;
		int dy = 0;
		// An odd counter gives +amplitude and an even one -amplitude, so amplitude 3 shakes +3,
		// -3, +3 ... and ends at 0.
		if (Game.TranslateX > 0) {
			dx = Game.TranslateX % 2 == 1 ? Game.TranslateL : -Game.TranslateL;
			Game.TranslateX--;
		}
		if (Game.TranslateY > 0) {
			dy = Game.TranslateY % 2 == 1 ? Game.TranslateL : -Game.TranslateL;
			Game.TranslateY--;
		}
		// Translates by the difference from last frame's offset, so g2 sits at exactly the new
		// offset and ends where it began.
		Game.g2.translate(dx - TranslateDX, dy - TranslateDY);
		TranslateDX = dx;
		TranslateDY = dy;
	}

	/**
	 * One more combo hit: the count starts again after COMBO_TIME without a hit. The first hit
	 * number actor (anim 16) shows it at a fixed place on the screen.
	 */
	void setAddattkill(boolean raise) {
		if (CheckCloseAttillcou()) {
			attkillcou = 0;
		}
		attkillcou++;
		AttkillTime = System.currentTimeMillis();
		// Places the hit number actor at 560,110 screen px (8.8 fixed point), out of the camera's
		// control.
		Actor a = Game.act[Game.sc.HitNumber[0]];
		if (a != null && a.anim != null) {
			a.isCameryControl = false;
			a.Xpos = 560 << 8;
			a.Ypos = 110 << 8;
			a.Virtue[3] = true;
		}
	}

	/**
	 * Opens the details of the bag slot pressed at x, y (Game.ItemID, set by the caller next):
	 * the panel mInformation[0] near the tap, inside x 190-500, its sell key mInformation[1] at
	 * its bottom, 51 from its left (AndroidTouch.ItemInformationRelease).
	 */
	void SetBagInformation(int x, int y) {
		Game.mInformation = new Image[] { Load.LoadImage("/UI/UI230.png"), Load.LoadImage("/UI/UI231.png") };
		// The panel goes 110 px left of and 80 px above the tap, clamped inside x 190 to 500 and y
		// 80 to 380: a tap at 600,100 with a 200 px panel puts it at 300,80.
		Game.PressBagX = Math.max(190, Math.min(x - 110, 500 - Game.mInformation[0].getWidth()));
		Game.PressBagY = Math.max(80, Math.min(y - 80, 380 - Game.mInformation[0].getHeight()));
		Game.OpenBagMessage = true;
	}

	/**
	 * Starts the lesson of hub button buttonOrder (script command 71): it shows at the screen's
	 * centre under StartEffect, which fires after 3 s (ActorUI type 41), then flies to its place
	 * (ShowPlayTeachUI). The lesson's widgets show while its script runs.
	 */
	void SetButtonPis(int buttonOrder) {
		OpenButtonID = buttonOrder;
		// A key already open has had its lesson: its row ends at once, and the script runs out.
		if (Data.OpenHomeButton[LESSON_ARC[buttonOrder]]) {
			amState = 2;
			return;
		}
		// The lesson starts at the screen centre, with the start time kept for its effect.
		amState = 0;
		starttime = System.currentTimeMillis();
		Game.TeachWaitTimeState = -1;
		ButtonX = 320;
		ButtonY = 192;
		Game.IsShowTeachUI = true;
	}

	/** The hero arrows of the gate panel: none past the first and the last hero. */
	void SetButtonState() {
		// The left arrow hides at hero 0 and the right arrow at hero 2.
		ShowKey("SelectHeroLeft", Data.HeroType > 0);
		ShowKey("SelectHeroRight", Data.HeroType < 2);
	}

	/**
	 * No HP potions left in a gate: the potion pack (pricing point 22) is offered once, until
	 * potions come into the bag again (Data.setHEROBAG_ADD).
	 */
	void SetBuyHpUI() {
		// Not again while the offer shows, while another purchase is open, after the win or with
		// the hero dead.
		if (Game.ShowBuyHPUI || Game.Buy.getMessBuyShoping() || Game.DrawWin || HeroDieUI) {
			return;
		}
		Game.ShowBuyHPUI = true;
		Game.Buy.SetPrcingPoint(22);
	}

	/** The whole box bought: the BuyPaDaLaItem screen lists the cards not taken, to collect. */
	void SetBuyPaDaLaData() {
		BuyItem.removeAllElements();
		// BuyItem holds card indexes, not items; DrawPaDaLaUI looks the items up by them.
		for (int i = 0; i < 8; i++) {
			if (!Game.PadalaBox[i]) {
				BuyItem.addElement(i);
			}
		}
		MovePoint = 0;
		IsPressGet = false;
		UIScreen.InitUI("BuyPaDaLaItem");
	}

	/**
	 * The page's keys: buying the whole layer (AllSuchKey) only on the layer still to open. The
	 * property sum of the last purchase is spent.
	 */
	void SetBuySurchKey() {
		Data.resetArray(Propty, 0);
		// Shown only on the page right after the opened treasures: with 12 opened only page 2
		// shows it, with 14 opened no page does.
		ShowKey("AllSuchKey", Game.BagPage * 6 >= Game.TheasureMaxNum && Game.BagPage * 6 < Game.OpenedTheasure.length);
	}

	void setCancelSrceenColour() {
		ScreenColour = -1;
	}

	/** A frame with the AnimMapBlack spare blacks the map until its actor's frames stop asking. */
	void setCloseMapBlack(boolean on, int actorId) {
		// The first actor to ask keeps the black map; another actor's request is ignored until it
		// ends.
		if (on && MapBlackID < 0) {
			MapBlackID = actorId;
			Map.isBlackScreen = true;
		} else if (!on && MapBlackID == actorId) {
			CancelAllAnimCommand(actorId);
		}
	}

	/**
	 * A frame with spare 12, 13 or 14 (Control.AnimBlackScreen, AnimRedScreen, AnimWhiteScreen)
	 * turns the map into its colour; another spare of the same actor ends it.
	 */
	void setColorScreen(int spare, int actorId) {
		// Spares 12 to 14 map to SPARE_COLOUR 0 to 2, so spare 13 gives 0xc00000.
		if (spare >= Control.AnimBlackScreen && spare <= Control.AnimWhiteScreen) {
			ColorScreenID = actorId;
			ColorScreen = SPARE_COLOUR[spare - Control.AnimBlackScreen];
		} else if (ColorScreenID == actorId) {
			ColorScreenID = -1;
		}
	}

	/** Opens (or closes) lesson button buttonId of the hub for good: its Arc, saved. */
	void SetContryButton(int buttonId, boolean open) {
		// The lesson flag, the Arc flag and the Arc key change together, then the game is saved;
		// the Arc key is looked up on the loaded screens.
		Game.OpenContryButton[buttonId] = open;
		Data.OpenHomeButton[LESSON_ARC[buttonId]] = open;
		UIScreen.FindUIKey("Arc" + LESSON_ARC[buttonId]).setVisible(open);
		Data.saveGame(0);
	}

	/** Selects town screen state and the corner its zoom-in grows from (Game.SaleMode). */
	void SetContryData(int state, int saleMode) {
		Game.m_ContryUI_State = state;
		Game.SaleMode = saleMode;
		// The hub is built here; another screen by the hub key's press or by the caller.
		if (state == 0) {
			UIScreen.RemoveAllUI();
			LoadContryUIData();
			Game.IsShowText = true;
		}
	}

	/** Opens dialog id of Text.getDalog, one line a page, spoken by Text.HeroName[speaker]. */
	void setDalog(int id, int speaker) {
		DalogText = Text.getDalog(id);
		DalogName = speaker;
		DalogPage = 0;
		DalogPress = true;
		// Dropping the print text lets drawPrint type page 0 afresh.
		TextUtil.releasePrintText(false);
		isDalog = true;
	}

	void SetEnemyData(int actorId) {
		IsShowEnemyHead = true;
		EnemyHeadID = actorId;
	}

	/** The advance key of the town: screen 15 for HeroUIType, zooming from the bottom right. */
	void SetEquippedAdvance() {
		SetContryData(15, 4);
	}

	/**
	 * The advance screen: each hero's three pieces in a row, the piece of its quality shown; until
	 * lesson 16 is over, a hint points at the first piece for 3 s.
	 */
	private void LoadEquippedAdvance() {
		// No piece is chosen, the effects are hidden and each piece shows its quality's key.
		Data.EquippedType = -1;
		UIScreen.InitUI("EquippedUI");
		ShowKey("Effect", false);
		ShowKey("Sucsess", false);
		ShowAdvanceKeys();
		if (!Game.TeachedUI[16]) {
			UIScreen.setIfNumber("ShowTeach", 14);
			UIScreen.InitUI("UITeach", "UITeach", false);
		}
	}

	/** EveryDayTask: the task list (town state 8), scrolled to its top, no task chosen. */
	void SetEveryDayTaskData() {
		// All three scroll values are reset so the list opens at its top.
		MoveLastY = 0;
		TaskMoveY = 0;
		MoveTaskY = 0;
		SelectType = -1;
		SelectPoint = -1;
		SetContryData(8, 2);
	}

	void SetFightFlashData() {
	}

	void setFlashScreen(int frames) {
		FlashFrames = frames;
	}

	/**
	 * TanBaoKey (paid or free as the caller decided): the draw starts from a card not taken and
	 * will stop on one drawn at random; a box with every card taken gets new cards first.
	 */
	void SetGamble() {
		// No new draw while one runs or a card turns.
		if (Game.PadalaState >= 0 || TurnCard) {
			return;
		}
		// A box with every card taken gets new cards before drawing.
		if (!HasPadalaCard()) {
			ResetPadalaData();
		}
		// The target is drawn among untaken cards first; the light then starts from the next
		// untaken card at or after RandomPoint.
		do {
			PadalaTarget = Common.getRandom(8);
		} while (Game.PadalaBox[PadalaTarget]);
		while (Game.PadalaBox[RandomPoint]) {
			RandomPoint = (RandomPoint + 1) % 8;
		}
		PadalaWon = -1;
		Game.PadalaState = 0;
		Game.PaDalaStartTime = PadalaStepTime = System.currentTimeMillis();
	}

	private boolean HasPadalaCard() {
		for (int i = 0; i < 8; i++) {
			if (!Game.PadalaBox[i]) {
				return true;
			}
		}
		return false;
	}

	/**
	 * The gate is won: its gold and experience go to the player and the win screen opens, the
	 * first time with its lesson (UITeach, hand state 3), whose end lets its keys work.
	 */
	void SetGameWinUIData(int mode) {
		// Rewards grow with the stage's place: gate 231 (entry 11) gives 1200 gold and 600
		// experience; gates off the world map count as 1.
		int stage = Math.max(GateOrder(Game.gate) + 1, 1);
		WinMoney = 100 * stage;
		WinEX = 50 * stage;
		Data.AddMoney(WinMoney);
		Data.AddEX(Data.HeroType, WinEX);
		// Two slots, gold and experience.
		ResID.removeAllElements();
		ResID.addElement(0);
		ResID.addElement(1);
		ButtonID = 0;
		UIScreen.InitUI("GameWinUI");
		if (!Game.TeachedUI[0]) {
			UIScreen.setIfNumber("ShowTeach", 3);
			UIScreen.InitUI("UITeach");
		}
	}

	/**
	 * A pack bought (pack 0: the new-player gift, once): its count items are on their way to the
	 * bag; the gift screen shows it taken.
	 */
	void SetGetRewardItemData(int pack, int count) {
		// Only pack 0 records anything here.
		if (pack == 0) {
			Data.IsBuyNewPlayerGift = true;
		}
	}

	/** Opens a message box that pauses the gate until a tap (DrawGameText). */
	void setHelpMessge(String text) {
		HelpText = text;
		isHelpMessge = true;
	}

	/** Heroine A, just opened, is shown on the hero screen. */
	void SetHero2_EquipedImageAI() {
		Data.HeroUIType = 1;
		SetHeroUI();
	}

	/** Heroine B, just opened, is shown on the hero screen. */
	void SetHero3_EquipedImageAI() {
		Data.HeroUIType = 2;
		SetHeroUI();
	}

	/**
	 * Opens the death screen. Its three boxes lead home to a screen for getting stronger, held in
	 * SelectID as town screen states: hero (9), skills (13) and equipment level-up (12).
	 */
	void SetHeroDieUI() {
		HeroDieUI = true;
		// Box order: hero, skills, equipment level-up.
		SelectID[0] = 9;
		SelectID[1] = 13;
		SelectID[2] = 12;
		UIScreen.InitUI("HeroDieUI");
	}

	void SetHeroFightData() {
	}

	void SetHeroFighting(int heroType) {
	}

	void SetHeroLvFlashData() {
	}

	/** SkillKey: the skill screen (town state 13) opens on the hero in play. */
	void SetHeroSkillData() {
		Data.HeroUIType = Data.HeroType;
		SetContryData(13, 4);
	}

	/**
	 * Shows hero HeroUIType (if-number Menu) on the hero screen, or on the level-up screen when
	 * that is up; locked heroes show their lock key instead of their tab.
	 */
	void SetHeroUI() {
		// On the level-up screen the same hero change refreshes that screen instead.
		if (Game.m_ContryUI_State == 12) {
			SetQiangHuaData();
			return;
		}
		UIScreen.InitUI("HeroUI");
		// DrawHeroUI and DeleteHeroUI read the Menu if-number as the hero shown.
		UIScreen.setIfNumber("Menu", Data.HeroUIType);
		Data.InformationEquipped = null;
		ShowHeroTabs("Hero", "LockHero");
	}

	/** The tabs of heroes 2 and 3, or their lock keys while they are locked. */
	private void ShowHeroTabs(String tab, String lock) {
		// Hero 1 has no lock; heroes 2 and 3 show their tab or their lock by isBuyOpenHero[0] and
		// [1].
		for (int h = 1; h < 3; h++) {
			ShowKey(tab + (h + 1), Data.isBuyOpenHero[h - 1]);
			ShowKey(lock + (h + 1), !Data.isBuyOpenHero[h - 1]);
		}
	}

	/** Starts the intro on its first page, with the GameCG screen of its keys. */
	void SetInterCGData() {
		// Clears any film and a pending skip before the keys load; CGText null makes DrawGameCG
		// set up the first page on its first frame.
		CGState = 0;
		CGHeadState = 0;
		CGText = null;
		Game.FilmID = 0;
		Game.ButtonPress = false;
		UIScreen.InitUI("GameCG");
	}

	void SetInterMode(int code) {
		SelectMode = code;
	}

	/** Shows the name of key (Text.getErrKeyMessge) over actorId, -1 the hero; key -1 hides it. */
	void setKeyHelpNumber(int key, int actorId) {
		KeyHelpNumber = key;
		KeyHelpActor = actorId;
	}

	void setLine() {
		LineFrames = LINE_FRAMES;
	}

	/** The money gate chosen on the gate panel: its clock is set, and the gate starts. */
	void SetMoreMoneyData() {
		StartMoreMoney = MORE_MONEY_SECONDS;
		// MoreMoneyStart 0 lets MoreMoneyTimeRun start the clock on the gate's first frame, and
		// the gold kept here is what the result subtracts.
		MoreMoneyStart = 0;
		MoreMoneyGold = Data.Money;
		Data.InitNewGateData(715);
	}

	/**
	 * The offer of the next hero (state 23): hero 1 by purchase (BuyHeroType 0), else hero 2 for
	 * diamonds (1); the count starts again.
	 */
	void SetNewHeroUI() {
		// With hero 1 bought, hero 2 is offered instead.
		ShowTyrHeroTimes = 0;
		BuyHeroType = Data.isBuyOpenHero[0] ? 1 : 0;
		OpenContryUI(23, 0);
	}

	/** RewardOnLineKey: the online reward screen (town state 5). */
	void SetOnlineData() {
		SetContryData(5, 2);
	}

	/** The gate the panel is about and its kind (Game.OpenGateUIState): 0 a stage, 1 a box gate. */
	void SetOpenGateUIState(int gate, int kind) {
		Game.RecodGtae = gate;
		Game.OpenGateUIState = kind;
		// A new panel starts without the box price; SetShowDiamond sets it.
		ShowDiamond = false;
	}

	/**
	 * Loads the gate panel (screen OpenGate) over the screen below: the hero arrows, and the
	 * rewards, gold for every gate and the drop of a box gate.
	 */
	void LoadInterGateData() {
		UIScreen.InitUI("OpenGate");
		SetButtonState();
		Game.AlphaData = 0;
		Game.IsShowText = true;
		// A drop of -1 means none: one gold slot; otherwise the gold and the drop icon.
		int drop = Data.getDropsCommonGate(Game.RecodGtae);
		ItemIcon = drop >= 0 ? new Image[] { UIScreen.icon[71], UIScreen.icon[DROP_ICON] } : new Image[] { UIScreen.icon[71] };
	}

	/** The 3000 pack is bought: its daily claim key shows and its days of diamonds begin. */
	void SetOpenSanQian(boolean open) {
		OpenShouChong("RewardSanQian", open);
	}

	/** The same for the 500 pack. */
	void SetOpenWuBai(boolean open) {
		OpenShouChong("RewardWuBai", open);
	}

	private void OpenShouChong(String claimKey, boolean open) {
		// Buying sets SHOUCHONG_DAYS days of claims; closing only hides the key.
		if (open) {
			Data.RewardDay = SHOUCHONG_DAYS;
		}
		UIScreen.FindUIKey(claimKey).setVisible(open);
	}

	/** PanDuoLaHeKey: the Pandora box (town state 6), whose draws are paid in the town. */
	void SetPaDaLaData() {
		// From the hub the first draw is never free.
		Game.OpenFreePadala = false;
		Game.PadalaMode = 1;
		SetContryData(6, 2);
	}

	/** The level-up screen (12) for hero HeroUIType. */
	void SetQiangHuaData() {
		// Built once; later hero changes only update the if-number and the keys.
		if (!UIScreen.FindUI("HeroLvUpUI")) {
			UIScreen.InitUI("HeroLvUpUI");
			ShowKey("Effect", false);
		}
		UIScreen.setIfNumber("Menu", Data.HeroUIType);
		ShowHeroTabs("HeroLv", "LockHeroLv");
		ShowKey("EHeroLeft", Data.HeroUIType > 0);
		ShowKey("EHeroRight", Data.HeroUIType < 2);
		LoadHeroEquippedLvUpMoneyRes();
	}

	void setQuestionTheAnswer(int id) {
		QuestionID = id;
		isQuestionTheAnswer = true;
	}

	/**
	 * Opens the reward popup: the diamonds of RewardDimond, else in the shop the currency pack
	 * MoneyPoint just bought.
	 */
	void SetRewardData() {
		// Diamonds first; otherwise in the shop the pack just bought, packs 0 to 2 in gold and 3
		// to 5 in diamonds; else an empty text.
		if (RewardDimond > 0) {
			SetRewardData(RewardDimond + "钻石");
		} else if (Game.m_ContryUI_State == 3) {
			SetRewardData(MONEY_PACK[MoneyPoint] + (MoneyPoint < 3 ? "金币" : "钻石"));
		} else {
			SetRewardData("");
		}
		RewradState = 1;
	}

	/** Opens the reward popup with text. */
	void SetRewardData(String text) {
		RewardText = text;
		// Starts the REWARD_MS countdown that DrawReward checks.
		RewardTime = System.currentTimeMillis();
	}

	/** The reward popup while it runs; when its time is up it closes. */
	void DrawReward(Graphics g) {
		// Drawn while either state is set.
		if (RewradState <= 0 && m_RewardState < 0) {
			return;
		}
		// Past REWARD_MS every reward value resets, so a later SetRewardData starts clean.
		if (System.currentTimeMillis() - RewardTime > REWARD_MS) {
			RewradState = -1;
			m_RewardState = -1;
			RewardDimond = 0;
			return;
		}
		Paint.ARGBfillRect(g, 170, 150, 300, 64, 0xE0402A10);
		Word(g, "获得 " + RewardText, 320, 170, Graphics.HCENTER, 22, 0xFFE066, 1f, 1f);
	}

	/** Zooms the screen just built in from the corner Game.SaleMode (GameCanvas.GameUI). */
	void SetSaleUIData() {
		// IsShowText false holds the screen's words back until the zoom ends.
		GameCanvas.SaleX = 0f;
		Game.IsShowText = false;
		SetShowUI(true, ZOOM_TIME);
	}

	/** Shakes the camera for frames by amp pixels (GameScreen.cameraScroll). */
	void setScreenAction(int frames, int amp) {
		// Both axes get the same frame count.
		Game.s_iShakeX = frames;
		Game.s_iShakeY = frames;
		Game.s_iShakeL = amp;
	}

	/** Shakes the UI for frames by amp pixels: mode 0 up and down, else sideways. */
	void setScreenTranslate(int mode, int amp, int frames) {
		Game.TranslateL = amp;
		// A new call also replaces the amplitude of a shake already running on the other axis.
		if (mode == 0) {
			Game.TranslateY = frames;
		} else {
			Game.TranslateX = frames;
		}
	}

	void setSelectAnswer(int id) {
		SelectAnswerID = id;
		isSelectAnswer = true;
	}

	/** Today's daily diamonds of the first top-up are claimed. */
	void SetShouChongData() {
		// Today goes into day slot 1, which CheckNextDay compares.
		SetSystemTime(1);
	}

	/** The popup that buys four more bag slots (state 20): BuyYes, BuyNo. */
	void SetShowBuyItemData() {
		OpenContryUI(20, 0);
	}

	/**
	 * A box gate is free the first time; once entered (OpenBox) the panel shows its price in
	 * diamonds, which InterGateKey charges.
	 */
	void SetShowDiamond(boolean entered) {
		ShowDiamond = entered;
		// An entered box gate costs Data.BOX_GATE_DIAMOND; the first entry costs 0.
		Data.Diamond_BoxGate = entered ? Data.BOX_GATE_DIAMOND : 0;
	}

	/** Starts (for seconds) or stops the zoom-in of a screen. */
	void SetShowUI(boolean show, float seconds) {
		Game.ShowUI = show;
		Game.UIConTime = seconds;
		// UIPlayTime is 0 when the zoom stops.
		Game.UIPlayTime = show ? System.currentTimeMillis() : 0;
	}

	/** Script command 41: the scene shows only the colour c (0xRRGGBB) until it is cancelled. */
	void setSrceenColour(int c) {
		ScreenColour = c;
	}

	/** Script command 40: an overlay of kind (0 black, 1 red, 2 white) fading over frames. */
	void setSrceenEffect(int kind, int frames) {
		// The kind is clamped to 0-2 and the length to at least 1: kind 5 becomes white, 0 frames
		// becomes 1.
		SrceenEffect = Math.max(0, Math.min(kind, SPARE_COLOUR.length - 1));
		EffectLength = Math.max(frames, 1);
		EffectFrames = EffectLength;
	}

	/** A frame with the AnimStopAnimation spare freezes the others until its actor cancels it. */
	void setStopAnimation(int actorId) {
		StopAnimID = actorId;
	}

	/** The chosen item's card slides in by n pixels (ms, its showing time, is not kept). */
	void SetSurchResData(int ms, int n) {
		// DrawSurchUI slides the card from y 150 + n back to 150 over 300 ms.
		ResShowStart = System.currentTimeMillis();
		ResShowMove = n;
	}

	/** SurchKey: the treasure screen (town state 14) opens on its first page, nothing chosen. */
	void SetSurchUIData() {
		// Opens on page 0 with no treasure chosen, no success panel, no blink or slide, and no
		// picture.
		Game.BagPage = 0;
		Game.TheasurePoint = -1;
		Game.ThreasureSucsess = false;
		FlashState = -1;
		BagNextMode = -1;
		SurchImage = -1;
		SetContryData(14, 4);
	}

	/** Keeps today as the day of slot (see SystemDay). */
	void SetSystemTime(int slot) {
		// GetSystemDay loads the record first, so the other slots are written back unchanged; each
		// day is written as four big-endian bytes.
		GetSystemDay(slot);
		SystemDay[slot] = Today();
		byte[] b = new byte[4 * SystemDay.length];
		for (int i = 0; i < SystemDay.length; i++) {
			for (int k = 0; k < 4; k++) {
				b[4 * i + k] = (byte) (SystemDay[i] >> 24 - 8 * k);
			}
		}
		Data.WriteRecordStore(SYSTEM_TIME, b);
	}

	void SetSystemUIData() {
		SetContryData(10, 2);
	}

	void setTextReset() {
	}

	void SetTiaoZhanUIData() {
		SetContryData(7, 2);
	}

	/**
	 * Every frame of a gate: once a gate that lends the hero its full level has started, the
	 * offer to own the heroine (screen BuyHeroUI: BuyHeroKey, CloseBuyHeroUI) pauses it (TryOnHero).
	 */
	void SetTryHero(int mode, int gate) {
		// Once per run, only in try-on gates, and not during scripts or after the win.
		if (InitTryOnHero || !Data.CheckTryOnHeroGate(gate) || Game.ScriptAction || Game.DrawWin) {
			return;
		}
		InitTryOnHero = true;
		TryOnHero = true;
		TextMode = mode;
		// Every screen is replaced by the offer.
		UIScreen.RemoveAllUI();
		UIScreen.InitUI("BuyHeroUI");
	}

	/** The wing screen: the key that opens wings, or once they are open the four wings. */
	void SetWingUIData() {
		UIScreen.InitUI("WingUI");
		ShowKey("WingEffect", false);
		ShowKey("OpenEffect", false);
		// Either the open key or the four wing keys show, never both.
		ShowKey("OpenWingKey", !Data.OpenHeroWing);
		for (int i = 1; i <= 4; i++) {
			ShowKey("WingKey" + i, Data.OpenHeroWing);
		}
	}

	/**
	 * The broadcast strip from (x, y) across the scene: its first line for BROADCAST_FRAMES
	 * frames, then the next; an item used in white, a task hint in yellow.
	 */
	void showBroadcast(int x, int y) {
		if (Broadcast.isEmpty()) {
			return;
		}
		// The strip spans the screen with margin x on both sides; the text is centred at 320.
		Paint.ARGBfillRect(Game.g2, x, y, Control.width - 2 * x, 28, 0x90000000);
		Game.g2.setColor(BroadcastMode.firstElement() == 1 ? 0xffffff : 0xffe400);
		Game.g2.drawString(Broadcast.firstElement(), 320, y + 3, Graphics.HCENTER | Graphics.TOP, 20, false);
		// Each line shows 50 frames; the next line gets a fresh 50.
		if (--BroadcastFrames <= 0) {
			Broadcast.removeElementAt(0);
			BroadcastMode.removeElementAt(0);
			BroadcastFrames = BROADCAST_FRAMES;
		}
	}

	/** Draws the town screen of state over its keys. */
	void ShowContryUI(Graphics g, int state) {
		// Nothing until the screen (but the gate panel) is built: its hub key's press plays first.
		if (state != 18 && UIScreen.FindUIKey("Panel") == null) {
			return;
		}
		Paint.clip(g);
		switch (state) {
		case 18:
			DrawInterGateUI(g);
			break;
		case 9:
			DrawHeroUI(g);
			break;
		case 11:
			DrawHeroBag(g);
			break;
		case 12:
			DrawQiangHua(g);
			break;
		case 15:
			DrawEquippedAdvance(g);
			break;
		case 16:
			DrawWingUI(g);
			break;
		case 3:
			DrawShop(g);
			break;
		case 4:
			DrawShouChong(g);
			break;
		case 13:
			DrawHeroSkillUI(g);
			break;
		case 14:
			DrawSurchUI(g);
			break;
		case 6:
			DrawPaDaLaUI(g);
			break;
		case 5:
			DrawOnlineUI(g);
			break;
		case 2:
			DrawEveryDayLoginUI(g);
			break;
		case 8:
			DrawTaskUI(g);
			break;
		case 19:
			// The reward slots of the finished task, lit while held (AndroidTouch.TaskFinishPress)
			int[] award = Data.getTaskAward(FinishType, FinishPoint);
			for (int i = 0; i < ResID.size(); i++) {
				Paint.ARGBfillRect(g, 245 + 60 * i, 257, 54, 52, Game.IsPressBagButton[i] ? 0xff807040 : 0xff404858);
				Word(g, ResID.get(i) == 0 ? award[0] + "金" : award[1] + "钻", 272 + 60 * i, 275, Graphics.HCENTER, 14, 0xffe066, 1f, 1f);
			}
			break;
		case 22:
			Word(g, "道具4 x4   道具99 x1   HP药水 x5   MP药水 x5", 320, 160, Graphics.HCENTER, 18, 0xffffff, 1f, 1f);
			// Once the gift is taken the key turns dark and says so.
			KeyBox(g, "GetLibaoKey", Data.IsBuyNewPlayerGift ? "已获得" : "领取", Data.IsBuyNewPlayerGift ? 0xff605040 : 0xff2e8b3a);
			break;
		case 7:
			DrawTiaoZhanUI(g);
			break;
		}		if (UIScreen.FindUI("OpenHeroUI")) {
			DrawOpenHeroUI(g);
		}
		DrawReward(g);
	}

	static final String[] TIAOZHAN_NAME = { "勇者试炼", "英雄试炼", "地狱试炼" };

	/** The challenges: each one's gate, the tries left today (Game.TiaoZhanTimes) and its hours. */
	private void DrawTiaoZhanUI(Graphics g) {
		// Tries a day: 3, 2 and 1; the third also needs CheckOpenDiamondGate's hours.
		int[] times = { 3, 2, 1 };
		for (int i = 0; i < 3; i++) {
			boolean open = Game.TiaoZhanTimes[i] < times[i] && (i < 2 || CheckOpenDiamondGate());
			KeyBox(g, "TiaoZhan" + (i + 1), TIAOZHAN_NAME[i], open ? 0xff7a3fa0 : 0xff404048);
			int x = 150 + 170 * i;
			// Challenge i is gate 711 + 10i: 711, 721, 731.
			Word(g, "关卡" + (711 + 10 * i), x, 120, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
			Word(g, "剩余 " + (times[i] - Game.TiaoZhanTimes[i]) + "/" + times[i], x, 230, Graphics.HCENTER, 16, 0xffe066, 1f, 1f);
			if (i == 2) {
				Word(g, "12-14点 18-22点", x, 260, Graphics.HCENTER, 14, 0xffffff, 1f, 1f);
			}
		}
	}

	static final String[] TASK_KIND = { "主线", "支线", "每日" };

	/**
	 * The task list: main, side and daily tasks under way or done, 50 px a row from y 82,
	 * scrolled by a vertical drag (GameCanvas: MoveLastY, and TaskMoveY while held, MoveTaskY
	 * after a quick one); the chosen task's text and reward, and its key (take or go).
	 */
	private void DrawTaskUI(Graphics g) {
		int n = Data.getTaskMaxNum();
		if (MoveTaskY != 0) {
			MoveLastY += MoveTaskY / 4;
			MoveTaskY = MoveTaskY * 3 / 4;
		}
		// MoveLastY stays between 250 - 50n and 0: with 8 tasks the list scrolls up at most 150
		// px.
		MoveLastY = Math.max(Math.min(MoveLastY, 0), Math.min(0, 250 - 50 * n));
		TaskLastY = MoveLastY;
		// With 4 tasks or fewer the list does not scroll.
		int dy = n > 4 ? MoveLastY + TaskMoveY : 0;
		// Rows are clipped to the list's area.
		g.setClip(90, 82, 160, 260);
		int row = 0;
		// row counts across kinds in the same order SelectTask undoes.
		for (int k = 0; k < 3; k++) {
			for (int r = 0; r < Data.getTaskRows(k); r++, row++) {
				int i = Data.getTaskIndex(k, r);
				int y = 82 + 50 * row + dy;
				boolean done = Data.getTaskState(k)[i] == 2;
				Paint.ARGBfillRectClip(g, 90, y, 154, 44, row == SelectPoint ? 0xff5080b0 : done ? 0xff2e8b3a : 0xff34445c);
				Word(g, TASK_KIND[k] + " " + TaskName(k)[i], 98, y + 4, 0, 14, 0xffffff, 1f, 1f);
				Word(g, done ? "完成，可领取" : "进行中", 98, y + 24, 0, 12, done ? 0xffe066 : 0xc0c0c0, 1f, 1f);
			}
		}
		Paint.clip(g);
		int i = SelectTask();
		if (i < 0) {
			Word(g, n > 0 ? "点击任务查看" : "暂无任务", 420, 150, Graphics.HCENTER, 18, 0xc0c0c0, 1f, 1f);
			return;
		}
		int[] award = Data.getTaskAward(SelectType, i);
		String[] about = SelectType == 0 ? Text.MainQustAbout : SelectType == 1 ? Text.SideQustAbout : Text.DayTaskAbout;
		Word(g, TaskName(SelectType)[i], 420, 90, Graphics.HCENTER, 20, 0xffe066, 1f, 1f);
		Word(g, i < about.length ? about[i] : "", 420, 130, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
		Word(g, "奖励：" + award[0] + "金币  " + award[1] + "钻石", 420, 180, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
		KeyBox(g, "TaskTiaoZhanKey", Data.getTaskState(SelectType)[i] == 2 ? "领取奖励" : "前往", 0xff2e8b3a);
	}

	private static String[] TaskName(int kind) {
		return kind == 0 ? Text.MainQustName : kind == 1 ? Text.SideQustName : Text.DayTaskName;
	}

	/** The sign-in screen: five days' rewards, taken, to take (lit) or still to come. */
	private void DrawEveryDayLoginUI(Graphics g) {
		// Stops at the first day whose key is hidden.
		for (int i = 0; i < 5 && Shown("LoginKey" + (i + 1)); i++) {
			int r = Game.RecordReward[i];
			// The chosen day blinks every 150 ms while Effect shows.
			boolean lit = Shown("Effect") && i == Game.RewardPoint && System.currentTimeMillis() / 150 % 2 == 0;
			KeyBox(g, "LoginKey" + (i + 1), "第" + (i + 1) + "天", lit ? 0xfff0d060 : r == 2 ? 0xff605040 : r == 1 ? 0xff2e8b3a : 0xff34445c);
			int[] k = UIScreen.FindUIKey("LoginKey" + (i + 1)).TouchRect;
			Word(g, Text.EveryLog[i], (k[0] + k[2]) / 2, k[1] + 8, Graphics.HCENTER, 16, 0xffe066, 1f, 1f);
			Word(g, r == 2 ? "已领取" : r == 1 ? "可领取" : "", (k[0] + k[2]) / 2, k[3] - 24, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
		}
	}

	/**
	 * The online reward screen: the five boxes (taken, open to take, or the time still to play
	 * for the next) over the bar of the boxes taken (Game.GifBagW).
	 */
	private void DrawOnlineUI(Graphics g) {
		Paint.ARGBfillRect(g, 103, 150, 440, 14, 0xff303844);
		// The bar is capped at 440 px.
		Paint.ARGBfillRect(g, 103, 150, Math.min(Game.GifBagW, 440), 14, 0xffd0a030);
		for (int i = 0; i < 5; i++) {
			int b = Data.OnlineBoxData[i];
			boolean lit = Shown("Effect") && i == Data.OnlineBoxPoint && System.currentTimeMillis() / 150 % 2 == 0;
			String left = "";
			if (b == 0) {
				// The box counting shows the time left, the others their full time: 75 s prints
				// 1:15, 5 s prints 0:05.
				int sec = i == Game.m_OnlineRewardState ? Math.max(ONLINE_SECONDS[i] - Data.OnLineSecond, 0) : ONLINE_SECONDS[i];
				left = sec / 60 + ":" + (sec % 60 < 10 ? "0" : "") + sec % 60;
			}
			KeyBox(g, "Libao" + (i + 1), b == 2 ? "已领" : b == 1 ? "领取" : left, lit ? 0xfff0d060 : b == 2 ? 0xff605040 : b == 1 ? 0xff2e8b3a : 0xff34445c);
			Word(g, ONLINE_MONEY[i] + "金", 143 + 90 * i, 282, Graphics.HCENTER, 14, 0xffe066, 1f, 1f);
		}
	}

	/**
	 * The box opens idle, with new cards when it has none (left); from the win screen
	 * (OpenFreePadala) its first draw is free.
	 */
	private void InitPaDaLa() {
		Game.PadalaState = -1;
		TurnCard = false;
		MovePoint = -1;
		PadalaWon = -1;
		// PadalaNum[0] is 0 only before the cards were ever dealt, since every pool count is at
		// least 1.
		if (!HasPadalaCard() || PadalaNum[0] == 0) {
			ResetPadalaData();
		}
		// From the win screen the first draw is free.
		if (Game.OpenFreePadala) {
			Game.PadalaMode = 0;
		}
	}

	// Treasure screen: the treasure whose picture shows (-1 none), the start and slide of the
	// chosen item's card (SetSurchResData), and how long the success panel stays.
	int SurchImage = -1;
	long ResShowStart;
	int ResShowMove;
	static final int SUCSESS_MS = 1500;

	/**
	 * The treasure screen: the page's six slots (opened gold, chosen lit), the chosen treasure's
	 * card with its property and material, the material gates, the page keys, compound and buy;
	 * the success panel after a compound, for a moment.
	 */
	private void DrawSurchUI(Graphics g) {
		BagNextMode = -1;
		// Last page index: one page per full six opened, capped at 2, so 8 opened gives 1.
		int last = Game.TheasureMaxNum < 18 ? Game.TheasureMaxNum / 6 : 2;
		KeyBox(g, "SurchLeft", "<", Game.BagPage > 0 ? 0xff3a5a8a : 0xff303844);
		KeyBox(g, "SurchRight", ">", Game.BagPage < last ? 0xff3a5a8a : 0xff303844);
		Word(g, "第" + (Game.BagPage + 1) + "层", 173, 304, Graphics.HCENTER, 18, 0xffffff, 1f, 1f);
		for (int k = 0; k < 6; k++) {
			int i = Game.BagPage * 6 + k;
			int x = Data.TeasureXY[k][0];
			int y = Data.TeasureXY[k][1];
			// A slot blinks gold while FlashState is above 0; opened slots stay gold.
			boolean lit = FlashState > 0 && i == Game.TheasurePoint && System.currentTimeMillis() / 150 % 2 == 0;
			int c = Game.OpenedTheasure[i] || lit ? 0xffd0a030 : Game.IsPressBagButton[i] ? 0xff5080b0 : 0xff34445c;
			if (i == Game.TheasurePoint) {
				Paint.ARGBfillRect(g, x - 3, y - 3, 60, 58, 0xffffffff);
			}
			Paint.ARGBfillRect(g, x, y, 54, 52, c);
			Word(g, Text.WingProp[SLOT_PROPTY[k]], x + 27, y + 16, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
		}
		for (int i = 0; i < Data.THEASURE_RES.length; i++) {
			int[] op = OP_XY[i];
			Paint.ARGBfillRect(g, op[0], op[1], 60, 60, 0xff2a5a4a);
			Word(g, Text.ResName[Data.THEASURE_RES[i]], op[0] + 30, op[1] + 8, Graphics.HCENTER, 12, 0xffffff, 1f, 1f);
			Word(g, "x" + Data.getHEROBAG_NUM(Data.THEASURE_RES[i]), op[0] + 30, op[1] + 32, Graphics.HCENTER, 16, 0xffe066, 1f, 1f);
		}
		int t = Game.TheasurePoint;
		if (t >= 0) {
			long age = System.currentTimeMillis() - ResShowStart;
			int p = SLOT_PROPTY[t % 6];
			// The card eases from its offset down to y 150 over 300 ms.
			int y = 150 + (age < 300 ? (int) (ResShowMove * (300 - age) / 300) : 0);
			if (SurchImage == t) {
				// Alpha rises 32 a frame up to 255.
				Game.AlphaData = Math.min(Game.AlphaData + 32, 255);
				Paint.ARGBfillRect(g, 340, y - 6, 260, 54, Game.AlphaData << 24 | 0x5a3a7a);
			}
			Word(g, "宝藏" + (t + 1) + (Game.OpenedTheasure[t] ? " 已合成" : ""), 470, y, Graphics.HCENTER, 20, 0xffffff, 1f, 1f);
			// The value is PROPTY_VALUE times the layer plus one: treasure 8 (index 7, layer 1,
			// slot 1) shows attack +10.
			Word(g, Text.WingProp[p] + " +" + PROPTY_VALUE[p] * (t / 6 + 1) + "   " + Text.ResName[Data.getTheasureRes(t)] + " x" + Data.getTheasureResNum(t),
					470, y + 26, Graphics.HCENTER, 16, 0xffe066, 1f, 1f);
		}
		KeyBox(g, "CaiLiaoHeCheng", "合成", t >= 0 && !Game.OpenedTheasure[t] ? 0xff2e8b3a : 0xff303844);
		KeyBox(g, "AllSuchKey", "一键合成", 0xffa0701a);
		Word(g, "生命+" + Game.BallPropty[0] + " 攻击+" + Game.BallPropty[1] + " 防御+" + Game.BallPropty[2] + " 暴击+" + Game.BallPropty[3], 160, 74,
				Graphics.HCENTER, 13, 0xffffff, 1f, 1f);
		if (Game.ThreasureSucsess) {
			KeyBox(g, "Sucsess", "合成成功！", 0xf0c08020);
			// SUCSESS_MS after PressTime the panel hides and the choice clears.
			if (System.currentTimeMillis() - PressTime > SUCSESS_MS) {
				Game.ThreasureSucsess = false;
				ShowKey("Sucsess", false);
				Game.TheasurePoint = -1;
			}
		}
	}

	// The material gate keys of the treasure screen (AndroidTouch.TheasureButtonRelease).
	static final int[][] OP_XY = { { 566, 208 }, { 350, 208 }, { 422, 208 }, { 494, 208 }, { 458, 90 } };

	// Text.HeroName of heroes 0-2, and the words of the three skills.
	static final int[] HERO_NAME = { 5, 2, 3 };
	static final String[] SKILL_NAME = { "冲刺", "连击", "必杀" };

	/** A key's box (a RectButton of the screen) with its word. */
	private void KeyBox(Graphics g, String key, String word, int argb) {
		// Hidden or missing keys draw nothing; the word is centred 10 px above the key's middle.
		if (!Shown(key)) {
			return;
		}
		int[] r = UIScreen.FindUIKey(key).TouchRect;
		Paint.ARGBfillRect(g, r[0], r[1], r[2] - r[0], r[3] - r[1], argb);
		Word(g, word, (r[0] + r[2]) / 2, (r[1] + r[3]) / 2 - 10, Graphics.HCENTER, 18, 0xffffff, 1f, 1f);
	}

	/**
	 * The skill screen: the hero shown, its skill points and gold; per skill its level, cap and
	 * price, and its level-up key (the skill being levelled blinks); the hero to play.
	 */
	private void DrawHeroSkillUI(Graphics g) {
		int h = Data.HeroUIType;
		KeyBox(g, "SHeroLeft", "<", h > 0 ? 0xff3a5a8a : 0xff303844);
		KeyBox(g, "SHeroRight", ">", h < 2 ? 0xff3a5a8a : 0xff303844);
		Word(g, Text.HeroName[HERO_NAME[h]], 200, 98, Graphics.HCENTER, 22, 0xffffff, 1f, 1f);
		// Negative points show as 0.
		Word(g, "技能点 " + Math.max(Data.getSkillPoint(h), 0) + "   金币 " + Data.Money, 250, 240, Graphics.HCENTER, 16, 0xffe066, 1f, 1f);
		for (int i = 0; i < 3; i++) {
			int x = 100 + 110 * i;
			// The skill being levelled blinks while Effect shows.
			boolean lit = Shown("Effect") && Data.HeroSkillType == i && System.currentTimeMillis() / 150 % 2 == 0;
			Paint.ARGBfillRect(g, x, 136, 80, 96, lit ? 0xfff0d060 : 0xff2c4c74);
			Word(g, SKILL_NAME[i], x + 40, 144, Graphics.HCENTER, 20, 0xffffff, 1f, 1f);
			Word(g, "Lv." + Data.SuperSkillLv[h][i] + "/" + Data.SKILL_MAX[h], x + 40, 174, Graphics.HCENTER, 18, 0xffffff, 1f, 1f);
			Word(g, Data.getSkillMoney(h, i) + "金", x + 40, 202, Graphics.HCENTER, 14, 0xffe066, 1f, 1f);
			KeyBox(g, "SkillLvUp" + (i + 1), "升级", 0xff2e8b3a);
		}
		KeyBox(g, "AllSkillLvUp", "一键满级", 0xffa0701a);
		KeyBox(g, "LockHeroHead2", "未解锁", 0xe0303030);
		KeyBox(g, "LockHeroHead3", "未解锁", 0xe0303030);
		String[] pick = { "HeroZS", "HeroFS", "HeroLR" };
		for (int i = 0; i < 3; i++) {
			// The hero in play is green and marked.
			KeyBox(g, pick[i], Text.HeroName[HERO_NAME[i]] + (Data.HeroType == i ? " 出战" : ""), Data.HeroType == i ? 0xff2e8b3a : 0xff3a5a8a);
		}
	}

	// Key words of the qualities and slots, and the colours and names of the qualities
	static final String[] QUALITY_KEY = { "Bai", "Lv", "Lan", "Hong", "Huang" };
	static final String[] SLOT_KEY = { "Weapon", "Coat", "KuZi" };
	static final int[] QUALITY_COLOUR = { 0xffd8d8d8, 0xff3cb450, 0xff3c78dc, 0xffd23c3c, 0xffe6c828 };
	static final String[] QUALITY_NAME = { "白", "绿", "蓝", "红", "黄" };

	/** The face of a key that shows: its box, lit while pressed, and its word. */
	private void DrawKey(Graphics g, String key, String word, int argb) {
		UI ui = UIScreen.FindUIKey(key);
		if (ui == null || !ui.isVisible()) {
			return;
		}
		int[] r = ui.TouchRect;
		// Drawn pressed while the pointer is inside the key's rect.
		boolean down = Game.PointerRect(r[0], r[1], r[2] - r[0], r[3] - r[1]);
		Paint.ARGBfillRect(g, r[0], r[1], r[2] - r[0], r[3] - r[1], down ? 0xffe0b040 : argb);
		Word(g, word, (r[0] + r[2]) / 2, (r[1] + r[3]) / 2 - 9, Graphics.HCENTER, 18, 0xffffff, 1f, 1f);
	}

	/** The three hero tabs (or their locks) of the hero and level-up screens. */
	private void DrawHeroTabs(Graphics g, String tab, String lock) {
		for (int h = 0; h < 3; h++) {
			String name = Text.HeroName[HERO_NAME[h]];
			// The tab matching Menu is highlighted.
			DrawKey(g, tab + (h + 1), name, UIScreen.getIfNumber("Menu") == h ? 0xff3060a0 : 0xff404858);
			DrawKey(g, lock + (h + 1), name + "(锁)", 0xff303030);
		}
	}

	/** A piece: its quality's colour, its slot's name and its level. */
	private void DrawPiece(Graphics g, int h, int s, int x, int y, int w, int hh) {
		Paint.ARGBfillRect(g, x, y, w, hh, QUALITY_COLOUR[Data.EquippedQuality[h][s]]);
		Word(g, Text.TalkingEquippedName[h][s], x + w / 2, y + 4, Graphics.HCENTER, 16, 0x000000, 1f, 1f);
		Word(g, "+" + Data.HeroPropertyLv[h][s], x + w / 2, y + hh - 22, Graphics.HCENTER, 16, 0x000000, 1f, 1f);
	}

	/** Hero screen: the tab's hero, its stats and pieces, and the details of a piece let go. */
	private void DrawHeroUI(Graphics g) {
		// A Menu below 0 is read as hero 0, and the hero shown is written to HeroUIType every
		// frame.
		int h = Math.max(0, UIScreen.getIfNumber("Menu"));
		Data.HeroUIType = h;
		DrawHeroTabs(g, "Hero", "LockHero");
		// For each slot only the key of the current quality on this hero's row shows, among the
		// qualities up to the hero's max.
		for (int s = 0; s < 3; s++) {
			for (int q = 0; q <= Data.MAX_QUALITY[h]; q++) {
				for (int n = 0; n < 3; n++) {
					ShowKey("Hero_" + QUALITY_KEY[q] + "_" + SLOT_KEY[s] + (n + 1), n == h && q == Data.EquippedQuality[h][s]);
				}
			}
			DrawPiece(g, h, s, 70 + 90 * s, 146, 72, 72);
		}
		String[] line = { Text.UsualText[25] + " " + Data.getHeroLV(h), Text.UsualText[26] + " " + Data.getMaxHP(h),
				Text.UsualText[27] + " " + Data.getMaxMP(h), Text.UsualText[28] + " " + Data.getAttack(h) + " / " + Data.getMaxAttack(h),
				Text.UsualText[30] + " " + Data.getMaxSubAttack(h) };
		for (int i = 0; i < line.length; i++) {
			Word(g, line[i], 360, 146 + 28 * i, 0, 20, 0xffffff, 1f, 1f);
		}
		// A hint when the hero shown is not the one in play; closing the screen switches to it.
		if (h != Data.HeroType) {
			Word(g, "关闭后出战", 360, 292, 0, 16, 0xffe066, 1f, 1f);
		}
		int[] e = Data.InformationEquipped;
		if (e != null) {
			Paint.ARGBfillRect(g, 70, 232, 252, 100, 0xc0000000);
			// The level cap is 10 times the quality plus 10: quality 2 caps at 30.
			int q = Data.EquippedQuality[e[0]][e[1]];
			Word(g, QUALITY_NAME[q] + Text.UsualText[90] + " " + Text.TalkingEquippedName[e[0]][e[1]], 80, 240, 0, 18, QUALITY_COLOUR[q] & 0xffffff, 1f, 1f);
			Word(g, Text.UsualText[25] + " " + Data.HeroPropertyLv[e[0]][e[1]] + " / " + (q * 10 + 10), 80, 268, 0, 16, 0xffffff, 1f, 1f);
			Word(g, EquippedEffect(e[1]), 80, 294, 0, 16, 0xffffff, 1f, 1f);
		}
	}

	/** What a level of the slot adds (Data.getMaxAttack, getMaxHP, getMaxSubAttack). */
	private String EquippedEffect(int slot) {
		String[] word = { Text.UsualText[28] + "+4", Text.UsualText[26] + "+10", Text.UsualText[30] + "+1" };
		return "每级" + word[slot];
	}

	/** The bag: its page of slots sliding in, the page, capacity, money, and an item's details. */
	private void DrawHeroBag(Graphics g) {
		Word(g, (Game.BagPage + 1) + "/6", 60, 100, 0, 18, 0xffffff, 1f, 1f);
		Word(g, Data.getHEROBAG_STUFF_MAX() + "/" + Data.SettingResBagLimit, 60, 126, 0, 16, 0xffffff, 1f, 1f);
		int slide = 0;
		// The slide lasts 6 frames: step k offsets the page by PageWidth * (6 - k) / 6 from the
		// side IsRight gives, ending at 0.
		if (BagNextMode > -1) {
			BagNextMode++;
			slide = (IsRight ? 1 : -1) * Game.PageWidth * (6 - BagNextMode) / 6;
			if (BagNextMode >= 6) {
				BagNextMode = -1;
			}
		}
		Paint.DrawPic(g, UIScreen.icon[1], 190, 90);
		for (int i = 0; i < 96; i++) {
			// Pages lie side by side PageWidth apart; only slots with x from 190 to 410 are drawn.
			int x = 198 + (i % 4) * 70 + (i / 16 - Game.BagPage) * Game.PageWidth + slide;
			int y = 97 + (i % 16 / 4) * 60;
			if (x < 190 || x > 410) {
				continue;
			}
			// Slots past the limit are locked and show a plus.
			int c = i >= Data.SettingResBagLimit ? 0xff303030 : Game.IsPressBagButton[i] ? 0xffe0b040 : 0xff404858;
			Paint.ARGBfillRect(g, x, y, 54, 52, c);
			if (i >= Data.SettingResBagLimit) {
				Word(g, "+", x + 27, y + 14, Graphics.HCENTER, 20, 0x909090, 1f, 1f);
			} else if (i < Data.getHEROBAG_STUFF_MAX()) {
				Paint.DrawPic(g, ResIcon[i], x + 3, y + 2);
				Word(g, "" + Data.getBAG_NUM(2, i), x + 52, y + 32, Graphics.RIGHT, 14, 0xffffff, 1f, 1f);
			}
		}
		DrawKey(g, "BagLeft", "<", 0xff3060a0);
		DrawKey(g, "BagRight", ">", 0xff3060a0);
		DrawKey(g, "ZhengLiBag", "整理", 0xff2e8b3a);
		Word(g, Text.MoneyName + " " + Data.Money, 60, 320, 0, 16, 0xffe066, 1f, 1f);
		// Details only for a slot holding an item.
		if (Game.OpenBagMessage && Game.mInformation != null && Game.ItemID < Data.getHEROBAG_STUFF_MAX()) {
			int x = Game.PressBagX;
			int y = Game.PressBagY;
			int id = Data.getBAG_ID(2, Game.ItemID);
			Paint.DrawPic(g, Game.mInformation[0], x, y);
			Word(g, Data.getResName(id) + " x" + Data.getBAG_NUM(2, Game.ItemID), x + 10, y + 8, 0, 18, 0xffe066, 1f, 1f);
			Word(g, Data.getResDataAbout(id, 0, true), x + 10, y + 36, 0, 14, 0xffffff, 1f, 1f);
			// The sell price is the single item's times the stack.
			Word(g, Text.UsualText[124] + " " + Data.getResSellMoney(id) * Data.getBAG_NUM(2, Game.ItemID) + Text.MoneyName, x + 10, y + 62, 0, 14,
					0xffffff, 1f, 1f);
			Paint.DrawPic(g, Game.mInformation[1], x + 51, y + Game.mInformation[0].getHeight() - Game.mInformation[1].getHeight());
		}
	}

	/** The level-up screen: the hero's three pieces, their level and the next level's gold. */
	private void DrawQiangHua(Graphics g) {
		int h = Data.HeroUIType;
		DrawHeroTabs(g, "HeroLv", "LockHeroLv");
		DrawKey(g, "EHeroLeft", "<", 0xff3060a0);
		DrawKey(g, "EHeroRight", ">", 0xff3060a0);
		String[] key = { "LvUpWeapon", "LvUpCoat", "LvUpKuZi" };
		for (int s = 0; s < 3; s++) {
			int x = 172 + 147 * s;
			DrawPiece(g, h, s, x - 45, 140, 90, 80);
			int q = Data.EquippedQuality[h][s];
			Word(g, Text.UsualText[25] + " " + Data.HeroPropertyLv[h][s] + "/" + (q * 10 + 10), x, 226, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
			// A piece at its cap needs advancing before more levels.
			Word(g, Data.HeroPropertyLv[h][s] < q * 10 + 10 ? LvUpMoney[s] + Text.MoneyName : "进阶后可强化", x, 250, Graphics.HCENTER, 16, 0xffe066, 1f, 1f);
			DrawKey(g, key[s], Text.UsualText[71], 0xff2e8b3a);
		}
		Word(g, Text.MoneyName + " " + Data.Money, 60, 326, 0, 16, 0xffe066, 1f, 1f);
	}

	/** On the advance screen each piece's key is the one of its quality. */
	private void ShowAdvanceKeys() {
		for (int h = 0; h < 3; h++) {
			for (int s = 0; s < 3; s++) {
				for (int q = 0; q <= Data.MAX_QUALITY[h]; q++) {
					ShowKey(QUALITY_KEY[q] + "_" + SLOT_KEY[s] + (h + 1), q == Data.EquippedQuality[h][s]);
				}
			}
		}
	}

	/** The advance screen: each hero's row of pieces, and the chosen piece's step and its cost. */
	private void DrawEquippedAdvance(Graphics g) {
		ShowAdvanceKeys();
		for (int h = 0; h < 3; h++) {
			// Heroes not owned are named in grey.
			Word(g, Text.HeroName[HERO_NAME[h]], 60, 120 + 95 * h, 0, 16, h > 0 && !Data.isBuyOpenHero[h - 1] ? 0x808080 : 0xffffff, 1f, 1f);
			for (int s = 0; s < 3; s++) {
				int x = 130 + 60 * s;
				int y = 104 + 95 * h;
				if (h == Data.HeroUIType && s == Data.EquippedType) {
					Paint.ARGBfillRect(g, x - 3, y - 3, 58, 58, 0xffffffff);
				}
				DrawPiece(g, h, s, x, y, 52, 52);
			}
		}
		Paint.ARGBfillRect(g, 453, 98, 54, 54, 0xff605030);
		Word(g, "掉落", 480, 115, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
		DrawKey(g, "EquippedJinJieKey", "进阶", 0xff2e8b3a);
		DrawKey(g, "EquippedQuality", "一键进阶", 0xff7a3fa0);
		int h = Data.HeroUIType;
		int s = Data.EquippedType;
		if (s < 0) {
			Word(g, "选择装备", 350, 170, 0, 18, 0xffffff, 1f, 1f);
			return;
		}
		int q = Data.EquippedQuality[h][s];
		// The next quality is shown unless the piece is at its max, which ends the panel.
		Word(g, Text.TalkingEquippedName[h][s] + " " + QUALITY_NAME[q] + (q < Data.MAX_QUALITY[h] ? " > " + QUALITY_NAME[q + 1] : ""), 350, 170, 0,
				18, 0xffffff, 1f, 1f);
		if (q >= Data.MAX_QUALITY[h]) {
			return;
		}
		int gem = Data.getGemID(q, s);
		Word(g, Text.UsualText[25] + " " + Data.HeroPropertyLv[h][s] + "/" + (q * 10 + 10), 350, 196, 0, 16, 0xffffff, 1f, 1f);
		Word(g, Data.getResName(gem) + " " + Data.getHEROBAG_NUM(gem) + "/" + Data.GemMaxNum[q][s], 350, 218, 0, 16, 0xffffff, 1f, 1f);
		// Quality 0 costs 10000 gold, higher qualities 100 diamonds per quality: quality 2 costs
		// 200.
		Word(g, q + 1 < 2 ? "10000" + Text.MoneyName : q * 100 + "钻石", 350, 240, 0, 16, 0xffe066, 1f, 1f);
	}

	/** The wing screen: the price to open wings, or each wing's level, gain and next price. */
	private void DrawWingUI(Graphics g) {
		Word(g, "钻石 " + Data.Diamond, 60, 320, 0, 16, 0xffe066, 1f, 1f);
		if (!Data.OpenHeroWing) {
			DrawKey(g, "OpenWingKey", "开启翅膀", 0xff2e8b3a);
			Word(g, "需" + Data.DiaMond_Wing + "钻石", 320, 200, Graphics.HCENTER, 18, 0xffffff, 1f, 1f);
			return;
		}
		// Per-level gain of the four wing properties, in WingProp order.
		String[] gain = { "+10", "+2", "+1", "+1%" };
		for (int i = 0; i < 4; i++) {
			int x = 150 + 110 * i;
			DrawKey(g, "WingKey" + (i + 1), Text.WingProp[i], 0xff3060a0);
			Word(g, Text.UsualText[25] + " " + Data.HeroWingLv[i], x, 220, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
			Word(g, "每级" + gain[i], x, 244, Graphics.HCENTER, 14, 0xffffff, 1f, 1f);
			Word(g, Data.getWingSubDimond(i) + "钻石", x, 268, Graphics.HCENTER, 14, 0xffe066, 1f, 1f);
		}
	}

	/** The hero unlock screen: the offer of both heroines, or the heroine just opened. */
	private void DrawOpenHeroUI(Graphics g) {
		Paint.ARGBfillRect(g, 0, 0, Control.width, Control.height, 0x80000000);
		Paint.ARGBfillRect(g, 140, 80, 360, 230, 0xf81e2230);
		DrawKey(g, "CloseOpenHero", Text.Back, 0xffb03030);
		int page = UIScreen.getIfNumber("OptionState");
		// OptionState above 0 is the heroine just opened.
		if (page > 0) {
			Word(g, Text.HeroName[HERO_NAME[page]] + " 已解锁！", 320, 170, Graphics.HCENTER, 24, 0xffe066, 1f, 1f);
			return;
		}
		Word(g, "解锁新角色", 320, 100, Graphics.HCENTER, 22, 0xffe066, 1f, 1f);
		Word(g, Text.HeroName[HERO_NAME[2]] + ": " + Data.BuyHero2Diamond + "钻石", 400, 150, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
		Word(g, "需" + Text.HeroName[HERO_NAME[1]] + "40级", 400, 172, Graphics.HCENTER, 16, 0xffffff, 1f, 1f);
		DrawKey(g, "GetHeroFS", Text.HeroName[HERO_NAME[1]], 0xff7a3fa0);
		DrawKey(g, "OpenHeroLR", Text.HeroName[HERO_NAME[2]], 0xff2e8b3a);
	}

	/**
	 * The shop's item tab: two rows of slots (Data.SHOP_*) scrolled sideways by a drag, each with
	 * its name and price; a tapped slot's details, with the keys buy and cancel that
	 * AndroidTouch.ItemBuyRelease reads.
	 */
	void DrawShop(Graphics g) {
		// Only tab 1, the items, is drawn here.
		if (UIScreen.getIfNumber("Menu") != 1) {
			return;
		}
		// Items lie in two rows of n / 2: with 8 items a row is 4 slots, 580 px, so it scrolls
		// down to 421 - 580 = -159.
		int n = Data.getShopMaxNum();
		int count = n / 2;
		float min = Math.min(0, 421 - count * 145);
		MoveNameX = Math.max(min, Math.min(0, MoveNameX));
		LastMoveX = Math.max(min, Math.min(0, MoveNameX + MoveNameS));
		g.setClip(100, 82, 430, 282);
		for (int i = 0; i < n; i++) {
			int x = 109 + (int) LastMoveX + (i % count) * 145;
			int y = 105 + (i / count) * 130;
			// Slots 6 and 7 are grey until heroes 1 and 2 are bought.
			boolean locked = (i == 6 && !Data.isBuyOpenHero[0]) || (i == 7 && !Data.isBuyOpenHero[1]);
			Box(g, x, y, 118, 125, locked ? 0xFF505050 : i == 0 ? 0xFFA0701A : Data.SHOP_DIAMOND[i] ? 0xFF2F5FA8 : 0xFF2E7A3A, 1f, 1f);
			Word(g, Text.ItemShopResName[i], x + 59, y + 30, Graphics.HCENTER, 18, 0xffffff, 1f, 1f);
			Word(g, i == 0 ? "特惠" : ShopPrice(i), x + 59, y + 80, Graphics.HCENTER, 18, 0xFFE066, 1f, 1f);
		}
		g.setClip(0, 0, Control.width, Control.height);
		// The details show whenever an item is chosen.
		IsShowResPropty = ItemPoint >= 0;
		if (IsShowResPropty) {
			Box(g, 140, 95, 360, 160, 0xF0203048, 1f, 1f);
			Word(g, Text.ItemShopResName[ItemPoint] + " x" + Data.SHOP_COUNT[ItemPoint], 320, 110, Graphics.HCENTER, 22, 0xffffff, 1f, 1f);
			Word(g, Text.ItemShopResAbout[ItemPoint], 320, 140, Graphics.HCENTER, 18, 0xDDDDDD, 1f, 1f);
			Word(g, ShopPrice(ItemPoint), 320, 166, Graphics.HCENTER, 18, 0xFFE066, 1f, 1f);
			Box(g, 167, 195, 93, 46, IsPress[0] ? 0xFF1B5222 : 0xFF2E8B3A, 1f, 1f);
			Box(g, 380, 195, 93, 46, IsPress[1] ? 0xFF6A1C1C : 0xFFB03030, 1f, 1f);
			Word(g, "购买", 213, 206, Graphics.HCENTER, 20, 0xffffff, 1f, 1f);
			Word(g, "取消", 426, 206, Graphics.HCENTER, 20, 0xffffff, 1f, 1f);
		}
	}

	private static String ShopPrice(int slot) {
		return Data.SHOP_PRICE[slot] + (Data.SHOP_DIAMOND[slot] ? "钻石" : "金币");
	}

	/** The first top-up: the days of daily diamonds left, once a pack is bought. */
	void DrawShouChong(Graphics g) {
		if (Game.Buy.IsBuyShouChong()) {
			Word(g, "每日领取剩余" + Data.RewardDay + "天", 320, 332, Graphics.HCENTER, 18, 0xFFE066, 1f, 1f);
		}
	}

	void showCool() {
	}

	/** While the super skill plays, the hero's portrait (314, as on the HUD) cuts in at the left. */
	void ShowHeroSuperSkillHead(Graphics g) {
		// Only in a gate and while the super skill plays.
		if (Game.MainState != Game.GAMEMAIN || !Game.PlaySuperSkill[2] || UIScreen.icon[314] == null) {
			return;
		}
		Paint.ARGBfillRect(g, 0, 120, Control.width, 84, 0x80000000);
		Paint.DrawPic(g, UIScreen.icon[314], 20, 130);
	}

	/** The combo count on a dark plate, left of the hit number actor. */
	void ShowHitBlackAttoul() {
		// Plate and number are placed from the hit number actor's position, taken out of 8.8 fixed
		// point.
		Actor a = Game.act[Game.sc.HitNumber[0]];
		Paint.ARGBfillRect(Game.g2, (a.Xpos >> 8) - 110, (a.Ypos >> 8) - 22, 150, 44, 0x80000000);
		if (UIScreen.icon[27] != null) {
			Paint.showNum(Game.g2, UIScreen.icon[27], attkillcou, (a.Xpos >> 8) - 40, (a.Ypos >> 8) - 17, 43, 34, 1, -1);
		}
	}

	/**
	 * One frame of a hub button's lesson (ContryCenter while OpenButtonID > 0) over the dimmed
	 * town: its screen (ButtonTeach: the hint UIShow, StartEffect, EndEffect, UITeachKey) with the
	 * button shown; once StartEffect fired (amState 1) the button flies to its place and EndEffect
	 * plays there (ActorUI type 49, which opens the button). The script that started it runs on,
	 * and the lesson is over once its row ended it (amState -1) and the script ended.
	 */
	void ShowPlayTeachUI() {
		// A main quest's popup opened on arriving (its gate won) takes the hub away: the lesson has
		// the hub back, and the popup comes again at the next arrival.
		if (UIScreen.FindUIKey(LESSON_KEY[OpenButtonID]) == null) {
			TaskShown.removeElement(FinishType * 100 + FinishPoint);
			SetContryData(0, 0);
		}
		// Looked up again, after the hub may have been rebuilt.
		ActorUI button = UIScreen.FindUIKey(LESSON_KEY[OpenButtonID]).getActor();
		// The lesson screen loads once, with EndEffect hidden and the button shown.
		if (amState >= 0 && !UIScreen.FindUI("ButtonTeach")) {
			UIScreen.InitUI("ButtonTeach");
			UIScreen.FindUIKey("EndEffect").setVisible(false);
			button.Virtue[3] = true;
		}
		Paint.ARGBfillRect(Game.g2, 0, 0, Control.width, Control.height, 0x7F000000);
		if (amState == 1) {
			// Eases toward the button's home Xpos0 and Ypos0; on arrival EndEffect shows once and
			// its actor goes to state 6.
			ButtonX = CGMove(ButtonX, button.Xpos0);
			ButtonY = CGMove(ButtonY, button.Ypos0);
			UI end = UIScreen.FindUIKey("EndEffect");
			if (ButtonX == button.Xpos0 && ButtonY == button.Ypos0 && !end.isVisible()) {
				end.setVisible(true);
				end.getActor().gotoState(6, true);
			}
		}
		// The lesson's script steps every frame.
		Game.sc.ScriptAtion();
		if (amState < 0 && !Game.ScriptAction) {
			OpenButtonID = 0;
			Game.IsShowTeachUI = false;
		}
	}

	/**
	 * Over the hub, a side or daily task finished (state 2) and not yet shown opens its popup;
	 * true on that frame only.
	 */
	boolean SideOrDayTaskIsFinish() {
		// Only over the hub and with no zoom running.
		if (Game.m_ContryUI_State != 0 || Game.ShowUI) {
			return false;
		}
		// Side tasks come before daily ones, and at most one popup opens a frame.
		for (int i = 0; i < Data.SideQustState.length; i++) {
			if (Data.SideQustState[i] == 2 && OpenTaskFinish(1, i)) {
				return true;
			}
		}
		for (int i = 0; i < Data.DayTaskState.length; i++) {
			if (Data.DayTaskState[i] == 2 && OpenTaskFinish(2, i)) {
				return true;
			}
		}
		return false;
	}

	boolean SkillIsCD(int skill) {
		// Skill indexes match SKILL_KEY.
		return SkillCD[skill] > 0;
	}

	/**
	 * Stops the sound id; -1 stops the music and every effect.
	 */
	void StopSound(int id) {
		// A music id that is playing stops the music; -1 stops it whatever plays.
		if (id == -1 || id == Game.Sound_Type) {
			Game.sound_MIDI.stop();
			Game.Sound_Type = -1;
		}
		// Any other id also goes to Sound_Effect.stop, which does nothing for an id with no
		// stream.
		if (id == -1) {
			Game.Sound_Effect.stopAll();
		} else {
			Game.Sound_Effect.stop(id);
		}
	}
}
