package main;

import king86.Common;

public class Actor {
	float ActorSale;
	byte ByDelay;
	byte D_DOWN;
	byte D_LEFT;
	byte D_RIGHT;
	byte D_UP;
	int DefensiveAttack;
	int FightingTimer;
	int Frame;
	int GetMoneyState;
	int HP;
	int IndexID;
	int InitType;
	int InitmyID;
	int InvincibleTime;
	boolean IsNextFrame;
	long LastSystemTimer;
	int Layer;
	int Level;
	int MaxHP;
	int Mode;
	int OldHP;
	ActorOther Other;
	int RecordState;
	int RecordStateCode;
	int RecordType;
	boolean RestState;
	int ScriptPiont;
	int State;
	int StateAI;
	int StateCode;
	long SystemTimer;
	int TempActorXpos;
	int TempXpos;
	int TempYpos;
	int Type;
	int Xoffset;
	int Xoffset_Jump;
	int Xpos;
	int Yoffset;
	int Yoffset_Jump;
	int Ypos;
	int Zoffset;
	int Zoffset_Jump;
	int Zpos;
	Anim anim;
	int counter1;
	int counter2;
	int finalSnailX;
	boolean isBoss;
	boolean isDoor;
	boolean isDrawBlood;
	boolean isEternal;
	boolean isHeros;
	boolean isHitContinueAttack;
	byte isHitDelay;
	boolean isHitStopFrame;
	boolean isKeyOpenDoor;
	boolean isLockCamery;
	boolean isMapActorCollide;
	boolean isStatic;
	boolean isSuperState;
	byte jumpDown;
	boolean m_bAnim;
	boolean m_bAnimEndFlaG;
	int myID;
	int s_iSnailX;
	int s_iSnailY;
	long savetime;
	boolean isNoALLControl = false;
	boolean isMapCollide = true;
	boolean isMapDeskCollide = true;
	boolean isCameryControl = true;
	int MoveToX = 0;
	int MoveToY = 0;
	int waitToState = 0;
	boolean EnemyIsFly = false;
	boolean NextAtt = false;
	boolean jumpUp = false;
	final int jumpX;
	int AI_runlong;
	int AI_runMaxlong;
	boolean Isrun;
	int X_Range;
	int Y_Range;
	int V_Enemy_ID;
	boolean[] Virtue;
	int[] GreenBox;
	int[] RedBox;
	int[] BlueBox;
	int[] Special;

	public Actor() {
		// Distances are in 1/256 fixed point: jumpX 2560 is 10 units, X_Range 128000 is 500 and
		// Y_Range 51200 is 200.
		jumpX = 2560;
		AI_runlong = 0;
		AI_runMaxlong = 0;
		Isrun = false;
		X_Range = 128000;
		Y_Range = 51200;
		V_Enemy_ID = -1;
		Virtue = new boolean[4];
		GreenBox = new int[4];
		RedBox = new int[4];
		BlueBox = new int[4];
		Special = new int[2];
		// initData() runs last, after every field above has its value.
		initData();
	}

	private void BiaoQing() {
		if (!Game.ScriptAction || Game.UM.isDalog) {
			if (checkAnimEnd()) {
				// The counter is decremented only while it is positive, so it never goes below
				// zero.
				if (Game.UM.isDalog && Game.UM.isBiaoQingNum > 0) {
					Game.UM.isBiaoQingNum--;
				}
				Virtue[3] = false;
			}
		}
	}

	private void BestBattle() {
		boolean flag = false;
		Actor actor = Game.act[Game.HeroPoint];
		// Runs only outside scripted actions and while the current hero still has HP; the actor
		// takes the hero's layer so both draw together.
		if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroType) > 0) {
			HeroBehit_ACT();
			isEternal = true;
			Layer = actor.Layer;
			isLockCamery = false;
			if (CheckWallCollideLF(Xoffset < 0)) {
				// flag is always false here, so this passes !Virtue[0] and turns the actor around
				// on wall contact.
				changeLorR(!Virtue[0] ? true : flag);
				gotoState(State, true);
			}
		}
	}

	private void Behit() {
		// Negative Zpos is above the ground, so a hit in mid-air switches to the falling state 10
		// instead of recovering.
		if (getZpos() < 0) {
			Zoffset = 2;
			Zoffset_Jump = 1;
			gotoState(10, true);
		} else if (checkAnimEnd()) {
			gotoState(0, true);
		}
	}

	private void BehitFlyUp() {
		// -35840 is -140 units of height; below that the actor keeps rising at -20, and past it
		// the fall begins.
		if (Zpos > -35840) {
			Zoffset = -20;
			Zoffset_Jump = 1;
		} else {
			Zoffset = 2;
			Zoffset_Jump = 1;
			gotoState(10, true);
		}
	}

	private void Backward() {
		Actor actor = Game.act[Game.HeroPoint];
		if (Type == 60) {
			Game.UM.setScreenAction(1, 1);
		}
		if (checkCameryXinLimit() || CheckWallCollideLF(Xoffset < 0)) {
			if (enemyFarAway(actor)) {
				changeLorR(!Virtue[0]);
				gotoState(6, true);
			} else {
				changeLorR(Virtue[0]);
				gotoState(6, true);
			}
		}
		if (checkAnimEnd() && !checkArrowX(60, Game.HeroPoint)) {
			gotoState(0, true);
		}
	}

	private void AttFlash() {
		if (checkAnimEnd()) {
			Type = -1;
			Virtue[3] = false;
		}
	}

	private void BigMove() {
		if (!checkCameryXinLimit() && !CheckWallCollideLF(Xoffset < 0)) {
			if (checkAnimEnd()) {
				gotoState(0, true);
			}
		} else {
			gotoState(0, true);
		}
	}

	private void BestBehitFly() {
		if (checkCameryOutXLimt() || CheckWallCollideLF(Xoffset < 0)
				|| checkCameryXinLimit()) {
			Zoffset = 30;
			// A launched actor that hits a wall or screen edge falls again if alive; at zero HP it
			// dies here instead.
			if (HP > 0) {
				gotoState(10, true);
			} else {
				DieOther();
			}
		}
	}

	private void BehitFlyDown() {
		// Landing is Zpos back at or below ground level (>= 0), which hands over to state 13.
		if (getZpos() >= 0) {
			gotoState(13, true);
		}
	}

	private void BeHitMoveFly() {
		if (Zpos > -35840) {
			Zoffset = -20;
			Zoffset_Jump = 1;
		} else {
			Zoffset = 2;
			Zoffset_Jump = 1;
			gotoState(10, true);
		}
	}

	private void Boss1() {
		Actor actor = Game.act[Game.HeroPoint];
		EnemyIsAttract();
		// Enemey_ACT() and Enemy_Move() take priority over the state machine; if Enemey_ACT()
		// returns true, Enemy_Move() is not called this frame.
		if (!Enemey_ACT() && !Enemy_Move()) {
			switch (State) {
			case 0:
				// The boss idles until AI is enabled, its current animation has finished, and the
				// hero is within 640 by 200 in front or behind; it then turns to face the hero
				// before choosing an attack.
				if (Game.enemy_AI
						&& checkAnimEnd()
						&& (isLookFront(actor, 640, 200) || isLookBehind(
								actor, 640, 200))) {
					if (!checkDriction(actor)) {
						changeLorR(!Virtue[0]);
					}
					if (checkArrowX(90, Game.HeroPoint)) {
						gotoState(6, true);
					} else if (isPlayerBehit_ACT(180, 30)) {
						// Common.waitfor(1000) gates each attack, so being in range alone does not
						// start it.
						if (Common.waitfor(1000)) {
							gotoState(24, true);
						}
					} else if (isPlayerBehit_ACT(320, 30)) {
						if (Common.waitfor(1000)) {
							gotoState(27, true);
						}
					} else if (counter2 == 0) {
						Common.getRandom(2);
						counter2 = 1;
					} else if (counter2 == 1) {
						if (0 == 0) {
							EnemyRun(actor, 180, 30);
						} else {
							EnemyRun(actor, 320, 30);
						}
					}
				}
				break;

			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				if (checkArrowX(90, Game.HeroPoint)) {
					gotoState(6, true);
				} else if (isPlayerBehit_ACT(180, 30)) {
					if (Common.waitfor(1000)) {
						gotoState(24, true);
					}
				} else if (isPlayerBehit_ACT(320, 30)) {
					if (Common.waitfor(1000)) {
						gotoState(27, true);
					}
				} else if (counter2 == 0) {
					Common.getRandom(2);
					counter2 = 1;
				} else if (counter2 == 1) {
					if (0 == 0) {
						EnemyRun(actor, 180, 30);
					} else {
						EnemyRun(actor, 320, 30);
					}
				}
				break;

			case 20:
				if (checkAnimEnd()) {
					if (Common.getRandom(2) == 0) {
						gotoState(6, true);
					} else {
						EnemyRun(actor, 320, 30);
					}
					counter2 = 0;
				}
				break;

			case 24:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(25, true);
				}
				break;

			case 25:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(26, true);
				}
				break;

			case 26:
				if (checkAnimEnd()) {
					gotoState(20, true);
				}
				break;

			case 27:
				if (checkAnimEnd()) {
					int i = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0,
							Layer);
					// Positions are fixed point at 256 per unit, so with CameraX = 100 and
					// Virtue[0] true the spawn Xpos is 256 * (100 + 320 - 20) = 102400.
					Game.act[i].Xpos = 256 * (Game.CameraX
							+ 320 + (Virtue[0] ? -20
							: 20));
					Game.act[i].Ypos = 256 * ((Game.CameraY + 320) - 40);
					gotoState(28, true);
				}
				break;

			case 28:
				if (checkAnimEnd()) {
					gotoState(29, true);
				}
				break;

			case 29:
				if (checkAnimEnd()) {
					gotoState(20, true);
				}
				break;

			case 30:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					Virtue[3] = false;
				}
				break;
			}
		}
	}

	private void Boss2() {
		Actor actor = Game.act[Game.HeroPoint];
		EnemyIsAttract();
		if (!Enemey_ACT() && !Enemy_Move()) {
			switch (State) {
			case 0:
				if (Game.enemy_AI
						&& checkAnimEnd()
						&& (isLookFront(actor, 640, 200) || isLookBehind(
								actor, 640, 200))) {
					if (!checkDriction(actor)) {
						changeLorR(!Virtue[0]);
					}
					if (checkArrowX(50, Game.HeroPoint)) {
						gotoState(6, true);
					} else if (isPlayerBehit_ACT(100, 21)) {
						if (Common.waitfor(1000)) {
							gotoState(24, true);
						}
					} else if (isPlayerBehit_ACT(300, 21)) {
						if (Common.waitfor(1000)) {
							gotoState(33, true);
						}
					} else if (Common.getGoodLuck(40)) {
						if (checkAnimEnd()) {
							EnemyRun(actor, 100, 21);
						}
					} else {
						enemyR_Move();
					}
				}
				break;

			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				if (checkArrowX(50, Game.HeroPoint)) {
					gotoState(6, true);
				} else if (isPlayerBehit_ACT(100, 21)) {
					if (Common.waitfor(1000)) {
						gotoState(24, true);
					}
				} else if (isPlayerBehit_ACT(300, 21)) {
					if (Common.waitfor(1000)) {
						gotoState(33, true);
					}
				} else if (EnemyMoveLimt()
						&& (State == 1 || State == 2 || State == 5) || (CHECK_YPOS_COLLIDE(
						-1, true) || CHECK_YPOS_COLLIDE(1, true))
						&& (State == 3 || State == 4 || State == 6)) {
					enemyR_Move();
				} else if (checkAnimEnd()) {
					EnemyRun(actor, 100, 21);
				}
				break;

			case 20:
				if (checkAnimEnd()) {
					if (Common.getRandom(2) == 0) {
						gotoState(0, true);
						counter2 = 1;
					} else {
						gotoState(6, true);
					}
				}
				break;

			case 24:
				if (checkAnimEnd()) {
					gotoState(25, true);
				}
				break;

			case 25:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(26, true);
				}
				break;

			case 26:
				if (checkAnimEnd()) {
					gotoState(20, true);
				}
				break;

			case 27:
				if (checkAnimEnd()) {
					CreatAttackFlash(21, 0, Virtue[0], 0, -40, Layer + 1);
					gotoState(28, true);
				}
				break;

			case 28:
				counter1++;
				// counter1 counts frames in this state: a shot spawns on frames 6, 12 and 18, so
				// each volley is exactly three shots before counter1 is reset for the next one.
				if (counter1 % 6 == 0) {
					// The aim offset is in whole units: the hero distance is shifted down by 8
					// from the 1/256 fixed-point positions, then moved 30 toward the facing side.
					int i = NewMyselfAttackActor(
							Type,
							30,
							Virtue[0],
							((actor.Xpos - Xpos) >> 8)
									+ (Virtue[0] ? 30 : -30),
							(actor.Ypos - Ypos) >> 8, Layer + 1);
					// The shot is flagged to ignore map collision, which isMapCollide otherwise
					// defaults to true.
					Game.act[i].isMapCollide = false;
				}
				if (counter1 >= 18) {
					resetAnim(true);
					counter1 = 0;
					gotoState(29, true);
				} else {
					resetAnim(false);
				}
				break;

			case 29:
				if (checkAnimEnd()) {
					gotoState(20, true);
				}
				break;

			case 30:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					Virtue[3] = false;
					Type = -1;
				}
				break;

			case 31:
				if (checkAnimEnd()) {
					gotoState(20, true);
				}
				break;

			case 33:
				if (checkAnimEnd()) {
					gotoState(34, true);
				}
				break;

			case 34:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(35, true);
				}
				break;

			case 35:
				if (checkAnimEnd()) {
					gotoState(20, true);
				}
				break;
			}
		}
	}

	private void Boss4() {
		Actor actor = Game.act[Game.HeroPoint];
		EnemyIsAttract();
		if (!Enemey_ACT() && !Enemy_Move()) {
			switch (State) {
			case 0:
				if (Game.enemy_AI
						&& checkAnimEnd()
						&& (isLookFront(actor, 640, 200) || isLookBehind(
								actor, 640, 200))) {
					if (!checkDriction(actor)) {
						changeLorR(!Virtue[0]);
					}
					if (checkArrowX(75, Game.HeroPoint)) {
						gotoState(6, true);
					} else if (isPlayerBehit_ACT(150, 26)) {
						if (Common.waitfor(1000)) {
							gotoState(24, true);
						}
					} else if (isPlayerBehit_ACT(300, 26)) {
						if (Common.waitfor(1000)) {
							gotoState(28, true);
						}
					} else if (counter2 == 0) {
						Common.getRandom(2);
						counter2 = 1;
					} else if (counter2 == 1) {
						if (0 == 0) {
							EnemyRun(actor, 150, 26);
						} else {
							EnemyRun(actor, 300, 26);
						}
					}
				}
				break;

			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				Game.UM.setScreenAction(1, 1);
				if (checkArrowX(75, Game.HeroPoint)) {
					gotoState(6, true);
				} else if (isPlayerBehit_ACT(150, 26)) {
					if (Common.waitfor(1000)) {
						gotoState(24, true);
					}
				} else if (isPlayerBehit_ACT(300, 26)) {
					if (Common.waitfor(1000)) {
						gotoState(28, true);
					}
				} else if (counter2 == 0) {
					Common.getRandom(2);
					counter2 = 1;
				} else if (counter2 == 1) {
					if (0 == 0) {
						EnemyRun(actor, 150, 26);
					} else {
						EnemyRun(actor, 300, 26);
					}
					// Clearing counter2 after each run means the next pass goes through the
					// counter2 == 0 branch again.
					counter2 = 0;
				}
				break;

			case 20:
				if (checkAnimEnd()) {
					if (Common.getRandom(2) == 0) {
						gotoState(6, true);
					} else {
						EnemyRun(actor, 300, 26);
					}
					counter2 = 0;
				}
				break;

			case 24:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(25, true);
				}
				break;

			case 25:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(26, true);
				}
				break;

			case 26:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(27, true);
				}
				break;

			case 27:
				if (checkAnimEnd()) {
					gotoState(20, true);
				}
				break;

			case 28:
				if (checkAnimEnd()) {
					gotoState(29, true);
				}
				break;

			case 29:
				if (checkAnimEnd()) {
					Data.HeroXTemp = actor.Xpos;
					Zoffset = -100;
					Game.BossIsPlaySkill = true;
					gotoState(30, true);
				}
				break;

			case 30:
				// Data.HeroXTemp is the hero x recorded at take-off, so the boss steers toward
				// where the hero was, not where it is now; speed 55 << 8 = 14080.
				int ai[] = Common.ThinkMove(Data.HeroXTemp, actor.Ypos, Xpos,
						Ypos, 55 << 8);
				Xpos += ai[0];
				// -153600 is -600 units; at the top the boss moves to state 33, which re-records
				// the hero x and starts the drop.
				if (Zpos <= -153600) {
					gotoState(33, true);
				} else if (Zpos >= 0 && checkAnimEnd()) {
					gotoState(34, true);
				}
				break;

			case 33:
				if (checkAnimEnd()) {
					Data.HeroXTemp = actor.Xpos;
					Zoffset = 60;
					Zoffset_Jump = 20;
					gotoState(30, true);
				}
				break;

			case 34:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(35, true);
				}
				break;

			case 35:
				if (checkAnimEnd()) {
					// Clears everything set for the leap in states 29 and 33; Game.BossIsPlaySkill
					// stays true for the whole leap and must be reset here.
					Data.HeroXTemp = 0;
					Zoffset_Jump = 0;
					Game.BossIsPlaySkill = false;
					gotoState(20, true);
				}
				break;
			}
		}
	}

	private void Boss5() {
		Actor actor = Game.act[Game.HeroPoint];
		EnemyIsAttract();
		if (!Enemey_ACT() && !Enemy_Move()) {
			switch (State) {
			case 0:
				if (Game.enemy_AI
						&& checkAnimEnd()
						&& (isLookFront(actor, 640, 200) || isLookBehind(
								actor, 640, 200))) {
					if (!checkDriction(actor)) {
						changeLorR(!Virtue[0]);
					}
					if (checkArrowX(100, Game.HeroPoint)) {
						gotoState(6, true);
					} else if (isPlayerBehit_ACT(200, 21)) {
						if (Common.waitfor_boat(1000)) {
							gotoState(24, true);
						}
					} else if (isPlayerBehit_ACT(300, 21)) {
						if (Common.waitfor_boat(1000)) {
							gotoState(27, true);
						}
					} else if (counter2 == 0) {
						Common.getRandom(2);
						counter2 = 1;
					} else if (counter2 == 1) {
						if (0 == 0) {
							EnemyRun(actor, 200, 21);
						} else {
							EnemyRun(actor, 300, 21);
						}
					}
				}
				break;

			case 1:
			case 2:
			case 3:
			case 4:
			case 5:
				if (checkArrowX(100, Game.HeroPoint)) {
					gotoState(6, true);
				} else if (isPlayerBehit_ACT(200, 21)) {
					if (Common.waitfor(1000)) {
						gotoState(24, true);
					}
				} else if (isPlayerBehit_ACT(300, 21)) {
					if (Common.waitfor(1000)) {
						gotoState(27, true);
					}
				} else if (counter2 == 0) {
					Common.getRandom(2);
					counter2 = 1;
				} else if (counter2 == 1) {
					if (0 == 0) {
						EnemyRun(actor, 200, 21);
					} else {
						EnemyRun(actor, 300, 21);
					}
					counter2 = 0;
				}
				break;

			case 20:
				if (checkAnimEnd()) {
					if (Common.getRandom(2) == 0) {
						gotoState(6, true);
					} else {
						EnemyRun(actor, 300, 21);
					}
					counter2 = 0;
				}
				break;

			case 24:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(25, true);
				}
				break;

			case 25:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
					gotoState(26, true);
				}
				break;

			case 26:
				if (checkAnimEnd()) {
					gotoState(20, true);
				}
				break;

			case 27:
				if (checkAnimEnd()) {
					gotoState(33, true);
					Data.HeroXTemp = actor.Xpos;
					// The start point is saved before the dash and counter1 is zeroed, so the
					// return in state 33 restores this exact spot and the strike count starts
					// fresh.
					TempXpos = Xpos;
					TempYpos = Ypos;
					counter1 = 0;
				}
				break;

			case 28:
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(33, true);
					// Each strike re-records the hero x, so the next dash aims at the hero's
					// current position.
					Data.HeroXTemp = actor.Xpos;
				}
				break;

			case 29:
				if (checkAnimEnd())
					gotoState(20, true);
				break;

			case 30:
				HeroBehit_ACT();
				if (CheckWallCollideLF(Xoffset < 0) || checkCameryXinLimit()) {
					Virtue[3] = false;
				}
				break;

			case 33:
				int ai[] = Common.ThinkMove(Data.HeroXTemp, actor.Ypos, Xpos,
						Ypos, 40 << 8);
				Xpos += ai[0];
				Ypos += ai[1];
				// Once the dash reaches the target on either axis, strike, turn around twice, then return
				if (ai[0] == 0 || ai[1] == 0) {
					if (counter1 == 0) {
						counter1 = 1;
						gotoState(28, true);
					} else if (counter1 == 1) {
						counter1 = 2;
						Virtue[0] = !Virtue[0];
						gotoState(28, true);
					} else if (counter1 == 2) {
						counter1 = 3;
						Virtue[0] = !Virtue[0];
						gotoState(28, true);
					} else {
						// After the third strike the boss snaps back to the saved start instead of
						// walking there.
						Xpos = TempXpos;
						Ypos = TempYpos;
						gotoState(29, true);
					}
				}
				break;
			}
		}
	}
}
