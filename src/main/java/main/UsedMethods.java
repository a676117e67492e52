package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import java.util.Vector;

/**
 * Shared helpers of the game screens, reached through the one instance Game.UM. It is built in
 * Game() before UIScreen, Data and Text are loaded, so the constructor only sets defaults.
 * Apart from the start-up members, bodies are placeholders that keep the callers running.
 */
class UsedMethods {
	Game game;

	// Town button unlock animation: -1 idle, 0 start effect, 1 moving to its slot, 2 arrived
	int amState = -1;
	int attkillcou;
	// Page slide step of the bag and treasure screens, -1 = not sliding
	int BagNextMode = -1;
	int ButtonID;
	int ButtonX;
	int ButtonY;
	int BuyHeroType;
	Vector<Integer> BuyItem = new Vector<Integer>();
	int CGHeadState;
	int CGPressPoint;
	int CGState = 0;
	// Frames left of each hero skill's cooldown
	int[] SkillCD = new int[3];
	// Every sound id that is not music: 1, 2 and 14 are the menu, gate and town tracks.
	static final int[] SOUND_EFFECTS = {4, 7, 8, 9, 10, 11, 13, 15, 16, 17, 21, 22, 24, 29, 30, 31, 32,
			33, 34, 35, 36, 37, 38, 39, 40, 42, 43, 44, 45, 46, 47, 48, 49, 50, 51, 52, 53, 54};
	String CGText;
	int FightState = -1;
	int FirstTaskY = 0;
	float FirstX = 0f;
	int FlashState = -1;
	boolean HeroDieUI = false;
	int[] HeroTeamX = new int[3];
	int[] HeroTeamY = new int[3];
	int HeroX;
	int HeroY;
	boolean InitTryOnHero;
	int isBiaoQingNum;
	boolean IsBoatGate;
	boolean isDalog = false;
	boolean isHelpMessge = false;
	boolean IsLeft;
	boolean IsNext;
	boolean[] IsPress = new boolean[2];
	boolean IsPressGet;
	boolean isQuestionTheAnswer;
	boolean IsRight;
	boolean isSelectAnswer;
	boolean IsShowEnemyHead;
	boolean IsShowEnergyUI = true;
	boolean isShowPickRes;
	boolean IsShowResPropty;
	Image[] ItemIcon = new Image[0];
	// Item selected in the shop, -1 = none
	int ItemPoint = -1;
	boolean KeyAction;
	float LastMoveX;

	int m_RewardState = -1;
	int MaxKillcou;
	int MoneyPoint;
	Image MoToMap;
	float Move_a;
	int MoveLastY = 0;
	float MoveNameS = 0f;
	float MoveNameX;
	int MovePoint = -1;
	int MoveTaskY;
	int OpenButtonID = 0;
	boolean PlayOpenFlash;
	String[] preamble_text;
	long PressTime;
	int[] Propty = new int[4];
	int RandomPoint;
	int RecordKillcou;
	Image[] ResIcon = new Image[96];
	Vector<Integer> ResID = new Vector<Integer>();
	int RewardDimond;
	int RewradState = -1;
	int[] SelectID = new int[3];
	// Town screen chosen on the hero death screen, -1 = none
	int SelectMode = -1;
	int SelectPoint = -1;
	int SelectType = -1;
	int setScriptID;
	int showGateTimer;
	int ShowTyrHeroTimes;
	int StartMoreMoney = 0;
	long starttime;
	int TaskLastY;
	int TaskMoveY = 0;
	int TextMode;
	boolean TryOnHero = false;
	boolean TurnCard = false;

	UsedMethods(Game game) {
		this.game = game;
	}

	void AddBallPropty(int slot) {
	}

	void addBroadcast(String text, int mode) {
	}

	void AddDiamondPadala(int item) {
	}

	void AddRewardID(int taskType, int row) {
	}

	void CancelAllAnimCommand() {
	}

	void CancelAllAnimCommand(int actorId) {
	}

	/** Real pixel font size for a logical size. */
	int changewordsize(int size, float scale) {
		return (int) (size * scale);
	}

	boolean CheckCloseAttillcou() {
		return false;
	}

	boolean CheckNextDay() {
		return false;
	}

	boolean CheckOpenBoxNum() {
		return false;
	}

	boolean CheckOpenDiamondGate() {
		return false;
	}

	boolean CheckOpenNewHeroUI() {
		return false;
	}

	boolean CheckResetEveryTask() {
		return false;
	}

	void ClearSkillCDTime() {
		for (int i = 0; i < SkillCD.length; i++) {
			SkillCD[i] = 0;
		}
	}

	void ClearUpBag() {
	}

	void DarwText(Graphics g, String text, int fontSize, float scaleX, float scaleY) {
	}

	void DeleteBagFullData() {
	}

	void DeleteBagInformation() {
	}

	void DeleteEnemyData() {
	}

	void DeleteEquippedAdvance() {
	}

	void DeleteEveryDayLogin() {
	}

	void DeleteEveryDayTaskData() {
	}

	void DeleteGameShopData() {
	}

	void DeleteHeroBagData() {
	}

	void DeleteHeroDieUI() {
	}

	void DeleteHeroSkillData() {
	}

	void DeleteHeroUI() {
	}

	void DeleteInterGateData() {
	}

	void DeleteMoreMoneyWinUIData() {
	}

	void DeleteNewHeroUI() {
	}

	void DeleteNewPlayerData() {
	}

	void DeleteOnlineData() {
	}

	void DeleteOpenHeroUIData() {
	}

	void DeletePaDaLaData() {
	}

	void DeleteShouChongLiBaoData() {
	}

	void DeleteShowBuffData() {
	}

	void DeleteSurchUIData() {
	}

	void DeleteSysytemData() {
	}

	void DeleteTaskFinishData() {
	}

	void DeleteTeachUI() {
	}

	void DeleteTiaoZhanData() {
	}

	void DeleteWingData() {
	}

	void DeleteWinUIData() {
	}

	void DrawBoatMap(Graphics g) {
	}

	void DrawCDtimeArc(Graphics g, float scaleX, float scaleY) {
	}

	void DrawGameCG(Graphics g) {
	}

	void DrawGamePause(Graphics g, int screenW, int screenH) {
		g.fillRect(0, 0, screenW, screenH, 160, 0, 0, 0);
		int size = changewordsize(24, screenW / 640f);
		g.setColor(0xffffff);
		g.drawString(Text.UsualText[52], screenW >> 1, (screenH >> 1) - size, Graphics.HCENTER | Graphics.TOP, size, true);
		g.drawString(Text.UsualText[51], screenW >> 1, (screenH >> 1) + size, Graphics.HCENTER | Graphics.TOP, size, false);
	}

	void DrawGameText(Graphics g, float scaleX, float scaleY, int mainState) {
		switch (mainState) {
		case 2:
		case 6:
			// The tips are read at step 10 of the start-up load.
			if (Text.loadinghelp != null) {
				game.LoadingText(g, scaleX, scaleY);
			}
			break;
		}
	}

	void DrawHeroDieUI(Graphics g) {
	}

	void DrawHeroEX(Graphics g) {
	}

	void DrawInterGateUI(Graphics g) {
	}

	void DrawMoreMoneyUI(Graphics g) {
	}

	void DrawPaDaLaUI(Graphics g) {
	}

	boolean DrawSrceenColour() {
		return false;
	}

	void DrawSrceenEffect() {
	}

	void DrawWinUI(Graphics g) {
	}

	void EveryDayRewad() {
	}

	void EveryDayRewardControl(int channel) {
	}

	void FlashLine() {
	}

	boolean FlashScreen() {
		return false;
	}

	void GameUITeach() {
	}

	void gotoAidmationState(int s) {
	}

	void gotoAnimation(int s) {
	}

	void GotoContryUI(int state, int saleMode) {
	}

	void gotoHeroBagFull() {
	}

	void HomeHeroHead(Graphics g) {
	}

	void InitAtillcouTime() {
	}

	void InitHeroScaleData() {
	}

	void InitHeroSkillData() {
	}

	void InitMotoRoadData() {
	}

	/**
	 * Runs once in Game(), before Data and Text are loaded: loads every effect, the ids that are
	 * not music, from sound/<id>.wav. No track plays yet.
	 */
	void initSoundEffect() {
		Game.Sound_Type = -1;
		for (int i = 0; i < SOUND_EFFECTS.length; i++) {
			Game.Sound_Effect.load(SOUND_EFFECTS[i], "sound/" + SOUND_EFFECTS[i] + ".wav");
		}
	}

	void InitSystemUIRes() {
	}

	void InternetUI() {
	}

	void InterOpenHeroUI() {
	}

	boolean isFlashScreen() {
		return false;
	}

	boolean isScreenColor() {
		return false;
	}

	boolean isStopAnimation(int actorId) {
		return false;
	}

	void LoadContryUIData() {
	}

	void LoadHeroBagIcon() {
	}

	void LoadHeroEquippedLvUpMoneyRes() {
	}

	void LoadMoneyUIData() {
	}

	void LoadSurchImage() {
	}

	boolean MainQustTaskIsFinish() {
		return false;
	}

	void MakeEveryTaskUI() {
	}

	void MoreMoneyTimeRun() {
	}

	void MoreMoneyWinUI(Graphics g) {
	}

	void OnlineRewad() {
	}

	void OnlineRewardTimeRun() {
	}

	boolean PlayCGOver() {
		return false;
	}

	/**
	 * Music (1 menu, 2 gate, 14 town) loops on Game.sound_MIDI, and Game.Sound_Type is the track
	 * playing; with the sound off a music id stops it. Effects play only with the sound on.
	 */
	void PlaySound(int id) {
		if (id == 1 || id == 2 || id == 14) {
			if (!Game.s_bIsSound) {
				Game.sound_MIDI.stop();
				Game.Sound_Type = -1;
			} else if (Game.Sound_Type != id) {
				Game.sound_MIDI.play("sound/" + id + ".wav", true);
				Game.Sound_Type = id;
			}
		} else if (Game.s_bIsSound) {
			Game.Sound_Effect.play(id);
		}
	}

	void preamble(Graphics g, int fontSize) {
	}

	void RemoveBroadcast() {
	}

	void renderDalog() {
	}

	void ResetPadalaData() {
	}

	void ResetRenderbox() {
	}

	void resetSttringRectAction() {
	}

	void ResetUpdataXY() {
	}

	void ScreenTranslate() {
	}

	void setAddattkill(boolean raise) {
	}

	void SetBagInformation(int x, int y) {
	}

	void SetButtonPis(int buttonOrder) {
	}

	void SetButtonState() {
	}

	void SetBuyHpUI() {
	}

	void SetBuyPaDaLaData() {
	}

	void SetBuySurchKey() {
	}

	void setCancelSrceenColour() {
	}

	void setCloseMapBlack(boolean on, int actorId) {
	}

	void setColorScreen(int spare, int actorId) {
	}

	void SetContryButton(int buttonId, boolean open) {
	}

	void SetContryData(int state, int saleMode) {
	}

	void setDalog(int a, int b) {
	}

	void SetEnemyData(int actorId) {
	}

	void SetEquippedAdvance() {
	}

	void SetEveryDayTaskData() {
	}

	void SetFightFlashData() {
	}

	void setFlashScreen(int frames) {
	}

	void SetGamble() {
	}

	void SetGameWinUIData(int mode) {
	}

	void SetGetRewardItemData(int a, int count) {
	}

	void setHelpMessge(String text) {
	}

	void SetHero2_EquipedImageAI() {
	}

	void SetHero3_EquipedImageAI() {
	}

	void SetHeroDieUI() {
	}

	void SetHeroFightData() {
	}

	void SetHeroFighting(int heroType) {
	}

	void SetHeroLvFlashData() {
	}

	void SetHeroSkillData() {
	}

	void SetHeroUI() {
	}

	void SetInterCGData() {
	}

	void SetInterMode(int code) {
	}

	void setKeyHelpNumber(int key, int actorId) {
	}

	void setLine() {
	}

	void SetMoreMoneyData() {
	}

	void SetNewHeroUI() {
	}

	void SetOnlineData() {
	}

	void SetOpenGateUIState(int gate, int kind) {
	}

	void SetOpenSanQian(boolean open) {
	}

	void SetOpenWuBai(boolean open) {
	}

	void SetPaDaLaData() {
	}

	void SetQiangHuaData() {
	}

	void setQuestionTheAnswer(int id) {
	}

	void SetRewardData() {
	}

	void SetSaleUIData() {
	}

	void setScreenAction(int a, int b) {
	}

	void setScreenTranslate(int mode, int amp, int frames) {
	}

	void setSelectAnswer(int id) {
	}

	void SetShouChongData() {
	}

	void SetShowBuyItemData() {
	}

	void SetShowDiamond(boolean entered) {
	}

	void SetShowUI(boolean show, float seconds) {
	}

	void setSrceenColour(int c) {
	}

	void setSrceenEffect(int a, int b) {
	}

	void setStopAnimation(int actorId) {
	}

	void SetSurchResData(int ms, int n) {
	}

	void SetSurchUIData() {
	}

	void SetSystemTime(int slot) {
	}

	void SetSystemUIData() {
	}

	void setTextReset() {
	}

	void SetTiaoZhanUIData() {
	}

	void SetTryHero(int a, int gate) {
	}

	void SetWingUIData() {
	}

	void showBroadcast(int x, int y) {
	}

	void ShowContryUI(Graphics g, int state) {
	}

	void showCool() {
	}

	void ShowHeroSuperSkillHead(Graphics g) {
	}

	void ShowHitBlackAttoul() {
	}

	void ShowPlayTeachUI() {
	}

	boolean SideOrDayTaskIsFinish() {
		return false;
	}

	boolean SkillIsCD(int skill) {
		return SkillCD[skill] > 0;
	}

	/**
	 * Stops the sound id; -1 stops the music and every effect.
	 */
	void StopSound(int id) {
		if (id == -1 || id == Game.Sound_Type) {
			Game.sound_MIDI.stop();
			Game.Sound_Type = -1;
		}
		if (id == -1) {
			Game.Sound_Effect.stopAll();
		} else {
			Game.Sound_Effect.stop(id);
		}
	}
}
