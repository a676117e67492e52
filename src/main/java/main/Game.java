/*
 * Runs the game's per-frame state machine: paint() calls inGame(), which reads key edges, draws UI
 * layers and dispatches on MainState to the logo, loading, gate-loading, main-play, world-map,
 * hub, cutscene and pause handlers. Loading is spread over frames: Loading() and InitNewGate()
 * advance a step counter (s_iLoad) each call and do one slice of work per value, so a single frame
 * never loads everything. The class also keeps a capped list of actor indices as tracked enemies,
 * drives the world-map page scroller, and posts exit and code-entry dialogs to the Android UI
 * thread.
 */
package main;

import android.api.lcdui.Font;
import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Toast;

import com.king86.kbzr.Demo;

import java.util.Vector;

import king86.Common;
import king86.Control;
import king86.Load;
import king86.Map;
import king86.Paint;
import king86.Sound;
import king86.TextUtil;

public class Game extends Variable {
	public static MessBuy Buy;
	static Image img_listIcon;
	static UsedMethods UM;
	public byte s_byInfo;
	/**
	 * Step counter for the staged loaders: Loading() adds 5 per frame and InitNewGate() adds 4,
	 * and both treat 100 as the final step; it also sets the filled width of the loading bar as a
	 * percentage.
	 */
	public static int s_iLoad;
	boolean isTestStory = false;
	static int ShopState;

	int ShopResNuber;
	int ShopPoint;
	/**
	 * Sub-state of InitNewGate(), from 0 to 4; it returns to 0 once a gate has fully loaded.
	 */
	int pass;
	/**
	 * Starts at -1 so the first SetLoadingData() call turns it into 0; after that it cycles 0 to
	 * 6.
	 */
	int LoadingPoint = -1;
	int M_Seconds;
	int Seconds;
	long RefreshFrame;
	boolean isInitScreenFlash;
	int loadingTextSel = 0;
	int menuFrame = 0;
	String CGText;
	String[] NewCGText;
	Image img_MagicIcon;
	Image img_SkillsIcon;

	/**
	 * Sorted list of distinct actor image IDs that the current script's animations need; it is
	 * built by initImageID() and loaded in slices by initImageActor().
	 */
	static int[] saveImagID;
	static boolean OnteachEvent;
	static boolean doubleMoneyShop = false;
	static UIScreen us;
	static Image img_moneyNum;
	static Image img_yezi;
	static Image img_BossBlood;
	static float firstdownX;
	static float firstupx;
	static Image img_Actor[];
	static int PageWidth;
	public static Image check;
	static Image[] img_hitnum = new Image[5];
	static Image[] img_num = new Image[1];
	static Image img_line[] = new Image[2];
	static boolean IsOpenEffect = false;
	static Sound sound_MIDI;
	static GameScreen gs;
	static SoundEffect Sound_Effect;
	static ImageEffect Image_Effect;
	static ScriptControl sc;
	static int MenuShowState;
	static float moveX;
	static float MapMoveX;
	static int SysMenuX;
	static int SysMenuY;
	static int SysMenuSpeed;
	static float move_S;
	static int MoveMenuX;
	static int MoveMenuSpeed;
	static int MoveNextPageX;
	static int MapNameY;
	static int NextPage;
	static float SaleMenuW;
	static boolean s_bGameOver;
	static boolean StartGame;
	static Image Ima_Shadow;
	static long EventStartTime;
	static long EventEndTime;

	static Image s_imgTitle;
	static int s_iMenuState;

	// 特效的
	static int hRadius = 10;
	static int vRadius = 10;
	static int iterations = 7;

	static int FilmID = 0;
	static int FilmFrame = 0;
	static int FilmX = 0;
	static int FilmY = 0;

	/**
	 * World-map page images, one per page; the count of five matches the five indicator dots and
	 * the page range 0 to -4 used by SetNextMapButton().
	 */
	final static int WorldMapID[] = { 140, 141, 145, 146, 147 };
	final static int WorldMapNameID[] = { 143, 144, 149, 150, 142 };

	/**
	 * Fill colours for the four ellipses that ShowArc() draws, one per 90-degree phase.
	 */
	static int Color[] = { 0xff0000, 0xffff, 0xff00ff, 0xFFFF00 };
	static int Index = 0;
	/**
	 * Radius that ShowArc() swings between 40 and 80 and back, one unit per frame; IsMax records
	 * the direction.
	 */
	static int Arc_R = 40;
	static boolean IsMax = false;
	/**
	 * Tracked enemies as Enemy objects holding actor indices; each actor's V_Enemy_ID must equal
	 * its position in this vector.
	 */
	static Vector V_Enemy = new Vector(1, 1);
	/**
	 * Cap on the tracked-enemy list that IsFullEnemy() checks.
	 */
	static int Enemy_NUM = 4;

	/**
	 * Adds the actor to the tracked list only when the list has room, the actor's Type is 3, 4, 15
	 * or 18, and its State is not 30. Before the add, the list size equals the index the new entry
	 * will take, so it is stored as V_Enemy_ID.
	 */
	public static void add_Enemy(int Actor_i) {
		if (IsFullEnemy())
			return;

		Actor at = act[Actor_i];
		if (at.Type == 3 && at.State != 30 || at.Type == 4
				&& at.State != 30 || at.Type == 15 && at.State != 30
				|| at.Type == 18 && at.State != 30) {
			at.V_Enemy_ID = getEnemyMax();
			addEnemy(Actor_i);
		}
	}

	/**
	 * Enemy is an inner (non-static) class, so a Game instance is needed to build it; Demo.game
	 * supplies one.
	 */
	static public void addEnemy(int Actor_i) {
		Enemy e = Demo.game.new Enemy(Actor_i);
		V_Enemy.addElement(e);
	}

	/**
	 * After removing the entry, every later entry moves down one slot, so all remaining actors are
	 * renumbered to keep V_Enemy_ID equal to their index. The removed actor is marked -1 before
	 * the removal, while getEnemy(i) still points to it.
	 */
	public static void removeEnemy(int i) {
		act[getEnemy(i)].V_Enemy_ID = -1;
		V_Enemy.removeElementAt(i);
		for (int n = 0; n < getEnemyMax(); n++) {
			act[getEnemy(n)].V_Enemy_ID = n;
		}
	}

	public static int getEnemy(int i) {
		return ((Enemy) V_Enemy.elementAt(i)).Enemy_ID;
	}

	public static void removeAllEnemy() {
		V_Enemy.removeAllElements();
	}

	public static int getEnemyMax() {
		return V_Enemy.size();
	}

	static public boolean IsFullEnemy() {
		return getEnemyMax() >= Enemy_NUM;
	}

	/**
	 * Draws four coloured ellipses around the hero, offset by sine and cosine of a phase that
	 * advances 15 per frame. Positions are fixed-point with 8 fractional bits, so Xpos 25600 gives
	 * pixel 100 before the camera offset is subtracted.
	 */
	public static void ShowArc() {
		Actor at = act[HeroPoint];
		for (int i = 0; i < Color.length; i++) {
			g2.setClip(0, 0, Control.width, Control.height);
			g2.setColor(Color[i]);
			g2.fillArc((at.Xpos >> 8) - CameraX
					+ Common.getSin_5_Line(Index + i * 90, Arc_R * 2),
					(at.Ypos >> 8) - CameraY
							+ Common.getCos_5_Line(Index + i * 90 + 180,
									Arc_R / 2), 40, 20, 0, 360);
		}
		Index += 15;
		if (!IsMax) {
			Arc_R++;
			if (Arc_R >= 80) {
				IsMax = true;
			}
		} else {
			Arc_R--;
			if (Arc_R <= 40) {
				IsMax = false;
			}
		}
	}

	public Game() {
		sound_MIDI = new Sound(Demo.Midlet);
		Sound_Effect = new SoundEffect(Demo.Midlet);
		Image_Effect = new ImageEffect();
		Buy = new MessBuy();
		gs = new GameScreen();
		sc = new ScriptControl();
		UM = new UsedMethods(this);
		us = new UIScreen();
		UM.initSoundEffect();
		initLOGO();
	}

	static public void InitGameMainUIData() {
		UIScreen.RemoveAllUI();
		UIScreen.setIfNumber("Menu", Data.HeroType);
		UIScreen.InitUI("GameMainUI");
	}

	static void InitWordMapData() {
		NextPage = 0;
		// Each page is as wide as the first map image plus a 16-pixel gap.
		PageWidth = UIScreen.icon[WorldMapID[0]].getWidth() + 16;
		OnteachEvent = false;
		IsShowText = true;
		MapNameY = -45;
		// With no saved map gate, the page comes from the gate ID; otherwise the saved world-map
		// page is used. moveX is then placed so that page is in view.
		NextPage = Data.MapGate == 0 ? Data.getGateID() : Data.GetWorldMapPage();
		moveX = NextPage * PageWidth;
		SetNextMapButton();
	}

	static void DrawWorldMapUI(Graphics g) {
		int t = Math.abs(NextPage);
		ShowMapName(t);
	}

	/**
	 * Draws the map pages at their scroll offset plus the live drag offset move_S, then eases the
	 * scroll. When moveX is positive it is halved each frame (40, 20, 10...), so it springs back
	 * to 0. When the last page lies left of the origin, half that overshoot is removed per frame.
	 * Any pending page step is then applied.
	 */
	public static void SelectNewGate() {
		Paint.clearRect(g2, 0);
		if (m_ContryUI_State == 17)return;
		MapMoveX = moveX + move_S;

		// 地图背景图
		for (int i = 0; i < WorldMapID.length; i++) {
			int tx = (int) (MapMoveX + PageWidth * i);
			// Pages that start past the right edge are skipped.
			if (tx <= Control.width) {
				Paint.DrawPic(g2, UIScreen.icon[WorldMapID[i]], tx, 0);
			}
		}
		// 地图序列

		for (int i = 0; i < 5; i++) {
			// Five indicator dots 30 pixels apart; the dot for the current page uses the
			// highlighted icon.
			Paint.DrawPic(g2, (Math.abs(NextPage) == i ? UIScreen.icon[129] : UIScreen.icon[31]), 227 + i * 30, 362);
		}
		float Max = moveX + (WorldMapID.length - 1) * PageWidth;

		if (moveX > 0) {
			moveX /= 2;
		} else if (Max < 0) {
			moveX -= Max / 2;
		}
		float num = getPageMoveX();
		moveX -= num;
		DrawWorldMapUI(g2);
	}

	/**
	 * Halves the pending step before it is returned, so the scroll moves in shrinking steps: 100
	 * yields 50, 25, 12, 6, 3, 1, then 0 through integer division, about 97 pixels in all.
	 */
	static float getPageMoveX() {
		if (MoveNextPageX != 0) {
			MoveNextPageX /= 2;
		}
		return MoveNextPageX;
	}

	/**
	 * For each box, draws the star count, a slash and a fixed per-box total from min, all placed
	 * relative to the current map scroll and scaled to the screen.
	 */
	static void DrawWorldMap_Text(Graphics g, float scaleA, float scaleY) {
		if (m_ContryUI_State == 18) {
			return;
		}
		int min[] = { 27, 12, 24, 27, 27, 27 };
		for (int i = 0; i < Data.Box_XY.length; i++) {
			int x = ((int) (Data.Box_XY[i][0] - 40 + MapMoveX));
			int y = (int) ((Data.Box_XY[i][1] * scaleY));
			int ft = UM.changewordsize(18, scaleA);
			g.setColor(0xffffff);
			String s = String.valueOf(Data.StarNum[i]);
			g.DrawString(s, (int) (x * scaleA), y, 0, ft, true);
			g.DrawString("/", (int) (x * scaleA)
					+ Font.getDefaultFont(ft).stringWidth(s, ft), y, 0, ft,
					true);
			g.DrawString(min[i] + "",
					(int) ((x + 10) * scaleA + Font.getDefaultFont(ft)
							.stringWidth(s, ft)), y, 0, ft, true);
		}
	}

	/**
	 * Centres the map name; the subtraction binds before the shift, so x is (width - w) / 2. The
	 * name slides down 10 pixels per frame from -45 and stops at 15, which takes six frames.
	 */
	static void ShowMapName(int i) {
		int w = UIScreen.icon[WorldMapNameID[i]].getWidth();
		if (m_ContryUI_State != 18) {
			Paint.DrawAlphaImage(g2, UIScreen.icon[WorldMapNameID[i]], Control.width - w >> 1, MapNameY, 1);
		} else {
			Paint.DrawImage(g2, UIScreen.icon[WorldMapNameID[i]], Control.width - w >> 1, MapNameY);
		}
		if (MapNameY < 15) {
			MapNameY += 10;
		}
	}

	/**
	 * Pages run from 0 to -4, so the left arrow is hidden on page 0 and the right arrow on page
	 * -4.
	 */
	static void SetNextMapButton() {
		UIScreen.FindUIKey("NextMapLeft").setVisible(NextPage != 0);
		UIScreen.FindUIKey("NextMapRight").setVisible(NextPage != -4);
	}

	@Override
	public void About() {
		Paint.clearRect(g2, 0);
	}

	/**
	 * Runs the hub each frame, in a fixed priority: an unlocked-button tutorial first, then a
	 * finished-task check that skips the frame, then the shop tutorial, a one-time bag-full notice
	 * while BagFullState is 0, a new-hero screen, and finally normal play. In hub UI states above
	 * 18, except 22, normal play is dimmed with a 0x7F000000 overlay, which is black at about half
	 * alpha.
	 */
	void ContryCenter() {
		if (UM.OpenButtonID > 0) {
			gs.showOther();
			UM.ShowPlayTeachUI();
			UM.DrawHeroEX(g2);
		} else {
			if (UM.SideOrDayTaskIsFinish())
				return;
			if (IsShowShopTeachUI) {
				gs.Control();
				gs.showOther();
				UM.GameUITeach();
				UM.DrawHeroEX(g2);
			} else {
				if (BagFullState == 0) {
					UM.gotoHeroBagFull();
					BagFullState = 1;
				} else if (UM.CheckOpenNewHeroUI()) {
					UM.SetNewHeroUI();
				} else {
					gs.Control();
					gs.showOther();
					if (m_ContryUI_State > 18 && m_ContryUI_State != 22) {
						int color = Integer.parseInt("7F", 16) << 24;
						Paint.ARGBfillRect(g2, 0, 0, Control.width, Control.height, color);
					}
					UM.DrawHeroEX(g2);
				}
			}
		}

	}

	/**
	 * Wraps the current help tip to the screen width and draws it in yellow lines from y 157, each
	 * line spaced by the font height plus 4, then draws the loading label at y 240, all scaled.
	 */
	void LoadingText(Graphics g, float scaleX, float scaleY) {
		int ft = UM.changewordsize(18, scaleX);
		String S[] = TextUtil.splitString(Text.loadinghelp[loadingTextSel], ft, Control.width);
		int color;
		for (int i = 0; i < S.length; i++) {
			color = 0xffe400;
			g.setColor(color);
			int x = (int) ((Control.width - Font.getDefaultFont(18).stringWidth(S[i]) >> 1) * scaleX);
			g.drawString(S[i], x, (int) (((Font.getDefaultFont(18).getHeight() + 4) * i + 157) * scaleY), 0, ft, false);
		}

		color = 0xffff00;
		int x = (int) ((Control.width - Font.getDefaultFont(18).stringWidth("加载中...") >> 1) * scaleX);
		g.setColor(color);
		g.drawString("加载中...", x, (int) (240 * scaleY), 0, ft, true);
	}

	@Override
	public void Menu() {
	}

	@Override
	public void SecondMenu() {

	}

	/**
	 * Restarts the loading timer, moves to the next of seven loading-screen variants through the
	 * BuffType UI condition, and builds the Loading UI.
	 */
	void SetLoadingData() {
		StartSystemTime = System.currentTimeMillis();
		Seconds = 0;
		M_Seconds = 0;
		LoadingPoint++;
		LoadingPoint %= 7;
		UIScreen.setIfNumber("BuffType", LoadingPoint);
		UIScreen.InitUI("Loading");
	}

	/**
	 * Draws the empty bar, then clips the full bar to s_iLoad percent of its width. With s_iLoad
	 * 40 and a 300-pixel bar, 120 pixels are shown.
	 */
	void DrawLoading() {
		Paint.clearRect(g2, 0);
		int x = Control.width - UIScreen.icon[282].getWidth() >> 1;
		int cw = UIScreen.icon[282].getWidth();
		Paint.DrawPic(g2, UIScreen.icon[283], x, 344);
		g2.setClip(x, 344, s_iLoad * cw / 100, UIScreen.icon[282].getHeight());
		Paint.DrawImage(g2, UIScreen.icon[282], x, 344);

	}

	/**
	 * Startup loader called once per frame. Data is loaded at steps 5, 10 and 25, and step 100
	 * ends it, so it takes 21 frames. At 100 the counter is reset and the method returns before
	 * the += 5. It then starts a fresh game, checks every save slot, loads slot 0 and goes to the
	 * menu.
	 */
	@Override
	public void Loading() {
		DrawLoading();
		switch (s_iLoad) {
		case 5:
			Task.LoadAllData();
			break;
		case 10:
			Text.LoadAllText();
			break;
		case 25:
			if (Data.Debug) {
				check = Load.LoadImage("/check.png");
			}
			Ima_Shadow = Load.LoadImage("/UI/UI326.png");
			break;
		case 100:
			s_iLoad = 0;
			s_bIsSound = true;
			newGame();

			for (int i = 0; i < Data.isGameSave.length; i++) {
				Data.isGameSave(i);
			}
			Data.loadGame(0);
			// 恢复隐藏英雄的数据
			Data.ResetoreHeroFS();
			returnMenu();
			return;
		}
		s_iLoad += 5;
	}

	/**
	 * Phone-call interrupt: it stops the music, pauses only when past the logo state, and flags
	 * the call; callEnd() clears that flag.
	 */
	public void call() {
		sound_MIDI.pauseBackgroundMusic();
		if (MainState > 0) {
			s_bGAME_PAUSED = true;
		}
		s_bPHONE = true;
	}

	/**
	 * Data.LoadAllData() must run first, because the animation and image counts come from Data.
	 * Slots whose animation did not end with its data flag set stay null.
	 */
	void initAnim() {
		int len = Data.AnimMax;
		anim = new Anim[len];
		img_Actor = new Image[Data.AnimImageMax];
		Anim a;
		for (int i = 0; i < len; i++) {
			a = new Anim();
			loadAnimData(i, a);
			anim[i] = a.data ? a : null;
		}
	}

	static void loadAnimData(int i, Anim a) {
		try {
			a.readAnimData(Load.IS("/anim/" + i + ".anim"));
		} catch (Exception e) {
			// A failed read only logs the ID, and initAnim() then keeps the slot only if a.data is
			// set.
			Data.out("LoadAnim:err-ID=" + i);
		}
	}

	/**
	 * Each script record is ScriptDateLen bytes long, and its first byte is an animation ID. Every
	 * image used by those animations is marked -1 in a zeroed scratch array, counting each ID only
	 * once. The marked indices are then gathered in ascending order into saveImagID.
	 */
	static void initImageID() {
		int[] tempID = new int[img_Actor.length];
		int len = 0;
		int ac_len = s_byScript.length / ScriptDateLen;
		Anim a;
		int id;
		for (int i = 0; i < ac_len; i++) {
			id = s_byScript[ScriptDateLen * i];
			a = anim[id];
			if (a != null && a.data) {
				for (int n = 0; n < a.ImageData.length; n++) {
					id = a.ImageData[n];
					if (tempID[id] != -1) {
						tempID[id] = -1;
						len++;
					}
				}
			}
		}
		saveImagID = new int[len];
		for (int i = 0, n = 0; i < tempID.length; i++) {
			if (tempID[i] == -1) {
				saveImagID[n] = i;
				n++;
			}
		}
	}

	public void callEnd() {
		s_bPHONE = false;
	}

	void InitInterGateHeroData() {
		if (Data.CheckTryOnHeroGate(gate)) {
			Data.SetTryOnHeroData(Data.HeroType);
		}
		int ht[] = { 0, 1, 2 };
		act[0].ChangeToActor(ht[Data.HeroType], 0);
	}

	/**
	 * Gate loader, advanced once per frame. Pass 0 releases the old resources and closes the
	 * screen; pass 1 prepares the loading screen. Pass 2 steps s_iLoad by 4: 0 resets state, 4
	 * loads the script, 8 the army, 12 the actor script, 16 the map and the image-ID list; 20 to
	 * 92 load image slices 0 to 18; 96 sets up sources; 100 places the hero. Pass 3 waits for any
	 * dialog to finish, and pass 4 draws the first frame and hands off to GameLoadAI().
	 */
	public void InitNewGate() {
		switch (pass) {
		case 0:
			ResetImage();
			IsHeroDie = false;
			UM.SetShowUI(false, 0);
			Paint.setScreenClose();
			pass = 1;
			break;
		case 1:
			setLoadingText();
			s_iLoad = 0;
			SetLoadingData();
			pass = 2;
			UM.IsBoatGate = Data.CheckSepicaGateMoTo(gate);
			if (!UM.IsBoatGate) {
				UM.MoToMap = null;
			}
			break;
		case 2:
			Paint.clearRect(g2, 0);
			DrawLoading();
			switch (s_iLoad) {
			case 0:
				gs.resetsCamera();
				goHome = 0;
				removeAllEnemy();
				StartGame = true;
				s_bGameOver = false;
				keyBuffer = true;
				enemy_AI = true;
				Data.EnemyAllDie = false;
				IsInterSystem = false;
				ButtonPress = false;
				IsShowTeachUI = false;
				CloseAllKey = false;
				Data.EnemyMaxNumber = 0;
				Data.HitEnemeyID = -1;
				Data.NPCSignID = -1;
				EnemyID = -1;
				SpecalPoint = -1;
				BulletPoint = -1;
				HeroSkillPoint = -1;
				UM.showGateTimer = 0;
				UM.KeyAction = false;
				StartSystemTime = 0;
				EndSystemTime = 0;
				UM.attkillcou = 0;
				UIState = -1;
				UITeachState = -1;
				UM.InitTryOnHero = false;
				UM.setKeyHelpNumber(-1, -1);
				UM.CancelAllAnimCommand();
				UM.ResetRenderbox();
				UM.resetSttringRectAction();
				Data.SetHeroBuffTime();
				Data.InitGateRewardData();
				Data.SetBuyNpcData();
				UM.DeleteEnemyData();
				UM.InitHeroScaleData();
				Data.SetSuperSkillData();
				Data.SetSmallSkillData();
				UM.InitAtillcouTime();
				Data.resetArray(HeroSkillEffectID, -1);
				TagPaoint = -1;
				HeroPoint = 0;
				break;
			case 4:
				Data.GameGate = Data.getS_DataID();
				// The gate read from the gate file replaces the script gate only once per run,
				// because isTestStory is then set. gate keeps the last three digits, so 1203
				// becomes 203.
				if (!isTestStory) {
					int gateID = Load.initGate("/gate.bin");
					if (gateID >= 0) {
						Data.GameGate = gateID;
						Game.gate = Data.GameGate % 1000;
					}
					isTestStory = true;
				}

				Data.out("关卡号： " + Data.GameGate);
				String code = String.valueOf(Data.GameGate);
				// Gate numbers below 100 are zero-padded to three digits, so 5 becomes "005".
				if (Data.GameGate < 100) {
					while (code.length() < 3) {
						code = "0" + code;
					}
				}
				sc.LoadScript(code);
				break;
			case 8:
				sc.initArmy(Data.GameGate);
				break;
			case 12:
				sc.initActorScript(Game.gate);

				break;
			case 16:
				sc.initMap(Game.gate);
				if (Game.gate != 701) {
					UM.InitMotoRoadData();
				}

				initImageID();
				break;
			case 96:
				gs.initGameSource();
				break;
			case 100:

				InitInterGateHeroData();
				Data.InitWeaponData(Game.gate);
				if (ScriptAction) {
					sc.ScriptAtion();
				} else {
					UM.showGateTimer = 30;
				}
				pass = 3;
				UIScreen.RemoveUI("Loading");
				break;
			default:
				// Steps 20, 24 ... 92 map to slices 0 to 18.
				initImageActor((s_iLoad - 20) / 4);
				break;
			}
			s_iLoad += 4;
			break;
		case 3:
			if (UM.isDalog) {
				UM.renderDalog();
				break;
			}
			Paint.setScreenOpen();
			if (Game.gate == 701) {
				Data.AddMP(Data.HeroType, Data.getMaxMP(Data.HeroType));
				Data.AddHP(Data.HeroType, Data.getMaxHP(Data.HeroType));
			}
			gs.ActionSprite();
			gs.ActionCamera();
			pass = 4;
			break;
		case 4:
			Map.SHOW_MAP(CameraX, CameraY, g2);
			gs.showOther();
			StartSystemTime = 0;
			EndSystemTime = 0;
			pass = 0;
			s_iLoad = 0;
			isInitScreenFlash = true;
			UM.SetHeroFighting(Data.HeroType);
			UM.DeleteShowBuffData();
			GameLoadAI();
			break;
		}
	}

	/**
	 * Gate 701 is the hub: it enters the hub state and runs the daily reward and task checks. Any
	 * other gate starts normal play with the main UI.
	 */
	void GameLoadAI() {
		UIScreen.RemoveAllUI();
		if (Game.gate == 701) {
			gotoMainState(CONTRYCENTER);
			UM.EveryDayRewardControl(2);
			if (UM.MainQustTaskIsFinish()) {

			}else {
				if (!UM.SideOrDayTaskIsFinish()) {
					// BagFullState 0 makes ContryCenter() show the bag-full screen once; -1 skips
					// it.
					BagFullState = Data.BagIsEmpty() ? -1 : 0;
					if (UM.SelectMode < 0) {
						UM.SetContryData(0, 0);
					} else {
						UM.InternetUI();
					}
					IsShowText = true;
				}
			}
		} else {
			MainState = GAMEMAIN;
			Data.AddTask(0, 0, 1);
			InitGameMainUIData();
		}
	}

	/**
	 * Splits saveImagID into 18 slices of len / 18 entries, and slice 18 takes the rest. With 40
	 * IDs, slices 0 to 17 get 2 each and slice 18 gets entries 36 to 39; with fewer than 18 IDs,
	 * only slice 18 loads anything. Each ID is registered for release even when its image was
	 * already loaded.
	 */
	static void initImageActor(int run) {
		int len = saveImagID.length;
		int max = len / 18;
		int n = 0;
		if (run == 18) {
			n = run * max;
			for (int i = n; i < len; i++) {
				if (img_Actor[saveImagID[i]] == null) {
					img_Actor[saveImagID[i]] = Load.LoadImage("/actor/" + saveImagID[i] + ".png");
				}
				AutoRelease.Registered(3, saveImagID[i]);
			}
		} else {
			n = run * max;
			len = (run + 1) * max;
			for (int i = n; i < len; i++) {
				if (img_Actor[saveImagID[i]] == null) {
					img_Actor[saveImagID[i]] = Load.LoadImage("/actor/" + saveImagID[i] + ".png");
				}
				AutoRelease.Registered(3, saveImagID[i]);
			}
		}

		isLoadImage = true;
	}

	void setLoadingText() {
		loadingTextSel++;
		loadingTextSel %= Text.loadinghelp.length;
	}

	void newGame() {
		TextUtil.releasePrintText(false);
		s_bAllClear = false;
		UM.isDalog = false;
		UM.isHelpMessge = false;
		isInitScreenFlash = true;
		UM.IsShowEnergyUI = true;
		sc.resetScript();
		Task.NewData();
		Data.newAllData();
		Data.StopTimer();
		Data.InitGateRewardData();
		nextDoorID = 0;
		GateID = 0;
		gate = 111;
	}

	/**
	 * Bits held now but not last frame become s_iKeyUsed, so only fresh presses count: a previous
	 * 0100 and a current 0110 give 0010.
	 */
	private void inGame(Graphics g) {
		s_iKeyUsed = ~s_iKeyBuffer & s_iKeyCode;
		s_iKeyBuffer = s_iKeyCode;
		Paint.clip(g2);
		// A throw anywhere in the frame is printed and that frame is dropped.
		try {
			if (s_bGAME_PAUSED) {
				return;
			}
			UIScreen.ShowUI(g2, -1);
			if (!isExitGame) {
				switch (MainState) {
				case LOGO:
					LOGO();
					break;
				case GATELOADING:
					InitNewGate();
					break;
				case GAMECG:
					 UM.DrawGameCG(g2);
					break;
				case MENU:
					Menu();
					break;
				case LOADING:
					Loading();
					break;
				case GAMEMAIN:
					GameMain();
					break;
				case PAUSE:
					PauseGame();
					break;
				case ABOUT:
					About();
					break;
				case 16:
					MovieSubtitles();
					break;
				case 17:
					SecondMenu();
					break;
				case SELECTGATE:
					SelectNewGate();
					break;
				case CONTRYCENTER:
					ContryCenter();
					break;	
				}
			}

			// UI buttons are drawn and handled when no script runs, or when a script runs but the
			// shop tutorial is showing or the teach UI is showing with key 4 not yet open, or
			// while a gate loads; in all cases only when ShowUI is off.
			if ((!ScriptAction || ScriptAction && (IsShowShopTeachUI || (IsShowTeachUI && !Data.OpenTeachKey[4])) || MainState == GATELOADING) && !ShowUI) {
				UIScreen.ShowUI(g2, 100);
				UIScreen.ButtonHandle();
			}

			if (!ShowUI) {
				UILastLayer(g2, MainState);
			}
			UM.OnlineRewardTimeRun();
			UM.MoreMoneyTimeRun();
			UM.ScreenTranslate();
			ResetPointerPressed();
			UM.MoreMoneyWinUI(g2);
			// 显示英雄死亡UI
			if (UM.HeroDieUI && !ShowUI) {
				UM.DrawHeroDieUI(g2);
			} else if (Buy.getMessBuyShoping()) {
				Buy.Buying();
				ResetPointerPressed();
				UIScreen.ShowUI(g2, 200);
			} else if (Buy.getMessBuyTempPoint() > -1) {
				if (Common.waitfor(200)) {
					Buy.getOpenSpecialPricing(true);
					Buy.SetPrcingPoint(Buy.getMessBuyTempPoint());
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	void UILastLayer(Graphics g, int mainState) {
		switch (mainState) {
		case GAMEMAIN:
			UM.DrawWinUI(g);
			if (OpenFreePadala) {
				UM.DrawPaDaLaUI(g);
			}
			// 英雄挂了，复活补血补魔
			if (UM.HeroDieUI && ShowUI) {
				UM.DrawHeroDieUI(g);
			}
			UM.SetTryHero(0, Game.gate);
			if (Data.HP_BAG <= 0) {
				UM.SetBuyHpUI();
			}
			break;
		case CONTRYCENTER:
			UM.ShowContryUI(g, m_ContryUI_State);
			break;
		case SELECTGATE:
			if (m_ContryUI_State == 18 && IsShowText) {
				UM.DrawInterGateUI(g);
			}
			break;
		}
	}

	/**
	 * Runs at most one branch per frame: a modal dialog or overlay freezes play and only redraws.
	 * Otherwise it runs the script, control and drawing, then checks for a win. A win returns
	 * before the army and script updates; otherwise, while still in main play, MP regains 1 per
	 * elapsed second up to the maximum.
	 */
	public void GameMain() {

		if (IsInterSystem) {
			gs.showOther();
			return;
		}
		if (s_bAllClear) {
			PassAllGame();
			return;
		}

		if (UM.isDalog) {
			UM.renderDalog();
		} else if (UM.isHelpMessge) {
			gs.showOther();
		} else if (UM.isSelectAnswer) {
			gs.showOther();
		} else if (UM.isQuestionTheAnswer) {
			gs.showOther();
		}  else if (UM.isShowPickRes) {
			gs.showOther();
		} else if (UM.FlashScreen()) {
			gs.Control();
			gs.showActor();
		} else if (UM.TryOnHero) {
			gs.showOther();
		} else if (Buy.getMessBuyShoping()) {
			gs.showOther();
		} else {
			sc.ScriptAtion();
			gs.Control();
			gs.showOther();

			if (Data.IsInterGameWin(Game.gate)) {
				DrawWin = true;
				CloseAllKey = true;
				Data.EnemyAllDie = false;
				gs.showOther();
				UM.SetGameWinUIData(0);
				Data.MainQustTaskOver(Game.gate);
				Data.SideQustTaskOver(Game.gate);

				UM.PlaySound(11);
				return;
			}

			if (MainState == GAMEMAIN) {
				sc.ArmyRush();
				sc.initScript();

				UM.DrawMoreMoneyUI(g2);

				// 主角回魔
				if (Data.getHeroMPing(Data.HeroType) < Data
						.getMaxMP(Data.HeroType)) {
					if (Data.CheckMissOneSecond()) {
						Data.AddMP(Data.HeroType, 1);
					}
				}
			}
		}

	}

	public void paint(Graphics g) {
		inGame(g);
	}

	/**
	 * Case 1 loads the current gate's script, actors, map and sources at once, with the same zero
	 * padding InitNewGate() uses; cases 2 and 3 only fetch dialog text. Every case then selects
	 * the film and switches to the CG state.
	 */
	public void loadCG(int s) {
		switch (s) {
		case 1:
			Data.GameGate = Data.getS_DataID();
			String code = String.valueOf(Data.GameGate);
			if (Data.GameGate < 100) {
				while (code.length() < 3) {
					code = "0" + code;
				}
			}
			sc.LoadScript(code);
			sc.initActorScript(Game.gate);
			sc.initMap(Game.gate);
			gs.initGameSource();
			break;
			case 2:
				CGText = Text.getDalog(49)[0];
				break;
			case 3:
				NewCGText= new String[3];
				NewCGText[0]=Text.getDalog(97)[0];
				break;
		}
		FilmID = s;
		MainState = GAMECG;
	}

	public void GameFilm() {
		switch (FilmID) {
		case 1:
			Film_1();
			break;
		case 2:
			Film_2();
			break;
		case 3:
			Film_3();
			break;
		}
	}

	private void ExitCG() {
		CGText = null;
		FilmX = 0;
		FilmY = 0;
		FilmFrame = 0;
		FilmID = 0;
	}

	private void Film_1() {
		Paint.clearRect(g2, 0);
		switch (FilmFrame) {
		case 0:
			// Returns to main play once Common.UpDateTime(50) reports true.
			if (Common.UpDateTime(50)) {
				MainState = GAMEMAIN;
				Runtime.getRuntime().gc();
			}
			break;
		}
	}

	private void Film_2() {
		Paint.clearRect(g2, 0);
	}

	private void Film_3() {
		Paint.clearRect(g2, 0);
	}

	/**
	 * Plays the logo scale-and-rotate effect on white. When it finishes, it frees the logo images,
	 * then loads the data before the animations, since initAnim() reads counts from Data, and then
	 * the UI images. Last, it prepares the loading screen and enters LOADING.
	 */
	public void LOGO() {
		Paint.clearRect(g2, 0xffffff);
		g2.mPaint.setAntiAlias(true);
		g2.mPaint.setFilterBitmap(true);
		Image_Effect.DrawImageSaleRotate(g2, imgLogoS, imgLogoC, 320, 192, 500, 1, 15);
		if (Image_Effect.SaleRotateFinished()) {

			resetLOGO();

			s_iMenuState = 0;
			Data.LoadAllData();
			initAnim();
			UIScreen.initUIImage();
			UIScreen.InitIfData();
			SetLoadingData();
			gotoMainState(LOADING);
		}

	}

	private Image imgLogoS;
	private Image imgLogoC;

	public void initLOGO() {
		imgLogoS = Load.LoadImage("/logo_s.png");
		imgLogoC = Load.LoadImage("/logo_c.png");
		MainState = LOGO;
	}

	public void resetLOGO() {
		imgLogoS = null;
		imgLogoC = null;
		System.gc();
	}

	public class Enemy {
		int Enemy_ID = 0;

		public Enemy(int i) {
			Enemy_ID = i;
		}
	}

	/**
	 * Sets the start of the pause-menu slide used by PauseGame().
	 */
	static void InitSystemMenu() {
		SysMenuX = -70;
		SysMenuY = 97;
		SysMenuSpeed = 50;
	}

	/**
	 * Slides the sound icon in with deceleration: x goes -70, -20, 28, 74, 118, then 160, which is
	 * clamped to 150 with the speed set to 0.
	 */
	public void PauseGame() {
		if (IsInterSystem && !isExitGame) {
			Paint.DrawPic(g2, s_bIsSound ? UIScreen.icon[76] : UIScreen.icon[77], SysMenuX, SysMenuY);
			SysMenuX += SysMenuSpeed;
			SysMenuSpeed -= 2;
			if (SysMenuX >= 150) {
				SysMenuX = 150;
				SysMenuSpeed = 0;
			}
		}

	}

	/**
	 * Android dialogs must be built on the UI thread, so the work is posted to the handler.
	 * ExitPause stays set while the dialog is open; choosing no clears it and the call flag, and
	 * choosing yes stops all sound and destroys the app.
	 */
	public static void Exit() {
		Demo.m_midlet.handler.post(new Runnable() {

			@Override
			public void run() {
				AlertDialog.Builder builder = new AlertDialog.Builder(Demo.Midlet);
				builder.setCancelable(false);
				builder.setTitle("狂怒之浴火焚神");
				builder.setMessage("是否退出游戏？");
				ExitPause = true;
				builder.setPositiveButton("是", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						 UIScreen.RemoveAllUI();
						Runtime.getRuntime().gc();
						UM.StopSound(-1);
						Demo.Midlet.destroyApp(true);
					}
				});
				builder.setNegativeButton("否", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						Demo.game.callEnd();
						ExitPause = false;
					}
				});
				builder.show();
			}
		});
	}

	// 兑换码输入对话框
	static void ShowDalog() {
		// Compares the entered text with a fixed code and shows a success or error toast; no game
		// state is changed.
		Demo.m_midlet.handler.post(new Runnable() {

			@Override
			public void run() {
				final EditText input = new EditText(Demo.Midlet);
				AlertDialog.Builder builder = new AlertDialog.Builder(Demo.Midlet);
				builder.setCancelable(false);
				builder.setTitle("\t请输入游戏兑换码");
				builder.setView(input);
				builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						if (input.getText().toString().equals("REDEEM_CODE")) {
							Toast.makeText(Demo.Midlet, "兑换成功", Toast.LENGTH_LONG).show();
						} else {
							Toast.makeText(Demo.Midlet, "非法兑换码，请重新输入！", Toast.LENGTH_LONG).show();
						}
					}
				});
				builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
					}
				});
				builder.show();
			}
		});
	}

	/**
	 * Releases the gate resources and builds the main menu, showing whichever sound toggle matches
	 * the current setting. The CG state is reset when slot 0 has no save, and the hero's skill
	 * data and cooldowns are restored.
	 */
	public static void returnMenu() {
		ResetImage();
		UIScreen.InitUI("GameMenu");
		UIScreen.FindUIKey("Option").setVisible(s_bIsSound);
		UIScreen.FindUIKey("CloseOption").setVisible(!s_bIsSound);
		if (!Data.isGameSave[0]) {
			UM.CGState = 0;
		}
		m_ContryUI_State = 0;
		UM.PlaySound(1);
		UM.ClearSkillCDTime();
		Data.RestoreHeroData(Data.HeroType);//返回主菜单，重置英雄技能开传
		gotoMainState(MENU);
		IsGameOver = false;
	}

	/**
	 * Only the first call while the death UI is hidden opens it and plays the sound.
	 */
	public static void gameOver() {
		if (!UM.HeroDieUI) {
			UM.SetHeroDieUI();
			UM.PlaySound(4);
		}
	}

	/**
	 * Stores the current state in GAME_OLD_STATE before switching.
	 */
	static void gotoMainState(int mode) {
		GAME_OLD_STATE = MainState;
		MainState = mode;
	}

	public static void ResetImage() {
		UIScreen.RemoveAllUI();
		ResetActorImage();
		Map.ClearMapImage();
		gs.releaseResource();
		System.gc();
	}

	/**
	 * Releases only if images were loaded. s_byScript must still be present to find each
	 * animation's images, so it is cleared only after the release.
	 */
	private static void ResetActorImage() {
		if (isLoadImage) {
			int run = s_byScript.length / ScriptDateLen;
			int id = 0;
			for (int i = 0; i < run; i++) {
				id = s_byScript[i * ScriptDateLen];
				ResetAnimImage(Game.anim[id]);
			}
			s_byScript = null;
			AutoRelease.ReleaseAll();
			isLoadImage = false;
		}
	}

	static void ResetAnimImage(Anim a) {
		if (a != null) {
			if (a.data) {
				for (int i = 0; i < a.ImageData.length; i++) {
					AutoRelease.Release(3, a.ImageData[i]);
				}
			}
		}
	}

	/**
	 * Counts the key delay down. A recorded release clears the key code, so a tap lasts only until
	 * this frame ends.
	 */
	private void ResetPointerPressed() {
		if (s_iKeyDelay > 0) {
			s_iKeyDelay--;
		}
		if (s_iKeyReleased != 0) {
			s_iKeyCode = 0;
		}
		s_iKeyReleased = 0;
	}

	static void SaveHeroMapGPS() {
		Data.MapX = act[HeroPoint].Xpos;
		Data.MapY = act[HeroPoint].Ypos;
		Data.MapState = act[HeroPoint].State;
		Data.MapGate = Game.gate;
	}

	/**
	 * Both edges are inclusive: x 10 and w 20 accept pointer x from 10 to 30.
	 */
	static boolean PointerRect(int x, int y, int w, int h) {
		return GameCanvas.PointX >= x && GameCanvas.PointY >= y && (GameCanvas.PointX <= x + w) && (GameCanvas.PointY <= y + h);
	}

	/**
	 * Loads the splash art, starts the story, and marks the menu as the previous state; MainState
	 * itself is left unchanged here.
	 */
	private void PassAllGame() {
		ResetImage();
		s_imgTitle = Load.LoadImage("/UI/splash.png");
		UM.PlaySound(1);
		sc.setStory(0, UM.changewordsize(20, GameCanvas.ScreenW / Control.width));
		GAME_OLD_STATE = MENU;
	}

	private void MovieSubtitles() {
		UM.preamble(g2, 20);
	}

}
