/*
 * Runs the level's scripted sequences and the enemy waves, and sets up the actor slot table they
 * draw on. LoadScript puts a command table into Game.ScriptDate. Each frame, ScriptAtion runs the
 * current group of rows through GameScript, which starts each row's command and then polls the
 * rows that finish over time. A group is left only when all its rows are done. initActorScript
 * splits the actor IDs into story, map and spawnable ranges, and CreatActorCopy and NewFlash hand
 * out free slots from the spawnable range. initArmy reads the enemy waves, and ArmyRush releases
 * them wave by wave, loading a script before each wave and one after the last.
 */
package main;

import com.king86.kbzr.Demo;

import king86.Common;
import king86.Control;
import king86.Load;
import king86.Map;
import king86.Paint;
import king86.TextUtil;

public final class ScriptControl {

	/**
	 * Slot just past the spawnable range, set to NewActorEndID by initActorScript.
	 */
	int HeroFullPowerActor;

	/**
	 * Set once the gate's END script has been loaded, so ArmyRush loads it only once per initArmy.
	 */
	boolean isPassGateStory;

	/**
	 * When true, the next ArmyRush call loads the "RESH" script for the current wave instead of
	 * running the wave. initArmy sets it, so wave 0 also opens with a script.
	 */
	boolean isRushStory;

	/**
	 * One row per wave, read as pairs: actor ID (taken modulo 1000) and a release delay. Null when
	 * no army file was loaded.
	 */
	int[][] ArmyDate;

	/**
	 * Count of ArmyRush frames spent in the current wave; reset to 0 when the wave advances.
	 */
	int RushTime;

	/**
	 * Index of the current wave in ArmyDate. It is clamped to the last row once every wave is
	 * cleared.
	 */
	int RushNumber;
	
	/**
	 * ActorBeganID is always 0 here, and ActorEndID is set only when the stage script file loads.
	 * Both are offsets in shorts, not actor IDs.
	 */
	int ActorBeganID, ActorEndID;
	
	/**
	 * Actor ID range [Began, End) whose records come from the map script file.
	 */
	int MapActorBeganID, MapActorEndID;
	
	/**
	 * Actor ID range [Began, End) whose records come from the stage script file.
	 */
	int StoryActorBeganID, StoryActorEndID;

	/**
	 * Actor ID range [Began, End) that CreatActorCopy and NewFlash search for free slots.
	 */
	int NewActorBeganID, NewActorEndID;
	
	/**
	 * Six fixed actor IDs placed after the spawnable range by initActorScript, for use with
	 * CreatHitNumber, which does no slot search.
	 */
	int[] HitNumber = new int[6];
	int[] AttackNumbers = new int[6];

	/**
	 * Script name queued by setScript and loaded by initScript.
	 */
	int ScriptID = 0;
	
	/**
	 * Set by setScript and cleared by initScript, so a queued script loads once.
	 */
	boolean initScript = false;

	/**
	 * Finds the first slot at or after myid whose Virtue[3] is false, reinitialises that actor in
	 * place, and returns its ID. It returns -1 once the search reaches NewActorEndID. X and Y are
	 * stored as given, with no fixed-point shift. Example: Began=10, End=13, slots 10 and 11
	 * visible, so it returns 12. If slot 12 is also visible, the call with 13 returns -1.
	 */
	private int NewFlash(int myid, int Type, int State, boolean isleft, int X,
			int Y, int Layer) {
		if (myid >= NewActorEndID) {
			Data.out("Err:NewFlash() out of creat ID=(" + myid
					+ ")Actor! so All Actor useing.");
			return -1;
		}
		if (!Game.act[myid].Virtue[3]) {
			Game.act[myid].initData();
			Game.act[myid].Virtue[0] = isleft;// 阵营
			Game.act[myid].Virtue[1] = false;// 是否与玩家阵营
			Game.act[myid].Virtue[2] = true;// 状态
			Game.act[myid].Virtue[3] = true;// 是否显示
			Game.act[myid].Xpos = X;// X轴
			Game.act[myid].Ypos = Y;// y轴
			Game.act[myid].Layer = Layer;
			Game.act[myid].ChangeToActor(Type, State);
			Data.out("NewFlash() ID=(" + myid + ") type=" + Type + " state="
					+ State + "-----Began=" + this.NewActorBeganID);
		} else {
			// Recursion moves one slot per call, so the depth grows with the number of visible
			// slots in the range.
			myid = NewFlash(myid + 1, Type, State, isleft, X, Y, Layer);
		}
		return myid;
	}

	/**
	 * Handles command 15. Column 5 >= 0 copies that actor's position to the actor in column 1.
	 * Otherwise columns 2 and 3 are used as pixel coordinates. A column 4 > 0 also scrolls the
	 * camera to the actor. The row finishes at once.
	 */
	private void setActorGPS(int j) {
		if (Game.ScriptDate[j][5] >= 0) {
			this.setCopyActorXY(Game.ScriptDate[j][1], Game.ScriptDate[j][5]);
		} else {
			this.setActorXY(Game.ScriptDate[j][1], Game.ScriptDate[j][2],
					Game.ScriptDate[j][3]);
		}
		if (Game.ScriptDate[j][4] > 0)
			GameScreen.cameraScroll(true, Game.act[Game.ScriptDate[j][1]]);
		Game.ScriptDate[j][7] = 99;
	}

	/**
	 * Runs one frame of the current enemy wave. It returns early while a script runs, while the
	 * hero plays a skill or has no HP, or when there are no waves. A call either loads the wave's
	 * opening script or releases and checks that wave's actors, never both.
	 */
	void ArmyRush() {
		if (Game.ScriptAction)
			return;
		if (ArmyDate == null)
			return;
		if (Data.CheckHeroPlaySkill())
			return;
		if (Data.getHeroHPing(Data.HeroType) <= 0)
			return;
		if (RushNumber >= ArmyDate.length)
			return;

		if (isRushStory) {
			LoadScript(Data.GameGate + "RESH" + RushNumber);
			isRushStory = false;
		} else {
			RushTime++;

			// Releases each listed actor that is visible, alive and in state 31, sending it to
			// state Special[0], once its delay has passed. Example: entry 1012 with delay 700
			// gives actor 12, released when RushTime reaches 11. A negative entry stays negative
			// under %, so it fails id >= 0 and is skipped.
			for (int ai = 0; ai < ArmyDate[RushNumber].length; ai += 2) {
				int id = ArmyDate[RushNumber][ai] % 1000;
				int duration = ArmyDate[RushNumber][ai + 1];
				if (id >= 0 && (waitforRush(duration)) && id >= 0
						&& Game.act[id].Virtue[3] && Game.act[id].HP > 0
						&& Game.act[id].State == 31)
					Game.act[id].gotoState(Game.act[id].Special[0], true);
			}

			// The wave continues while any listed actor is still visible with HP above 0.
			for (int ai = 0; ai < ArmyDate[RushNumber].length; ai += 2) {
				int id = ArmyDate[RushNumber][ai] % 1000;
				if (id >= 0 && Game.act[id].Virtue[3] && Game.act[id].HP > 0)
					return;
			}

			RushTime = 0;
			RushNumber++;
			// After the last wave, RushNumber stays on the final row, so later calls keep reaching
			// this branch until Common.SleepTime(20) returns true and the END script loads.
			if (RushNumber >= ArmyDate.length) {
				RushNumber = ArmyDate.length - 1;
				if (!isPassGateStory) {
					if (Common.SleepTime(20)) {
						isPassGateStory = true;
						LoadScript(Data.GameGate + "END");
					}
					return;
				}
				Common.SleepTime(50);
			} else
				isRushStory = true;
		}
	}

	/**
	 * Converts the delay to frames by integer division by 70. Example: duration 139 gives 1, so
	 * the actor is released when RushTime is 2 or more.
	 */
	boolean waitforRush(int duration) {
		return RushTime > duration / 70L;
	}

	/**
	 * Finds a free slot like NewFlash, but replaces the Actor object with a new one while keeping
	 * its InitmyID. It shifts x and y left by 8 into the fixed-point positions used elsewhere (for
	 * example, 5 becomes 1280) and turns off map collision. It returns -1 when no slot below
	 * NewActorEndID is free.
	 */
	int CreatActorCopy(int myID, int Type, int State, boolean Virtue, int x,
			int y, int z) {
		if (myID >= NewActorEndID) {
			Data.out("out of creat ID=(" + myID
					+ ")Actor! so All Actor useing.");
			myID = -1;
		} else if (!Game.act[myID].Virtue[3]) {
			int _id = Game.act[myID].InitmyID;
			Game.act[myID] = new Actor();
			Game.act[myID].Other = new ActorOther();
			Game.act[myID].InitmyID = _id;
			Game.act[myID].myID = _id;
			Game.act[myID].Virtue[0] = Virtue;// 阵营
			Game.act[myID].Virtue[1] = false;// 是否与玩家阵营
			Game.act[myID].Virtue[2] = true;// 状态
			Game.act[myID].Virtue[3] = true;// 是否显示
			Game.act[myID].Xpos = x << 8;
			Game.act[myID].Ypos = y << 8;
			Game.act[myID].isMapCollide = false;
			Game.act[myID].Layer = z;
			Game.act[myID].ChangeToActor(Type, State);
			Data.out("creat ID=(" + myID + ")Actor-----Began="
					+ this.NewActorBeganID);
		} else {
			myID = CreatActorCopy(myID + 1, Type, State, Virtue, x, y, z);// 向后寻找未显示的Actor
		}
		return myID;
	}

	/**
	 * Same as the next overload, on layer 200.
	 */
	int CreatActorCopy(int Type, int State, boolean Virtue, int x, int y) {
		return CreatActorCopy(Type, State, Virtue, x, y, 200);
	}

	/**
	 * Searches from the start of the spawnable range.
	 */
	int CreatActorCopy(int Type, int State, boolean Virtue, int x, int y, int z) {
		return CreatActorCopy(this.NewActorBeganID, Type, State, Virtue, x, y,
				z);
	}
	
	/**
	 * Sets up the actor at myID directly, with no free-slot search or range check, reusing the
	 * existing Actor object. Positions are shifted to fixed point as in CreatActorCopy.
	 */
	int CreatHitNumber(int myID, int Type, int State, boolean Virtue, int x,
			int y, int z){
		Game.act[myID].Virtue[0] = Virtue;// 阵营
		Game.act[myID].Virtue[1] = false;// 是否与玩家阵营
		Game.act[myID].Virtue[2] = true;// 状态
		Game.act[myID].Virtue[3] = true;// 是否显示
		Game.act[myID].Xpos = x << 8;
		Game.act[myID].Ypos = y << 8;
		Game.act[myID].isMapCollide = false;
		Game.act[myID].Layer = z;
		Game.act[myID].ChangeToActor(Type, State);
		Data.out("creat ID=(" + myID + ")Actor-----Began="
				+ this.NewActorBeganID);		
		return myID;
	}

	/**
	 * Runs the current group of script rows: ScriptPoint is the first row, and that row's column 6
	 * gives the group size. Column 7 is the row's status. 0 means not started, so the command runs
	 * on this pass. 1 means waiting, so it is polled below. 99 means done. A value from 2 to 9
	 * stops the script. A row left at 0 runs its command again on the next frame.
	 */
	void GameScript() {
		int Start = Game.ScriptDate[Game.ScriptPoint][6];
		boolean go = true;
		for (int i = Game.ScriptPoint; i < Game.ScriptPoint + Start; i++) {
			Data.out("ScriptType = " + Game.ScriptDate[i][0]);
			if (Game.ScriptDate[i][7] == 0) {
				switch (Game.ScriptDate[i][0]) {
				case 1:
					// Shows dialog text with a word size derived from screen width. Column 2 is
					// stored as the state to return to.
					this.setStory(Game.ScriptDate[i][1], Game.UM
							.changewordsize(20, GameCanvas.ScreenW / Control.width));
					Game.GAME_OLD_STATE = Game.ScriptDate[i][2];
					Game.ScriptDate[i][7] = 99;
					break; // 调出对话文本
				case 2:
					setGoMap(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
					break; // 地图跳转
				case 3:
					Game.UM.PlaySound(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
					break; // 播放音效
				case 4:
					Game.UM.StopSound(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
					break; // 停止音效
				case 5:
					Game.UM
							.setDalog(Game.ScriptDate[i][1],
									Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 1;
					break; // 播放动画对话
				case 6:
					this.setState(Game.ScriptDate[i][1], Game.ScriptDate[i][2],
							Game.ScriptDate[i][3] == 0, Game.ScriptDate[i][4],
							i);
					Game.ScriptDate[i][7] = 1;
					break; // 设置指定NPC状态
				case 7:
					this.moveActor_X(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2], i, Game.ScriptDate[i][3],
							Game.ScriptDate[i][4]);
					Game.ScriptDate[i][7] = 1;
					break; // 设置指定NPC去x轴坐标
				case 8:
					this.moveActor_Y(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2], i, Game.ScriptDate[i][3],
							Game.ScriptDate[i][4]);
					Game.ScriptDate[i][7] = 1;
					break; // 设置指定NPC去y轴坐标
				case 9:
					this.setActorDirection(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2] == 1);
					Game.ScriptDate[i][7] = 99;
					break; // 设置指定NPC朝向
				case 10:
					this.setActorVisible(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2] == 1);
					Game.ScriptDate[i][7] = 99;
					break; // 设置指定NPC是否可见
				case 11:
					this.setActorDie(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
					break; // 删除指定NPC
				case 12:
					Map.isBlackScreen = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] = 99;
					break; // 剧情时隐藏地图
				case 13:
					this.setGameCG(Game.ScriptDate[i][1], Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
					break; // 播放过场动画,将要停止的帧
				case 14:
					Paint.setScreenFlashType(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
					break; // 播放屏幕效果开关
				case 15:
					setActorGPS(i);
					break; // 设置Actor坐标
				case 16:
					Game.s_bAllClear = true;
					Game.ScriptDate[i][7] = 99;
					break; // 清除所有NPC 除了主角
				case 17:
					// With no free slot the row stays at 0, so creation is retried on the next
					// frame.
					int af = setActorBiaoQing(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2]);
					if (af < 0) {
						Data.out("All Actor useing,don't creat BiaoQing");
						break;
					}
					Game.act[af].ScriptPiont = i;
					Game.ScriptDate[i][7] = 1;
					break; // 播放动画表情
				case 18:
					int threadGate = Game.ScriptDate[i][2];
					// A gate of 0 or less falls back to the current gate.
					if (threadGate <= 0) {
						threadGate = Game.gate;
					}
					Data.setS_DataID(threadGate, Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
					break;// 线程任务加载

				case 19:
					Game.act[Game.ScriptDate[i][1]].isCameryControl = Game.ScriptDate[i][2] != 0; // 摄像机跟随
					Game.ScriptDate[i][7] = 99;
					break;// 摄像机跟随 actor

				case 20:
					// Places a type-17 actor at the column-1 actor's pixel position plus the
					// column 4/5 offsets. It also keeps those offsets in fixed point and stores
					// column 2 as its timer.
					int actorids = Game.ScriptDate[i][1];
					int xw = (Game.act[actorids].Xpos >> 8)
							+ Game.ScriptDate[i][4];
					int yw = (Game.act[actorids].Ypos >> 8)
							+ Game.ScriptDate[i][5];
					int helpids = CreatActorCopy(17, Game.ScriptDate[i][3],
							false, xw, yw);
					if (helpids < 0) {
						Data.out("All Actor useing,don't creat helpICON");
						break;
					}
					Game.act[helpids].counter1 = Game.ScriptDate[i][4] << 8;
					Game.act[helpids].counter2 = Game.ScriptDate[i][5] << 8;
					Game.act[helpids].FightingTimer = Game.ScriptDate[i][2];
					Game.ScriptDate[i][7] = 99;
					break; // 显示帮助图片

				case 21:
					// When column 4 names an actor, its pixel position overwrites columns 1 and 2
					// of this row before the camera is set.
					if (Game.ScriptDate[i][4] >= 0) {
						Game.ScriptDate[i][1] = Game.act[Game.ScriptDate[i][4]].Xpos >> 8;
						Game.ScriptDate[i][2] = Game.act[Game.ScriptDate[i][4]].Ypos >> 8;
					}
					GameScreen.setCamera(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2], Game.ScriptDate[i][5],
							Game.ScriptDate[i][3] == 0);
					Game.ScriptDate[i][7] = 1;
					break; // 摄像机聚焦到指定位置

				case 22:
					Game.gs.resetsCamera();
					Game.ScriptDate[i][7] = 1;
					break; // 摄像机复位聚焦

				case 23:
					// These have no waiting state; the row stays at 0 and the call is repeated
					// each frame until it returns true.
					if (GameScreen.comeCamera(Game.ScriptDate[i][1])) {
						Game.ScriptDate[i][7] = 99;
					}
					break;
				case 24:
					if (GameScreen.goCamera()) {
						Game.ScriptDate[i][7] = 99;
					}
					break;
				case 25:
					Game.UM.setFlashScreen(3);
					Game.ScriptDate[i][7] = 99;
					break; // 剧情屏幕闪烁效果
				case 26:
					Game.UM.setQuestionTheAnswer(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
					break; // 剧情插入解答
				case 27:
					Data.isFullMP = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] = 99;
					break; // 充满魔力
				case 28:
					Game.UM.setScreenAction(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
					break; // 屏幕动作

				case 29:
					String fileName = "/dalog_data/" + Game.ScriptDate[i][1]
							+ ".t";
					String text = Load.loadStringArrayOne(fileName)[0];
					Game.UM.setHelpMessge(text);
					Game.ScriptDate[i][7] = 99;
					break; // 帮助信息

				// Stores the row index in Game.UM.setScriptID. There is no polling case below for
				// 30, so the row waits until code outside this method changes its status.
				case 30:
					Game.UM
							.setKeyHelpNumber(Game.ScriptDate[i][2],
									Game.ScriptDate[i][1]);
					Game.UM.setScriptID = i;
					Game.ScriptDate[i][7] = 1;
					break; // 按键帮助信息

				case 31:
					Data.isFullPP = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] = 99;
					break; // 充满体力

				case 32:
					Data.isFullPP = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] = 99;
					break;

				case 33:
					Game.ScriptDate[i][7] = 1;
					break; // 等待指定范围内的触点

				case 34:
					Task.setState(Game.ScriptDate[i][1],Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
					break; // 设置搜索物品的任务信息

				case 35:
					Game.ScriptDate[i][7] = 1;
					break; // 剧情延迟效果

				case 36:
					if (Game.ScriptDate[i][3] == -1) {
						GameScreen.ResetCameraBound();
					} else {
						GameScreen.setCameraBound(Game.ScriptDate[i][1],
								Game.ScriptDate[i][2]);
					}
					Game.ScriptDate[i][7] = 99;
					break;// 地图移动限制

				case 37:
					int TaskNumber = Game.ScriptDate[i][1];
					// Column 1 indexes Data.TaskPoint, so it must be within that array.
					Data.TaskPoint[TaskNumber] = Game.ScriptDate[i][2];
					Game.ScriptDate[i][7] = 99;
					break;// 设置任务状态

				case 38:
					// The new actor gets this row index in ScriptPiont, so its own script can
					// refer back to the row.
					int actorid = CreatActorCopy(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2], false, Game.ScriptDate[i][3],
							Game.ScriptDate[i][4]);
					if (actorid < 0) {
						Data.out("All Actor useing,don't creat branch Actor");
						break;
					}
					Game.act[actorid].ScriptPiont = i;
					Game.ScriptDate[i][7] = 1;
					break;// 创建 分支脚本堆栈的Actor
				case 39:
					Game.act[Game.ScriptDate[i][1]].isMapCollide = Game.ScriptDate[i][2] == 1;
					Game.ScriptDate[i][7] = 99;
					break; // 是否阻档信息
				case 40:
					Game.UM.setSrceenEffect(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
					break; // 屏幕特效
				case 41:
					if (Game.ScriptDate[i][2] == 1) {
						Game.UM.setSrceenColour(Game.ScriptDate[i][1]);
					} else {
						Game.UM.setCancelSrceenColour();
					}
					Game.ScriptDate[i][7] = 99;
					break;// 屏幕图片特效
				case 42:
					System.out.println("This is a bug!");
					UIScreen.RemoveAllUI();
					Game.returnMenu();
					Game.ScriptDate[i][7] = 99;
					break; // 返回菜单
				case 43:
					int Index = Game.ScriptDate[i][1];
					int Number = Game.ScriptDate[i][2];
					Data.AddHeroMaigc(Index, Number);
					Game.ScriptDate[i][7] = 99;
					break;// 获取或减少魔法
				case 44:
					int bid_id = Game.ScriptDate[i][1]; // 武器id
					int bnum_id = Game.ScriptDate[i][2]; // 数量
					Data.setHEROBAG_ADD(bid_id, bnum_id);
					Game.ScriptDate[i][7] = 99;
					break;// 获取或减少背包物品信息
				case 45:
					int bID = Game.ScriptDate[i][1]; // 武器id
					int bNumber = Game.ScriptDate[i][2]; // 数量
					Data.setSearchSubHeroBag(bID, bNumber, -1);
					Game.ScriptDate[i][7] = 99;
					break;// 搜索背包中是否有相应物品
				case 46:
					Game.UM.setLine();
					Game.ScriptDate[i][7] = 99;
					break; // 函数效果脚本
				case 47:
					Game.UM.setSelectAnswer(Game.ScriptDate[i][1]);
					Game.ScriptDate[i][7] = 99;
					break; // 选择填空游戏脚本
				case 48:
					Game.Buy.SetPrcingPoint(Game.ScriptDate[i][1]);
					Game.IsShowWord = true;
					Game.CloseAllKey = true;
					Game.ScriptDate[i][7] = 99;
					break;// 冲钱信息
				case 49:
					Game.ScriptDate[i][7] = 99;
					break; // 等待冲钱结果
				case 50:
					this.setWaitState(Game.ScriptDate[i][1], i);
					Game.ScriptDate[i][7] = 1;
					break; // 设置指定actor等待状态
				case 51:
					int money = Game.ScriptDate[i][1];
					Data.AddMoney(money);
					Game.ScriptDate[i][7] = 99;
					break; // 设置金币
				case 52:
					Data.isOpenPP = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] = 99;
					break; // 设置是否可以用体术
				case 53:
					Data.isOpenHelpSkills = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] = 99;
					break; // 设置是否可以用助战技
				case 54:
					Data.setHeroTakeOff(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
					break; // 设置删除主角的武器信息
				case 55:

					Game.ScriptDate[i][7] = 99;
					break; // 等待物件使用
				case 56:
					Data.setDeleteHeroPutOnEquip(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2]);
					Game.ScriptDate[i][7] = 99;
					break; // 删除主角身上的物品
				case 57:
					Data.HeroXTemp = Game.act[Game.ScriptDate[i][1]].Xpos;
					Data.HeroYTemp = Game.act[Game.ScriptDate[i][1]].Ypos;
					Data.HeroZTemp = Game.act[Game.ScriptDate[i][1]].Zpos;
					Game.ScriptDate[i][7] = 99;
					break;// 存储主角坐标
				case 58:
					Game.ShowTouchAI = Game.ScriptDate[i][1] == 1;
					UI.TeachPoint = Game.ScriptDate[i][2];
					Game.ScriptDate[i][7] = 99;
					break;// 触碰表现状态
				case 59:
					Game.ScriptDate[i][7] = 1;
					break;// 主角换装
				case 60:
					Game.ScriptDate[i][7] = 1;
					break;// 箭去向
				case 61:
					if (!Game.IsShowTeachUI) {
						UIScreen.InitUI("JuQingTeach", "GameMainUI", false);
					}
					Game.IsShowTeachUI = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] = 99;
					break;// 教学指导
				case 62:
					if (Game.TeachActorState != Game.ScriptDate[i][1]) {
						Game.TeachActorState = Game.ScriptDate[i][1];
					}
					Game.ScriptDate[i][7] = 99;
					break;// uisprote的状态
				case 63:
					// The flag at index column 1 becomes true only when column 2 equals column 1.
					Data.OpenTeachKey[Game.ScriptDate[i][1]] = Game.ScriptDate[i][1] == Game.ScriptDate[i][2];
					Game.ScriptDate[i][7] = 99;
					break;// 状态按键是否开启
				case 64:
					Game.ScriptDate[i][7] = 99;
					break;
				case 65:
					if (!Game.IsShowShopTeachUI) {
						UIScreen.InitUI("UITeach");
					}
					Game.IsShowShopTeachUI = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] = 99;
					break;// 教学商店指导
				case 66:
					TextUtil.releasePrintText(false);
					Game.IsGameOver = Game.ScriptDate[i][1] == 1;
					// As with most commands, status 99 makes the row count as done on this same
					// pass.
					Game.ScriptDate[i][7] = 99;
					break;// 游戏死亡进度保护
				case 67:
					Game.AllActorStop = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] = 99;
					break;// 所有Actor停止
				case 68:
					Game.IsLaodEffect = Game.ScriptDate[i][1] == 1;
					Game.ScriptDate[i][7] = 1;
					break;// 等效果条加载完成
				case 69:
					Data.EnemyMaxNumber = Data.EnemyMaxNumber
							- Game.ScriptDate[i][1];
					Game.ScriptDate[i][7] = 99;
					break;// 击败敌人
				case 70:
					int CountryID = Game.ScriptDate[i][1];
					int CountryIDValue = Game.ScriptDate[i][2];
					Game.UM.SetContryData(CountryID, CountryIDValue);
					Game.ScriptDate[i][7] = 99;
					break;// 设置人物信誉度
				case 71:
					int ButtonOrder = Game.ScriptDate[i][1];
					Game.UM.SetButtonPis(ButtonOrder);
					Game.ScriptDate[i][7] = 1;
					break;// 设置按钮
				// An unknown command leaves status 0, so the group cannot advance.
				default:
					Data.out("Script err: null command");
					break;
				}
			}
			// A status from 2 to 9 halts the script here, with the rest of the group not visited.
			// SetScripDateLastData can set such a row back to 0 and resume.
			if (Game.ScriptDate[i][7] > 1 && Game.ScriptDate[i][7] < 10) {
				Game.ScriptAction = false;
				return;
			} else if (Game.ScriptDate[i][7] >= 99) {
				;
			} else {
				// Any row still waiting holds the whole group in place. Only commands with a case
				// below are polled here; other waiting rows need an outside status change.
				go = false;
				switch (Game.ScriptDate[i][0]) {
				case 5:
					if (!Game.UM.isDalog) {
						Game.ScriptDate[i][7] = 99;
					}
					break; // 播放动画对话结束
				case 21:
					if (!Game.CameraAction) {
						Game.ScriptDate[i][7] = 99;
					}
					break; // 摄像机聚焦结束

				case 22:
					if (!Game.CameraAction) {
						Game.ScriptDate[i][7] = 99;
					}
					break; // 摄像机后退结束
				case 33:
					if (Game.PointerRect(Game.ScriptDate[i][1],
							Game.ScriptDate[i][2], Game.ScriptDate[i][3],
							Game.ScriptDate[i][4])) {
						Game.ScriptDate[i][7] = 99;
					}
					break; // 等待指定范围内的触点
				case 35:
					// Post-increment: with column 1 = 3 and column 2 = 0, the checks see 0, 1, 2,
					// then 3, so the row finishes on the fourth poll.
					if (Game.ScriptDate[i][2]++ >= Game.ScriptDate[i][1]) {
						Game.ScriptDate[i][7] = 99;
					}
					break; // 剧情延迟效果
				case 59:
					// The swap happens on the first poll where the actor's type differs from
					// column 2. That poll also sets WeaponPoint for types 35 and 36 and ends the
					// row.
					if (Game.act[Game.ScriptDate[i][1]].Type != Game.ScriptDate[i][2]) {
						if (Game.ScriptDate[i][2] == 35) {
							Data.WeaponPoint = 2;
						} else if (Game.ScriptDate[i][2] == 36) {
							Data.WeaponPoint = 1;
						}
						Game.act[Game.ScriptDate[i][1]].ChangeToActor(
								Game.ScriptDate[i][2], Game.ScriptDate[i][3]);
						Game.ShowTouchAI = false;
						Game.ScriptDate[i][7] = 99;
					}
					break;// 主角换装
				case 60:
					Actor a = Game.act[Game.ScriptDate[i][1]];
					if (Game.act[Game.ScriptDate[i][2]].checkArrowY(
							384, 
							Game.ScriptDate[i][1])) {
						Game.ScriptDate[i][7] = 99;
					}
					break;// 箭去向
				case 68:
					if (Game.IsLaodEffect) {
						UIScreen.InitUI("JuQingEffect", "GameMainUI", false);
						Game.IsLaodEffect = false;
						Game.ScriptDate[i][7] = 99;
					}
					break;// 特效加载完毕
				case 71:
					if (Game.UM.amState == 2) {
						Game.ScriptDate[i][7] = 99;
						Game.UM.gotoAidmationState(-1);
						System.out.println("脚本结束");
					}
					break;
				default:
					break;
				}
			}
		}
		// Example: a 3-row group at ScriptPoint 5 moves the pointer to 8. Reaching the table's end
		// clears the script.
		if (go) {
			Game.ScriptPoint += Start;
			if (Game.ScriptPoint >= Game.ScriptDate.length) {
				resetScript();
			}
		}
	}

	/**
	 * Does nothing in the main state while the hero has no HP. If the file yields null, the
	 * current script and its state are left unchanged.
	 */
	void LoadScript(String number) {
		if (Game.MainState == Game.GAMEMAIN && Data.getHeroHPing(Data.HeroType) <= 0)
			return;
		// Loads from /story_data/ with a .bin suffix, for example "12" gives /story_data/12.bin.
		Game.ScriptDate = Load.initScript("/story_data/" + number + ".bin");
		if (Game.ScriptDate != null) {
			Game.keyBuffer = false;
			Game.HeroXscale = 10;
			Game.HeroYscale = 10;
			Game.IsHeroScale = false;
			Map.isBlackScreen = false;
			Data.SetSuperSkillData();
			Game.ScriptPoint = 0;
			// Starting the script also makes ArmyRush return early until the script ends.
			Game.ScriptAction = true;
			Game.UM.CancelAllAnimCommand();
		}
	}

	/**
	 * Searches from the spawnable range start of Game.sc, not necessarily this instance.
	 */
	int NewFlash(int Type, int State, boolean isleft, int X, int Y, int Layer) {
		return NewFlash(Game.sc.NewActorBeganID, Type, State, isleft, X, Y,
				Layer);
	}

	void ScriptAtion() { // 进入剧情
		if (Game.ScriptAction)
			GameScript();
	}

	/**
	 * Re-arms every row in the current group whose status equals Data, setting it back to 0 so its
	 * command runs again, and re-enables script running. Example: a row halted with status 3
	 * resumes after a call with 3.
	 */
	void SetScripDateLastData(int Data) {
		int Start = Game.ScriptDate[Game.ScriptPoint][6];
		for (int i = Game.ScriptPoint; i < Game.ScriptPoint + Start; i++) {
			if (Game.ScriptDate[i][7] == Data) {
				Game.ScriptAction = true;
				Game.ScriptDate[i][7] = 0;
			}
		}
	}

	/**
	 * Joins the actor script records into Game.s_byScript in this order: stage file, map file, the
	 * built-in block, then two 66-short blocks. It derives ID ranges by dividing block offsets by
	 * Game.ScriptDateLen. Example with 10 shorts per record, 40 stage shorts and 60 map shorts:
	 * story IDs 0–4, map IDs 4–10, spawnable IDs 10–80 (704/10 truncates to 70).
	 */
	void initActorScript(int id) {
		
		short[] s_scriptdate = Load.initActorScript("/s_date/" + Data.GameGate
				+ ".bin");
		short[] base_scriptdate = Load.initActorScript("/m_s_date/" + id + ".bin");
		
		// Built-in spawnable records; the spawnable ID range covers exactly this block.
		short[] atck_scriptdate = new short[704];
		
		atck_scriptdate[0] = 1;
		atck_scriptdate[2] = 20;
		atck_scriptdate[11] = 2;
		atck_scriptdate[13] = 20;
	
		atck_scriptdate[22] = 39;
		atck_scriptdate[24] = 20;
		atck_scriptdate[33] = 7;
		atck_scriptdate[35] = 20;
		atck_scriptdate[44] = 11;
		atck_scriptdate[46] = 20;
		atck_scriptdate[55] = 5;
		atck_scriptdate[57] = 20;
		
		atck_scriptdate[66] = 17;
		atck_scriptdate[68] = 20;
		atck_scriptdate[77] = 32;
		atck_scriptdate[79] = 20;
		
		atck_scriptdate[88] = 33;
		atck_scriptdate[90] = 20;
		atck_scriptdate[99] = 37;
		atck_scriptdate[101] = 20;
		
		atck_scriptdate[110] = 44;
		atck_scriptdate[112] = 20;
		atck_scriptdate[121] = 13;
		atck_scriptdate[123] = 20;
		
		atck_scriptdate[132] = 8;
		atck_scriptdate[134] = 20;
		atck_scriptdate[145] = 20;
		atck_scriptdate[156] = 20;
		atck_scriptdate[167] = 20;
		atck_scriptdate[178] = 20;
		atck_scriptdate[189] = 20;
		atck_scriptdate[200] = 20;
		atck_scriptdate[211] = 20;
		atck_scriptdate[222] = 20;
		atck_scriptdate[233] = 20;
		atck_scriptdate[244] = 20;
		atck_scriptdate[255] = 20;
		atck_scriptdate[266] = 20;
		atck_scriptdate[277] = 20;
		atck_scriptdate[288] = 20;
		atck_scriptdate[299] = 20;
		atck_scriptdate[310] = 20;
		atck_scriptdate[321] = 20;
		atck_scriptdate[332] = 20;
		atck_scriptdate[343] = 20;
		atck_scriptdate[354] = 20;
		atck_scriptdate[365] = 20;
		atck_scriptdate[376] = 20;
		atck_scriptdate[387] = 20;
		atck_scriptdate[398] = 20;
		atck_scriptdate[409] = 20;
		atck_scriptdate[420] = 20;
		atck_scriptdate[431] = 20;
		atck_scriptdate[442] = 20;
		atck_scriptdate[453] = 20;
		atck_scriptdate[464] = 20;
		atck_scriptdate[475] = 20;
		atck_scriptdate[486] = 20;
		atck_scriptdate[497] = 20;
		atck_scriptdate[508] = 20;
		atck_scriptdate[519] = 20;
		atck_scriptdate[530] = 20;
		atck_scriptdate[541] = 20;
		atck_scriptdate[552] = 20;
		atck_scriptdate[563] = 20;
		atck_scriptdate[574] = 20;
		atck_scriptdate[585] = 20;
		atck_scriptdate[596] = 20;
		atck_scriptdate[607] = 20;
		atck_scriptdate[618] = 20;
		atck_scriptdate[629] = 20;
		atck_scriptdate[640] = 20;
		atck_scriptdate[651] = 20;
		atck_scriptdate[662] = 20;
		atck_scriptdate[673] = 20;
		atck_scriptdate[684] = 20;
		atck_scriptdate[695] = 20;
		
		short[] hit_scriptdate = new short[66];
		hit_scriptdate[0] = 16;
		hit_scriptdate[2] = 20;
		hit_scriptdate[11] = 16;
		hit_scriptdate[13] = 20;
		hit_scriptdate[22] = 16;
		hit_scriptdate[24] = 20;
		hit_scriptdate[33] = 16;
		hit_scriptdate[35] = 20;
		hit_scriptdate[44] = 16;
		hit_scriptdate[46] = 20;
		hit_scriptdate[55] = 16;
		hit_scriptdate[57] = 20;
		
		short[] attack_scriptdate = new short[66];
		attack_scriptdate[0] = 16;
		attack_scriptdate[2] = 20;
		attack_scriptdate[11] = 16;
		attack_scriptdate[13] = 20;
		attack_scriptdate[22] = 16;
		attack_scriptdate[24] = 20;
		attack_scriptdate[33] = 16;
		attack_scriptdate[35] = 20;
		attack_scriptdate[44] = 16;
		attack_scriptdate[46] = 20;
		attack_scriptdate[55] = 16;
		attack_scriptdate[57] = 20;
		
		int s_len = 0;
		int atck_len = 0;
		int base_len = 0;
		int scrpit_len = 0;
		int hit_len = 0;
		int attack_len = 0;

		ActorBeganID = 0;

		if (s_scriptdate != null) {
			s_len = s_scriptdate.length;
			ActorEndID = ActorBeganID + s_len;
		}

		if (base_scriptdate != null) {
			base_len = base_scriptdate.length;
		}

		// Integer division truncates, so a block whose length is not a multiple of ScriptDateLen
		// loses its last partial record from the ID range.
		StoryActorBeganID = ActorBeganID / Game.ScriptDateLen;
		StoryActorEndID = (ActorBeganID + s_len) / Game.ScriptDateLen;
		MapActorBeganID = (ActorBeganID + s_len) / Game.ScriptDateLen;
		MapActorEndID = (ActorBeganID + s_len + base_len)
				/ Game.ScriptDateLen;

		if (atck_scriptdate != null) {
			scrpit_len = atck_scriptdate.length;
		}

		NewActorBeganID = (ActorBeganID + s_len + base_len + atck_len)
				/ Game.ScriptDateLen;
		NewActorEndID = (ActorBeganID + s_len + base_len + atck_len + scrpit_len)
				/ Game.ScriptDateLen;
		
		if (hit_scriptdate != null) {
			hit_len = hit_scriptdate.length;
		}
		if (attack_scriptdate != null) {
			attack_len = attack_scriptdate.length;
		}

		// Continuing the example: HeroFullPowerActor is 80, HitNumber holds 82–87, and
		// AttackNumbers holds 88–93.
		HeroFullPowerActor = this.NewActorEndID + 0;
		for (int i = 0; i < HitNumber.length; i++) {
			HitNumber[i] = this.NewActorEndID + 2 + i;
		}
		
		for (int i = 0; i < AttackNumbers.length; i++) {
			AttackNumbers[i] = this.NewActorEndID + HitNumber.length + 2 + i;
		}
		
		// The table is sized to the sum of all block lengths; each arraycopy below writes at the
		// running offset.
		Game.s_byScript = new short[ActorBeganID + s_len + base_len + atck_len
				+ scrpit_len + hit_len + attack_len];

		if (s_len > 0) {
			System.arraycopy(s_scriptdate, 0, Game.s_byScript, 0, s_len);
		}
		if (base_len > 0) {
			System.arraycopy(base_scriptdate, 0, Game.s_byScript, 0 + s_len,
					base_len);
		}
		if (scrpit_len > 0) {
			System.arraycopy(atck_scriptdate, 0, Game.s_byScript, 0 + s_len
					+ base_len + atck_len, scrpit_len);
		}
		if (hit_len > 0) {
			System.arraycopy(hit_scriptdate, 0, Game.s_byScript, 0 + s_len
					+ base_len + atck_len + scrpit_len, hit_len);
		}
		if (attack_len > 0) {
			System.arraycopy(hit_scriptdate, 0, Game.s_byScript, 0 + s_len
					+ base_len + atck_len + scrpit_len + hit_len, attack_len);
		}

		// GameScreen receives the total short count, not an actor count.
		GameScreen.initActor(Game.s_byScript.length);
		GameScreen.resetSprite();
	}

	/**
	 * Reads wave data from /other_data/army<id/100>_<id>.txt, for example id 305 gives
	 * army3_305.txt. The wave count comes from the first line between "Number:" and "#". Each
	 * following line gives comma-separated integers between ":" and "#". Integer.parseInt throws
	 * NumberFormatException on malformed text. A loaded file also resets the wave state.
	 */
	public void initArmy(int id) {
		String FloorScropt = Load.loadDataToUTF8("/other_data/army" + id / 100
				+ "_" + id + ".txt");
		if (FloorScropt != null) {
			String[] data_1 = TextUtil.splitString(FloorScropt, "\n");
			int len = Integer.parseInt(TextUtil.splitString(data_1[0],
					"Number:", "#"));
			ArmyDate = new int[len][];
			for (int i = 0; i < len; i++) {
				String[] one = TextUtil.splitString(TextUtil.splitString(
						data_1[i + 1], ":", "#"), ",");
				ArmyDate[i] = new int[one.length];
				for (int j = 0; j < one.length; j++) {
					ArmyDate[i][j] = Integer.parseInt(one[j]);
				}
			}			
			RushTime = 0;
			RushNumber = 0;
			isRushStory = true;
			isPassGateStory = false;
		} else {
			System.out.println("Load Enemy Error!");
			ArmyDate = null;
		}
	}

	/**
	 * Zero-pads the map ID to at least three digits: 7 gives 007, 42 gives 042, and 1234 stays as
	 * is. It also resets the camera origin and bounds.
	 */
	void initMap(int id) {
		String Stringid = String.valueOf(id);
		while (Stringid.length() < 3) {
			Stringid = "0" + Stringid;
		}
		Map.initMapData("/scene/" + Stringid + ".map", null);
		Game.CameraX = 0;
		Game.CameraY = 0;
		GameScreen.ResetCameraBound();
	}
	
	/**
	 * Performs a load queued by setScript, so the load happens on the caller's next frame rather
	 * than inside the code that requested it.
	 */
	void initScript(){
		if(initScript){
			this.LoadScript(String.valueOf(ScriptID));
			initScript = false;
		}
	}
	
	/**
	 * Hidden actors are ignored, but GameScript still sets the row's status to 1. Speed is stored
	 * in fixed point (2 becomes 512). The row index goes into ScriptPiont for the actor's own
	 * code.
	 */
	void moveActor_X(int id, int x, int ID, int speed, int state) {
		if (Game.act[id] == null || !Game.act[id].Virtue[3])
			return;
		Game.ScriptAction = true;
		Game.act[id].gotoState(state, true);
		Game.act[id].MoveToX = x;
		Game.act[id].Xoffset = speed << 8;
		Game.act[id].ScriptPiont = ID;
	}

	void moveActor_Y(int id, int y, int ID, int speed, int state) {
		if (Game.act[id] == null || !Game.act[id].Virtue[3])
			return;
		Game.ScriptAction = true;
		Game.act[id].gotoState(state, true);
		Game.act[id].MoveToY = y;
		Game.act[id].Yoffset = speed << 8;
		Game.act[id].ScriptPiont = ID;
	}

	/**
	 * Clears the script so ScriptAtion stops running it and key input is buffered again.
	 */
	void resetScript() {
		Game.ScriptDate = null;
		Game.ScriptPoint = 0;
		Game.ScriptAction = false;
		Game.ScriptAction_Battle = false;
		Game.keyBuffer = true;
		Game.IsShowShopTeachUI = false;
		System.gc();
	}

	/**
	 * Spawns a type-1 actor 42 pixels above the given actor. It returns -1 if either argument is
	 * negative or no slot is free.
	 */
	int setActorBiaoQing(int actor, int val) {
		int i = -1;
		if (actor >= 0 && val >= 0) {
			Actor a = Game.act[actor];
			i = CreatActorCopy(1, val, false, (a.Xpos >> 8), (a.Ypos >> 8) - 42);
		}
		return i;
	}

	/**
	 * Clearing Virtue[3] also makes this slot free for CreatActorCopy and NewFlash.
	 */
	void setActorDie(int id) {
		if (Game.act[id] == null)
			return;
		Game.act[id].Virtue[2] = false;
		Game.act[id].Virtue[3] = false;
	}

	void setActorDirection(int actor, boolean val) {
		if (Game.act[actor] == null || !Game.act[actor].Virtue[3])
			return;
		Game.act[actor].changeLorR(val);
	}

	/**
	 * Hiding an actor also frees its slot for the allocators, which test only Virtue[3].
	 */
	void setActorVisible(int id, boolean visible) {
		if (Game.act[id] == null)
			return;
		Game.act[id].Virtue[3] = visible;

	}

	/**
	 * Converts pixel coordinates to fixed point by shifting left 8. Hidden actors are left
	 * unchanged.
	 */
	void setActorXY(int id, int x, int y) {
		if (Game.act[id] == null || !Game.act[id].Virtue[3])
			return;
		Game.act[id].Xpos = x << 8;
		Game.act[id].Ypos = y << 8;
	}

	/**
	 * Copies the raw fixed-point position of actor fromId, with no shift.
	 */
	void setCopyActorXY(int id, int fromId) {
		// Only the target's visibility is checked; the source's position is read as is.
		if (Game.act[id] == null || !Game.act[id].Virtue[3])
			return;
		Game.act[id].Xpos = Game.act[fromId].Xpos;
		Game.act[id].Ypos = Game.act[fromId].Ypos;
	}

	/**
	 * Either part can be skipped: an id of 0 or less loads nothing, and a negative FrameEnd keeps
	 * the current frame.
	 */
	void setGameCG(int id, int FrameEnd) {
		if (id > 0)
			Demo.game.loadCG(id);
		if (FrameEnd >= 0)
			Game.FilmFrame = FrameEnd;
	}

	/**
	 * Ignores IDs of 0 or less. Entering the magic gate from any gate other than the world gate
	 * first saves the hero's map position. It then switches to gate loading with nextid stored.
	 */
	void setGoMap(int id, int nextid) {
		Data.out("pass gate to " + id + "--" + nextid);
		if (id <= 0)
			return;
		if (id == Data.SettingMagicGate && Game.gate != Data.SettingWordlGate) {
			Game.SaveHeroMapGPS();
		}
		Game.nextDoorID = nextid;
		Game.gate = id;
		Game.s_iMainCounter = 0;
		UIScreen.RemoveAllUI();
		Game.MainState = Game.GATELOADING;
	}

	void setScript(int id) {
		if (id >= 0) {
			this.initScript = true;
			this.ScriptID = id;
		}
	}

	/**
	 * A negative Type keeps the actor's type and only changes state; otherwise the actor becomes
	 * the given type.
	 */
	void setState(int id, int state, boolean reset, int Type, int ID) {
		if (Game.act[id] == null || !Game.act[id].Virtue[3])
			return;
		if (Type < 0) {
			Game.act[id].gotoState(state, true);
		} else {
			Game.act[id].ChangeToActor(Type, state);
		}
		if (reset)
			Game.act[id].resetAnim(false);
		Game.act[id].ScriptPiont = ID;
	}

	/**
	 * Loads the first string of /dalog_data/<id>.t and splits it with the given size and a width
	 * of 620.
	 */
	void setStory(int id, int size) {
		Game.returnMenu();
		String text = Load.loadStringArrayOne("/dalog_data/" + id + ".t")[0];
		Game.UM.preamble_text = TextUtil.splitString(text, size, 620);
		Game.MainState = 16;// 进入对话界面
	}

	/**
	 * An actor above ground (negative Z) moves one jump step, adding Zoffset in fixed point and
	 * then Zoffset_Jump to Zoffset. An actor on the ground goes to state 0. Either way it is
	 * linked to this script row.
	 */
	void setWaitState(int id, int ID) {
		Actor a = Game.act[id];
		if (a != null && a.Virtue[3]) {
			if (a.getZpos() < 0) {
				a.Zpos += (a.Zoffset << 8);
				a.Zoffset += a.Zoffset_Jump;
			} else {
				a.gotoState(0, true);
			}
			Game.act[id].waitToState = 0;
			Game.act[id].ScriptPiont = ID;
		}
	}
}
