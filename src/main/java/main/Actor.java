/*
 * Runs every in-game object as one reusable slot of the shared Game.act array: skill effects,
 * enemies, bosses and their projectiles, pickups, coins, doors, traps, NPCs and script triggers.
 * Control() checks Virtue[3] (slot in use) and calls AI(), which picks a state machine by Type and
 * then by Mode. moveControl() turns speeds and animation movement into tile- and actor-checked
 * steps. renderActor() draws the actor and then advances its frame through nextFrame(). gotoState
 * resets the animation and loads per-state speeds, and checkAnimEnd gates most transitions.
 * Positions are fixed point at 256 units per pixel, and new actors claim free slots from
 * Game.sc.NewActorBeganID onward.
 */
package main;

import king86.Common;
import king86.Control;
import king86.Paint;
import king86.Map;
import com.king86.kbzr.Demo;

public class Actor {
	float ActorSale;
	/**
	 * Ticks spent on the current frame. nextFrame raises it and zeroes it on each frame change. At
	 * -1 (set by resetAnim(true)) nextFrame stops advancing. Several checks count an event only on
	 * a tick where it is 0, which is the first tick of a frame.
	 */
	byte ByDelay;
	/**
	 * Contact recorded on each side by the collision checks. -1 means no contact this move, 0 a
	 * solid tile and 11 another actor; other values are the tile kind met, such as a slope or
	 * desk. moveControl resets all four to -1 before stepping.
	 */
	byte D_DOWN;
	byte D_LEFT;
	byte D_RIGHT;
	byte D_UP;
	/**
	 * Percent passed to Common.getGoodLuck. It decides whether a hit on a grounded actor with
	 * isSuperState set becomes counter-attack state 24 instead of damage.
	 */
	int DefensiveAttack;
	int FightingTimer;
	/**
	 * Index into the animation's frame table for the current StateCode; -1 hides the actor and
	 * stops Control and moveControl.
	 */
	int Frame;
	int GetMoneyState;
	int HP;
	/**
	 * Per-mode parameter from the level record. It is the vertical trigger range for event actors,
	 * an item count for boxes, the entrance index for NextGate, or the number of slots LockCamery
	 * controls.
	 */
	int IndexID;
	int InitType;
	/**
	 * Slot index given at load or by CreatMyselfFlash. It keys Game.UM animation commands and the
	 * opened/done records Data keeps for boxes and events. initData does not reset it.
	 */
	int InitmyID;
	int InvincibleTime;
	/**
	 * Set by nextFrame and false while the current frame is held. moveControl applies height (Z)
	 * motion only on ticks where it is true.
	 */
	boolean IsNextFrame;
	long LastSystemTimer;
	int Layer;
	int Level;
	int MaxHP;
	/**
	 * Behaviour selector from the level record. AI() uses it for every Type without a case of its
	 * own, and CreatMyself copies it, so spawned projectiles run their parent's routine.
	 */
	int Mode;
	int OldHP;
	ActorOther Other;
	int RecordState;
	int RecordStateCode;
	int RecordType;
	boolean RestState;
	/**
	 * Row of Game.ScriptDate that this actor is carrying out, or -1 for none. EventsContol
	 * finishes the row by writing 99 into its column 7 and setting this back to -1.
	 */
	int ScriptPiont;
	/**
	 * Current animation state; entered through gotoState, which also resets StateCode, ByDelay and
	 * the end flag.
	 */
	int State;
	int StateAI;
	int StateCode;
	long SystemTimer;
	int TempActorXpos;
	int TempXpos;
	int TempYpos;
	int Type;
	/**
	 * Velocity per tick in fixed point; positive X is rightward and positive Y downward. Each
	 * _Jump field is added once per tick after movement, acting as acceleration. gotoState reloads
	 * both from anim.moveInfo.
	 */
	int Xoffset;
	int Xoffset_Jump;
	int Xpos;
	int Yoffset;
	int Yoffset_Jump;
	int Ypos;
	/**
	 * Height speed in whole pixels, shifted by 8 when added to Zpos. Zpos is 0 on the ground and
	 * negative above it, so a negative Zoffset lifts the actor and a positive one brings it down.
	 */
	int Zoffset;
	int Zoffset_Jump;
	int Zpos;
	Anim anim;
	/**
	 * Scratch counters whose meaning belongs to the running routine: spawn progress in the boxes,
	 * the strike count in Boss5 and Boss7, the shot timer in Boss2, the sign id in NPC, and the
	 * run flag read by EnemyRunTime_AI.
	 */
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
	/**
	 * While positive, CHECK_YPOS_COLLIDE and CHECK_AngleMAP skip vertical contact. Control lowers
	 * it by one each tick before AI runs.
	 */
	byte jumpDown;
	/**
	 * When true, reaching the last frame keeps StateCode on that frame instead of wrapping to 0.
	 * gotoState clears it and resetAnim(false) sets it.
	 */
	boolean m_bAnim;
	/**
	 * Latched true by nextFrame once the sequence passes its last frame. Only gotoState clears it,
	 * so checkAnimEnd stays true until the next state change.
	 */
	boolean m_bAnimEndFlaG;
	int myID;
	int s_iSnailX;
	int s_iSnailY;
	/**
	 * Call counter for waitfor. Each actor has one, so every waitfor call on this actor advances
	 * the same count, whatever time it asks for.
	 */
	long savetime;
	boolean isNoALLControl = false;
	boolean isMapCollide = true;
	boolean isMapDeskCollide = true;
	boolean isCameryControl = true;
	/**
	 * Pixel targets for script commands 7 and 8, compared by EventsContol.
	 */
	int MoveToX = 0;
	int MoveToY = 0;
	/**
	 * State that script command 50 waits for before it counts as done.
	 */
	int waitToState = 0;
	boolean EnemyIsFly = false;
	boolean NextAtt = false;
	boolean jumpUp = false;
	final int jumpX;
	int AI_runlong;
	int AI_runMaxlong;
	boolean Isrun;
	/**
	 * Distances within which Enemy_Move registers the actor with the game's enemy list: 128000 is
	 * 500 px and 51200 is 200 px in fixed point.
	 */
	int X_Range;
	int Y_Range;
	/**
	 * Entry in the game's enemy list, read by Enemy_Move and DieOther; -1 means not registered.
	 */
	int V_Enemy_ID;
	/**
	 * Flags. [0] means facing left and [1] flips vertical speeds in gotoState. [2] is set on
	 * creation and required of the hero by GreenBoxCollideStop. [3] means the slot is in use;
	 * clearing it frees the slot for the spawn routines and stops Control and moveControl.
	 */
	boolean[] Virtue;
	/**
	 * Boxes hold pixel offsets from Xpos/Ypos as {left, top, right, bottom}. GreenBox and RedBox
	 * come from anim.deterRange for the current frame and are mirrored when facing left. BlueBox
	 * is a fixed size chosen by Type in getBlueBox. An all-zero box counts as no box in every
	 * overlap test.
	 */
	int[] GreenBox;
	int[] RedBox;
	int[] BlueBox;
	/**
	 * Two level-record parameters whose meaning depends on Mode, such as a script id, target
	 * slots, a money amount or camera bounds.
	 */
	int[] Special;

	public Actor() {
		// 2560 is 10 px in fixed point.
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
		// initData writes into the arrays allocated above, so it has to run after them.
		initData();
	}

	/**
	 * Frees the slot once the animation ends, while no script runs or a dialog is open. During a
	 * dialog it also counts Game.UM.isBiaoQingNum down, stopping at 0.
	 */
	private void BiaoQing() {
		if (!Game.ScriptAction || Game.UM.isDalog) {
			if (checkAnimEnd()) {
				if (Game.UM.isDalog && Game.UM.isBiaoQingNum > 0) {
					Game.UM.isBiaoQingNum--;
				}
				Virtue[3] = false;
			}
		}
	}

	/**
	 * Mode 38 routine. While no script runs and the hero is alive, it hurts the hero on contact,
	 * sets isEternal, takes the hero's drawing layer, drops any camera lock and reverses at walls.
	 */
	private void BestBattle() {
		boolean flag = false;
		Actor actor = Game.act[Game.HeroPoint];
		if (!Game.ScriptAction && Data.getHeroHPing(Data.HeroType) > 0) {
			HeroBehit_ACT();
			isEternal = true;
			Layer = actor.Layer;
			isLockCamery = false;
			if (CheckWallCollideLF(Xoffset < 0)) {
				// flag is false, so the argument works out to !Virtue[0] and the actor turns
				// around. Restarting the same state reloads its speeds from anim.moveInfo for the
				// new facing.
				changeLorR(!Virtue[0] ? true : flag);
				gotoState(State, true);
			}
		}
	}

	/**
	 * Flinch reaction. An airborne actor starts falling in state 10 (2 px per tick, growing by 1
	 * each tick). A grounded one returns to idle when the flinch animation ends.
	 */
	private void Behit() {
		if (getZpos() < 0) {
			Zoffset = 2;
			Zoffset_Jump = 1;
			gotoState(10, true);
		} else if (checkAnimEnd()) {
			gotoState(0, true);
		}
	}

	private void BehitFlyUp() {
		// -35840 is 140 px above ground. The actor rises 20 px per tick until it gets there, then
		// falls in state 10.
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
		// At a camera edge or wall the retreat cannot continue. enemyFarAway may pick a new state
		// itself. When it reports it did, facing is flipped again; otherwise facing stays. Both
		// paths restart state 6 with speeds for the resulting facing.
		if (checkCameryXinLimit() || CheckWallCollideLF(Xoffset < 0)) {
			if (enemyFarAway(actor)) {
				changeLorR(!Virtue[0]);
				gotoState(6, true);
			} else {
				changeLorR(Virtue[0]);
				gotoState(6, true);
			}
		}
		// The retreat ends only when the animation is done and the hero is more than 60 px away on
		// X; otherwise state 6 keeps looping.
		if (checkAnimEnd() && !checkArrowX(60, Game.HeroPoint)) {
			gotoState(0, true);
		}
	}

	private void AttFlash() {
		if (checkAnimEnd()) {
			// Type -1 marks the slot as empty for code that tests Type as well as Virtue[3].
			Type = -1;
			Virtue[3] = false;
		}
	}

	/**
	 * Knocked-back slide. It ends in idle at once on hitting a wall or the camera edge, otherwise
	 * when its animation ends.
	 */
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
		// A thrown actor keeps flying until it reaches the camera edge or a wall. It then drops 30
		// px per tick and either falls normally or, with no HP left, is removed through DieOther
		// without a death animation.
		if (checkCameryOutXLimt() || CheckWallCollideLF(Xoffset < 0)
				|| checkCameryXinLimit()) {
			Zoffset = 30;
			if (HP > 0) {
				gotoState(10, true);
			} else {
				DieOther();
			}
		}
	}

	private void BehitFlyDown() {
		// The falling reaction ends when the actor touches the ground (Zpos 0) and moves to
		// landing state 13.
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

	/**
	 * Type 64 boss. Each tick, EnemyIsAttract may pull it toward a hero skill. Enemey_ACT handles
	 * hit reactions and returns true when it owns this tick. Enemy_Move returns true when it made
	 * the actor retreat. Only when both decline does the boss's own switch run.
	 */
	private void Boss1() {
		Actor actor = Game.act[Game.HeroPoint];
		EnemyIsAttract();
		if (!Enemey_ACT() && !Enemy_Move()) {
			switch (State) {
			case 0:
				// State 0 reacts only when enemy AI is on, the idle animation has finished, and
				// the hero is within 640 px on X and 600 px on Y, since isLook* triples the Y
				// range.
				if (Game.enemy_AI
						&& checkAnimEnd()
						&& (isLookFront(actor, 640, 200) || isLookBehind(
								actor, 640, 200))) {
					if (!checkDriction(actor)) {
						changeLorR(!Virtue[0]);
					}
					// Priority order: back away inside 90 px, then the melee combo (24-26) when
					// the hero is within 180 by 30 px and faced, then the thrown attack (27-29)
					// within 320 by 30 px. Otherwise counter2 goes from 0 to 1, and once it is 1
					// the boss chases to melee range.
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
					// The projectile is placed by the camera, not by the boss: at CameraX + 320
					// plus or minus 20 px and CameraY + 280 px, converted to fixed point. With
					// CameraX 1000 facing right, Xpos = 256 * 1340 = 343040.
					int i = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0,
							Layer);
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
				// State 30 belongs to the spawned projectile, which copies Type and Mode and so
				// runs this same routine. It hurts the hero on contact and frees itself when its
				// animation ends.
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					Virtue[3] = false;
				}
				break;
			}
		}
	}

	/**
	 * Type 18 boss, gated like Boss1. It backs off inside 50 px, uses melee within 100 by 21 px
	 * and a three-shot volley within 300 by 21 px, and otherwise chases when getGoodLuck(40)
	 * succeeds or moves at random.
	 */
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
					// Reached when the actor is blocked on X in states 1, 2 or 5, or blocked on Y
					// in states 3, 4 or 6 (the condition groups as two ANDs joined by OR). A
					// blocked move picks a new random move; otherwise it keeps chasing.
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
					// State 27 spawns a flash effect 40 px above the boss before the volley.
					CreatAttackFlash(21, 0, Virtue[0], 0, -40, Layer + 1);
					gotoState(28, true);
				}
				break;

			case 28:
				// counter1 rises once per call. A shot fires at counts 6, 12 and 18, three in all,
				// and the 18th count also ends the volley.
				counter1++;
				if (counter1 % 6 == 0) {
					// The offsets are the hero's position minus the boss's in pixels, so the shot
					// appears at the hero's Y and 30 px to one side of the hero's X (to the right
					// when the boss faces left). Map collision is switched off for it.
					int i = NewMyselfAttackActor(
							Type,
							30,
							Virtue[0],
							((actor.Xpos - Xpos) >> 8)
									+ (Virtue[0] ? 30 : -30),
							(actor.Ypos - Ypos) >> 8, Layer + 1);
					Game.act[i].isMapCollide = false;
				}
				if (counter1 >= 18) {
					resetAnim(true);
					counter1 = 0;
					gotoState(29, true);
				} else {
					// Holding the last frame keeps the casting pose while the count runs.
					// resetAnim(true) before leaving freezes it until gotoState resets ByDelay.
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

	/**
	 * Type 60 boss. It backs off inside 75 px, uses the melee combo 24-27 within 150 by 26 px, and
	 * uses a leap attack (28-35) within 300 by 26 px.
	 */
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
				// Every tick of a moving state shakes the screen.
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
					// The hero's X at take-off becomes the target of the leap. BossIsPlaySkill
					// lets moveControl keep applying height motion while a hero super skill would
					// otherwise hold it.
					Data.HeroXTemp = actor.Xpos;
					Zoffset = -100;
					Game.BossIsPlaySkill = true;
					gotoState(30, true);
				}
				break;

			case 30:
				// Slides on X only, by the step Common.ThinkMove returns toward the stored X, with
				// 55 << 8 as the speed argument. -153600 is 600 px up: reaching it switches to the
				// descent (33). Landing with the animation done switches to the impact (34).
				int step[] = Common.ThinkMove(Data.HeroXTemp, actor.Ypos, Xpos,
						Ypos, 55 << 8);
				Xpos += step[0];
				if (Zpos <= -153600) {
					gotoState(33, true);
				} else if (Zpos >= 0 && checkAnimEnd()) {
					gotoState(34, true);
				}
				break;

			case 33:
				if (checkAnimEnd()) {
					// Re-aims at the hero's current X and dives at 60 px per tick, gaining 20 each
					// tick.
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
					// Clears the shared target and skill flag so other code no longer sees the
					// leap in progress.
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
					// The projectile copies this boss's Type and Mode, so it runs Boss5 in state
					// 30.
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
					// Stores the hero's X as the dash target and the boss's own position as the
					// return point, and resets the strike count.
					Data.HeroXTemp = actor.Xpos;
					TempXpos = Xpos;
					TempYpos = Ypos;
					counter1 = 0;
				}
				break;

			case 28:
				// After each strike the target X is refreshed from the hero, so state 33 may dash
				// again before the next strike in the sequence.
				HeroBehit_ACT();
				if (checkAnimEnd()) {
					gotoState(33, true);
					Data.HeroXTemp = actor.Xpos;
				}
				break;

			case 29:
				if (checkAnimEnd())
					gotoState(20, true);
				break;

			case 30:
				HeroBehit_ACT();
				// Projectile copy: it hurts the hero on contact and frees itself at a wall or the
				// camera edge.
				if (CheckWallCollideLF(Xoffset < 0) || checkCameryXinLimit()) {
					Virtue[3] = false;
				}
				break;

			case 33:
				// Moves on both axes toward the stored X and the hero's current Y, with 40 << 8 as
				// the speed argument. A zero step on both axes counts as arrival.
				int step[] = Common.ThinkMove(Data.HeroXTemp, actor.Ypos, Xpos,
						Ypos, 40 << 8);
				Xpos += step[0];
				Ypos += step[1];
				// Once the dash reaches the target, strike, turn around twice, then return
				if (step[0] == 0 && step[1] == 0) {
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
						// On the fourth arrival (counter1 already 3) it jumps straight back to the
						// position saved in state 27.
						Xpos = TempXpos;
						Ypos = TempYpos;
						gotoState(29, true);
					}
				}
				break;
			}
		}
	}


	//自身系统



	private void Boss6() {
		// Type 62 boss. It backs off inside 50 px, uses melee within 200 by 21 px and a shockwave
		// within 300 by 21 px, with the same gating as the other bosses.
		Actor HeroA = Game.act[Game.HeroPoint];
		EnemyIsAttract();
		if (Enemey_ACT()) {
			return;
		}
		if (Enemy_Move()) {
			return;
		}
		switch (State) {
		case 0:
			if (Game.enemy_AI) {
				if (checkAnimEnd() && (isLookFront(HeroA, 640, 200) || isLookBehind(HeroA, 640, 200))) {
					if (!checkDriction(HeroA)) {
						changeLorR(!Virtue[0]);
					}
					if (checkArrowX(50, Game.HeroPoint)) {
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
						switch (Common.getRandom(2)) {
						case 0:

							break;
						case 1:

							break;
						default:
							break;
						}
						counter2 = 1;
					} else if (counter2 == 1) {
						switch (0) {
						case 0:
							EnemyRun(HeroA, 200, 21);
							break;
						case 1:
							EnemyRun(HeroA, 300, 21);
							break;
						default:
							break;
						}
					}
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
			} else if (isPlayerBehit_ACT(200, 21)) {
				if (Common.waitfor(1000)) {
					gotoState(24, true);
				}
			} else if (isPlayerBehit_ACT(300, 21)) {
				if (Common.waitfor(1000)) {
					gotoState(27, true);
				}
			} else if (counter2 == 0) {
				switch (Common.getRandom(2)) {
				case 0:

					break;
				case 1:

					break;
				default:
					break;
				}
				counter2 = 1;
			} else if (counter2 == 1) {
				switch (0) {
				case 0:
					EnemyRun(HeroA, 200, 21);
					break;
				case 1:
					EnemyRun(HeroA, 300, 21);
					break;
				default:
					break;
				}
				counter2 = 0;
			}
			break;
		case 20:
			if (checkAnimEnd()) {
				switch (Common.getRandom(2)) {
				case 0:
					gotoState(6, true);
					break;
				case 1:
					EnemyRun(HeroA, 300, 21);
					break;
				default:
					break;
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
				// The shockwave is a state-33 copy of the boss placed 250 px ahead of it (negative
				// when facing left). HeroBehit_ACT treats Type 62 in state 33 specially and does
				// not turn the hero around.
				NewMyselfAttackActor(Type, 33, Virtue[0], Virtue[0] ? -250 : 250, 0, Layer + 1);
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
		case 33:

			// Shockwave copy: it hurts the hero on contact and frees itself when its animation
			// ends.
			HeroBehit_ACT();
			if (checkAnimEnd()) {
				Virtue[3] = false;
			}
			break;
		}
	}


	/**
	 * Type 63 boss. It backs off inside 90 px, uses a double spin (27-29) within 200 by 30 px, and
	 * uses a three-bolt strike (24-26) within 360 by 30 px.
	 */
	private void Boss7() {
		Actor HeroA = Game.act[Game.HeroPoint];
		EnemyIsAttract();
		if (Enemey_ACT()) {
			return;
		}
		if (Enemy_Move()) {
			return;
		}
		switch (State) {
		case 0:
			if (Game.enemy_AI) {
				if (checkAnimEnd() && (isLookFront(HeroA, 640, 200) || isLookBehind(HeroA, 640, 200))) {
					if (!checkDriction(HeroA)) {
						changeLorR(!Virtue[0]);
					}
					if (checkArrowX(90, Game.HeroPoint)) {
						gotoState(6, true);
					} else if (isPlayerBehit_ACT(200, 30)) {
						if (Common.waitfor(1000)) {
							gotoState(27, true);
						}
					} else if (isPlayerBehit_ACT(360, 30)) {
						if (Common.waitfor(1000)) {
							gotoState(24, true);
						}
					} else if (counter2 == 0) {
						switch (Common.getRandom(2)) {
						case 0:

							break;
						case 1:

							break;
						default:
							break;
						}
						counter2 = 1;
					} else if (counter2 == 1) {
						switch (0) {
						case 0:
							EnemyRun(HeroA, 360, 30);
							break;
						case 1:
							EnemyRun(HeroA, 200, 30);
							break;
						default:
							break;
						}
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
			} else if (isPlayerBehit_ACT(200, 30)) {
				if (Common.waitfor(1000)) {
					gotoState(27, true);
				}
			} else if (isPlayerBehit_ACT(360, 30)) {
				if (Common.waitfor(1000)) {
					gotoState(24, true);
				}
			} else if (counter2 == 0) {
				switch (Common.getRandom(2)) {
				case 0:

					break;
				case 1:

					break;
				default:
					break;
				}
				counter2 = 1;
			} else if (counter2 == 1) {
				switch (0) {
				case 0:
					EnemyRun(HeroA, 360, 30);
					break;
				case 1:
					EnemyRun(HeroA, 200, 30);
					break;
				default:
					break;
				}
				counter2 = 0;
			}
			break;
		case 20:
			if (checkAnimEnd()) {
				switch (Common.getRandom(2)) {
				case 0:
					gotoState(6, true);
					break;
				case 1:
					EnemyRun(HeroA, 200, 30);
					break;
				default:
					break;
				}
				counter2 = 0;
			}
			break;
		case 24:
			if (checkAnimEnd()) {
				// Each bolt is a state-30 copy of the boss. It starts 140 px up (-35840) and falls
				// 10 px per moving tick, so it lands after about 14 such ticks. The slot ids go
				// into Game.ButtleID so each copy can find its own lane, and the hero's position
				// at cast time becomes the shared target.
				Game.ButtleID[0] = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
				if (Game.ButtleID[0] >= 0) {
					Game.act[Game.ButtleID[0]].Zpos = -35840;
					Game.act[Game.ButtleID[0]].Zoffset = 0x0a;
				}
				Game.ButtleID[1] = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
				if (Game.ButtleID[1] >= 0) {
					Game.act[Game.ButtleID[1]].Zpos = -35840;
					Game.act[Game.ButtleID[1]].Zoffset = 0x0a;
				}
				Game.ButtleID[2] = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
				if (Game.ButtleID[2] >= 0) {
					Game.act[Game.ButtleID[2]].Zpos = -35840;
					Game.act[Game.ButtleID[2]].Zoffset = 0x0a;
				}
				Data.HeroXTemp = HeroA.Xpos;
				Data.HeroYTemp = HeroA.Ypos;
				gotoState(25, true);
			}
			break;
		case 25:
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
				counter1 = 0;
				gotoState(28, true);
			}
			break;
		case 28:

			HeroBehit_ACT();

			if (checkAnimEnd()) {
				// Plays the spin twice and turns before each restart. After the two turns the boss
				// faces its original way and moves on to 29.
				if (counter1 == 0) {
					changeLorR(!Virtue[0]);
					gotoState(28, true);
					counter1 = 1;
				} else if (counter1 == 1) {
					changeLorR(!Virtue[0]);
					gotoState(29, true);
					counter1 = 0;
				}
			}
			break;
		case 29:
			if (checkAnimEnd()) {
				gotoState(20, true);
			}
			break;

		case 30:
			// A bolt that hits the hero is freed, though the rest of this case still runs for the
			// tick.
			if (HeroBehit_ACT()){
				Virtue[3] = false;
			}

			int tmpdst_Xpos = 0, tmpdst_Ypos = 0;
			// Picks this bolt's lane by its slot id: 80 px above the stored hero position (0x5000
			// is 80 << 8), level with it, or 80 px below.
			if (myID == Game.ButtleID[0]) {
				tmpdst_Xpos = Data.HeroXTemp;
				tmpdst_Ypos = Data.HeroYTemp - 0x5000;
			} else if (myID == Game.ButtleID[1]) {
				tmpdst_Xpos = Data.HeroXTemp;
				tmpdst_Ypos = Data.HeroYTemp;
			} else if (myID == Game.ButtleID[2]) {
				tmpdst_Xpos = Data.HeroXTemp;
				tmpdst_Ypos = Data.HeroYTemp + 0x5000;
			}

			// A bolt that reaches the ground is freed.
			if (Zpos >= 0) {
				Virtue[3] = false;
				break;
			}
			// Steering stops as soon as either coordinate equals its target, leaving the bolt to
			// fall in place.
			if (Xpos == tmpdst_Xpos || Ypos == tmpdst_Ypos) {
				break;
			}
			// Otherwise it steps toward its lane target with 30 << 8 as the speed argument.
			int[] retArray = Common.ThinkMove(tmpdst_Xpos, tmpdst_Ypos, Xpos, Ypos, 30 << 8);
			Xpos += retArray[0];
			Ypos += retArray[1];

			break;
		}
	}



	/**
	 * Type 65 boss: only the shared hit reactions run. Its damage goes through the Type 65 branch
	 * of EnemyBehitState_ACT.
	 */
	private void Boss8() {
		if (Enemey_ACT()) {
			return;
		}
	}
	

	/**
	 * Mode 29 chest broken by hits. In state 0 it waits for a hit, which sends it to state 1. When
	 * the opening animation ends it spills IndexID item pickups, then coins, and marks itself
	 * opened in Data.
	 */
	private void Box_1Res1Money() {
		if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
			return;
		}
		switch (State) {
		case 0:
	
				EnemyBeHit_ACT();
			
			break;

		case 1:

				if (checkAnimEnd()){
					int[] ResArray;
					int[] MoneyArray;
					switch (StateAI) {
					case 0:
						// counter1 counts pickups placed so far, and the loop starts from it, so a
						// call that ran out of free slots resumes on the next tick. Each pickup is
						// a Type 13 actor in state Level, placed i * 60 / 2 px further right
						// before the shift (i = 2 gives 60 px), and tossed up.
						for (int i = counter1; i < IndexID; i++) {
							int ID = NewMyselfAttackActor(13, Level, Virtue[0], 0, 0, Layer - 1);
							if (ID >= 0) {
								Game.act[ID].Special[1] = Level;
								Game.act[ID].Xpos += i * 60 / 2 << 8;
								// Zoffset -10 with a gain of -1 per tick lifts faster and faster
								// until Res() sees 50 px of height (-12800). Res() then sets the
								// gain to +2, which brings the pickup down.
								Game.act[ID].Zoffset = -0x0a;
								Game.act[ID].Zoffset_Jump = -0x01;
								counter1++;
							}
						}
						if (counter1 >= IndexID) {
							counter1 = 0;
							StateAI++;
						}
						break;
					case 1:
						int MoneyTemp = Special[1];
						// Splits the amount into thousands, hundreds, tens and units: 2305 gives
						// {2, 3, 0, 5}. Each non-zero digit becomes one coin whose state (3 down
						// to 0) is its power of ten and whose counter1 is the digit, so Money()
						// pays 2 * 1000 for the first coin.
						MoneyArray = new int[] { MoneyTemp / 1000, MoneyTemp % 1000 / 100, MoneyTemp % 100 / 10, MoneyTemp % 10 };
						ResArray = new int[] { 3, 2, 1, 0 };
						for (int i = 0; i < MoneyArray.length; i++) {
							if (MoneyArray[i] > 0) {
								int tmpID = NewMyselfAttackActor(37, ResArray[i], false, 0, 0, Layer - 1);
								if (tmpID >= 0) {
									Game.act[tmpID].Xoffset = (Common.getRandomZF(3) << 8);
									Game.act[tmpID].Zoffset = -0x05;
									Game.act[tmpID].Zoffset_Jump = -0x01;
									Game.act[tmpID].counter1 = MoneyArray[i];
									// A digit is zeroed only when its spawn succeeds, and taken off
									// the amount. A failed one stays and is tried again on the next call.
									Special[1] -= MoneyArray[i] * Common.pow(10, 3 - i);
									MoneyArray[i] = 0;
								}
							}
						}
						// Once every digit has been spawned, the box resets its counters, frees
						// its slot and is recorded as opened.
						if (MoneyArray[0] == 0) {
							if (MoneyArray[1] == 0) {
								if (MoneyArray[2] == 0) {
									if (MoneyArray[3] == 0) {
										StateAI = 0;
										counter2 = 0;
										Virtue[3] = false;
										Data.setResBoxToOpen(InitmyID);
									}
								}
							}
						}
						break;
					}
				}
			
			break;
		}
	}

	/**
	 * Mode 8 chest that opens when the hero's attack (red) box touches it. When the opening
	 * animation ends it spills IndexID pickups of kind Level and Special[1] pickups of kind
	 * Special[0], is marked opened, and rests in state 2.
	 */
	private void Box_2Res() {
		if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
			return;
		}
		switch (State) {
		case 0:
			if (checkGreenBoxOrRedBox(Game.act[Game.HeroPoint], 0)) {
				gotoState(1, true);
			}
			break;

		case 1:
			if (checkAnimEnd()){
					gotoState(2, true);
					for (int i = 0; i < IndexID; i++) {
						// Data.getResIcon maps the item kind to the pickup's state; the kind
						// itself is kept in the pickup's Special[1].
						int ID = NewMyselfAttackActor(13, Data.getResIcon(Level), Virtue[0], 0, 0, Layer + 1);
						if (ID >= 0) {
							Game.act[ID].Special[1] = Level;
						}
					}
					for (int i = 0; i < Special[1]; i++) {
						int ID = NewMyselfAttackActor(13, Data.getResIcon(Special[0]), Virtue[0], 0, 0, Layer + 1);
						if (ID >= 0) {
							Game.act[ID].Special[1] = Special[0];
						}
					}
					Data.setResBoxToOpen(InitmyID);
				
			}
			break;
		}
	}

	/**
	 * Mode 17 chest opened by the hero's attack box. In state 1 it releases one item or coin on
	 * each call where waitfor(300) fires, which is every fifth call. First come the items in
	 * Level, IndexID and Special[0], then coins for Special[1]; then the slot is freed.
	 */
	private void Box_3Res1Money() {
		if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
			return;
		}
		boolean exitBreak = false;
		switch (State) {
		case 0:
			if (checkGreenBoxOrRedBox(Game.act[Game.HeroPoint], 0)) {
				gotoState(1, true);
			}
			break;

		case 1:
			if (waitfor(300)) {
				switch (StateAI) {
				case 0:
					int[] ResArray = new int[] { Level, IndexID, Special[0] };
					// One item is placed per firing. On success, counter1++ followed by break
					// moves to the next entry, because break skips the loop's own increment.
					// Negative entries are passed over.
					for (; counter1 < ResArray.length; counter1++) {
						if (ResArray[counter1] >= 0) {
							int ID = NewMyselfAttackActor(13, Data.getResIcon(ResArray[counter1]), false, 0, 0, Layer + 1);
							if (ID >= 0) {
								Game.act[ID].Special[1] = ResArray[counter1];
								counter1++;
								break;
							}
						}
					}
					if (counter1 >= ResArray.length) {
						StateAI = 1;
						counter1 = 0;
					}
					break;
				case 1:
					int MoneyTemp = Special[1];
					// Coin digits as in Box_1Res1Money, except the units digit is halved: 1237
					// gives {1, 2, 3, 3}. counter1 walks the digits and counter2 the coins within
					// a digit.
					int[] MoneyArray = new int[] { MoneyTemp / 1000, MoneyTemp % 1000 / 100, MoneyTemp % 100 / 10, (MoneyTemp % 10 / 2) };
					ResArray = new int[] { 3, 2, 1, 0 };
					for (; counter1 < MoneyArray.length; counter1++) {
						if (MoneyArray[counter1] > 0) {
							for (; counter2 < MoneyArray[counter1]; counter2++) {
								int tmpID = NewMyselfAttackActor(37, ResArray[counter1], false, 0, 0, Layer + 1);
								if (tmpID >= 0) {
									// Each coin gets a random signed X speed from
									// Common.getRandomZF(5) in pixels. It is thrown with height
									// speeds given already shifted (-8 << 8, gaining 2 << 8).
									Game.act[tmpID].Xoffset = ((Common.getRandomZF(5) << 8));
									Game.act[tmpID].Zoffset = -0x08 << 8;
									Game.act[tmpID].Zoffset_Jump = +0x02 << 8;
									counter2++;
									exitBreak = true;
									break;
								}
							}
							// one coin per frame: leave the counters as they are until the next call
							if (exitBreak) {
								break;
							}
							if (counter2 >= MoneyArray[counter1]) {
								counter2 = 0;
							}
						}
					}
					if (counter1 >= MoneyArray.length) {
						StateAI = 0;
						counter1 = 0;
						counter2 = 0;
						Virtue[3] = false;
						Data.setResBoxToOpen(InitmyID);
					}
					break;
				}
			}
			break;
		}
	}
	

	/**
	 * Mode 23 variant of Box_3Res1Money. It opens on body contact rather than on an attack, and
	 * only when Data.isBuyBoxKey is set or hero help magic 0 is above level 1. It ends in state 2
	 * instead of freeing the slot.
	 */
	private void Box_3Res1Money_RMB() {
		if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
			return;
		}
		boolean exitBreak = false;
		switch (State) {
		case 0:
			if (checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint], 0)) {
				// counter1 = 1 records that the key prompt is showing. When the hero walks off,
				// the prompt is removed and counter1 cleared.
				if (counter1 == 0 && !Game.UM.KeyAction) {
					Game.UM.setKeyHelpNumber(5, -1);
					counter1 = 1;
				}
				if (counter1 == 1) {
					if (Data.isBuyBoxKey || Data.getHeroHelpMagicLv(Data.HeroType, 0) > 1) {
						gotoState(1, true);
						Game.UM.setKeyHelpNumber(-1, -1);
					} else {
						// Without a key, the help message is set again on each tick of contact.
						Game.UM.setHelpMessge(Text.UsualText[168]);
					}
				}
			} else if (counter1 == 1) {
				Game.UM.setKeyHelpNumber(-1, -1);
				counter1 = 0;
			}
			break;

		case 1:
			if (waitfor(300)) {
				switch (StateAI) {
				case 0:
					int[] ResArray = new int[] { Level, IndexID, Special[0] };
					for (; counter1 < ResArray.length; counter1++) {
						if (ResArray[counter1] >= 0) {
							int ID = NewMyselfAttackActor(13, Data.getResIcon(ResArray[counter1]), false, 0, 0, Layer + 1);
							if (ID >= 0) {
								Game.act[ID].Special[1] = ResArray[counter1];
								counter1++;
								break;
							}
						}
					}
					if (counter1 >= ResArray.length) {
						StateAI = 1;
						counter1 = 0;
					}
					break;
				case 1:
					int MoneyTemp = Special[1];
					int[] MoneyArray = new int[] { MoneyTemp / 1000, MoneyTemp % 1000 / 100, MoneyTemp % 100 / 10, (MoneyTemp % 10 / 2) };
					ResArray = new int[] { 3, 2, 1, 0 };
					for (; counter1 < MoneyArray.length; counter1++) {
						if (MoneyArray[counter1] > 0) {
							for (; counter2 < MoneyArray[counter1]; counter2++) {
								int tmpID = NewMyselfAttackActor(37, ResArray[counter1], false, 0, 0, Layer + 1);
								if (tmpID >= 0) {
									Game.act[tmpID].Xoffset = ((Common.getRandomZF(5) << 8));
									Game.act[tmpID].Zoffset = -0x08 << 8;
									Game.act[tmpID].Zoffset_Jump = +0x02 << 8;
									counter2++;
									exitBreak = true;
									break;
								}
							}
							// one coin per frame: leave the counters as they are until the next call
							if (exitBreak) {
								break;
							}
							if (counter2 >= MoneyArray[counter1]) {
								counter2 = 0;
							}
						}
					}
					if (counter1 >= MoneyArray.length) {
						StateAI = 0;
						counter1 = 0;
						counter2 = 0;
						gotoState(2, true);
						Data.setResBoxToOpen(InitmyID);
					}
					break;
				}
			}
			break;
		}
	}

	/**
	 * Any hit on a box only starts its opening state.
	 */
	private void BoxbehitState_ACT(Actor dstActor) {
			gotoState(1, true);
	}	
	

	private void BuffDoor() {
		if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
			return;
		}
		Actor HeroA = Game.act[Game.HeroPoint];
	}
	
	

	/**
	 * Claims slot ID for an effect of the given Type and State, positioned relative to this actor.
	 * Unlike CreatAttackFlash it does not call initData, so fields not set here keep whatever the
	 * slot held before.
	 */
	private void CreatMyselfFlash(int ID, int Type, int State, boolean isInitmyID, boolean v_Dir, int offx, int offy, int Layer) {
		if (ID >= Game.sc.NewActorEndID) {
			Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
			return;
		}
		// slot already in use: hand over to the next ID
		if (Game.act[ID].Virtue[3]) {
			CreatAttackFlash(ID + 1, Type, State, v_Dir, offx, offy, Layer);
			return;
		}
		// Only when isInitmyID is set does the new actor get its own InitmyID and the X offset.
		// Otherwise InitmyID is -1 and the effect spawns at this actor's X.
		if (isInitmyID) {
			Game.act[ID].InitmyID = ID;
		} else {
			Game.act[ID].InitmyID = -1;
			offx = 0;
		}
		Game.act[ID].Virtue[0] = v_Dir;
		Game.act[ID].Virtue[1] = false;
		Game.act[ID].Virtue[2] = true;
		Game.act[ID].Virtue[3] = true;
		Game.act[ID].Xpos = this.Xpos + (offx << 8);
		Game.act[ID].Ypos = this.Ypos + (offy << 8);
		Game.act[ID].Zpos = this.Zpos;
		Game.act[ID].Level = 0;
		Game.act[ID].IndexID = 0;
		Game.act[ID].Special[0] = 0;
		Game.act[ID].Special[1] = 0;
		Game.act[ID].Mode = 0;
		Game.act[ID].isStatic = false;
		Game.act[ID].isBoss = false;
		Game.act[ID].isDoor = false;
		Game.act[ID].isKeyOpenDoor = false;
		Game.act[ID].Layer = Layer;
		Game.act[ID].ChangeToActor(Type, State);
		Data.out("creat Actor ID=(" + ID + ") type=" + Type + " state=" + State + "-----Began=" + Game.sc.NewActorBeganID);
	}
	

	/**
	 * Spawns one Type 8 marker on the side where this actor lies relative to the hero: at screen
	 * pixel (640, 150) facing right when this actor is to the right, or at (5, 150) facing left
	 * when it is to the left. counter2 = 1 stops repeats; with equal X nothing spawns, but the
	 * flag is still set.
	 */
	private void CreatRoadTag(Actor HeroA) {
		int ID;
		if (counter2 == 0) {
			if (Xpos > HeroA.Xpos) {
				ID = NewMyselfAttackActor(8, 0, false, 0, 0, Layer + 1);
				if (ID >= 0) {
					Game.act[ID].Xpos = (640 << 8);
					Game.act[ID].Ypos = (150 << 8);
					Game.act[ID].isMapCollide = false;
					Game.act[ID].isCameryControl = false;
				}
			}
			if (Xpos < HeroA.Xpos) {
				ID = NewMyselfAttackActor(8, 0, true, 0, 0, Layer + 1);
				if (ID >= 0) {
					Game.act[ID].Xpos = (5 << 8);
					Game.act[ID].Ypos = (150 << 8);
					Game.act[ID].isMapCollide = false;
					Game.act[ID].isCameryControl = false;
				}
			}
			counter2 = 1;
		}
	}
	


	/**
	 * Clears the NPC sign only if the current sign belongs to this NPC (its counter1 matches
	 * signID). The sign then frees itself in NpcSignAI once its animation ends.
	 */
	private void DeleteNpcSignData(Actor actor, int signID) {
		if (actor.counter1 == signID) {
			actor.counter1 = 0;
			counter1 = 0;
			Data.NPCSignID = -1;
			Data.PressAttack = false;
		}
	}
	


	/**
	 * Death states 21-23. After the death animation the sound plays once, guarded by counter1, and
	 * DieOther removes the actor.
	 */
	private void Die() {
		if (checkAnimEnd()) {
			if (counter1 == 0) {
				Game.UM.PlaySound(8);
				counter1 = 1;
			}
			DieOther();
		}
	}
	

	/**
	 * Removes a defeated actor; nothing happens while the win screen is drawn. The actor leaves
	 * the enemy list, and for enemy modes Data.EnemyMaxNumber drops. Reaching 0 sets EnemyAllDie
	 * and, on boss gates, stamps the win start time.
	 */
	private void DieOther() {
		if (Game.DrawWin) {
			return;
		}
		if (V_Enemy_ID != -1) {
			Game.removeEnemy(V_Enemy_ID);
		}
		if (GameScreen.GetEnemyMode(Mode)) {
			Data.EnemyMaxNumber--;
			Game.EnemyID = -1;
			counter1 = 0;
			if (Data.EnemyMaxNumber <= 0) {
				Data.EnemyMaxNumber = 0;
				Data.EnemyAllDie = true;
				if (Data.IsBossGate(Game.gate)) {
					Game.WinStatrtTime = System.currentTimeMillis();
				}
			}
		}
		Virtue[3] = false;
		Data.setAward(this);
		// The award is granted first; then a death flash appears at the vertical middle of the
		// green box.
		Game.sc.NewFlash(5, 0,false,Xpos, Ypos + (((getGreenBox(false)[0] + getGreenBox(false)[2]) / 2) << 8), (Layer + 1));
		Game.UM.DeleteEnemyData();
		Data.IsStop = false;
		// Same attacker priority as EnemyBeHit_ACT: bullet, hero skill, first skill effect, then
		// the hero. That attacker's isHitContinueAttack is cleared, so hit-based follow-ups stop
		// after the kill.
		int subEnemyID = (Game.BulletPoint != -1 ? Game.BulletPoint : (Game.HeroSkillPoint != -1 ? Game.HeroSkillPoint : (CheckHeroSkillEffectID() > 0 ? CheckHeroSkillEffectID() : Game.HeroPoint)));
		Game.act[subEnemyID].isHitContinueAttack = false;
	}

	/**
	 * Returns the first positive entry of Game.HeroSkillEffectID, or 0 when there is none, so slot
	 * 0 can never be reported.
	 */
	private int CheckHeroSkillEffectID() {
		for (int i = 0; i < Game.HeroSkillEffectID.length; i++) {
			if (Game.HeroSkillEffectID[i] > 0) {
				return Game.HeroSkillEffectID[i];
			}
		}
		return 0;
	}



    // Draws the scaled ground shadow for actor types and states that cast one.
    private void DrawShadow(int x, int y, int w, int h, int offX, int offY) {
        // Shadows are drawn only for the Type and State pairs listed. Most enemy types lose theirs
        // in state 31, and some also in states 32 and 33.
        if (this.Type == 0 || this.Type == 1 || (this.Type == 2 && this.State < 41) || this.Type == 37 || this.Type == 38
                || (this.Type == 3 && this.State != 31) || (this.Type == 4 && this.State != 31)
                || (this.Type == 10 && this.State != 31) || (this.Type == 15 && this.State != 31) || this.Type == 18
                || (this.Type == 45 && this.State != 31) || (this.Type == 46 && this.State != 31)
                || (this.Type == 48 && this.State != 31) || (this.Type == 52 && this.State != 31)
                || (this.Type == 53 && this.State != 31) || (this.Type == 54 && this.State != 31)
                || (this.Type == 55 && this.State != 31) || (this.Type == 56 && this.State != 31)
                || (this.Type == 57 && this.State != 31) || (this.Type == 58 && this.State != 31)
                || (this.Type == 59 && this.State != 31) || this.Type == 24 || this.Type == 23
                || (this.Type == 14 && this.State != 2) || (this.Type == 13 && this.State != 2 && this.State != 3)
                || (this.Type == 60 && this.State != 31 && this.State != 32)
                || (this.Type == 61 && this.State != 31 && this.State != 32 && this.State != 33)
                || (this.Type == 62 && this.State != 31 && this.State != 32 && this.State != 33)
                || (this.Type == 63 && this.State != 31 && this.State != 32 && this.State != 33)
                || (this.Type == 64 && this.State != 31 && this.State != 32 && this.State != 33)) {
            // x and y are the ground position (Ypos, not Ypos + Zpos), so the shadow stays on the
            // floor while the actor is in the air. offX/offY convert to screen space, and the
            // image is centred there.
            int shadowX = (x - offX) - (Game.Ima_Shadow.getWidth() / 2);
            int shadowY = (y - offY) - (Game.Ima_Shadow.getHeight() / 2);
            // Skips drawing when the w by h area around the shadow lies wholly off screen.
            if (shadowX - (w / 2) < Control.width && w / 2 + shadowX > 0 && shadowY - (h / 2) < Control.height && h / 2 + shadowY > 0) {
                if (h + ((this.Zpos >> 8) / 32) < 2) {
                }
                int shadowW = Game.Ima_Shadow.getWidth();
                int shadowH = Game.Ima_Shadow.getHeight();
                Paint.clip(Game.g2);
                // Stretches the shadow image to the blue box. An 80 by 30 box over a 40 by 20
                // image scales by 2.0 and 1.5.
                Game.g2.drawImageScale(Game.Ima_Shadow, shadowX, shadowY, (float) ((w * 1.0d) / shadowW), (float) ((h * 1.0d) / shadowH));
            }
        }
    }

    /**
     * Shared reaction layer for enemies. It returns true, so the caller skips its own AI this
     * tick, while a script runs, when a hit lands, or when the actor is in a reaction state (6 to
     * 19 and 21 to 23). It returns false only from the default branch.
     */
    private boolean Enemey_ACT() {
        if (!ResetActorState()) {
            // When this state blocks movement, the hero is pushed out of the actor's box first.
            if (this.anim.isCollideStop(this.State)) {
                GreenBoxCollideStop();
            }
            if (!EnemyBeHit_ACT()) {
                switch (this.State) {
                    case 6:
                        Backward();
                        break;
                    case 7:
                        Behit();
                        break;
                    case 8:
                        BehitFlyUp();
                        break;
                    case 9:
                        FlyUpBehit();
                        break;
                    case 10:
                        BehitFlyDown();
                        break;
                    case 11:
                        FlyDownBehit();
                        break;
                    case 12:
                        SkyBestBehit();
                        break;
                    case 13:
                        Landing();
                        break;
                    case 14:
                        Lay();
                        break;
                    case 15:
                        ReStand();
                        break;
                    case 16:
                        LayBestBehit();
                        break;
                    case 17:
                        BestBehitFly();
                        break;
                    case 18:
                        BigMove();
                        break;
                    case 19:
                        BeHitMoveFly();
                        break;
                    case 21:
                    case 22:
                    case 23:
                        Die();
                        break;
                    default:
                        return false;
                }
            }
        }
        return true;
    }

    /**
     * Hit reaction for ordinary enemies and most bosses. Damage comes first, so a killing blow
     * goes straight to one of three death states picked at random.
     */
    private void Enemy1behitState_ACT(Actor dst) {
        EnemySubHP_ACT(dst, true);
        if (this.Type == 3 || this.Type == 4 || this.Type == 10 || this.Type == 15 || this.Type == 45 || this.Type == 46 || this.Type == 48 || this.Type == 52 || this.Type == 53 || this.Type == 54 || this.Type == 55 || this.Type == 56 || this.Type == 57 || this.Type == 58 || this.Type == 59 || this.Type == 60 || this.Type == 61 || this.Type == 62 || this.Type == 63 || this.Type == 64) {
            Game.UM.PlaySound(new int[]{29, 52, 53, 54}[Common.getRandom(4)]);
        }
        if (this.HP <= 0) {
            gotoState(new int[]{21, 22, 23}[Common.getRandom(3)], true);
            return;
        }
        // An attacker facing the same way stands behind this actor, so the actor turns to face the
        // hit. Mode 34 keeps its facing.
        if (this.Mode != 34 && dst.Virtue[0] == this.Virtue[0]) {
            changeLorR(!this.Virtue[0]);
        }
        // States flagged as ignoring attacks take the damage but keep playing.
        if (!this.anim.isIgnoreAttck(this.State)) {
            Game.UM.CancelAllAnimCommand(this.InitmyID);
            // The attacker's current frame picks the reaction. 1 launches (8); 2 gives an air hit
            // (9) or a down hit (16); 3 throws (17), turned when getGoodLuck(50) succeeds; 4 goes
            // to state 11; 5 slides (18); 6 launches into 19 on getGoodLuck(80), otherwise slides.
            switch (dst.getAnimAttackData()) {
                case 1:
                    this.Zoffset = -40;
                    this.Zoffset_Jump = 1;
                    gotoState(8, true);
                    return;
                case 2:
                    if (getZpos() < 0) {
                        gotoState(9, true);
                        return;
                    } else {
                        gotoState(16, true);
                        return;
                    }
                case 3:
                    if (Common.getGoodLuck(50)) {
                        changeLorR(this.Virtue[0] ? false : true);
                    }
                    gotoState(17, true);
                    return;
                case 4:
                    gotoState(11, true);
                    return;
                case 5:
                    gotoState(18, true);
                    return;
                case 6:
                    if (Common.getGoodLuck(80)) {
                        this.Zoffset = -40;
                        this.Zoffset_Jump = 1;
                        gotoState(19, true);
                        return;
                    }
                    gotoState(18, true);
                    return;
                default:
                    if (this.anim.isBehitFly(this.State)) {
                    }
                    // Counter-attack percent. Bosses take it from EnemyProbability keyed by the
                    // gate (gate 203 gives 20, unlisted gates 0), others use 5. Modes 11 and 31
                    // and an active super skill never counter.
                    int p = this.isBoss ? EnemyProbability(Game.gate) : 5;
                    if (this.Mode != 11 && this.Mode != 31 && Common.getGoodLuck(p) && !Data.GetSuperSkillState()) {
                        if (this.State != 24) {
                            gotoState(24, true);
                        }
                        return;
                    }
                    gotoState(7, true);
                    return;
            }
        }
    }

    private void Enemy7behitState_ACT(Actor dst) {
        gotoState(1, true);
    }

    /**
     * Routes a hit by Mode. Ordinary enemies and the listed boss types go to Enemy1behitState_ACT,
     * and Type 65 takes a damage-and-flinch path. Doors, trap Mode 20 and boxes have their own
     * handlers. Other modes ignore hits.
     */
    private void EnemyBehitState_ACT(Actor dst) {
        switch (this.Mode) {
            case 3:
            case 11:
            case 24:
            case 30:
            case 31:
            case 32:
            case 34:
                Enemy1behitState_ACT(dst);
                return;
            case 4:
                switch (this.Type) {
                    case 11:
                    case 18:
                    case 60:
                    case 61:
                    case 62:
                    case 63:
                    case 64:
                        Enemy1behitState_ACT(dst);
                        return;
                    case 65:
                        if (!Game.DrawWin) {
                            EnemySubHP_ACT(dst, true);
                            if (this.HP <= 0) {
                                gotoState(new int[]{21, 22, 23}[Common.getRandom(3)], true);
                                return;
                            } else {
                                gotoState(7, true);
                                return;
                            }
                        }
                        return;
                    default:
                        return;
                }
            case 15:
                GateDoorbehitState_ACT(dst);
                return;
            case 20:
                Enemy7behitState_ACT(dst);
                return;
            case 29:
                BoxbehitState_ACT(dst);
                return;
            default:
                return;
        }
    }

    private void EnemyComeOn(int id) {
        if (id > 0) {
            gotoState(id, true);
        }
    }

    /**
     * Rolls p percent for a counter-attack. On success it enters state 24 and returns true; super
     * skill and Mode 11 always refuse.
     */
    private boolean EnemyCounterAttack(int p) {
        if (Data.GetSuperSkillState() || this.Mode == 11 || !Common.getGoodLuck(p)) {
            return false;
        }
        gotoState(24, true);
        return true;
    }

    /**
     * While a hero skill actor exists and Data.SuperSkillLv[1][2] is at least 6, an actor that is
     * not invincible in its state and overlaps the skill's blue box is dragged toward it. Each
     * tick it moves by the 4 px step Common.ThinkMove returns. Flinch (7) and thrown (17) states
     * are exempt.
     */
    private boolean EnemyIsAttract() {
        if (Game.HeroSkillPoint != -1 && !this.anim.isInvincible(this.State) && Data.SuperSkillLv[1][2] >= 6) {
            Actor dst = Game.act[Game.HeroSkillPoint];
            if (checkBlueBoxOrBlueBox(dst, 0) && this.State != 7 && this.State != 17) {
                // Moves by a step while both coordinates differ. Once either matches, the actor
                // snaps onto the skill actor.
                if (this.Xpos != dst.Xpos && this.Ypos != dst.Ypos) {
                    int[] point = Common.ThinkMove(dst.Xpos >> 8, dst.Ypos >> 8, this.Xpos >> 8, this.Ypos >> 8, 4);
                    this.Xpos += point[0] << 8;
                    this.Ypos += point[1] << 8;
                    return true;
                }
                this.Xpos = dst.Xpos;
                this.Ypos = dst.Ypos;
                return true;
            }
        }
        return false;
    }

    /**
     * True when the actor is blocked on the side it moves toward, or clamped by a locked camera.
     */
    private boolean EnemyMoveLimt() {
        if (CheckWallCollideLF(this.Xoffset < 0)) {
            return true;
        }
        return checkCameraXLimit(this.Xoffset);
    }

    /**
     * Chooses a chase state toward dst, X before Y. With x = 150 and the hero 200 px to the right,
     * it faces right and runs (state 1). With the hero 200 px to the left, it faces left and runs,
     * or backs off (6) in Mode 34. Within 150 px it moves down (3) or up (2) until within half of
     * Game.FalseMove vertically, then idles. A state is restarted only when it changes.
     */
    private void EnemyRun(Actor dst, int x, int y) {
        if (this.Xpos + (x << 8) <= dst.Xpos) {
            if (this.Mode != 34) {
                changeLorR(false);
            }
            if (this.State != 1) {
                gotoState(1, true);
            }
        } else if (this.Xpos - (x << 8) > dst.Xpos) {
            if (this.Mode == 34) {
                if (this.State != 6) {
                    gotoState(6, true);
                }
            } else {
                changeLorR(true);
                if (this.State != 1) {
                    gotoState(1, true);
                }
            }
        } else if (this.Ypos + ((Game.FalseMove / 2) << 8) <= dst.Ypos) {
            if (this.State != 3) {
                gotoState(3, true);
            }
        } else if (this.Ypos + ((-Game.FalseMove) / 2 << 8) > dst.Ypos) {
            // The target is above by more than half FalseMove. The bound groups as ((-FalseMove) /
            // 2) << 8, which is -10 px for FalseMove 20.
            if (this.State != 2) {
                gotoState(2, true);
            }
        } else if (this.State != 0) {
            gotoState(0, true);
        }
    }

    /**
     * Mode 3 melee enemy. It backs off inside 50 px and attacks (24-26) on getGoodLuck(65) when
     * the hero is within 150 by 21 px and faced. Otherwise it chases on getGoodLuck(40) or moves
     * at random. It also gives up the tick when EnemyFly starts a launch.
     */
    private void Enemy_1_ACT() {
        Actor dst = Game.act[Game.HeroPoint];
        EnemyIsAttract();
        if (Enemey_ACT() || Enemy_Move() || EnemyFly()) {
            return;
        }
        switch (this.State) {
            case 0:
                if (Game.enemy_AI && checkAnimEnd() && (isLookFront(dst, 640, 200) || isLookBehind(dst, 640, 200))) {
                    if (!checkDriction(dst)) {
                        changeLorR(this.Virtue[0] ? false : true);
                    }
                    if (checkArrowX(50, Game.HeroPoint)) {
                        gotoState(6, true);
                        return;
                    }
                    if (isPlayerBehit_ACT(150, 21)) {
                        if (Common.getGoodLuck(65)) {
                            gotoState(24, true);
                            return;
                        } else {
                            enemyR_Move();
                            return;
                        }
                    } else if (Common.getGoodLuck(40)) {
                        if (checkAnimEnd()) {
                            EnemyRun(dst, 150, 21);
                            return;
                        }
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (checkArrowX(50, Game.HeroPoint)) {
                    gotoState(6, true);
                    return;
                }
                if (isPlayerBehit_ACT(150, 21)) {
                    if (Common.getGoodLuck(65)) {
                        gotoState(24, true);
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                } else if (CHECK_YPOS_COLLIDE(1, true) && this.State == 3) {
                    // Moving down (3) and blocked below: turn around and back off.
                    changeLorR(this.Virtue[0] ? false : true);
                    gotoState(6, true);
                    return;
                } else if (this.D_LEFT == 11 && this.State == 1) {
                    // Blocked by another actor on either side while running (state 1), it switches
                    // to moving up.
                    gotoState(2, true);
                    return;
                } else if (this.D_RIGHT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else {
                    if (checkAnimEnd()) {
                        EnemyRun(dst, 150, 21);
                        return;
                    }
                    return;
                }
            case 20:
                if (checkAnimEnd()) {
                    if (Common.getRandom(2) == 0) {
                        gotoState(0, true);
                        this.counter2 = 1;
                        return;
                    }
                    gotoState(6, true);
                }
                return;
            case 24:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(25, true);
                }
                return;
            case 25:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    // Only Type 61 adds a projectile at the end of its swing.
                    if (this.Type == 61) {
                        NewMyselfAttackActor(this.Type, 30, this.Virtue[0], 0, 0, this.Layer + 1);
                    }
                    gotoState(26, true);
                }
                return;
            case 26:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(20, true);
                }
                return;
            case 30:
                HeroBehit_ACT();
                // State 30 is a projectile copy: it hurts the hero and frees itself at a wall or
                // the camera edge.
                if (CheckWallCollideLF(this.Xoffset < 0) || checkCameryXinLimit()) {
                    this.Virtue[3] = false;
                }
                return;
            case 32:
            case 33:
            case 34:
                // States 32-34 are played by scripts and return to the post-attack pause.
                if (checkAnimEnd()) {
                    gotoState(20, true);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Mode 11 ranged enemy. It backs off inside 50 px, casts (27-29) on getGoodLuck(65) within 300
     * by 21 px, and otherwise chases on getGoodLuck(90). EnemyFly runs here without ending the
     * tick.
     */
    private void Enemy_2_ACT() {
        Actor dst = Game.act[Game.HeroPoint];
        EnemyIsAttract();
        if (Enemey_ACT() || Enemy_Move()) {
            return;
        }
        EnemyFly();
        switch (this.State) {
            case 0:
                if (Game.enemy_AI && checkAnimEnd() && (isLookFront(dst, 640, 200) || isLookBehind(dst, 640, 200))) {
                    if (!checkDriction(dst)) {
                        changeLorR(this.Virtue[0] ? false : true);
                    }
                    if (checkArrowX(50, Game.HeroPoint)) {
                        gotoState(6, true);
                        return;
                    }
                    if (isPlayerBehit_ACT(300, 21)) {
                        if (Common.getGoodLuck(65)) {
                            gotoState(27, true);
                            return;
                        } else {
                            enemyR_Move();
                            return;
                        }
                    } else if (Common.getGoodLuck(90)) {
                        if (checkAnimEnd()) {
                            EnemyRun(dst, 150, 21);
                            return;
                        }
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (checkArrowX(50, Game.HeroPoint)) {
                    gotoState(6, true);
                    return;
                }
                if (isPlayerBehit_ACT(300, 21)) {
                    if (Common.getGoodLuck(65)) {
                        gotoState(27, true);
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                } else if (CHECK_YPOS_COLLIDE(1, true) && this.State == 3) {
                    changeLorR(this.Virtue[0] ? false : true);
                    gotoState(6, true);
                    return;
                } else if (this.D_LEFT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else if (this.D_RIGHT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else {
                    if (checkAnimEnd()) {
                        EnemyRun(dst, 150, 21);
                        return;
                    }
                    return;
                }
            case 20:
                if (checkAnimEnd()) {
                    if (Common.getRandom(2) == 0) {
                        gotoState(0, true);
                        this.counter2 = 1;
                        return;
                    }
                    gotoState(6, true);
                }
                return;
            case 27:
                if (checkAnimEnd()) {
                    gotoState(28, true);
                    return;
                }
                return;
            case 28:
                if (checkAnimEnd()) {
                    // The bolt is a state-30 copy of this actor on the same layer, with map
                    // collision off so it passes through walls.
                    int id = NewMyselfAttackActor(this.Type, 30, this.Virtue[0], 0, 0, this.Layer);
                    Game.act[id].isMapCollide = false;
                    gotoState(29, true);
                    return;
                }
                return;
            case 29:
                if (checkAnimEnd()) {
                    gotoState(20, true);
                    return;
                }
                return;
            case 30:
                HeroBehit_ACT();
                // The bolt frees itself once it has fully left the screen in its direction of
                // travel.
                if (checkCameryOutXLimt()) {
                    this.Virtue[3] = false;
                }
                return;
            case 32:
            case 33:
            case 34:
                if (checkAnimEnd()) {
                    // ActorScripte starts the script in Special[1], at most once, before the actor
                    // returns to the pause.
                    ActorScripte();
                    gotoState(20, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Mode 24 enemy with both attacks. It uses melee (24-26) on getGoodLuck(65) within 180 by 21
     * px, casts (27-29) on getGoodLuck(35) within 360 by 21 px, and backs off inside 60 px.
     */
    private void Enemy_3_ACT() {
        Actor dst = Game.act[Game.HeroPoint];
        EnemyIsAttract();
        if (Enemey_ACT() || Enemy_Move()) {
            return;
        }
        EnemyFly();
        switch (this.State) {
            case 0:
                if (Game.enemy_AI && checkAnimEnd() && (isLookFront(dst, 640, 200) || isLookBehind(dst, 640, 200))) {
                    if (!checkDriction(dst)) {
                        changeLorR(this.Virtue[0] ? false : true);
                    }
                    if (checkArrowX(60, Game.HeroPoint)) {
                        gotoState(6, true);
                        return;
                    }
                    if (isPlayerBehit_ACT(180, 21)) {
                        if (Common.getGoodLuck(65)) {
                            gotoState(24, true);
                            return;
                        } else {
                            enemyR_Move();
                            return;
                        }
                    } else if (isPlayerBehit_ACT(360, 21)) {
                        if (Common.getGoodLuck(35)) {
                            gotoState(27, true);
                            return;
                        } else {
                            enemyR_Move();
                            return;
                        }
                    } else if (Common.getGoodLuck(40)) {
                        if (checkAnimEnd()) {
                            EnemyRun(dst, 180, 21);
                            return;
                        }
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (checkArrowX(60, Game.HeroPoint)) {
                    gotoState(6, true);
                    return;
                } else if (isPlayerBehit_ACT(180, 21)) {
                    if (Common.getGoodLuck(65)) {
                        gotoState(24, true);
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                } else if (isPlayerBehit_ACT(360, 21)) {
                    if (Common.getGoodLuck(35)) {
                        gotoState(27, true);
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                } else if (CHECK_YPOS_COLLIDE(1, true) && this.State == 3) {
                    changeLorR(this.Virtue[0] ? false : true);
                    gotoState(6, true);
                    return;
                } else if (this.D_LEFT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else if (this.D_RIGHT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else {
                    if (checkAnimEnd()) {
                        EnemyRun(dst, 180, 21);
                        return;
                    }
                    return;
                }
            case 20:
                if (checkAnimEnd()) {
                    if (Common.getRandom(2) == 0) {
                        gotoState(0, true);
                        this.counter2 = 1;
                        return;
                    }
                    gotoState(6, true);
                }
                return;
            case 24:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(25, true);
                }
                return;
            case 25:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(26, true);
                }
                return;
            case 26:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(20, true);
                }
                return;
            case 27:
                if (checkAnimEnd()) {
                    gotoState(28, true);
                    return;
                }
                return;
            case 28:
                if (checkAnimEnd()) {
                    int id = NewMyselfAttackActor(this.Type, 30, this.Virtue[0], 0, 0, this.Layer);
                    Game.act[id].isMapCollide = false;
                    gotoState(29, true);
                    return;
                }
                return;
            case 29:
                if (checkAnimEnd()) {
                    gotoState(20, true);
                    return;
                }
                return;
            case 30:
                // The bolt frees itself when it hits the hero or leaves the screen.
                if (!HeroBehit_ACT() && !checkCameryOutXLimt()) {
                    return;
                }
                this.Virtue[3] = false;
                return;
            case 32:
            case 33:
            case 34:
                if (checkAnimEnd()) {
                    ActorScripte();
                    gotoState(20, true);
                    return;
                }
                return;
            default:
                return;
        }
    }

    /**
     * Mode 30 melee enemy whose attack is paced by waitfor(2000). Within range it keeps moving at
     * random and attacks only on the call where waitfor fires, the 29th, since 2000 / 70 = 28.
     */
    private void Enemy_4_ACT() {
        Actor dst = Game.act[Game.HeroPoint];
        EnemyIsAttract();
        if (Enemey_ACT() || Enemy_Move() || EnemyFly()) {
            return;
        }
        switch (this.State) {
            case 0:
                if (Game.enemy_AI && checkAnimEnd() && (isLookFront(dst, 640, 200) || isLookBehind(dst, 640, 200))) {
                    if (!checkDriction(dst)) {
                        changeLorR(this.Virtue[0] ? false : true);
                    }
                    if (checkArrowX(50, Game.HeroPoint)) {
                        gotoState(6, true);
                        return;
                    }
                    if (isPlayerBehit_ACT(150, 21)) {
                        if (waitfor(2000)) {
                            gotoState(24, true);
                            return;
                        } else {
                            enemyR_Move();
                            return;
                        }
                    } else if (Common.getGoodLuck(40)) {
                        if (checkAnimEnd()) {
                            EnemyRun(dst, 150, 21);
                            return;
                        }
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                }
                return;
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                if (checkArrowX(50, Game.HeroPoint)) {
                    gotoState(6, true);
                    return;
                } else if (isPlayerBehit_ACT(150, 21)) {
                    if (waitfor(2000)) {
                        gotoState(24, true);
                        return;
                    } else {
                        enemyR_Move();
                        return;
                    }
                } else if (CHECK_YPOS_COLLIDE(1, true) && this.State == 3) {
                    changeLorR(this.Virtue[0] ? false : true);
                    gotoState(6, true);
                    return;
                } else if (this.D_LEFT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else if (this.D_RIGHT == 11 && this.State == 1) {
                    gotoState(2, true);
                    return;
                } else {
                    if (checkAnimEnd()) {
                        EnemyRun(dst, 150, 21);
                        return;
                    }
                    return;
                }
            case 20:
                // In the pause, the one-shot script in Special[1] may start on any tick.
                ActorScripte();
                if (checkAnimEnd()) {
                    if (Common.getRandom(2) == 0) {
                        gotoState(0, true);
                        this.counter2 = 1;
                        return;
                    }
                    gotoState(6, true);
                    return;
                }
                return;
            case 24:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(25, true);
                }
                return;
            case 25:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(26, true);
                }
                return;
            case 26:
                HeroBehit_ACT();
                if (checkAnimEnd()) {
                    gotoState(20, true);
                }
                return;
            case 32:
            case 33:
            case 34:
                if (checkAnimEnd()) {
                    gotoState(20, true);
                    return;
                }
                return;
            default:
                return;
        }
    }
































	/**
	 * Mode 31 caster. It backs off inside 75 px and casts on getGoodLuck(65) within 300 by 21 px.
	 * After each cast it waits for waitfor(1000) to fire (the 15th call) before a random move.
	 */
	private void Enemy_5_ACT()// 摇头娃娃ai

	{

		Actor Hero = Game.act[Game.HeroPoint];

		EnemyIsAttract();

		if (Enemey_ACT()) {

			return;

		}

		if (Enemy_Move()) {

			return;

		}

		EnemyFly();

		switch (State)

		{

			case 0 :

				if (!Game.enemy_AI) {

					return;

				}

				if (!checkAnimEnd()) {

					return;

				}

				if (isLookFront(Hero, 640, 200) || isLookBehind(Hero, 640, 200))

				{

					if (!checkDriction(Hero)) {

						changeLorR(Virtue[0] ? false : true);

					}

					if (checkArrowX(75, Game.HeroPoint)) {

						gotoState(6, true);

					} else

					{

						if (isPlayerBehit_ACT(300, 21)) {

							if (Common.getGoodLuck(65)) {

								gotoState(27, true);

								return;

							}

							enemyR_Move();

						} else {

							if (Common.getGoodLuck(90)) {

								if (checkAnimEnd()) {

									EnemyRun(Hero, 150, 21);

								}

							} else {

								enemyR_Move();

							}

						}

					}

				}

				break;

			case 1 :

			case 2 :

			case 3 :

			case 4 :

			case 5 :

				if (checkArrowX(75, Game.HeroPoint)) {

					gotoState(6, true);

					return;

				}

				if (isPlayerBehit_ACT(300, 21)) {

					if (Common.getGoodLuck(65)) {

						gotoState(27, true);

						return;

					}

					enemyR_Move();

				} else

				{

					if (CHECK_YPOS_COLLIDE(1, true)) {

						if (State == 3) {

							changeLorR(Virtue[0] ? false : true);

							gotoState(6, true);

							return;

						}

					}

					if (D_LEFT == 11 && State == 1) {

						gotoState(2, true);

						return;

					}

					if (D_RIGHT == 11 && State == 1) {

						gotoState(2, true);

						return;

					}

					if (checkAnimEnd()) {

						EnemyRun(Hero, 150, 21);

					}

				}

				break;

			case 20 :

				if (!checkAnimEnd()) {

					return;

				}

				if (!waitfor(1000)) {

					return;

				}

				enemyR_Move();

				break;

			case 27 :// 摇手动作准备

				if (checkAnimEnd()) {

					gotoState(28, true);

				}

				break;

			case 28 :// 摇手之后召唤magic

				if (checkAnimEnd()) {

					int magic = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0,
							Layer);

					Game.act[magic].isMapCollide = false;

					gotoState(29, true);

				}

				break;

			case 29 :// 摇手完毕，跳转到循环状态

				if (checkAnimEnd()) {

					gotoState(20, true);

				}

				break;

			case 30 :

				HeroBehit_ACT();

				if (checkCameryOutXLimt()) {

					Virtue[3] = false;

				}

				break;

			case 32 : // 事件1

			case 33 : // 事件2

			case 34 : // 事件3

				if (checkAnimEnd()) {

					ActorScripte();

					gotoState(20, true);

				}

				break;

			default :

				break;

		}

	}

	/**
	 * Mode 32 enemy with the same choices as Enemy_3_ACT. Its bolts free themselves on a hit or on
	 * leaving the screen.
	 */
	private void Enemy_6_ACT()// 小刀怪ai

	{

		Actor Hero = Game.act[Game.HeroPoint];

		EnemyIsAttract();

		if (Enemey_ACT()) {

			return;

		}

		if (Enemy_Move()) {

			return;

		}

		EnemyFly();

		switch (State)

		{

			case 0 :

				if (!Game.enemy_AI) {

					return;

				}

				if (!checkAnimEnd()) {

					return;

				}

				if (isLookFront(Hero, 640, 200) || isLookBehind(Hero, 640, 200))

				{

					if (!checkDriction(Hero)) {

						changeLorR(Virtue[0] ? false : true);

					}

					if (checkArrowX(60, Game.HeroPoint)) {

						gotoState(6, true);

						return;

					} else

					{

						if (isPlayerBehit_ACT(180, 21)) {

							if (Common.getGoodLuck(65)) {

								gotoState(24, true);

								return;

							}

							enemyR_Move();

						} else {

							if (isPlayerBehit_ACT(360, 21)) {

								if (Common.getGoodLuck(35))

								{

									gotoState(27, true);

									return;

								}

								enemyR_Move();

							} else {

								if (Common.getGoodLuck(40)) {

									if (checkAnimEnd()) {

										EnemyRun(Hero, 180, 21);

									}

								} else {

									enemyR_Move();

								}

							}

						}

					}

				}

				break;

			case 1 :

			case 2 :

			case 3 :

			case 4 :

			case 5 :

				if (checkArrowX(60, Game.HeroPoint)) {

					gotoState(6, true);

					return;

				}

				if (isPlayerBehit_ACT(180, 21)) {

					if (Common.getGoodLuck(65)) {

						gotoState(24, true);

						return;

					}

					enemyR_Move();

				} else {

					if (isPlayerBehit_ACT(360, 21)) {

						if (Common.getGoodLuck(35)) {

							gotoState(27, true);

							return;

						}

						enemyR_Move();

					} else

					{

						if (CHECK_YPOS_COLLIDE(1, true)) {

							if (State == 3) {

								changeLorR(Virtue[0] ? false : true);

								gotoState(6, true);

								return;

							}

						}

						if (D_LEFT == 11 && State == 1) {

							gotoState(2, true);

							return;

						}

						if (D_RIGHT == 11 && State == 1) {

							gotoState(2, true);

							return;

						}

						if (checkAnimEnd()) {

							EnemyRun(Hero, 180, 21);

						}

					}

				}

				break;

			case 20 :

				if (checkAnimEnd()) {

					if (Common.getRandom(2) == 0) {

						gotoState(0, true);

						counter2 = 1;

					} else {

						gotoState(6, true);

					}

				}

				break;

			case 24 :

				HeroBehit_ACT();

				if (checkAnimEnd()) {

					gotoState(25, true);

				}

				break;

			case 25 :

				HeroBehit_ACT();

				if (checkAnimEnd()) {

					gotoState(26, true);

				}

				break;

			case 26 :

				HeroBehit_ACT();

				if (checkAnimEnd()) {

					gotoState(20, true);

				}

				break;

			case 27 :// 摇手动作准备

				if (checkAnimEnd()) {

					gotoState(28, true);

				}

				break;

			case 28 :// 摇手之后召唤magic

				if (checkAnimEnd()) {

					int magic = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0,
							Layer);

					Game.act[magic].isMapCollide = false;

					gotoState(29, true);

				}

				break;

			case 29 :// 摇手完毕，跳转到循环状态

				if (checkAnimEnd()) {

					gotoState(20, true);

				}

				break;

			case 30 :

				if (HeroBehit_ACT()) {

					Virtue[3] = false;

					return;

				} else

				{

					if (checkCameryOutXLimt()) {

						Virtue[3] = false;

						return;

					}

				}

				break;

			case 32 : // 事件1

			case 33 : // 事件2

			case 34 : // 事件3

				if (checkAnimEnd()) {

					ActorScripte();

					gotoState(20, true);

				}

				break;

			default :

				break;

		}

	}

	/**
	 * Mode 34 follower. It handles its own hits and deaths instead of going through Enemey_ACT.
	 * While a timed random move runs (counter2 = 1), it hands whole ticks to EnemyRunTime_AI.
	 */
	private void Enemy_MoTo_ACT()// 可跟随敌人ai

	{

		Actor Hero = Game.act[Game.HeroPoint];

		if (anim.isCollideStop(State)) {

			GreenBoxCollideStop();

		}

		if (EnemyBeHit_ACT()) {

			return;

		}

		if (EnemyRunTime_AI()) {

			return;

		}

		switch (State)

		{

			case 0 :

				if (!Game.enemy_AI) {

					return;

				}

				if (!checkAnimEnd()) {

					return;

				}

				if (isLookFront(Hero, 640, 200) || isLookBehind(Hero, 640, 200))

				{

					if (isPlayerBehit_ACT(150, 21)) {

						if (Common.getGoodLuck(65)) {

							gotoState(24, true);

							return;

						}

						gotoState(20, true);

					} else

					{

						if (checkAnimEnd()) {

							MoToEnemyRun(Hero, 150, 21);

						}

					}

				}

				break;

			case 1 : // 跑

			case 2 : // 跑 -> 站

			case 3 : // 站 -> 跑

			case 4 : // 站

			case 5 : // 蹲

			case 6 : // 站 -> 蹲

				// Blocked by another actor sideways, it switches to state 3; blocked above or
				// below, to state 6.
				if (D_LEFT == 11 || D_RIGHT == 11) {

					gotoState(3, true);

					return;

				}

				if (D_UP == 11 || D_DOWN == 11) {

					gotoState(6, true);

					return;

				}

				if (isPlayerBehit_ACT(150, 21)) {

					if (Common.getGoodLuck(65)) {

						gotoState(24, true);

						return;

					}

					gotoState(20, true);

				} else

				{

					if (checkAnimEnd()) {

						MoToEnemyRun(Hero, 150, 21);

					}

				}

				break;

			case 7 : // 受到普通攻击

				Behit();

				break;

			case 20 :

				if (checkAnimEnd()) {

					// Setting counter2 makes EnemyRunTime_AI take over from the next tick after
					// the random move.
					counter2 = 1;

					enemyR_Move();

				}

				break;

			case 21 :

			case 22 :

			case 23 :

				Die();

				break;

			case 24 :

				HeroBehit_ACT();

				if (checkAnimEnd()) {

					gotoState(25, true);

				}

				break;

			case 25 :

				HeroBehit_ACT();

				if (checkAnimEnd()) {

					gotoState(26, true);

				}

				break;

			case 26 :

				HeroBehit_ACT();

				if (checkAnimEnd()) {

					gotoState(20, true);

				}

				break;

			case 31 :

				checkAnimEnd();

				break;

			case 32 : // 事件1

				if (checkAnimEnd()) {

					ActorScripte();

					gotoState(20, true);

				}

				break;

			default :

				break;

		}

	}

	/**
	 * Mode 9/16 trigger. Once the hero is within Level px on X and IndexID px on Y, it starts
	 * script Special[0], records the event as done in Data and frees the slot.
	 */
	private void Events() {

		if (Data.getHeroHPing(Data.HeroType) <= 0) {

			return;

		}

		final int RangeX = Level;

		int RangeY = IndexID;

		if (checkArrowX(RangeX, Game.HeroPoint) && checkArrowY(RangeY, Game.HeroPoint))

		{

			Game.sc.setScript(Special[0]);

			Data.setEventsToOpen(InitmyID);

			Virtue[3] = false;

		}

	}

	/**
	 * Completes the script command this actor carries. It returns false only when there is no
	 * command (ScriptPiont < 0); otherwise it returns true, and Control then skips AI for non-hero
	 * actors.
	 */
	private boolean EventsContol() {

		boolean Flag = false;

		if (0 > ScriptPiont) {

			return Flag;

		}

		Flag = true;

		switch (Game.ScriptDate[ScriptPiont][0]) {

		case 6 : // 角色行动

			// Command 6 ends on the last tick of the frame lying ScriptDate[..][5] + 1 frames
			// before the end of the required state's sequence.
			if (State == Game.ScriptDate[ScriptPiont][2] && checkAnimFrameEnd(Game.ScriptDate[ScriptPiont][5] + 1)) {

				Game.ScriptDate[ScriptPiont][7] = 99;

				ScriptPiont = -1;

				return Flag;

			}

			break;

		case 7 : // 角色移动到某点

			// Done once X reaches or passes the target in the direction of travel. Moving right
			// with MoveToX 300, Xpos 76900 passes 76800 and is snapped back to it, with the X
			// speed cleared.
			if (Xpos >= MoveToX << 8 && Xoffset > 0 || Xpos <= MoveToX << 8 && Xoffset < 0) {

				Xpos = MoveToX << 8;

				Xoffset = 0;

				Game.ScriptDate[ScriptPiont][7] = 99;

				ScriptPiont = -1;

				return Flag;

			}

			break;

		case 8 : // 角色移动到某点Y

			if (Ypos >= MoveToY << 8 && Yoffset > 0 || Ypos <= MoveToY << 8 && Yoffset < 0) {

				Ypos = MoveToY << 8;

				Yoffset = 0;

				Game.ScriptDate[ScriptPiont][7] = 99;

				ScriptPiont = -1;

				return Flag;

			}

			break;

		case 17 :

			if (State == Game.ScriptDate[ScriptPiont][2]) {

				// Command 17 waits for the state's animation to end, then frees the actor.
				if (m_bAnimEndFlaG) {

					Virtue[3] = false;

					Game.ScriptDate[ScriptPiont][7] = 99;

					ScriptPiont = -1;

					return Flag;

				}

			}

			break;

		case 50 : // 剧情行动

			if (State == waitToState) {

				Game.ScriptDate[ScriptPiont][7] = 99;

				ScriptPiont = -1;

				return Flag;

			} else

			{

				// While waiting for the scripted state, an actor standing on the map is held idle.
				if (isStandMap()) {

					gotoState(0, true);

				}

			}

			break;

		case 38 :

			if (State == Game.ScriptDate[ScriptPiont][2]) {

				// Column 5 equal to 1 marks the command done at once. The actor stays bound to it
				// until its animation ends and it is freed.
				if (Game.ScriptDate[ScriptPiont][5] == 1) {

					Game.ScriptDate[ScriptPiont][7] = 99;

				}

				if (m_bAnimEndFlaG) {

					Game.ScriptDate[ScriptPiont][7] = 99;

					Virtue[3] = false;

					ScriptPiont = -1;

				}

			}

			return Flag;

		}

		return Flag;

	}

	/**
	 * Mode 19 trigger. When the hero enters the Level by IndexID area, it passes Special[0] and
	 * Special[1] to Data.setS_DataID and frees itself.
	 */
	private void EventsIndex() {

		if (Data.getHeroHPing(Data.HeroType) <= 0) {

			return;

		}

		int RangeX = Level;

		int RangeY = IndexID;

		if (checkArrowX(RangeX, Game.HeroPoint) && checkArrowY(RangeY, Game.HeroPoint)) {

			Virtue[3] = false;

			Data.setS_DataID(Special[0], Special[1]);

		}

	}

	/**
	 * Mode 39: the same trigger as Events, but the event is not marked done in Data.
	 */
	private void Events_NotSave() {

		if (Data.getHeroHPing(Data.HeroType) <= 0) {

			return;

		}

		final int RangeX = Level;

		int RangeY = IndexID;

		if (checkArrowX(RangeX, Game.HeroPoint) && checkArrowY(RangeY, Game.HeroPoint))

		{

			Game.sc.setScript(Special[0]);

			Virtue[3] = false;

		}

	}

	private void FlyDownBehit() {

		if (checkAnimEnd()) {

			gotoState(12, true);

		}

	}

	private void FlyUpBehit() {

		// -28160 is 110 px up. Past that height the actor waits for the animation to end, then
		// falls into state 12.
		if (Zpos > -28160) {

			Zoffset = -20;

			Zoffset_Jump = 1;

		} else {

			if (checkAnimEnd()) {

				Zoffset = 2;

				Zoffset_Jump = 1;

				gotoState(12, true);

			}

		}

	}

	/**
	 * Mode 15 breakable door. Hit checks run only while it is within a screen of the hero. States
	 * 1 (opening) and 3 (closing) settle into 2 and 0, and state 4 (broken) frees the slot at the
	 * end.
	 */
	private void GateDoor() {

		if (Game.ScriptAction) {

			return;

		}

		if (Data.getHeroHPing(Data.HeroType) <= 0) {

			return;

		}

		if (checkArrowValidate()) {

			if (anim.isCollideStop(State)) {

				GreenBoxCollideStop();

			}

			if (EnemyBeHit_ACT()) {

				return;

			}

		}

		switch (State)

		{

			case 1 : // 打开

				if (checkAnimEnd()) {

					gotoState(2, true);

				}

				break;

			case 3 : // 关闭

				if (checkAnimEnd()) {

					gotoState(0, true);

				}

				break;

			case 4 : // 打破

				if (checkAnimEnd()) {

					Virtue[3] = false;

				}

				break;

			default :

				break;

		}

	}

	private void GateDoorbehitState_ACT(Actor who) {

		// Damage is applied without a floating number. At 0 HP the door breaks (state 4), unless
		// its current state ignores attacks.
		EnemySubHP_ACT(who, false);

		if (anim.isIgnoreAttck(State)) {

			return;

		}

		if (HP <= 0) {

			gotoState(4, true);

		}

	}

	private void GateKey() {

		if (Game.ScriptAction) {

			return;

		}

		if (Data.getHeroHPing(Data.HeroType) <= 0) {

			return;

		}

		switch (State)

		{

			case 0 : // 关闭

				// While the hero's green box overlaps this actor it waits. On the first tick
				// without overlap it moves to state 1 and sends actor Special[0] to state
				// Special[1].
				if (checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint], 0)) {

					return;

				}

				gotoState(1, true);

				Game.act[Special[0]].gotoState(Special[1], true);

				break;

			default :

				break;

		}

	}

	private void GetTaskItem() {

	}

	/**
	 * Type 39 skill effect. checkAnimFrameBeban(n) is true on the first tick of the frame n from
	 * the end of the sequence; with 30 frames, n = 8 means StateCode 22.
	 */
	private void Hero1PlaySuperSkill() {

		if (isHitContinueAttack)

				{

			// On each listed frame after a connecting hit, Game.UM.setAddattkill is told whether
			// the hero's maximum attack exceeds its base attack.
			if (checkAnimFrameBeban(4) || checkAnimFrameBeban(8) || checkAnimFrameBeban(12)

					|| checkAnimFrameBeban(16) || checkAnimFrameBeban(20) || checkAnimFrameBeban(24) || checkAnimFrameBeban(28)) {

				Game.UM.setAddattkill(Data.getMaxAttack(Data.HeroType) > Data.getAttack(Data.HeroType));

			}

		}

		// Sound frames are tested first. At the end, the slot is freed, the skill pointer cleared
		// and the hero sent to state 45.
		if (checkAnimFrameBeban(8)) {

			Game.UM.PlaySound(8);

		} else {

			if (checkAnimFrameBeban(11) || checkAnimFrameBeban(14) || checkAnimFrameBeban(17) || checkAnimFrameBeban(20)

					|| checkAnimFrameBeban(23) || checkAnimFrameBeban(26) || checkAnimFrameBeban(29)) {

				Game.UM.PlaySound(38);

			} else {

				if (checkAnimEnd()) {

					Virtue[3] = false;

					Game.HeroSkillPoint = -1;

					Type = -1;

					Game.act[Game.HeroPoint].gotoState(45, true);

				}

			}

		}

	}

	/**
	 * Type 1 skill effects keyed by State. Each plays sounds on listed frames counted from the
	 * end, and at the end clears Game.BulletPoint. The states that hid the hero set its Virtue[3]
	 * again and lift the black screen.
	 */
	private void Hero2PlaySuperSkill() {

		switch (State)

		{

			case 34 : // 组合技2 封灵

			{

				if (isHitContinueAttack)

						{

					if (checkAnimFrameBeban(7) || checkAnimFrameBeban(16) || checkAnimFrameBeban(20) || checkAnimFrameBeban(24)) {

						Game.UM.setAddattkill(Data.getMaxAttack(Data.HeroType) > Data.getAttack(Data.HeroType));

					}

				}

				if (checkAnimFrameBeban(5) || checkAnimFrameBeban(7) || checkAnimFrameBeban(9)) {

					Game.UM.PlaySound(8);

				} else if (checkAnimFrameBeban(10)) {

					Game.UM.PlaySound(46);

				} else

				{

					if (checkAnimFrameBeban(16) || checkAnimFrameBeban(20) || checkAnimFrameBeban(24)) {

						Game.UM.PlaySound(42);

					} else if (checkAnimEnd()) {

						Virtue[3] = false;

						Game.BulletPoint = -1;

						Game.act[Game.HeroPoint].Virtue[3] = true;

						Map.isBlackScreen = false;

					}

				}

				break;

			}

			case 37 : // 叶蝉风暴

			{

				if (isHitContinueAttack)

						{

					if (checkAnimFrameBeban(4) || checkAnimFrameBeban(8) || checkAnimFrameBeban(13) || checkAnimFrameBeban(19) || checkAnimFrameBeban(25)

							|| checkAnimFrameBeban(31) || checkAnimFrameBeban(37) || checkAnimFrameBeban(42)) {

						// States 37, 45 and 47 read attack values with Level as the hero index,
						// where the others use Data.HeroType.
						Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(Level));

					}

				}

				if (checkAnimFrameBeban(7) || checkAnimFrameBeban(10) || checkAnimFrameBeban(13)) {

					Game.UM.PlaySound(8);

				} else {

					if (checkAnimFrameBeban(17) || checkAnimFrameBeban(23) || checkAnimFrameBeban(29) || checkAnimFrameBeban(35) || checkAnimFrameBeban(42)) {

						Game.UM.PlaySound(38);

					} else {

						if (checkAnimFrameBeban(44) || checkAnimFrameBeban(47) || checkAnimFrameBeban(50)

								|| checkAnimFrameBeban(53) || checkAnimFrameBeban(56) || checkAnimFrameBeban(59) || checkAnimFrameBeban(62)

								|| checkAnimFrameBeban(65) || checkAnimFrameBeban(68)) {

							Game.UM.PlaySound(43);

						} else if (checkAnimEnd()) {

							Virtue[3] = false;

							Game.BulletPoint = -1;

							Game.HeroSkillPoint = -1;

						}

					}

				}

				break;

			}

			case 43 : // ADD5 地狱关闭

			{

				if (isHitContinueAttack)

						{

					if (checkAnimFrameBeban(6)) {

						Game.UM.setAddattkill(Data.getMaxAttack(Data.HeroType) > Data.getAttack(Data.HeroType));

					}

				}

				if (checkAnimFrameBeban(7)) {

					Game.UM.PlaySound(42);

				} else if (checkAnimEnd()) {

					Virtue[3] = false;

					Game.BulletPoint = -1;

					Game.act[Game.HeroPoint].Virtue[3] = true;

					Map.isBlackScreen = false;

				}

				break;

			}

			case 44 : // ADD6 狱火魔

			{

				if (isHitContinueAttack)

						{

					if (checkAnimFrameBeban(7) || checkAnimFrameBeban(11) || checkAnimFrameBeban(15)) {

						Game.UM.setAddattkill(Data.getMaxAttack(Data.HeroType) > Data.getAttack(Data.HeroType));

					}

				}

				if (checkAnimFrameBeban(8) || checkAnimFrameBeban(12) || checkAnimFrameBeban(16)) {

					Game.UM.PlaySound(42);

				} else if (checkAnimEnd()) {

					Virtue[3] = false;

					Game.BulletPoint = -1;

					Game.act[Game.HeroPoint].Virtue[3] = true;

					Map.isBlackScreen = false;

				}

				break;

			}

			case 45 : // ADD7 魔雷

			{

				if (isHitContinueAttack)

						{

					if (checkAnimFrameBeban(2) || checkAnimFrameBeban(7) || checkAnimFrameBeban(12) || checkAnimFrameBeban(18)) {

						Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(Level));

					}

				}

				if (checkAnimFrameBeban(2)) {

					Game.UM.PlaySound(8);

				} else if (checkAnimFrameBeban(6) || checkAnimFrameBeban(12) || checkAnimFrameBeban(18)) {

					Game.UM.PlaySound(38);

				} else

				{

					if (checkAnimEnd()) {

						Virtue[3] = false;

						Game.BulletPoint = -1;

						Game.HeroSkillPoint = -1;

					}

				}

				break;

			}

			case 47 : // ADD 魔雨

			{

				if (isHitContinueAttack)

						{

					if (checkAnimFrameBeban(2) || checkAnimFrameBeban(4) || checkAnimFrameBeban(7) || checkAnimFrameBeban(10) || checkAnimFrameBeban(13)

							|| checkAnimFrameBeban(16) || checkAnimFrameBeban(19)) {

						Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(Level));

					}

				}

				if (checkAnimFrameBeban(2)) {

					Game.UM.PlaySound(8);

				} else if (checkAnimFrameBeban(6) || checkAnimFrameBeban(12) || checkAnimFrameBeban(18)) {

					Game.UM.PlaySound(38);

				} else

				{

					if (checkAnimFrameBeban(20) || checkAnimFrameBeban(23) || checkAnimFrameBeban(26) || checkAnimFrameBeban(29) || checkAnimFrameBeban(32)) {

						Game.UM.PlaySound(43);

					} else

					{

						if (checkAnimEnd()) {

							Virtue[3] = false;

							Game.BulletPoint = -1;

							Game.HeroSkillPoint = -1;

						}

					}

				}

				break;

			}

			default :

				break;

		}

	}


	

	
	
	
	
	
	
	/** ai状态*/
	
	
	//是否是连续攻击
	
	
 
	
	private void JiGuan_IQ100(){
		// Mode 13 moving trap that hurts the hero on contact each tick. States 0 and 1 bounce
		// between vertical obstacles, and states 2 and 3 patrol around TempActorXpos.
		if (Game.ScriptAction == false && Data.getHeroHPing(Data.HeroType) > 0){
		switch (State) {
		case 0:
			HeroBehit_ACT();		
				
			if(CheckWallCollideUD(Yoffset < 0) || CHECK_YPOS_COLLIDE(-1, false))
				gotoState(1, true);	 
			
			break;
		case 1:
			HeroBehit_ACT();
				
			if(CheckWallCollideUD(Yoffset < 0) || CHECK_YPOS_COLLIDE(1, false))
				gotoState(0, true);
	 
			break;
		case 2:	
			HeroBehit_ACT();	
				
			// 45568 is 178 px. State 2 turns once it is more than that left of its start or is
			// blocked, and state 3 does the same to the right. initProperty sets TempActorXpos
			// only for actors that start in state 2.
			if (TempActorXpos - Xpos > 45568 || CheckWallCollideLF(Xoffset < 0))
				gotoState(3, true);
			break;
		case 3:	
			HeroBehit_ACT();	
			if (Xpos - TempActorXpos > 45568 || CheckWallCollideLF(Xoffset < 0))
				gotoState(2, true);
		
			break;
		}
		}
	}
	/** 机关AI*/
	private void JiGuan_IQ0(){
		// Mode 12 trap kept one layer below the hero. Types 22 and 23 hurt on contact at all
		// times. Type 24 idles until waitfor(2000) fires, then plays an active animation that
		// hurts and returns to idle. Against Mode 12, HeroBehit_ACT skips its Y-range test and the
		// hero's blue box stands in for its green box.
		Actor hero = Game.act[Game.HeroPoint];
		if (Game.ScriptAction == false && Data.getHeroHPing(Data.HeroType) > 0){
		if (checkArrowValidate()) {
			if(anim.isCollideStop(State)){
				GreenBoxCollideStop();	
			}
		}
		Layer = hero.Layer - 1;
		switch (Type) {
		case 22:
		case 23:
			HeroBehit_ACT();			
		
			break;
		case 24:
		  switch (State) {
		  case 0://生成状态
				if (waitfor(2000)) {
					gotoState(1, true);
				}
		    break;
		  case 1://激活状态
				
				HeroBehit_ACT();
				
				if (checkAnimEnd())
					gotoState(0, true);
		  break;	
		  }	
			break;
			}
		}
	}
	/**自杀AI*/
	private void JiGuan_Suicide(){
		// Mode 14. Once it is not being hit and its blue box touches the hero's, it plays its
		// blast, which hurts the hero, and frees itself when the blast ends.
		if (Game.ScriptAction == false && Data.getHeroHPing(Data.HeroType) > 0){
		Actor hero = Game.act[Game.HeroPoint];
		switch (State) {
		case 0:
			
    		if(EnemyBeHit_ACT() == false && checkBlueBoxOrBlueBox(hero, 0)){
    			gotoState(1, true);
			}
			
			break;
			
		case 1:
			HeroBehit_ACT();
			
			if (checkAnimEnd())
				Virtue[3] = false;

			break;
			
		}
		}
	}
	/**死亡系统AI*/
	private void JiGuan_isDie(){
		// Mode 20 trap that runs only within a screen of the hero. A hit sends it to state 1
		// through Enemy7behitState_ACT; state 1 hurts the hero, then removes the trap with a
		// sound. State 2 removes it without a sound, and state 3 resets it to 0.
		Actor hero = Game.act[Game.HeroPoint];
		if(Game.ScriptAction == false)
			if (checkArrowValidate()){
			switch (State) {
			case 0:

				
				if(EnemyBeHit_ACT() == false)	
					checkAnimEnd();
				break;

			case 1:
				HeroBehit_ACT();
					
				if(checkAnimEnd()){
					Game.UM.PlaySound(8);
					DieOther();
				}
				break;
			case 2:
				
				if (checkAnimEnd())
					DieOther();

				break;
			case 3:
	
				if (checkAnimEnd())
					gotoState(0, true);
				break;
				}
			}
	}
	
	/** 跟随系统AI,*/
	private void MoToEnemyRun(Actor enemy, int diffX, int diffY) {
		// Follow logic, Y before X. Outside diffY vertically, it moves down (3) or up (2).
		// Otherwise, 150 px or more behind the target on X (-38400) it runs (1), closer than 120
		// px (-30720) it backs off (6), and in between it idles.
		if (Ypos + (diffY << 8) <= enemy.Ypos) {
			if (State != 3)
				gotoState(3, true);
		} else if (Ypos - (diffY << 8) > enemy.Ypos) {
			if (State != 2)
				gotoState(2, true);
		} else if (Xpos - enemy.Xpos <= -38400) {
			if (State != 1)
				gotoState(1, true);
		} else if (Xpos - enemy.Xpos > -30720) {
			if (State != 6)
				gotoState(6, true);
		} else {
			if (State != 0)
				gotoState(0, true);
		}
	}
	/**多种任务控制程序*/
	private void MoreTask() {
		// Mode 21. When the hero enters the Level by IndexID area, it frees itself and activates
		// slots Special[0] and Special[1] at its own position.
		if (Data.getHeroHPing(Data.HeroType) > 0) {
			boolean isHeroInX = checkArrowX(Level, Game.HeroPoint);
			boolean isHeroInY = checkArrowY(IndexID, Game.HeroPoint);
			if (isHeroInX == true && isHeroInY == true) {
				Virtue[3] = false;
				for(int i = 0; i < Special.length; i++){
					if(Game.act[Special[i]] != null){
						Game.act[Special[i]].Virtue[3] = true;//让子物品生效
						Game.act[Special[i]].Xpos = Xpos;
						Game.act[Special[i]].Ypos = Ypos;
					}
				}
			}
		}
	}
	//<------------***************************************************-------------//
	//<------------************** 以下序为非智能型AI  **************-------------//
	//<------------***************************************************-------------//
	
	private void HitNumber(){

		// Holds the last frame while Game.UM.CheckCloseAttillcou is false. Once that turns true,
		// the number plays out and frees the slot.
		if (!Game.UM.CheckCloseAttillcou())
			resetAnim(false);
		else
			if (checkAnimEnd())
				Virtue[3] = false;
	}
	
	/**
	 * Mode 18 arena lock. StateAI 0 waits for the hero within 16 px on X and Level px on Y, bounds
	 * the camera to Special[0] and Special[1], and activates the IndexID slots right after its
	 * own. StateAI 1 holds while any of those is active with HP left, or while a hero skill plays.
	 * It then releases the camera and frees itself.
	 */
	private void LockCamery(){
		switch (StateAI){
		case 0:
			boolean isHeroInX = checkArrowX(16, Game.HeroPoint);
			boolean isHeroInY = checkArrowY(Level, Game.HeroPoint);
			if(isHeroInX == true && isHeroInY == true){
				GameScreen.setCameraBound(Special[0], Special[1]);
				// The locked actors get isLockCamery, so checkCameraXLimit and checkCameraYLimit
				// keep them inside the camera bounds.
				for(int i = myID + 1; i <= myID + IndexID; i++){
					if(Game.act[i] != null){
						Game.act[i].Virtue[3] = true;
						Game.act[i].isLockCamery = true;
					}
				}
				StateAI = 1;
			}
		    break;
		case 1:
			for(int i = myID + 1; i <= myID + IndexID; i++){
				if(Game.act[i] != null && Game.act[i].Virtue[3] == true && Game.act[i].HP > 0){
					return;
					}else if(Data.CheckHeroPlaySkill()){
					return;
					}	
			}
			GameScreen.ResetCameraBound();
			StateAI = 0;
			Virtue[3] = false;
			break;
		}
	}
	
	 /**
	  * Type 7 effect that sits on the hero in state 0 and frees itself when its animation ends.
	  */
	 private void HeroLvUpEffect(){
		 switch (State) {
		 case 0:
			 Xpos = Game.act[Game.HeroPoint].Xpos;
			 Ypos = Game.act[Game.HeroPoint].Ypos;
			 
			 if(checkAnimEnd()){
				 Type = -1;
				 Virtue[3] = false;
			 }
			 break;
		 }
	 }

	/**
	 * Type 32 backdrop fixed at Y 284 px. It frees itself when actor 0 is idle or the black screen
	 * has been lifted.
	 */
	private void HeroSuperSkillEffect(){
		Actor hero = Game.act[0];
		Ypos = 284 << 8;
		if(hero.State == 0 || Map.isBlackScreen == false){
			Type = -1;
			Virtue[3] = false;
		}
	}
	
	/**
	 * Mode 33. Once actor Level is in state IndexID and its own animation has ended, it writes
	 * Special[1] into the script data and frees itself.
	 */
	private void HeroAtionControl() {

		if (Game.act[Level].State == IndexID) {
			if(checkAnimEnd()){
				Game.sc.SetScripDateLastData(Special[1]);
			    Virtue[3] = false;
			}
		}
	}
	
	/** 主角超级技能*/
	private void Hero3PlaySuperSkill() {
		// Type 2 chained skill. States 35, 36 and 37 each spawn the next stage at frame 6 from the
		// end, record its slot in Game.HeroSkillEffectID, and clear their own entry at the end.
		// State 38 spawns 39 only when SuperSkillLv[2][2] exceeds 5; otherwise it ends the chain
		// and returns the hero to state 40.
		Actor actor = Game.act[0];
		switch (State) {
		case 35:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
			Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
			if (checkAnimFrameBeban(6)) {
			Game.HeroSkillEffectID[1] = NewMyselfAttackActor(Type, 36, Virtue[0], 0, 0, Layer);
			// The shift binds last, so this is (CameraX + 380) << 8 facing left or (CameraX + 260)
			// << 8 facing right. Y is CameraY + 330 px.
			Game.act[Game.HeroSkillEffectID[1]].Xpos = Game.CameraX + ((Virtue[0] == true) ? 380 : 260) << 8;
			Game.act[Game.HeroSkillEffectID[1]].Ypos = (Game.CameraY + 320 + 10) << 8;
			Game.UM.PlaySound(8);
			} else if (checkAnimEnd()) {
				Virtue[3] = false;
				Game.HeroSkillEffectID[0] = -1;
			}
			break;
		
		case 36:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
			Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
			if (checkAnimFrameBeban(6)) {
			Game.HeroSkillEffectID[2] = NewMyselfAttackActor(Type, 37, Virtue[0], 0, 0, Layer);
			Game.act[Game.HeroSkillEffectID[2]].Xpos = Game.CameraX + ((Virtue[0] == true) ? 270 : 370) << 8;
			Game.act[Game.HeroSkillEffectID[2]].Ypos = (Game.CameraY + 320 + 10) << 8;
					Game.UM.PlaySound(8);
			} else if (checkAnimEnd()) {
				Virtue[3] = false;
				Game.HeroSkillEffectID[1] = -1;
			}
			break;
		
		case 37:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
				Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
			if (checkAnimFrameBeban(6)) {
			Game.HeroSkillEffectID[3] = NewMyselfAttackActor(Type, 38, Virtue[0], 0, 0, Layer);
			Game.act[Game.HeroSkillEffectID[3]].Xpos = Game.CameraX + ((Virtue[0] == true) ? 160 : 480) << 8;
			Game.act[Game.HeroSkillEffectID[3]].Ypos = (Game.CameraY + 320 + 10) << 8;
					Game.UM.PlaySound(8);
			} else if (checkAnimEnd()) {
				Virtue[3] = false;
				Game.HeroSkillEffectID[2] = -1;
			}
			break;
			
		case 38:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
			Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
			if (checkAnimFrameBeban(3)) {
							if (Data.SuperSkillLv[2][2] > 5) {
								Game.HeroSkillEffectID[4] = NewMyselfAttackActor(Type, 39, Virtue[0], 0, 0, Layer + 1);
								Game.act[Game.HeroSkillEffectID[4]].Xpos = Game.CameraX + 320 << 8;
								Game.act[Game.HeroSkillEffectID[4]].Ypos = (Game.CameraY + 320 - 10) << 8;
								Game.UM.PlaySound(8);
							}
			} else if (checkAnimFrameBeban(6)) {
					Game.UM.PlaySound(8);
			} else if (checkAnimEnd()) {
				Virtue[3] = false;
				if (Data.SuperSkillLv[2][2] > 5) {
					Game.HeroSkillEffectID[3] = -1;
				} else {
					actor.gotoState(40, true);
					Game.HeroSkillEffectID[3] = -1;
					Map.isBlackScreen = false;
				}
			}

			break;

		case 39:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
			Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
			if (checkAnimFrameBeban(6) || checkAnimFrameBeban(8)) {
					
					Game.UM.PlaySound(8);

			} else if (checkAnimEnd()) {
				Virtue[3] = false;
				actor.gotoState(40, true);
				Game.HeroSkillEffectID[4] = -1;
				Map.isBlackScreen = false;
			}
			break;

		case 41:
		case 42:
		case 43:
			if (checkAnimEnd() || Game.BulletPoint < 0)
					Virtue[3] = false;
			break;

		case 44:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
			Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
					// Sound 37 on frame 3 from the end and sound 49 on frames 5, 7, 9 and 11, then
					// state 45 at the end.
					if (checkAnimFrameBeban(3))
					    Game.UM.PlaySound(37);
					else if (checkAnimFrameBeban(3) || checkAnimFrameBeban(5) || checkAnimFrameBeban(7) || checkAnimFrameBeban(9) || checkAnimFrameBeban(11)) {
					Game.UM.PlaySound(49);
					} else
					if (checkAnimEnd())
						gotoState(45, true);
			
			break;
		case 45:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
			Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
			if (checkAnimEnd()) {
				Virtue[3] = false;
				Game.BulletPoint = -1;
			}
			break;
		case 46:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
			Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
			// Sound 8 on frames 4, 7, 10, 13 and 16 from the end, and sound 48 on the other odd
			// frames from 3 to 17. At the end, sound 8 plays again and the state moves to 47.
			if (!checkAnimFrameBeban(4) && !checkAnimFrameBeban(7) && !checkAnimFrameBeban(10) && !checkAnimFrameBeban(13) && !checkAnimFrameBeban(16)) {
				if (!checkAnimFrameBeban(3) && !checkAnimFrameBeban(5) && !checkAnimFrameBeban(7) && !checkAnimFrameBeban(9) && !checkAnimFrameBeban(11) && !checkAnimFrameBeban(13) && !checkAnimFrameBeban(15) && !checkAnimFrameBeban(17)){
			if (checkAnimEnd()) {
				Game.UM.PlaySound(8);
				gotoState(47, true);
			}
				} else {
					Game.UM.PlaySound(48);
				}
			} else {
				Game.UM.PlaySound(8);
			}
			break;
		case 47:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
			Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
            if (checkAnimEnd()) {
				Virtue[3] = false;
				Game.BulletPoint = -1;
			}
			break;
		case 51:
			
			if (isHitContinueAttack && (checkAnimFrameBeban(1) || checkAnimFrameBeban(4) || checkAnimFrameBeban(7)))
							    Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			if (!checkAnimFrameBeban(1) && !checkAnimFrameBeban(3) && !checkAnimFrameBeban(5) && !checkAnimFrameBeban(7) && !checkAnimFrameBeban(9)){
			
			if (checkAnimEnd()) {
				Virtue[3] = false;
				Game.BulletPoint = -1;
			}
			} else {
				Game.UM.PlaySound(49);
			}
				break;
		case 53:
			
			if (isHitContinueAttack && (checkAnimFrameBeban(4) || checkAnimFrameBeban(7) || checkAnimFrameBeban(10)))
							    Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			if (!checkAnimFrameBeban(4) && !checkAnimFrameBeban(7) && !checkAnimFrameBeban(10)){
							if (!checkAnimFrameBeban(6) && !checkAnimFrameBeban(8) && !checkAnimFrameBeban(11)){
				if (checkAnimEnd()) {
					Virtue[3] = false;
					Game.BulletPoint = -1;
				}
						} else {
							Game.UM.PlaySound(48);
						}
			} else {
				Game.UM.PlaySound(8);
			}
				break;
		}
	}

	/**
	 * Type 43 buff marker that follows the hero while the hero is on the ground. Each running buff
	 * timer drops by one when waitfor(1000) fires, on every 15th call. Once any timer is 0, the
	 * marker frees itself and Data.SetHeroBuffTime is called.
	 */
	private void HeroBuff() {
		Actor hero = Game.act[Game.HeroPoint];
		if (hero.Zpos >= 0) {
			Xpos = hero.Xpos;
			Ypos = hero.Ypos;
		}
		for (int i = 0; i < Data.HeroBuffTime.length; i++) {
			if (Data.HeroBuffTime[i] > 0) {
				if (waitfor(1000))
					Data.HeroBuffTime[i]--;
			} else {
				Virtue[3] = false;
				Data.SetHeroBuffTime();
			}
		}
	}

	private void Landing() {
		// Without a wall contact, the landing plays out into stand-up (15). Touching a wall, it
		// snaps to the ground and idles at once.
		if ((!CheckWallCollideLF(Xoffset < 0) && !CheckWallCollideUD(Yoffset < 0)) || State == 0) {
			if (checkAnimEnd())
				gotoState(15, true);
		} else {
			Zpos = 0;
			gotoState(0, true);
		}
	}

	private void Lay() {
		if (checkAnimEnd()) {
			if (HP > 0) {
				gotoState(15, true);
			} else {
				// At 0 HP one of the three death states is picked at random.
				int random = Common.getRandom(3);
				gotoState((new int[]{21, 22, 23})[random], true);
			}
		}
	}

	private void LayBehit() {
		if (checkAnimEnd())
			gotoState(14, true);
	}

	private void LayBestBehit() {
		if (checkAnimEnd())
			gotoState(12, true);
	}

	/**
	 * Type 37 coin. State is the power of ten it is worth and counter1 the count: State 2 with
	 * counter1 3 pays 3 * 100 = 300 when the hero's blue box touches it on the ground.
	 */
	private void Money() {
		Actor hero = Game.act[Game.HeroPoint];
		if (Zpos >= 0 && State < 4 && checkGreenBoxOrBlueBox(hero, 0)) {
			Game.UM.PlaySound(24);
			// 面值为10的State次方
			int pow = Common.pow(10, State);
			if (pow > 0) {
				hero.Other.setADDMoney(hero, counter1 * pow);
				Data.AddMoney(counter1 * pow);
			}
			counter1 = 0;
			gotoState(4, true);
		} else {
			switch (State) {
			case 0:
			case 1:
			case 2:
			case 3:
				// Bounce: the speeds apply each tick until Zpos reaches 50 px up (-12800), where
				// the gain becomes +2 to bring it down. On landing all speeds stop.
				Xpos += Xoffset;
				Ypos += Yoffset;
				Zpos += Zoffset << 8;
				Zoffset += Zoffset_Jump;
				if (Zpos <= -12800)
					Zoffset_Jump = 2;
				if (Zpos >= 0) {
					Yoffset = 0;
					Xoffset = 0;
					Zoffset = 0;
					Zoffset_Jump = 0;
				}
				break;
			case 4:
				// State 4 is the pickup animation; the coin frees itself after it.
				if (checkAnimEnd())
					Virtue[3] = false;
				break;
			}
		}
	}

	/**
	 * Mode 2 shop NPCs, active only when Level is non-zero. Touching one spawns its Type 44 sign
	 * above it and records the sign slot in Data.NPCSignID. counter1 holds the NPC's id (1, 2 or
	 * 3), so only its own sign is removed when the hero walks away.
	 */
	private void NPC() {
		if (Game.ScriptAction == false && Data.getHeroHPing(Data.HeroType) > 0 && Level != 0) {
			Actor hero = Game.act[Game.HeroPoint];
			switch (Type) {
			case 47:
				if (checkBlueBoxOrBlueBox(hero, 0)) {
					Game.SpecallUIMessbuy = false;
					// Outside gate 701 the shop opens only when Data.PressAttack is set. In gate
					// 701 it opens once, on first contact.
					if (Game.gate != 701) {
						if (counter1 == 0) {
							Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -153, Layer);
							Game.act[Data.NPCSignID].counter1 = 1;
							counter1 = 1;
						}
						if (Data.PressAttack)
							Data.ShopNPC(counter1);
					} else if (counter1 == 0) {
						Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -153, Layer);
						Game.act[Data.NPCSignID].counter1 = 1;
						counter1 = 1;
						Data.ShopNPC(counter1);
					}
				} else if (Data.NPCSignID >= 0) {
					DeleteNpcSignData(Game.act[Data.NPCSignID], 1);
				}
				break;
			case 49:
				if (checkBlueBoxOrBlueBox(hero, 0)) {
					if (Game.gate != 701) {
						if (counter1 == 0) {
							Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 20, -113, Layer);
							Game.act[Data.NPCSignID].counter1 = 2;
							counter1 = 2;
						}
						if (Data.PressAttack)
							Data.ShopNPC(counter1);
					} else if (counter1 == 0) {
						Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 20, -113, Layer);
						Game.act[Data.NPCSignID].counter1 = 2;
						counter1 = 2;
						Data.ShopNPC(counter1);
					}
				} else if (Data.NPCSignID >= 0) {
					DeleteNpcSignData(Game.act[Data.NPCSignID], 2);
				}
				break;
			case 50:
				if (checkBlueBoxOrBlueBox(hero, 0)) {
					if (Game.gate != 701) {
						if (counter1 == 0) {
							Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -103, Layer);
							Game.act[Data.NPCSignID].counter1 = 3;
							counter1 = 3;
						}
						if (Data.PressAttack)
							Data.ShopNPC(counter1);
					} else if (counter1 == 0) {
						Data.NPCSignID = NewMyselfAttackActor(44, 0, false, 0, -103, Layer);
						Game.act[Data.NPCSignID].counter1 = 3;
						counter1 = 3;
						Data.ShopNPC(counter1);
					}
				} else if (Data.NPCSignID >= 0) {
					DeleteNpcSignData(Game.act[Data.NPCSignID], 3);
				}
				break;
			}
		}
	}

	/**
	 * Stores the hero's state, type and map collision for the next map, then loads map Special[0]
	 * at entrance IndexID.
	 */
	private void NextGate(Actor hero) {
		if (Game.gate == Data.SettingWordlGate)
			Data.selectMapDoor = Level;
		if (!Data.CheckSepicaGateMoTo(Game.gate)) {
			Data.HeroState = hero.State;
			Data.HeroType = hero.Type;
		}
		Data.HeroMapCollide = hero.isMapCollide;
		// A door with no destination (both 0) returns to the map, position and state saved in
		// Data.MapGate, MapX, MapY and MapState.
		if (Special[0] == 0 && IndexID == 0) {
			Data.SaveHeroX = Data.MapX;
			Data.SaveHeroY = Data.MapY;
			Data.HeroState = Data.MapState;
			Special[0] = Data.MapGate;
		}
		counter1 = 0;
		counter2 = 0;
		Game.sc.setGoMap(Special[0], IndexID);
	}

	private void ReStand() {
		if (checkAnimEnd())
			gotoState(0, true);
	}




    /**
     * Type 13 item pickup. On the ground, touching the hero's blue box adds item 0 or 1 (by State)
     * to the bag and frees the slot. In the air it follows the same toss curve as the coins.
     */
    private void Res() {
        Actor actor = Game.act[Game.HeroPoint];

        if (Zpos >= 0) {
            if (checkGreenBoxOrBlueBox(actor, 0)) {
                Game.UM.PlaySound(24);
                if (State == 0) {
                    // The bag-full toast appears when the bag is at Data.SettingResBagLimit and
                    // holds none of this item; the add calls still run after it.
                    if (Data.getHEROBAG_STUFF_MAX() >= Data.SettingResBagLimit && Data.getHEROBAG_NUM(0) <= 0) {
                        Demo.myToast.ShowToasText(Text.ToastText[11]);
                    }
                    actor.Other.setADDRES(actor, 0);
                    Data.setHEROBAG_ADD(0, 1);
                } else if (State == 1) {
                    if (Data.getHEROBAG_STUFF_MAX() >= Data.SettingResBagLimit && Data.getHEROBAG_NUM(1) <= 0) {
                        Demo.myToast.ShowToasText(Text.ToastText[11]);
                    }
                    actor.Other.setADDRES(actor, 1);
                    Data.setHEROBAG_ADD(1, 1);
                }

                Virtue[3] = false;
                return;
            }
        }
        switch (State) {
            case 0:
            case 1:
                Zpos += Zoffset << 8;
                Zoffset += Zoffset_Jump;
                if (Zpos <= -12800) {
                    Zoffset_Jump = 2;
                }
                if (getZpos() >= 0) {
                    Xoffset_Jump = 0;
                    Yoffset_Jump = 0;
                    Xoffset = 0;
                    Yoffset = 0;
                    Zoffset = 0;
                    Zoffset_Jump = 0;
                }
                break;

            default:
                break;

        }
    }

    /**
     * Type 11 buff pickup. Once grounded it waits (GetMoneyState 0), then homes in on the hero
     * (1), then applies its buff on contact (2).
     */
    private void ResBuff() {
        Actor actor = Game.act[Game.HeroPoint];

        if (Zpos >= 0) {
            switch (GetMoneyState) {
                case 0:
                    if (LastSystemTimer - SystemTimer >= 1200) {
                        GetMoneyState = 1;
                    }
                    break;
                case 1:
                    // Aims the middle of its blue box at the middle of the hero's, using the step
                    // Common.ThinkMove returns for a speed of 50 px. On arrival it snaps onto the
                    // hero.
                    int[] step = Common.ThinkMove((actor.Xpos >> 8) + (actor.getBlueBox(false)[0] + actor.getBlueBox(false)[2]) / 2, (actor.Ypos >> 8),
                            (Xpos >> 8) + (getBlueBox(false)[0] + getBlueBox(false)[2]) / 2, (Ypos >> 8), 50);
                    Xpos += step[0] << 8;
                    Ypos += step[1] << 8;
                    if (step[0] == 0 && step[1] == 0) {
                        Xpos = actor.Xpos;
                        Ypos = actor.Ypos;
                    }

                    if (checkBlueBoxOrBlueBox(actor, 0)) {
                        GetMoneyState = 2;
                    }
                    break;
                case 2:
                    Game.UM.PlaySound(24);
                    // State selects the buff. States 0-2 add 1-3 to BuffRes[0], 3-5 to BuffRes[1],
                    // and 6-8 to BuffRes[2]. State / 3 picks the icon group.
                    BuffValue(State);
                    {
                        for (int i = 0; i < 3; i++) {
                            Data.BuffType(i);
                        }
                    }
                    actor.Other.setADDBuffState(actor, State / 3);
                    Virtue[3] = false;
                    SystemTimer = LastSystemTimer = 0;
                    return;
            }
        }
        // Height motion runs every tick except the one where the buff is taken.
        LastSystemTimer = System.currentTimeMillis();
        Zpos += Zoffset << 8;
        Zoffset += Zoffset_Jump;
        if (Zpos <= -12800) {
            Zoffset_Jump = 2;
        }
        if (getZpos() >= 0) {
            Xoffset = 0;
            Zoffset = 0;
            Zoffset_Jump = 0;
        }
    }

    /**
     * Type 8 arrow marker drawn in screen coordinates. 20 << 6 and 600 << 6 equal 5 << 8 and 150
     * << 8, so it sits at (5, 150) or (640, 150) px. It stays on the side of Game.TagPaoint
     * relative to the hero and turns to face it when the side changes.
     */
    private void RoadTagAI() {
        isMapCollide = false;
        isCameryControl = false;
        if (Game.TagPaoint >= 0) {
            switch (counter1) {
                case 0:
                    if (Game.act[Game.TagPaoint].Xpos < Game.act[Game.HeroPoint].Xpos) {
                        Xpos = 20 << 6;
                        Ypos = 600 << 6;
                    } else if (Game.act[Game.TagPaoint].Xpos > Game.act[Game.HeroPoint].Xpos) {
                        counter1 = 1;
                        changeLorR(false);
                    }
                    break;
                case 1:
                    if (Game.act[Game.TagPaoint].Xpos > Game.act[Game.HeroPoint].Xpos) {
                        Xpos = 640 << 8;
                        Ypos = 600 << 6;
                    } else if (Game.act[Game.TagPaoint].Xpos < Game.act[Game.HeroPoint].Xpos) {
                        counter1 = 0;
                        changeLorR(true);
                    }
                    break;
            }
        }
    }

    /**
     * Mode 22 save point. While the hero overlaps it (StateAI 0), the hero's InvincibleTime is
     * refreshed to 2 each tick, and once the hero is grounded the key prompt is shown once. When
     * the hero leaves, icon 11 shows, the prompt is cleared, and it waits (StateAI 1) for the hero
     * to return.
     */
    private void SaveGame() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
            return;
        }
        Actor actor = Game.act[Game.HeroPoint];
        switch (StateAI) {
            default:
                break;
            case 0:
                if (!checkGreenBoxOrGreenBox(actor, 0)) {
                    Other.setNpcIconType(11);
                    StateAI = 1;
                    Game.UM.setKeyHelpNumber(-1, myID);
                    counter1 = 0;
                } else {
                    actor.InvincibleTime = 2;
                    if (actor.getZpos() >= 0 && counter1 == 0 && Game.UM.KeyAction == false) {
                        Other.setNpcIconType(-1);
                        Game.UM.setKeyHelpNumber(5, myID);
                        counter1 = 1;
                    }
                }
                break;
            case 1:
                if (checkGreenBoxOrGreenBox(actor, 0)) {
                    StateAI = 0;
                }
                break;
        }

    }

    /**
     * Mode 5 map exit. When the hero enters the Level by IndexID area, it records Special[1] for
     * this gate if non-negative and loads map Special[0] at entrance 0.
     */
    private void Script() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
            return;
        }
        int CheckX = Level;
        int CheckY = IndexID;
        if (checkArrowX(CheckX, Game.HeroPoint) && checkArrowY(CheckY, Game.HeroPoint)) {
            Virtue[3] = false;
            if (Special[1] >= 0) {
                Data.setS_DataID(Game.gate, Special[1]);
            }
            Game.sc.setGoMap(Special[0], 0);
        }
    }

    private void SkyBestBehit() {
        if (checkAnimEnd()) {
            gotoState(10, true);
        }
    }

    /**
     * Mode 26. Touching it swaps the UI to the world map menu and switches the main state; staying
     * away resets counter1.
     */
    private void SpecallDoor() {
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
            return;
        }

        if (Game.Buy.getMessBuyShoping()) {//如果商店购物中，不打开地图
            return;
        }
        Actor actor = Game.act[Game.HeroPoint];
        if (checkBlueBoxOrBlueBox(actor, 0)) {
            UIScreen.RemoveAllUI();
            UIScreen.InitUI("GameDoorMenu");
            Game.InitWordMapData();
            Game.gotoMainState(23);
            Game.InitActorXY = true;
        } else {
            counter1 = 0;
        }
    }

    /**
     * Type 33 effect that follows the hero in states 0 and 2 and frees itself when its animation
     * ends.
     */
    private void SuperSkill() {
        switch (State) {
            default:
                break;
            case 0:
            case 2:
                Xpos = Game.act[Game.HeroPoint].Xpos;
                Ypos = Game.act[Game.HeroPoint].Ypos;
                if (checkAnimEnd()) {
                    Type = -1;
                    Virtue[3] = false;
                }
                break;
        }
    }

    /**
     * Only camera-locked actors are clamped, to [MinCameraX, MaxCameraX + screen width]. With
     * MaxCameraX 1000, width 640 and a right offset of 25, an edge at 1650 while moving right puts
     * Xpos at 1615 << 8 and returns true.
     */
    private boolean checkCameraXLimit(int dirX) {
        if (!isLockCamery) {
            return false;
        }
        // edge of the green box on the moving side
        int edgeX = (Xpos >> 8) + (dirX < 0 ? getGreenBox(false)[0] : getGreenBox(false)[2]);
        if (edgeX >= Game.MaxCameraX + Control.width && dirX > 0) {
            Xpos = (Game.MaxCameraX + Control.width - getGreenBox(false)[2]) << 8;
            return true;
        } else if (edgeX <= Game.MinCameraX && dirX < 0) {
            Xpos = (Game.MinCameraX - getGreenBox(false)[0]) << 8;
            return true;
        }
        return false;
    }

    private boolean checkDriction(Actor other) {//处理角色与敌怪的方向
        boolean rtn = false;
        // The result is true when Virtue[0] is clear and this actor is left of other, or when
        // Virtue[0] is set and it is right of or level with other. Equal X counts as right.
        if (Xpos - other.Xpos < 0) {
            rtn = Virtue[0] ? false : true;
        } else {
            rtn = Virtue[0] ? true : false;
        }
        return rtn;
    }

    /**
     * Picks one of seven moves: run left, run right, up, down, back off, or states 4 and 5. It
     * then starts the run timer.
     */
    private void enemyR_Move() {
        switch (Common.getRandom(7)) {
            case 0:
                changeLorR(true);
                gotoState(1, true);
                break;
            case 1:
                changeLorR(false);
                gotoState(1, true);
                break;

            case 2:
                gotoState(2, true);
                break;
            case 3:
                gotoState(3, true);
                break;
            case 4:
                gotoState(6, true);
                break;
            case 5:
                gotoState(4, true);
                break;
            case 6:
                gotoState(5, true);
                break;

        }
        setRUN();
    }

    private int getAnimAttackData() {
        return anim.getAnimAttackData(State, StateCode);
    }

    /**
     * Counts ticks of a timed run. It returns true and resets once AI_runMaxlong is reached or
     * enemy AI is off.
     */
    private boolean getRunIsEnd() {
        AI_runlong++;
        if (AI_runlong >= AI_runMaxlong || Game.enemy_AI == false) {
            AI_runlong = 0;
            return true;
            //结束移动--Idle
        }
        return false;
    }

    /**
     * True when any active hero-owned actor in the spawn range hits this actor with its attack box
     * on the first tick of its frame.
     */
    private boolean isBulletHit() {
        for (int i = Game.sc.NewActorBeganID; i <= Game.sc.NewActorEndID; i++) {
            if (Game.act[i].Virtue[3] && Game.act[i].isHeros == true) {
                if (isHit(Game.act[i]) && Game.act[i].ByDelay == 0) {
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * The Y range is tripled, so 200 becomes 600 px.
     */
    private boolean isLookBehind(Actor hero, int rangeX, int rangeY) {
        return !checkDriction(hero) && checkArrowX(rangeX, Game.HeroPoint)
                && checkArrowY(3 * rangeY, Game.HeroPoint);
    }

    private boolean isLookFront(Actor hero, int rangeX, int rangeY) {
        return checkDriction(hero) && checkArrowX(rangeX, Game.HeroPoint)
                && checkArrowY(3 * rangeY, Game.HeroPoint);
    }

    /**
     * True when the hero is within CheckX by CheckY px, this actor faces it, the hero's state is
     * not invincible, and the hero is alive.
     */
    private boolean isPlayerBehit_ACT(int CheckX, int CheckY) {
        Actor actor = Game.act[Game.HeroPoint];
        return checkArrowX(CheckX, Game.HeroPoint) && checkArrowY(CheckY, Game.HeroPoint)
                && checkDriction(actor)
                && !actor.anim.isInvincible(actor.State) && Data.getHeroHPing(Data.HeroType) > 0;
    }

    /**
     * Mode 6/7 portal. It records itself in Game.SpecalPoint and opens (state 1) once every enemy
     * is dead. On boss gates it also needs the boss attack slot cleared and no win screen. Once
     * open it spawns one direction marker and sends the hero on through NextGate on contact.
     */
    private void magicdoor() {
        Actor actor = Game.act[Game.HeroPoint];
        if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
            return;
        }
        if (Game.Buy.getMessBuyShoping()) {
            return;
        }
        if (Data.CheckHeroPlaySkill()) {
            return;
        }
        Game.SpecalPoint = myID;
        switch (State) {
            default:
                break;
            case 0:
                if (Data.IsBossGate(Game.gate)
                        && Game.EnemyAttackID == -1 && !Game.DrawWin && Data.EnemyAllDie) {//如果boss杀死，打开传送门
                    gotoState(1, true);
                } else if (Data.EnemyAllDie && !Data.IsBossGate(Game.gate)) {
                    gotoState(1, true);//门打开
                }
                break;
            case 1:
            case 3:
                Game.TagPaoint = myID;
                if (counter2 == 0) {
                    if (Xpos > actor.Xpos) {
                        int Index = NewMyselfAttackActor(8, 0, false, 0, 0, Layer + 1);
                        // 680 << 6 is 170 px and 20 << 6 is 5 px.
                        Game.act[Index].Xpos = 640 << 8;
                        Game.act[Index].Ypos = 680 << 6;
                        //让新创建的传送门不能碰到地图,不能被视角控制
                        Game.act[Index].isMapCollide = false;
                        Game.act[Index].isCameryControl = false;

                    } else if (Xpos < actor.Xpos) {
                        int Index = NewMyselfAttackActor(8, 0, true, 0, 0, Layer + 1);
                        Game.act[Index].Xpos = 20 << 6;
                        Game.act[Index].Ypos = 680 << 6;
                        //让新创建的传送门不能碰到地图,不能被视角控制
                        Game.act[Index].isMapCollide = false;
                        Game.act[Index].isCameryControl = false;
                    }
                    counter2 = 1;
                }

                if (checkBlueBoxOrBlueBox(actor, 0)) {
                    Game.TagPaoint = -1;

                    // Returning from the exit UI moves the hero to (400, 220) px instead of
                    // travelling.
                    if (Game.ExitOpenUI) {
                        actor.Xpos = 400 << 8;
                        actor.Ypos = 220 << 8;
                        counter1 = 0;
                        Game.ExitOpenUI = false;
                        return;
                    }
                    // Mode 7 doors (isKeyOpenDoor) do not travel on contact here.
                    if (isKeyOpenDoor) {
                        return;
                    } else {
                        NextGate(actor);
                    }
                }
                break;
        }
    }

    /**
     * Advances the animation by one tick and returns the frame to draw, or -1 while paused or
     * frozen.
     */
    private int nextFrame() {
        IsNextFrame = true;
        // While Game.UM has animation stopped for this actor's InitmyID, only Types 17, 32 and 33
        // keep animating.
        if (Game.UM.isStopAnimation(InitmyID) == true
                && Type != 17
                && Type != 32
                && Type != 33) {
            IsNextFrame = false;
            return -1;
        }
        if (Frame == -1) {
            return Frame;
        }
        if (ByDelay < 0) {
            return -1;
        }
        ByDelay++;
        if (isHitDelay > 0) {
            isHitDelay--;
        }
        int tmp_Delay = anim.getAnimDelay(State, StateCode);
        // Outside hit-stop, the frame delay is shortened by the hit delay: with delay 4 and hit
        // delay 2, the frame advances on the second tick. During hit-stop it takes the full 4.
        tmp_Delay = !isHitStopFrame ? tmp_Delay - anim.getAnimHitDelay(State, StateCode) : tmp_Delay;
        if (ByDelay < tmp_Delay) {
            IsNextFrame = false;
        } else {
            StateCode++;
            // Past the last frame, looping states (m_bAnim) hold the last frame and others wrap to
            // frame 0. Both set the end flag.
            if (StateCode >= anim.inspectInfo[State]) {
                if (m_bAnim) {//循环播放
                    StateCode--;
                } else {
                    StateCode = 0;
                }
                m_bAnimEndFlaG = true;
            }

            Frame = anim.getAnimFrame(State, StateCode);
            ByDelay = 0;
            isHitStopFrame = false;
            isHitDelay = 0;
        }

        return Frame;
    }

    private void setAttackerAttFlash(Actor Attak, boolean isDoubleAttack) {
        if (Attak.isHeros) {
            int type = 0;
            // Double attacks always use flash variant 4. Other hits pick one of 6 at random.
            // The flash sits at the box's horizontal center, two thirds of the way along box[1].
            if (isDoubleAttack) {
                CreatAttackFlash(17, 4, Attak.Virtue[0], (getGreenBox(false)[0] + getGreenBox(false)[2]) / 2, (getGreenBox(false)[1] * 2) / 3, Layer + 1);
            } else {
                type = Common.getRandom(6);
                CreatAttackFlash(17, type, Attak.Virtue[0], (getGreenBox(false)[0] + getGreenBox(false)[2]) / 2, (getGreenBox(false)[1] * 2) / 3, Layer + 1);
            }
        }
    }

    /**
     * Starts a timed run lasting a multiple of 5 ticks, chosen by Common.getRandom(1, 3).
     */
    private void setRUN() {
        AI_runlong = 0;
        AI_runMaxlong = Common.getRandom(1, 3) * 5;
        Isrun = true;
    }

    /**
     * Per-tick dispatcher. Effect and pickup Types have fixed routines; every other Type is driven
     * by its Mode, and Mode 4 bosses are chosen again by Type.
     */
    void AI() {
        switch (Type) {//type
            case 1:
                Hero2PlaySuperSkill();
                break;
            case 2:
                Hero3PlaySuperSkill();
                break;

            case 5:
            case 17:
                AttFlash();//命中特效
                break;

            case 7:
                HeroLvUpEffect();
                break;

            case 8:                                 //用于创建传送门
                RoadTagAI();
                break;

            case 11:
                ResBuff();
                break;

            case 13:
                Res();
                break;

            case 16:
                HitNumber();
                break;

            case 32:
                HeroSuperSkillEffect();
                break;

            case 33:
                SuperSkill();
                break;

            case 37:
                Money();
                break;

            case 39:
                Hero1PlaySuperSkill();
                break;

            case 42:
                switch (State) {
                    default:
                        break;
                }
                break;
            case 43:
                HeroBuff();
                break;

            case 44:
                NpcSignAI();
                break;

            default:                            //其他人物类型
                switch (Mode) {//mode
                    default:
                        break;

                    case 2:
                        NPC();
                        break;
                    case 3:
                        Enemy_1_ACT();
                        break;

                    case 4:
                        switch (Type){
                            case 60:
                                Boss4();
                                break;
                            case 61:
                                Boss5();
                                break;
                            case 62:
                                Boss6();
                                break;
                            case 63:
                                Boss7();
                                break;
                            case 64:
                                Boss1();
                                break;
                            case 65:
                                Boss8();
                                break;
                            case 18:
                                Boss2();
                                break;
                            default:
                                break;
                        }

                        break;

                    case 5:
                        Script();
                        break;

                    case 6:
                    case 7:
                        magicdoor();
                        break;

                    case 8:
                        Box_2Res();
                        break;

                    case 9:
                    case 16:
                        Events();
                        break;
                    case 19:
                        EventsIndex();
                        break;
                    case 39:
                        Events_NotSave();
                        break;
                    case 10:
                        GateKey();
                        break;

                    case 12:
                        JiGuan_IQ0();
                        break;
                    case 13:
                        JiGuan_IQ100();
                        break;
                    case 14:
                        JiGuan_Suicide();
                        break;
                    case 20:
                        JiGuan_isDie();
                        break;
                    case 15:
                        GateDoor();
                        break;
                    case 17:
                        Box_3Res1Money();
                        break;
                    case 18:
                        LockCamery();
                        break;
                    case 21:
                        MoreTask();
                        break;
                    case 22:
                        SaveGame();
                        break;
                    case 23:
                        Box_3Res1Money_RMB();
                        break;
                    case 24:
                        Enemy_3_ACT();
                        break;
                    case 25: {
                        // Mode 25 waits for all enemies to be dead and the hero idle. It then
                        // advances the script with Special[1], frees itself and clears the boss
                        // attack slot.
                        Actor actor = Game.act[Game.HeroPoint];
                        if (Data.EnemyAllDie && actor.State == 0) {
                            Game.sc.SetScripDateLastData(Special[1]);
                            Virtue[3] = false;
                            Game.EnemyAttackID = -1;
                        }
                        break;
                    }
                    case 11:
                        Enemy_2_ACT();
                        break;
                    case 34:
                        Enemy_MoTo_ACT();
                        break;

                    case 26:
                        SpecallDoor();
                        break;

                    case 27:
                        BuffDoor();
                        break;

                    case 28:
                        GetTaskItem();
                        break;

                    case 29:
                        Box_1Res1Money();
                        break;
                    case 30:
                        Enemy_4_ACT();
                        break;
                    case 31:
                        Enemy_5_ACT();
                        break;
                    case 32:
                        Enemy_6_ACT();
                        break;
                    case 33:
                        HeroAtionControl();
                        break;
                    case 37:
                        ProtectActor();
                        break;

                    case 38:
                        BestBattle();
                        break;
                    case 35:
                        MoToBarrier_AI();
                        break;


                }
                break;
        }
    }

    /**
     * Starts the script named by the decimal text of Special[1] (105 loads "105"), then clears it
     * so it runs only once. Returns false when none is set or a script is already running.
     */
    boolean ActorScripte() {
        if (Special[1] != 0 && !Game.ScriptAction) {
            Game.sc.LoadScript(String.valueOf(Special[1]));
            Special[1] = 0;
            return true;
        } else {
            return false;
        }
    }

    /**
     * Buff table of three groups with three levels each. State 4, for example, sets BuffValue[1] =
     * 2 and adds 2 to BuffRes[1].
     */
    void BuffValue(int TagBuff) {
        switch (TagBuff) {
            default:
                break;
            case 0:
                Data.BuffValue[0] = 1;
                Data.BuffRes[0] += Data.BuffValue[0];
                break;
            case 1:
                Data.BuffValue[0] = 2;
                Data.BuffRes[0] += Data.BuffValue[0];
                break;
            case 2:
                Data.BuffValue[0] = 3;
                Data.BuffRes[0] += Data.BuffValue[0];
                break;
            case 3:
                Data.BuffValue[1] = 1;
                Data.BuffRes[1] += Data.BuffValue[1];
                break;
            case 4:
                Data.BuffValue[1] = 2;
                Data.BuffRes[1] += Data.BuffValue[1];
                break;
            case 5:
                Data.BuffValue[1] = 3;
                Data.BuffRes[1] += Data.BuffValue[1];
                break;
            case 6:
                Data.BuffValue[2] = 1;
                Data.BuffRes[2] += Data.BuffValue[2];
                break;
            case 7:
                Data.BuffValue[2] = 2;
                Data.BuffRes[2] += Data.BuffValue[2];
                break;
            case 8:
                Data.BuffValue[2] = 3;
                Data.BuffRes[2] += Data.BuffValue[2];
                break;

        }
    }



							//角色id
						//初始角色id

	/**
	 * Positions are fixed point with 8 fractional bits. Xpos >> 8 is the pixel, and pixel << 8
	 * converts back (0x1280 is pixel 18).
	 */
	 			//坐标
  			//偏移

  	/******角色类型,角色状态,角色当前帧的id********/

  	/******各方向碰到的地形类型(11为角色)*******/
  				//下


	/****************角色属性・
						0: 方向(true为左)
						3: 是否使用
	************************/

	//敌方AI计数
	
	


	
	 	//无敌时间
	




	



	

	
	//是否碰撞地图


		//是否与普通角色碰撞
	
	//判断敌人是不是飞

	
	/**
	 *检测2-5类型斜坡地形，站在斜坡上时修正Ypos
	*/
	boolean CHECK_27MAP()
	{
		// Snaps the feet onto slope tiles of kinds 2-5 (only 2 and 3 when desk collision is off).
		// The right foot is tested against unmirrored tiles and the left foot against mirrored
		// ones (getTileHorizontal), in the row under the feet.
		int 	x_TileID_Begin,
				x_TileID_End,
				y_TileID_Begin,
				y_TileID_End;

		int tmp;
		
		//X 轴 右边
		x_TileID_End = ((Xpos >> 8) + GreenBox[2]) / Map.getMapTileWidth();
		// The height into the tile is half the X offset within it, plus half a tile for kinds 3
		// and 5 on the right. With 32 px tiles and a right edge at x 70: column 2 and 70 % 32 / 2
		// + 1 = 4, so kind 2 puts the feet at (iy + 1) * 32 - 1 - 4.
		tmp = ((Xpos >> 8) + GreenBox[2]) % Map.getMapTileWidth() / 2 + 1;
		int[] backUpYIndexEnd = new int[]{
				tmp,
				tmp + Map.getMapTileHeight() / 2,
				tmp,
				tmp + Map.getMapTileHeight() / 2
		};

		//X 轴 左边
		x_TileID_Begin = ((Xpos >> 8) + GreenBox[0]) / Map.getMapTileWidth();
		tmp = ((Xpos >> 8) + GreenBox[0]) % Map.getMapTileWidth() / 2;
		int[] backUpYIndexBegin = new int[]{
				tmp + Map.getMapTileHeight() / 2,
				tmp,
				tmp + Map.getMapTileHeight() / 2,
				tmp
		};

		// The begin and end rows are equal, so the loop scans one row.
		y_TileID_Begin = y_TileID_End = ((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight();

		byte[] PRO27REC;

		if(isMapDeskCollide) {
			PRO27REC = new byte[]{ 2, 3, 4, 5 };
		} else {
			//不碰撞桌面时不检测4-5类型
			PRO27REC = new byte[]{ 2, 3 };
		}

		//先检查右，后检查左
		for(int j, pro45Type, iy = y_TileID_End; iy >= y_TileID_Begin; iy--) {
			for(j = 0; j < PRO27REC.length; j++){
				pro45Type = PRO27REC[j];
				if(!Map.getTileHorizontal(x_TileID_End, iy) && Map.getTilePro(x_TileID_End, iy) == pro45Type) {
					Ypos = ((iy + 1) * Map.getMapTileHeight() - 1 - backUpYIndexEnd[j]) << 8;
					D_DOWN = (byte) pro45Type;
					return true;
				} else if(Map.getTileHorizontal(x_TileID_Begin, iy) &&
						Map.getTilePro(x_TileID_Begin, iy) == pro45Type) {
					Ypos = (iy * Map.getMapTileHeight() - 1 + backUpYIndexBegin[j]) << 8;
					D_DOWN = (byte) pro45Type;
					return true;
				} 
				else if(Yoffset == 0) {
					//【2】上一层
					if(!Map.getTileHorizontal(x_TileID_End, iy - 1) && Map.getTilePro(x_TileID_End, iy - 1) == pro45Type) {
						// Neighbour search, tried only when there is no vertical speed. It checks
						// the rows above and below and the next tile outward (with a flat kind 0
						// or 1 below), so stepping onto a slope from level ground still snaps.
						Ypos = ((iy * Map.getMapTileHeight() - 1 - backUpYIndexEnd[j])) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
					//【2】下一层
					else if(!Map.getTileHorizontal(x_TileID_End, iy + 1) && Map.getTilePro(x_TileID_End, iy + 1) == pro45Type) {
						Ypos = (((iy + 2) * Map.getMapTileHeight() - 1 - backUpYIndexEnd[j])) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
					//【3】右边一格
					else if(!Map.getTileHorizontal(x_TileID_End + 1, iy) && Map.getTilePro(x_TileID_End + 1, iy) == pro45Type
							&& (Map.getTilePro(x_TileID_End, iy + 1) == 0 || Map.getTilePro(x_TileID_End, iy + 1) == 1)) {
						Ypos = ((iy + 1) * Map.getMapTileHeight() - 1) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
					//【4】上一层
					else if(Map.getTileHorizontal(x_TileID_Begin, iy - 1) && Map.getTilePro(x_TileID_Begin, iy - 1) == pro45Type) {
						Ypos = ((iy - 1) * Map.getMapTileHeight() - 1 + backUpYIndexBegin[j]) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
					//【4】下一层
					else if(Map.getTileHorizontal(x_TileID_Begin, iy + 1) && Map.getTilePro(x_TileID_Begin, iy + 1) == pro45Type) {
						Ypos = ((iy + 1) * Map.getMapTileHeight() - 1 + backUpYIndexBegin[j]) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
					//【5】左边一格
					else if(Map.getTileHorizontal(x_TileID_Begin-1, iy) && Map.getTilePro(x_TileID_Begin-1, iy) == pro45Type 
							&& (Map.getTilePro(x_TileID_Begin, iy + 1) == 0 || Map.getTilePro(x_TileID_Begin, iy + 1) == 1)) {
						Ypos = ((iy + 1) * Map.getMapTileHeight() - 1) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 *检测6-7类型斜边地形，站在斜边上时修正Ypos
	*/
	boolean CHECK_45MAP()
	{
		// Same scheme for diagonal kinds 6 and 7 (7 only with desk collision), where the height
		// into the tile equals the full X offset within it.
		int 	x_TileID_Begin,
				x_TileID_End,
				y_TileID_Begin,
				y_TileID_End;

		//X 轴 右边
		x_TileID_End = ((Xpos >> 8) + GreenBox[2]) / Map.getMapTileWidth();
		int backUpYIndexEnd = ((Xpos >> 8) + GreenBox[2]) % Map.getMapTileWidth() + 1;

		//X 轴 左边
		x_TileID_Begin = ((Xpos >> 8) + GreenBox[0]) / Map.getMapTileWidth();
		int backUpYIndexBegin = ((Xpos >> 8) + GreenBox[0]) % Map.getMapTileWidth();

		y_TileID_Begin = y_TileID_End = ((Ypos >> 8) + GreenBox[3]) / Map.getMapTileHeight();

		byte[] PRO45REC;
		if(isMapDeskCollide) {
			PRO45REC = new byte[]{ 6, 7 };
		} else {
			//不碰撞桌面时不检测7类型
			PRO45REC = new byte[]{ 6 };
		}

		for(int j, pro45Type, iy = y_TileID_End; iy >= y_TileID_Begin; iy--) {
			for(j = 0; j < PRO45REC.length; j++){
				pro45Type = PRO45REC[j];
				if(!Map.getTileHorizontal(x_TileID_End, iy) && Map.getTilePro(x_TileID_End, iy) == PRO45REC[j]) {
					Ypos = (((iy + 1) * Map.getMapTileHeight() - 1 - backUpYIndexEnd)) << 8;
					D_DOWN = (byte) pro45Type;
					return true;
				} else if(Map.getTileHorizontal(x_TileID_Begin, iy) &&
						Map.getTilePro(x_TileID_Begin, iy) == PRO45REC[j]) {
					Ypos = (iy * Map.getMapTileHeight() - 1 + backUpYIndexBegin) << 8;
					D_DOWN = (byte) pro45Type;
					return true;
				} else if(Yoffset != 0 && Xoffset == 0) {
					// A purely vertical move skips the neighbour search.
					continue;
				}
				//看上下层及相邻格是否是同类型的地图
				else {
					//【2】上一层
					if(!Map.getTileHorizontal(x_TileID_End, iy - 1) && Map.getTilePro(x_TileID_End, iy - 1) == PRO45REC[j]) {
						Ypos = (iy * Map.getMapTileHeight() - 1 - backUpYIndexEnd) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
					//【2】下一层
					else if(!Map.getTileHorizontal(x_TileID_End, iy + 1) && Map.getTilePro(x_TileID_End, iy + 1) == PRO45REC[j]) {
						Ypos = ((iy + 2) * Map.getMapTileHeight() - 1 - backUpYIndexEnd) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
					//【3】右边一格
					else if(!Map.getTileHorizontal(x_TileID_End + 1, iy) && Map.getTilePro(x_TileID_End + 1, iy) == PRO45REC[j]
							&& (Map.getTilePro(x_TileID_End, iy + 1) == 0 || Map.getTilePro(x_TileID_End, iy + 1) == 1)) {
						Ypos = ((iy + 1) * Map.getMapTileHeight() - 1) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
					//【4】上一层
					else if(Map.getTileHorizontal(x_TileID_Begin, iy - 1) && Map.getTilePro(x_TileID_Begin, iy - 1) == PRO45REC[j]) {
						Ypos = ((iy - 1) * Map.getMapTileHeight() - 1 + backUpYIndexBegin) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
					//【4】下一层
					else if(Map.getTileHorizontal(x_TileID_Begin, iy + 1) && Map.getTilePro(x_TileID_Begin, iy + 1) == PRO45REC[j]) {
						Ypos = ((iy + 1) * Map.getMapTileHeight() - 1 + backUpYIndexBegin) << 8;
						D_DOWN = (byte) pro45Type;
						return true;
					}
					//【5】左边一格
					else if(Map.getTileHorizontal(x_TileID_Begin-1, iy) && Map.getTilePro(x_TileID_Begin-1, iy) == PRO45REC[j] 
					   						 && (Map.getTilePro(x_TileID_Begin, iy + 1) == 0 || Map.getTilePro(x_TileID_Begin, iy + 1) == 1)) {
					    Ypos = ((iy + 1) * Map.getMapTileHeight() - 1) << 8;
					    D_DOWN = (byte) pro45Type;
					    return true;
					}
				}
			}
		}
		return false;
	}
	
	/**
	 *检测斜边和斜坡地形，两种都会检测
	*/
	boolean CHECK_AngleMAP(boolean force)
	{
		// Runs only with map collision on, while moving by speed or animation or when forced, not
		// dropping through (jumpDown), and not moving up. Both checks are called before the
		// results are combined, so either one may move Ypos.
		if(isMapCollide && (force || Xoffset != 0 || Yoffset != 0 || 
				anim.getAnimMoveX(State, StateCode) != 0) && jumpDown<=0 && Yoffset >= 0) {
			boolean check45 = CHECK_45MAP();
			boolean check27 = CHECK_27MAP();
			return check45 || check27;
		}
		else
			return false;
	}

	/****************************
	判断角色左右移动时前方脚下是否为空格

	return:
		前方脚下的地图格为-1时返回true，
		没有左右移动或不是空格时返回false
	****************************
	*/

	boolean CHECK_TURN()
	{
		// Probes the tile one pixel past the leading edge and one pixel below the feet. It returns
		// true when that tile is empty (-1) and false when the actor is not moving sideways.
		int 	x_TileID,
				y_TileID_Begin,
				y_TileID_End;

		boolean Result = false;
	
		y_TileID_Begin = y_TileID_End = ((Ypos >> 8) + GreenBox[3] + 1) / Map.getMapTileHeight();
							//the bottom of current tile

		if(Xoffset < 0) //check left side
			x_TileID = ((Xpos >> 8) + GreenBox[0] - 1) / Map.getMapTileWidth();
		else if(Xoffset > 0) //check right side
			x_TileID = ((Xpos >> 8) + GreenBox[2] + 1) / Map.getMapTileWidth();
		else
			return Result;
			
		for(int iy = y_TileID_Begin; iy <= y_TileID_End; iy++) {
			if(Map.getTilePro(x_TileID, iy) == -1){
				Result = true;
				break;
			}
		}
		return Result;
	}

	/**************************************************
	//function  CHECK_X:
	//检查左右方向与地图(0)和其他角色(11)的碰撞，碰到时修正Xpos
	//dir: -1 左, 1 右
	***************************************************/
	boolean CHECK_XPOS_COLLIDE(int dir, boolean edge)
	{
		// Tests the column at the left or right edge of the blue box (one pixel further with edge)
		// over the box's rows. Tile kind 0 blocks and snaps Xpos flush to the tile: moving right
		// into column 10 of 32 px tiles gives Xpos = (320 - 1 - BlueBox[2]) << 8.
		int 	x_TileID_Begin,
				y_TileID_Begin,
				y_TileID_End;

		byte pro = 0;

		if(!isMapCollide) return false;
		
		int x = Xpos >> 8;

		//check leftside or rightside
		if(dir < 0) {
			x = x + getBlueBox(false)[0];
			//贴边时多检查一个像素
			if(edge) {
				x = x - 1;
			}
		} else if(dir > 0) {
			x = x + getBlueBox(false)[2];
			//贴边时多检查一个像素
			if(edge) {
				x = x + 1;
			}
		}

		// Negative x is set to column -1 explicitly, because integer division would turn -5 / 32
		// into column 0.
		if(x < 0) {
			x_TileID_Begin = -1;
		} else {
			x_TileID_Begin = x / Map.getMapTileWidth();
		}

		y_TileID_Begin = ((Ypos >> 8) + getBlueBox(false)[1] + 1) / Map.getMapTileHeight();
		y_TileID_End = ((Ypos >> 8) + getBlueBox(false)[3]) / Map.getMapTileHeight();

		// With edge set, the side flag is written even without contact, so the final probes in
		// moveControl record what lies next to the actor.
		boolean collide = edge;

		for(int iy = y_TileID_End; iy >= y_TileID_Begin; iy--) {
			pro = Map.getTilePro(x_TileID_Begin, iy);
			if(pro != 0) continue;

			if(dir == -1 || (dir == 0 && Virtue[0]))//left
				Xpos = (((x_TileID_Begin + 1) * Map.getMapTileWidth()) - getBlueBox(false)[0]) << 8;
			else if(dir == 1)//right
				Xpos = ((x_TileID_Begin * Map.getMapTileWidth()) - 1 - getBlueBox(false)[2]) << 8;

			collide = true;
			break;
		}
		
		//下面检查是否碰到其他角色
		for(int i = Game.sc.StoryActorBeganID; i < Game.sc.MapActorEndID; ++i) {
			
			// Active actors in the map range with isMapActorCollide act as walls. The mover is
			// placed just outside the other's blue box, and the side records 11.
			if(Game.act[i] == null) continue;

			if (!Game.act[i].Virtue[3]) continue;

			if(Game.act[i].myID == myID || !Game.act[i].isMapActorCollide) continue;
			
			if(!checkCollided(Game.act[i].Xpos, Game.act[i].Ypos, Game.act[i].getBlueBox(false),
					edge ? 1 : 0, 0, dir == -1 ? 0 : 1))
				continue;

			if(dir == -1) {	//左移动
				if(Xpos > Game.act[i].Xpos) {
					Xpos = Game.act[i].Xpos + (Game.act[i].getBlueBox(false)[2] - getBlueBox(false)[0] + 1 << 8);
				}
			} else if(dir == 1 && Xpos < Game.act[i].Xpos) {	//右移动
				Xpos = Game.act[i].Xpos + (Game.act[i].getBlueBox(false)[0] - getBlueBox(false)[2] - 1 << 8);
			}

			pro = 11;	//角色标识
			collide = true;
			break;
		}

		if(collide) {
			if(dir == -1) {
				D_LEFT = pro;	//左移动
			} else if(dir == 1) {
				D_RIGHT = pro;	//右移动
			}
		}
		// pro holds the last value stored: 0 for a wall tile, 11 for an actor.
		return pro == 0 || pro == 11;
	}
	
	/**************************************************
	//function  CHECK_Y:
	//检查上下方向与地图和其他角色(11)的碰撞，碰到时修正Ypos
	//dir: -1 上, 1 下
	***************************************************/	
	boolean CHECK_YPOS_COLLIDE(int dir, boolean edge)
	{
		// Vertical counterpart. Moving up, only kind 0 blocks; moving down, desk kind 1 also
		// counts as floor while isMapDeskCollide is set. Dropping through (jumpDown > 0) disables
		// the check.
		if(!isMapCollide) return false;

		int 	x_TileID_Begin, 
				x_TileID_End, 
				y_TileID;

		byte pro = 0;

		if(jumpDown>0) return false;

		x_TileID_Begin = ((Xpos >> 8) + BlueBox[0]) / Map.getMapTileWidth();
		x_TileID_End = ((Xpos >> 8) + BlueBox[2]) / Map.getMapTileWidth();

		//Ypos might be negative here
		int y = Ypos >> 8;

		if(dir < 0) {
			y = y + BlueBox[1];
			if(edge) {
				y = y - 1;
			}
		} else if(dir > 0) {
			y = y + BlueBox[3];
			if(edge) {
				y = y + 1;
			}
		}

		y_TileID = y / Map.getMapTileHeight();
		//y在-1到-15之间时取-1格
		if(y < 0 && y > -16)
			y_TileID = -1;

		boolean collide = edge;
		
		for(int ix = x_TileID_Begin; ix <= x_TileID_End; ix++) {
			pro = Map.getTilePro(ix, y_TileID);
			if(dir < 0 && pro != 0) {
				continue;
			} else if(dir > 0 && (!isMapDeskCollide ? pro != 0 : pro != 0 && pro != 1)) {
				continue;
			}

			if(dir == -1)//top collide
				Ypos = (((y_TileID + 1) * Map.getMapTileHeight()) - BlueBox[1]) << 8;
			else if(dir == 1)//bottom collide
				Ypos = ((y_TileID * Map.getMapTileHeight()) - 1 - BlueBox[3]) << 8;

			collide = true;
			break;
		}
		
		//下面检查是否碰到角色
		for(int i = Game.sc.StoryActorBeganID; i < Game.sc.MapActorEndID; ++i) {
			
			if(Game.act[i] == null) continue;
			
			if(!Game.act[i].Virtue[3]) continue;

			if(Game.act[i].myID == myID || !Game.act[i].isMapActorCollide) continue;

			if(!checkCollided(Game.act[i].Xpos, Game.act[i].Ypos, Game.act[i].getBlueBox(false),
					0, edge ? 1 : 0, dir == -1 ? 2 : 3))
				continue;

			if(dir == -1) {	//上移动
				Ypos = Game.act[i].Ypos + (Game.act[i].getBlueBox(false)[3] - getBlueBox(false)[1] + 1 << 8);
			} else {	//下移动
				Ypos = Game.act[i].Ypos + (Game.act[i].getBlueBox(false)[1] - getBlueBox(false)[3] - 1 << 8);
			}

			pro = 11;	//角色标识
			collide = true;
			break;
		}

		if(collide) {
			if(dir < 0) {
				D_UP = pro;	//上移动
			} else if(dir > 0) {
				D_DOWN = pro;	//下移动
			}
		}
		// Moving down, a desk (1) also counts as a hit.
		return dir < 0 ?
				(pro == 0 || pro == 11) : (pro == 0 || pro == 11 || pro == 1);
	}
	
	
	//使角色换成另一种类型
	void ChangeToActor(int TYPE)
	{
		// Changing Type also swaps the animation set; this overload leaves the state as it is.
		if(Type != TYPE)
		{
			Type = TYPE;
			anim = Game.anim[Type];
		}
	}

	void ChangeToActor(int TYPE, int STATE)
	{
		// gotoState runs either way, resetting the animation and speeds.
		if(Type != TYPE)
		{
			Type = TYPE;
			anim = Game.anim[Type];
			gotoState(STATE, true);
		}
		else
			gotoState(STATE, true);
	}
	
	void ChangeToActor(int TYPE, int STATE, int STATECODE)
	{
		if(Type != TYPE)
		{
			Type = TYPE;
			anim = Game.anim[Type];
			gotoState(STATE, STATECODE, true);
		}
		else
			gotoState(STATE, STATECODE, true);
	}

	/**
	 *  左右碰到角色或者地图时返回true
	 * @param dir true为左 false为右
	 * @return true 碰到了
	 */
	boolean CheckWallCollideLF(boolean dir)
	{
		return CheckWallCollideLF0(dir)||CheckWallCollideLF1(dir);
	}

	//对应方向为0 说明碰到地图了
	boolean CheckWallCollideLF0(boolean dir)
	{
		return D_LEFT == 0 && dir || D_RIGHT == 0 && !dir;
	}

	//对应方向为11 说明碰到角色了
	boolean CheckWallCollideLF1(boolean dir)
	{
		return D_LEFT == 11 && dir || D_RIGHT == 11 && !dir;
	}

	/**
	 *  上下碰到角色或者地图时返回true
	 * @param dir true为上 false为下
	 * @return true 碰到了
	 */
	boolean CheckWallCollideUD(boolean dir)
	{
		return CheckWallCollideUD0(dir)||CheckWallCollideUD1(dir);
	}

	//对应方向为0 说明碰到地图了
	boolean CheckWallCollideUD0(boolean dir)
	{
		return D_UP == 0 && dir || D_DOWN == 0 && !dir;
	}

	//对应方向为11 说明碰到角色了
	boolean CheckWallCollideUD1(boolean dir)
	{
		return D_UP == 11 && dir || D_DOWN == 11 && !dir;
	}

	/**
		Control角色状态控制;

	*/
	
	void Control()
	{
		// All logic is frozen while Game.AllActorStop is set.
		if(Game.AllActorStop)	return;
		
		if(Type != -1 && Virtue[3]) {
			//Type = -1 时说明是空
			if(Frame == -1) return;

			// Actors outside the control range are skipped, except Mode 25 script watchers.
			if(!Game.gs.intoCountrlRange(this) && Mode != 25)
				return;
			
			// Invincibility cancels queued animation commands on each tick while it counts down.
			if(InvincibleTime > 0) {
				Game.UM.CancelAllAnimCommand(InitmyID);
				InvincibleTime--;
			}

			// Screen effects flagged on the current frame are raised before AI, so they match the
			// frame this actor shows.
			setColorBlackScreen();
			setColorScreen();
			setScreenAction();
			setStopAnimation();
			setColseAnimSpare();

			//不排斥主角自身
			if (!EventsContol() || isHeros) {
				// Frozen (isNoALLControl) and static (Mode 1) actors get no AI.
				if (!isNoALLControl && !isStatic) {
					if(jumpDown > 0) {
						jumpDown--;
					}
					//判断AI
					AI();
				}
			}
		}		
	}

	
	/**************************************************
	//function  CreatAttackFlash:
	//从nID开始找一个未使用的角色位置，创建攻击特效角色，返回其id，没有位置时返回-1
	***************************************************/	
	int CreatAttackFlash(int nID, int nType, int nState, boolean bDirection, int nXPos, int nYPos, int Layer)
	{
		// Searches by recursing one slot at a time; slots at or past Game.sc.NewActorEndID are
		// never used. The found slot is wiped by initData and given Mode 0, so only Type-based
		// routines drive it.
		if(nID >= Game.sc.NewActorEndID)
		{
			Data.out("out of creat ID=("+ nID + ")Actor! so All Actor useing.");
			return -1;
		}
		else if(Game.act[nID].Virtue[3] == true)
		{
			return CreatAttackFlash(nID + 1, nType, nState, bDirection, nXPos, nYPos, Layer);
		}
		else
		{
			Game.act[nID].initData();

			Game.act[nID].Virtue[0] = bDirection;//ture = left; false = right;
			Game.act[nID].Virtue[1] = false;
			Game.act[nID].Virtue[2] = true;
			Game.act[nID].Virtue[3] = true;//使用中

			Game.act[nID].Xpos = Xpos + (nXPos << 8);
			Game.act[nID].Ypos = Ypos + (nYPos << 8);
			Game.act[nID].Zpos = Zpos;
			Game.act[nID].Level = 0;
			Game.act[nID].IndexID = 0;

			Game.act[nID].Special[0] = 0;
			Game.act[nID].Special[1] = 0;

			Game.act[nID].Mode = 0;

			Game.act[nID].isStatic=false;

			Game.act[nID].isBoss = false;

			Game.act[nID].isDoor = false;
			
			Game.act[nID].isKeyOpenDoor = false;
			
			Game.act[nID].Layer = Layer;
			Game.act[nID].ChangeToActor(nType, nState);

			Data.out("creat Actor ID=(" + nID + ") type=" + nType + " state=" + nState+"-----Began="+Game.sc.NewActorBeganID);
			
			return nID;
		}
	}
	
	int	CreatAttackFlash(int nType, int nState, boolean bDirection, int nXPos, int nYPos, int Layer)
	{
		// Searches from the start of the spawn range.
		return CreatAttackFlash(Game.sc.NewActorBeganID, nType, nState, bDirection, nXPos, nYPos, Layer);
	}
	
	//从nID开始找一个未使用的角色位置，复制自身属性创建角色，返回其id，没有位置时返回-1
	int CreatMyself(int nID, int nType, int nState, boolean bDirection, int nXPos, int nYPos, int Layer)
	{
		if(nID >= Game.sc.NewActorEndID)
		{
			System.out.println("out of creat ID=("+ nID + ")Actor! so All Actor useing.");
			return -1;
		}
		else if(Game.act[nID].Virtue[3] == true)
		{
			return CreatMyself(nID + 1, nType, nState, bDirection, nXPos, nYPos, Layer);
		}
		else
		{
			Game.act[nID].initData();

			// Copies owner, Level, IndexID, Special and Mode, so a projectile made this way runs
			// the same AI routine as its creator.
			Game.act[nID].isHeros=isHeros;

			Game.act[nID].Virtue[0] = bDirection;//ture = left; false = right;
			Game.act[nID].Virtue[1] = false;

			Game.act[nID].Virtue[2] = true;
			Game.act[nID].Virtue[3] = true;//使用中

			Game.act[nID].Xpos = Xpos + (nXPos << 8);

			Game.act[nID].Ypos = Ypos + (nYPos << 8);
			Game.act[nID].Zpos = Zpos;
			Game.act[nID].Level = Level;
			Game.act[nID].IndexID = IndexID;
			Game.act[nID].Special[0] = Special[0];
			Game.act[nID].Special[1] = Special[1];
			Game.act[nID].Mode = Mode;

			Game.act[nID].isStatic=isStatic;

			Game.act[nID].isBoss = isBoss;

			Game.act[nID].isDoor = isDoor;
			
			Game.act[nID].isKeyOpenDoor = isKeyOpenDoor;
			
			Game.act[nID].Layer = Layer;
			Game.act[nID].ChangeToActor(nType, nState);

			Data.out("creat Actor ID=(" + nID + ") type=" + nType + " state=" + nState+"-----Began="+Game.sc.NewActorBeganID);
			
			return nID;
		}
	}

	/**
	 * 判断是否敌人被打到，不分远距离或者近距离
	 */
	boolean EnemyBeHit_ACT() {
		// Detects a hit on this actor and applies it. The attacker is, in order, the bullet, the
		// hero skill, the first skill effect, or the hero.
		int attackerID;
		Actor attacker;
		
		boolean result = false;
		if (Game.BulletPoint != -1) {
			attackerID = Game.BulletPoint;
			attacker = Game.act[attackerID];
		} else if (Game.HeroSkillPoint != -1) {
			attackerID=Game.HeroSkillPoint;
			attacker=Game.act[attackerID];
		} else if(CheckHeroSkillEffectID() > 0) {
			attackerID=CheckHeroSkillEffectID();
			attacker=Game.act[attackerID];
		} else {
			attackerID = Game.HeroPoint;
			attacker=Game.act[attackerID];
		}
		
		if (anim.isInvincible(State)) return false;
		
		if(checkInCamery()) {
			// A melee hit needs the attacker within FalseMove px vertically, its red box on this
			// green box, and the first tick of its frame, so each attack frame lands once. Any
			// hero bullet also counts.
			if (checkArrowY(Game.FalseMove, attackerID) && isHit(attacker) && attacker.ByDelay == 0 ||
					isBulletHit()) {

				Data.HitEnemeyID = myID;

				// 击中后画面暂停计算
				attacker.isHitStopFrame = true;
				
				// The attacker's hit-stop lasts its frame's hit delay; nextFrame and moveControl
				// read these fields.
				attacker.isHitContinueAttack = true;

				attacker.isHitDelay = (byte) attacker.anim.getAnimHitDelay(attacker.State, attacker.StateCode);

				attacker.setHitScreenAction();
				attacker.setHitScreenFlash();

				// While invincible, the hit still causes hit-stop and screen effects but no
				// damage. A grounded actor in super state may turn the hit into a counter (24) at
				// DefensiveAttack percent.
				if(InvincibleTime <= 0) {
					if (isSuperState && getZpos() >= 0 && Common.getGoodLuck(DefensiveAttack)) {
						gotoState(24, true);
					} else {
						InvincibleTime = 0;
						jumpDown = 0;
						
						EnemyBehitState_ACT(attacker);
						
						result = true;
					}
				}
			}
		}
		return result;
	}
	
	/**
	 * Returns true only on the tick when a flagged, living actor is launched into state 8, rising
	 * 40 px per tick and slowing by 1.
	 */
	public boolean EnemyFly(){
		boolean result=true;
		
		if(EnemyIsFly && HP > 0){
			if(State != 8){
				Zoffset = -40;
				Zoffset_Jump = 1;
				
				gotoState(8, true);
			}else{
				result=false;
			}
		}else{
			result=false;
		}
		return result;
	}

	//根据角色类型取得敌人概率值
	int EnemyProbability(int Type) {
		// Counter-attack percent by gate number; unlisted gates give 0.
		int ProNum;
		switch(Type) {
			case 103:
			case 143:
			case 193:
				ProNum=18;
			break;

			case 203:
			case 207:
			case 243:
			case 283:
			case 713:
			case 723:
			case 733:
				ProNum=20;
			break;

			case 303:
			case 353:
			case 393:
				ProNum=22;
			break;

			case 403:
			case 453:
			case 493:
				ProNum=24;
			break;

			case 503:
			case 533:
			case 563:
			case 593:
				ProNum=26;
			break;

			default:
				ProNum=0;
			break;
		}
		return ProNum;
	}

	/*	敌人持续移动判断
	*/
	boolean EnemyRunTime_AI()
	{
		// While counter2 is 1 and the actor is moving, it counts ticks: the 5th tick picks a new
		// random move and the 12th ends the run. Any other state ends the run at once. It returns
		// true throughout, so the caller skips its own choices.
		boolean bResult=true;

		if(counter2==1)
		{
			switch(State) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
					counter1++;
					if(counter1==5)
					{
						enemyR_Move();
					}
					else if(counter1==12)
					{
						counter2=0;
						counter1=0;
					}
				break;
				default:
					counter2=0;
					counter1=0;
				break;
			}
		}
		else
		{
			bResult=false;
		}
		return bResult;
	}

















	/**
	 * Damage = max attack / defence + base attack, scaled by the skill formula when a skill is
	 * active, at least 1, then multiplied by the double-attack factor. Example: 300 / 10 + 5 = 35;
	 * skill formula 150 gives 52; factor 2 (2000 / 1000) takes 104 HP.
	 */
	void EnemySubHP_ACT(Actor actor, boolean damageNum) {
		int subHp, subSkillHp;
		boolean isDoubleAttack = false;

		subSkillHp = Data.getMaxAttack(Data.HeroType);
		int multipleAttack = Data.getMaxDoubleAttack(Game.HeroPoint) / 1000;
		// Type 65 takes its defence from the boss table, and others from their level.
		subHp = Type == 65 ? Data.GetBossDefensLv(Data.HeroType)
				: Data.getEnemySubAtt(Level, isBoss);

		if (multipleAttack > 1) {
			isDoubleAttack = true;
		}

		subSkillHp = subSkillHp / subHp + Data.HeroAttack[Data.HeroType];
		if (Data.HeroSkillType >= 0) {
			subSkillHp *= Data
					.getHeroSkillAttFormula(Data.HeroType, Data.HeroSkillType);
			subSkillHp /= 100;
		}

		if (subSkillHp <= 0) {
			subSkillHp = 1;
		}

		OldHP = HP;
		HP -= subSkillHp * multipleAttack;
		// The Type 65 boss publishes its HP, floored at 0, for the boss bar.
		if (Type == 65) {
			if (HP > 0) {
				Game.BossHPing = HP;
			} else {
				Game.BossHPing = 0;
			}
		}
		if (GameScreen.GetEnemyMode(Mode)) {
			Game.EnemyID = myID;
		}
		if (damageNum) {
			// The floating number adds Common.getRandom(10) to the damage, so it can differ from
			// the HP taken.
			Other.setSubHP(this, subSkillHp * multipleAttack
					+ Common.getRandom(10), isDoubleAttack);
		}

		if (!Game.UM.IsShowEnemyHead) {
			Game.UM.SetEnemyData(myID);
		}

		// Each hit gives the hero 1 PP, or 2 with help magic 5 above level 1.
		if (Data.getHeroHelpMagicLv(Data.HeroType, 5) > 1) {
			Data.AddPP(Data.HeroType, 2);
		} else {
			Data.AddPP(Data.HeroType, 1);
		}

		setAttackerAttFlash(actor, isDoubleAttack);

		// Double attacks shake the screen and darken the far map; single hits undo the darkening.
		if (isDoubleAttack) {
			Game.UM.setScreenAction(1, 5);
			Map.OpenFarMapBlack();
		} else {
			Map.CloseFarMapBlack();
		}

		Data.SubBossHP(this);

	}

	/**
	 * Keeps the enemy list in step with the distance to the hero. It unregisters the actor beyond
	 * 500 by 200 px and registers it within that area. When the list is full, it retreats via
	 * enemyFarAway. It returns true only in the retreat case, and states 31 and 33 skip all of
	 * this except for bosses.
	 */
	public boolean Enemy_Move() {

		boolean result = false;
		Actor hero = Game.act[Game.HeroPoint];
		if (isMapCollide
				&& (State != 31 && State != 33 || isBoss)) {
			if (V_Enemy_ID != -1) {
				if (Math.abs(Xpos - hero.Xpos) >= X_Range
						|| Math.abs(Ypos - hero.Ypos) >= Y_Range) {
					Game.removeEnemy(V_Enemy_ID);
				}
			} else if (Math.abs(Xpos - hero.Xpos) < X_Range
					&& Math.abs(Ypos - hero.Ypos) < Y_Range) {
				if (Game.IsFullEnemy()) {
					if (enemyFarAway(hero)) {
						result = true;
					}
				} else {
					Game.add_Enemy(myID);
				}
			}
		}
		return result;
	}

	/**
	 * Applies when both this state and the hero's state block movement and their blue boxes
	 * overlap vertically. It pushes the hero to just outside this actor's blue box on the hero's
	 * side. Then it reruns the hero's wall, floor and slope checks, so the push cannot leave the
	 * hero inside the map.
	 */
	boolean GreenBoxCollideStop() {
		boolean isCollide = false;

		Actor hero = Game.act[Game.HeroPoint];
		if (hero != null && hero.Virtue[2]
				&& hero.Virtue[3]) {
			if (hero.anim.isCollideStop(hero.State)) {
				if (Ypos + (BlueBox[1] << 8) <= hero.Ypos
						+ (hero.BlueBox[3] << 8)
						&& Ypos + (BlueBox[3] << 8) >= hero.Ypos
								+ (hero.BlueBox[1] << 8)) {

					if (Xpos > hero.Xpos) {
						if (hero.Xpos > Xpos + (BlueBox[0] - hero.BlueBox[2] << 8)) {
							hero.Xpos = Xpos + (BlueBox[0] - hero.BlueBox[2] << 8);
							hero.CHECK_XPOS_COLLIDE(-1, false);
							hero.CHECK_YPOS_COLLIDE(1, false);
							hero.CHECK_AngleMAP(true);
							isCollide = true;
						}
					} else {
						if (hero.Xpos < Xpos + (BlueBox[2] - hero.BlueBox[0] << 8)) {
							hero.Xpos = Xpos + (BlueBox[2] - hero.BlueBox[0] << 8);
							hero.CHECK_XPOS_COLLIDE(1, false);
							hero.CHECK_YPOS_COLLIDE(1, false);
							hero.CHECK_AngleMAP(true);
							isCollide = true;
						}
					}

				}
			}
		}
		return isCollide;
	}

	/**
	 * Lets this actor's attack box hurt the hero and returns true when it hit. Mode 29 boxes never
	 * hit; they only start opening.
	 */
	boolean HeroBehit_ACT() {
		Actor hero = Game.act[Game.HeroPoint];
		boolean isMove = false;
		if (!Game.DrawWin) {
			if (Mode == 29) {
				gotoState(1, true);
			} else if (Mode == 12
					|| checkArrowY(Game.FalseMove / 2, Game.HeroPoint)) {
				// Mode 12 traps skip the vertical range check; other actors need the hero within
				// FalseMove / 2 px.
				if (hero.InvincibleTime <= 0
						&& !hero.anim.isInvincible(hero.State)
						&& hero.isHit(this)) {
					// Only the first tick of an attack frame deals damage, so each frame hits
					// once.
					if (ByDelay == 0) {
						isHitStopFrame = true;
						isHitContinueAttack = true;
						isHitDelay = (byte) anim.getAnimHitDelay(State,
								StateCode);
						setHitScreenAction();
						if (anim.isHitScreenFlash(State, StateCode)) {
							Game.UM.setFlashScreen(3);
						}
						hero.InvincibleTime = 0;
						hero.jumpDown = 0;
						HeroSubHP_ACT(hero);
						// A hero that survives with super armour does not flinch, though the
						// result is still true. Super armour here means its state ignores attacks,
						// a colour screen is active, or help magic 4 is above level 1.
						if (Data.getHeroHPing(Data.HeroType) > 0
								&& (hero.anim.isIgnoreAttck(hero.State)
										|| Game.UM.isScreenColor() || Data
										.getHeroHelpMagicLv(Data.HeroType, 4) > 1)) {
							isMove = true;
						} else {
							// Otherwise the hero flinches, turning first to face the attacker if
							// it is actor 0 and was facing away. Type 62 in state 33 is exempt
							// from the turn.
							if ((Type == 62 
									&& State != 33 || Type != 62)
									&& Game.HeroPoint == 0
									&& !hero.checkDriction(this)) {
								if (!hero.Virtue[0]) {
									isMove = true;
								}
								hero.changeLorR(isMove);
							}
							hero.gotoState(7, true);
							isMove = true;
						}
					}
				}
			}
		}
		return isMove;
	}

	/**
	 * Damage to the hero is enemy attack minus hero defence and BuffRes[2], at least 1. The listed
	 * trap and boss types instead take a fifth of the hero's max HP plus this actor's MaxHP % 5.
	 */
	void HeroSubHP_ACT(Actor hero) {
		int enemyAtt = Data.getEnemyAtt(this);
		int subHP,subSKLHP;
		subHP = enemyAtt
				- (Data.getMaxSubAttack(Data.HeroType) + Data.BuffRes[2]);

		if (Type == 18
			|| (Type == 19 && State == 1)
			|| (Type == 24 && State == 1)
			|| Type == 20 || Type == 21
			|| Type == 22 || Type == 23) {
			subSKLHP = Data.getMaxHP(Data.HeroType) / 5;
			if (MaxHP % 5 != 0) {
				subSKLHP += MaxHP % 5;
			}
		} else {
			subSKLHP = subHP;
		}

		// Vibration pattern {0, 200}: no delay, then 200 ms on.
		long[] vibratePattern = new long[2];
		vibratePattern[1] = 200L;
		Demo.Vibrate(Demo.m_midlet, vibratePattern, false);
		Data.HeroBeHitTimes++;

		if (subSKLHP <= 0) {
			subSKLHP = 1;
		}
		Data.SubHP(Data.HeroType, subSKLHP);
		hero.Other.setSubHP(hero, subSKLHP, false);
		
	}

	/**
	 * Mode 35 barrier. It hurts the hero on contact and then breaks (state 1, freed at the end).
	 * State 3 waits for its animation and script before returning to 0.
	 */
	void MoToBarrier_AI() {
		boolean hunterleft = true;
		switch (State) {
		case 0:
			if (HeroBehit_ACT()) {
				gotoState(1, true);
				break;
			}
			// It is freed when left of pixel 320 and either leaving the screen or blocked in its
			// direction of travel; the ternary reduces to Xoffset < 0.
			if (Xpos >> 8 < 320
					&& (checkCameryOutXLimt() || CheckWallCollideLF(Xoffset >= 0 ? false
							: hunterleft))) {
				Virtue[3] = false;
			}
			break;
		case 1:
			if (checkAnimEnd()) {
				Virtue[3] = false;
			}
			break;
		case 3:
			if (checkAnimEnd() && !ActorScripte()) {
				gotoState(0, true);
			}
			break;
		}

	}

	/**
	 * Copy of this actor placed in a free slot from the start of the spawn range; returns -1 when
	 * no slot is free.
	 */
	int NewMyselfAttackActor(int nType, int nState, boolean bDirection, int nXPos,
			int nYPos, int Layer) {
		return CreatMyself(Game.sc.NewActorBeganID, nType, nState, bDirection, nXPos,
				nYPos, Layer);
	}

	/**
	 * A sign frees itself after its animation once DeleteNpcSignData has cleared counter1.
	 */
	void NpcSignAI() {
		if (checkAnimEnd() && counter1 == 0) {
			Type = -1;
			Virtue[3] = false;
		}
	}

	/**
	 * Mode 37 guard. It hurts the hero on contact and vanishes when it touches the actor at
	 * Game.SpecalPoint, which magicdoor sets to itself.
	 */
	void ProtectActor() {
		Actor temp = Game.act[Game.SpecalPoint];
		switch (State) {
		case 0:
			if (checkBlueBoxOrBlueBox(temp, 0)) {
				Virtue[3] = false;
			}

			HeroBehit_ACT();
			break;
		case 1:
			if (checkAnimEnd()) {
				gotoState(0, true);
			}
			break;
		}

	}

	/**
	 * True while a script runs, which makes Enemey_ACT skip all reactions.
	 */
	boolean ResetActorState() {
		if (Game.ScriptAction) {
			return true;
		}
		RestState = false;
		return false;
	}

	/**
	 * Health bar only for living normal enemies in states up to 30 whose green box is at least 50
	 * px wide. The fill is HP * width / MaxHP: 30 of 120 HP on an 80 px box draws 20 px.
	 */
	void ShowActorBlood(int x, int y){
		int width = getGreenBox(true)[2] - getGreenBox(true)[0];
		if (HP <= 0 || State > 30 
				|| (width < (50))) {
			return;
		}
		if (Mode == 3
				|| Mode == 11
				|| Mode == 24
				|| Mode == 30
				|| Mode == 31
				|| Mode == 32
		) {
			Paint.clip(Game.g2,
					0, 
					0,
					Control.width,
					Control.height);
			Game.g2.setColor(16777215);
			Game.g2.drawRect(x - 2, y - 2, width + (4), 9);
			Game.g2.setColor(0xFF0000);
			Game.g2.fillRect(x, y,
					HP * width / MaxHP, 5);
		}

	}

	/**
	 * Debug overlay with the id and boxes, shown only when Game.IsShowActorBox is set.
	 */
	void ShowActorBox(int x, int y, int groundY) {
		if (Game.IsShowActorBox) {
			Paint.clip(Game.g2, x, y + (6), 100, 100);
			Game.g2.setColor(0xff0000);
			Game.g2.drawString("myID:" + myID, x, y + (6), 0);
			Other.showDebugBox(x, y + (6), this);
			Other.showDeRedBox(x, y + (6), this);
			Other.showDeblueBox(x, groundY + (6), this);

		}
	}

	/**
	 * Turning mirrors the speeds and the snail offset and rebuilds the boxes, because the green
	 * box is mirrored by facing.
	 */
	void changeLorR(boolean isLeft) {
		if (Virtue[0] != isLeft) {
			Virtue[0] = isLeft;
			Xoffset = -Xoffset;
			Xoffset_Jump = -Xoffset_Jump;
			s_iSnailX = -s_iSnailX;
			getGreenBox(true);
			getBlueBox(true);
		}
	}

	boolean checkAnimEnd() {
		return m_bAnimEndFlaG;
	}

	boolean checkAnimEndOFState(int s_State) {
		return checkAnimEnd() && s_State == State;
	}

	/**
	 * Frames are counted back from the end: true on the first tick of StateCode = length - iframe.
	 */
	boolean checkAnimFrameBeban(int iframe) {
		return StateCode == anim.inspectInfo[State] - iframe
				&& ByDelay == 0;
	}

	/**
	 * The same frame, but its last tick.
	 */
	boolean checkAnimFrameEnd(int iframe) {
		return StateCode == anim.inspectInfo[State] - iframe
				&& ByDelay == anim.getAnimDelay(State, StateCode) - 1;
	}

	boolean checkAnimInterval(int startFrame, int endFrame) {
		return StateCode >= startFrame && StateCode <= endFrame;
	}

	/**
	 * The frame counted from the end, only while counter1 is 0.
	 */
	boolean checkAnimindex(int idx) {
		return StateCode == anim.inspectInfo[State] - idx
				&& counter1 == 0;
	}

	/**
	 * True within one screen width and height of the hero.
	 */
	boolean checkArrowValidate() {
		return Math.abs(Xpos - Game.act[Game.HeroPoint].Xpos) >> 8 < Control.width
				&& Math.abs(Ypos - Game.act[Game.HeroPoint].Ypos) >> 8 < Control.height;
	}

	/**
	 * Inclusive distance in pixels to actor id.
	 */
	boolean checkArrowX(int distance, int id) {
		return Math.abs(Xpos - Game.act[id].Xpos) <= distance << 8;
	}

	boolean checkArrowY(int distance, int id) {
		return Math.abs(Ypos - Game.act[id].Ypos) <= distance << 8;
	}

	boolean checkBlueBoxOrBlueBox(Actor other, int bufferSize) {
		return isBlueBoxCollided(
				other.Xpos,
				other.Ypos,
				other.getBlueBox(false),
				bufferSize);
	}
	boolean checkCameraYLimit(int direction) {
		if (isLockCamery) {
			int targetY = (Ypos >> 8)
					+ ((direction < 0) ? (getGreenBox(false)[1])
							: (getGreenBox(false)[3]));
			if (targetY >= (Game.MaxCameraY + (Control.height)) && ((direction) > 0)) {
				Ypos = ((Game.MaxCameraY + (Control.height)) - getGreenBox(false)[3]) << 8;
				return true;
				
			} else if (targetY <= (Game.MinCameraY) && ((direction) < 0)) {
				Ypos = ((Game.MinCameraY) - getGreenBox(false)[1]) << 8;
				return true;
			}
		}
		return false;
	}

	/**
	 * True once the actor has fully left the screen on the side it is moving toward.
	 */
	boolean checkCameryOutXLimt() {
		
		return ((Xpos >> 8) + (GreenBox[0]) >= Game.CameraX + (Control.width))  && (Xoffset > 0)
				|| ((Xpos >> 8) + (GreenBox[2])) <= (Game.CameraX) && (Xoffset < 0) ;
	}

	boolean checkCameryOutYLimt() {
		return ((Ypos >> 8) + (GreenBox[1])) >= (Game.CameraY + (Control.height))
				&& (Yoffset > 0)
				|| ((Ypos >> 8) + (GreenBox[3])) <= (Game.CameraY) 
				&& (Yoffset < 0);
	}

	/**
	 * True when the leading edge is within 1 px of the screen edge it moves toward.
	 */
	boolean checkCameryXinLimit() {
		return ((Xpos >> 8) + (GreenBox[2])) >= ((Game.CameraX + ((Control.width)) - 1)) && (Xoffset > 0)
				|| ((Xpos >> 8) + (GreenBox[0])) <= (Game.CameraX + (1)) && (Xoffset < 0);
	}

	boolean checkCameryYinLimit() {
		return ((Ypos >> 8) + (GreenBox[3])) >= ((Game.CameraY + ((Control.height)) - 1)) && (Yoffset > 0)
				|| ((Ypos >> 8) + (GreenBox[1])) <= (Game.CameraY + (1)) && (Yoffset < 0);
	}


	/**
	 * Box test used by the wall checks, with the other box shifted into this actor's space. The
	 * first test offsets this blue box by (startx, starty). upOrDown (0 and 2 for left and up
	 * moves, 1 and 3 for right and down) then rechecks one edge with the offset taken the other
	 * way. An all-zero other box never collides.
	 */
	boolean checkCollided(int otherX, int otherY, int[] otherBox, int startx,
			int starty, int upOrDown) {

		if ((otherBox[0] == 0) && (otherBox[1] == 0) && (otherBox[2] == 0)
				&& (otherBox[3] == 0)) 
		{
			return false;
		}
		int resCollide[] = getBlueBox(false);
		int offX = ((otherX - Xpos) >> 8);
		int offY = ((otherY - Ypos) >> 8);
		if ((otherBox[0] + (offX) <= resCollide[2] + (startx))
				&& (otherBox[1] + (offY) <= resCollide[3] + (starty))
				&& (otherBox[2] + (offX) >= resCollide[0] + (startx))
				&& (otherBox[3] + (offY) >= resCollide[1] + (starty))) {
			boolean really_result = false;

			switch (upOrDown) {
			case 0:
				really_result = otherBox[0] + (offX) <= (resCollide[2] - (startx));
				break;
			case 1:
				really_result = otherBox[2] + (offX) >= (resCollide[0] - (startx));
				break;
			case 2:
				really_result = otherBox[1] + (offY) <= (resCollide[3] - (starty));
				break;
			case 3:
				really_result = otherBox[3] + (offY) >= (resCollide[1] - (starty));
				break;
			}

			if (really_result) {
				return true;
			} else {
				return false;
			}
		}
		return false;
	}

	/**
	 * This green box against the other's blue box.
	 */
	boolean checkGreenBoxOrBlueBox(Actor other, int buffer) {
		int[] box = other.getBlueBox(false);
		return isGreenBoxCollided(other, other.Xpos, other.Ypos, box, buffer);
	}

	boolean checkGreenBoxOrGreenBox(Actor other, int buffer) {
		int[] box = other.getGreenBox(false);
		return isGreenBoxCollided(other, other.Xpos, other.Ypos, box, buffer);
	}

	/**
	 * This green box against the other's red box; this is how attack reach is tested.
	 */
	boolean checkGreenBoxOrRedBox(Actor other, int buffer) {
		int[] box = other.getRedBox();
		return isGreenBoxCollided(other, other.Xpos, other.Ypos, box, buffer);
	}

	/**
	 * True while any part of the green box is on screen.
	 */
	boolean checkInCamery() {
		
		return (Xpos >> 8) + (GreenBox[2]) >= (Game.CameraX)
				&& (Xpos >> 8) + (GreenBox[0]) <= (Game.CameraX + (Control.width))
				&& (Ypos >> 8) + (GreenBox[3]) >= Game.CameraY
				&& (Ypos >> 8) + (GreenBox[1]) <= Game.CameraY + (Control.height);
	}

	boolean checkRedBoxOrRedBox(Actor other, int buffer) {
		int[] box = other.getRedBox();
		return isRedBoxCollided(other.Xpos, other.Ypos, box, buffer);
	}

	/**
	 * Retreat used when the enemy list is full or a back-off is blocked. In moving states 2-6 it
	 * returns true without acting until the animation ends, then falls through. It turns to face
	 * the hero if needed and picks up, down or back off at random.
	 */
	public boolean enemyFarAway(Actor hero) {
		switch (State) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			if (checkAnimEnd() == false) {
				break;
			}
		default:
			if (checkDriction(hero) == false) {
				changeLorR(!Virtue[0]);
				switch (Common.getRandom(3)) {
				case 0:
					gotoState(2, true);
					return true;
				case 1:
					gotoState(3, true);
					return true;
				case 2:
					gotoState(6, true);
					return true;
				}
			} else {
				changeLorR(Virtue[0]);
				switch (Common.getRandom(3)) {
				case 0:
					gotoState(2, true);
					return true;
				case 1:
					gotoState(3, true);
					return true;
				case 2:
					gotoState(6, true);
					return true;
				}
			}
			return false;
		}
		return true;
	}

	/**
	 * With flag true, rebuilds the body box from a fixed size per Type (state-dependent for Types
	 * 1 and 6); with false, returns the cached box from the last rebuild. The box is empty (all
	 * zero) while Frame is -1 or the animation has no box table.
	 */
	int[] getBlueBox(boolean flag) {
		if (flag) {
			for (int i = 0; i < 4; i++) {
				BlueBox[i] = 0;
			}
			short[] arrs = anim.deterRange;
			if (Frame != -1 && arrs != null) {
				switch (Type) {
				case 0:
				case 2:
				case 35:
				case 36:
					BlueBox[0] = (-40);
					BlueBox[1] = (-15);
					BlueBox[2] = (40);
					BlueBox[3] = (15);
					break;
				case 1:
					if (State == 37
							|| State == 48) {
						BlueBox[0] = (-200);
						BlueBox[1] = (-140);
						BlueBox[2] = (200);
						BlueBox[3] = (50);
					} else {
						BlueBox[0] = (-25);
						BlueBox[1] = (-10);
						BlueBox[2] = (25);
						BlueBox[3] = (10);
					}
					break;
				case 6:
					if (State == 3) {
						BlueBox[0] = (-40);
						BlueBox[1] = (-200);
						BlueBox[2] = (40);
						BlueBox[3] = (200);
					} else {
						BlueBox[0] = (-20);
						BlueBox[1] = (-20);
						BlueBox[2] = (20);
						BlueBox[3] = (20);
					}
					break;
				case 25:
					BlueBox[0] = (-118);
					BlueBox[1] = (21);
					BlueBox[2] = (120);
					BlueBox[3] = (62);
					break;
				case 26:
					BlueBox[0] = (-187);
					BlueBox[1] = (17);
					BlueBox[2] = (209);
					BlueBox[3] = (69);
					break;
				case 23:
				case 24:
				case 37:
					BlueBox[0] = (-35);
					BlueBox[1] = (-30);
					BlueBox[2] = (35);
					BlueBox[3] = (5);
					break;
				case 19:
					BlueBox[0] = (-60);
					BlueBox[1] = (-30);
					BlueBox[2] = (60);
					BlueBox[3] = (30);
					break;
				case 20:
					BlueBox[0] = (-20);
					BlueBox[1] = (-60);
					BlueBox[2] = (20);
					BlueBox[3] = (60);
					break;
					
				case 53:
				case 60:
					// Box shrinks and flips once the actor is high above the ground
					int ZPosTemp = Zpos >> 8;
					// Higher up, the size is divided by the height in hundreds of px, taken as
					// negative. From -101 to -199 px the divisor is -1 and the box keeps its
					// ground size; at -250 px it is -2, giving {-40, -7, 40, 7}.
					if (ZPosTemp >= -100) {
						BlueBox[0] = (-80);
						BlueBox[1] = (-15);
						BlueBox[2] = (80);
						BlueBox[3] = (15);
					} else {
						BlueBox[0] = (80 / (ZPosTemp / 100));
						BlueBox[1] = (15 / (ZPosTemp / 100));
						BlueBox[2] = (-80 / (ZPosTemp / 100));
						BlueBox[3] = (-15 / (ZPosTemp / 100));
					}
					break;
				case 10:
					BlueBox[0] = (-45);
					BlueBox[1] = (-15);
					BlueBox[2] = (45);
					BlueBox[3] = (15);
					break;
				case 58:
					BlueBox[0] = (-30);
					BlueBox[1] = (-10);
					BlueBox[2] = (30);
					BlueBox[3] = (10);
					break;
				case 13:
					BlueBox[0] = (-30);
					BlueBox[1] = (-70);
					BlueBox[2] = (30);
					BlueBox[3] = (0);
					break;
				case 49:
					BlueBox[0] = (-40);
					BlueBox[1] = (-30);
					BlueBox[2] = (40);
					BlueBox[3] = (50);
					break;
				case 50:
					BlueBox[0] = (-25);
					BlueBox[1] = (-30);
					BlueBox[2] = (40);
					BlueBox[3] = (60);
					break;
				case 54:
					BlueBox[0] = (-40);
					BlueBox[1] = (-10);
					BlueBox[2] = (40);
					BlueBox[3] = (10);
					break;
				case 61:
					BlueBox[0] = (-40);
					BlueBox[1] = (-20);
					BlueBox[2] = (40);
					BlueBox[3] = (20);
					break;

				case 62:
				case 63:
					BlueBox[0] = (-50);
					BlueBox[1] = (-20);
					BlueBox[2] = (50);
					BlueBox[3] = (20);
					break;

				case 47:
					BlueBox[0] = (-25);
					BlueBox[1] = (-20);
					BlueBox[2] = (25);
					BlueBox[3] = (20);
					break;
					
				case 64:
					BlueBox[0] = (-60);
					BlueBox[1] = (-20);
					BlueBox[2] = (60);
					BlueBox[3] = (20);
					break;

				default:
					BlueBox[0] = (-25);
					BlueBox[1] = (-10);
					BlueBox[2] = (25);
					BlueBox[3] = (10);
					break;
				}
			}
			return BlueBox;
		}
		return BlueBox;
	}

	/**
	 * deterRange holds 8 shorts per frame: 0-3 the green box and 4-7 the red box. Facing left
	 * mirrors X, so a frame box {-10, -80, 30, 0} becomes {-30, -80, 10, 0}. With false it returns
	 * the cached box.
	 */
	int[] getGreenBox(boolean b) {
		if (b) {
			for (int i = 0; i < 4; i++) {
				GreenBox[i] = 0;
			}
			short[] arrs = anim.deterRange;

			if (Frame != -1 && arrs != null) {

				GreenBox[1] = (arrs[Frame * 8 + 1]);
				GreenBox[3] = (arrs[Frame * 8 + 3]);
				if (Virtue[0]) {
					GreenBox[0] = (-arrs[Frame * 8 + 2]);
					GreenBox[2] = (-arrs[Frame * 8 + 0]);
				} else {
					GreenBox[0] = (arrs[Frame * 8 + 0]);
					GreenBox[2] = (arrs[Frame * 8 + 2]);
				}
			}
			return GreenBox;
		}
		return GreenBox;
	}



	// IsMirrorOverturn,IsReverseOverturn,Isfire,IsInGame

	int[] getRedBox() {
		// Rebuilt on every call, unlike the other two boxes.
		short[] deterRange = anim.deterRange;
		for (int k = 0; k < 4; k++) {
			RedBox[k] = 0;
		}
		if (Frame != -1 && deterRange != null) {
			// red box follows the 4 green box values of each frame; mirrored horizontally when flipped
			if (Virtue[0]) {
				RedBox[0] = -deterRange[Frame * 8 + 4 + 2];
				RedBox[2] = -deterRange[Frame * 8 + 4 + 0];
			} else {
				RedBox[0] = deterRange[Frame * 8 + 4 + 0];
				RedBox[2] = deterRange[Frame * 8 + 4 + 2];
			}
			RedBox[1] = deterRange[Frame * 8 + 4 + 1];
			RedBox[3] = deterRange[Frame * 8 + 4 + 3];
		}
		return RedBox;
	}

	int getStateCode(int index) {
		return anim.inspectInfo[index];
	}

	public int getXpos() {
		return Xpos;
	}

	/**
	 * Drawn Y: ground Y plus height, which is negative in the air.
	 */
	public int getYZpos() {
		return Ypos + Zpos;
	}

	public int getYpos() {
		return Ypos;
	}

	public int getZpos() {
		return Zpos;
	}

	/**
	 * Enters a state at its first frame. It clears the end flag and looping and rebuilds both
	 * boxes. With isSetIO_ it loads the four speeds from anim.moveInfo (4 pixel values per state,
	 * shifted to fixed point), mirrored by facing and Virtue[1]. An exception, such as a state
	 * outside the animation tables, is logged and leaves the fields set so far.
	 */
	void gotoState(int gostate, boolean isSetIO_) {
		try {
			m_bAnimEndFlaG = false;
			this.State = gostate;
			StateCode = 0;
			ByDelay = 0;
			Frame = anim.getAnimFrame(State, StateCode);
			m_bAnim = false;
			getGreenBox(true);
			getBlueBox(true);
			s_iSnailY = GreenBox[1];
			if (isSetIO_) {
				Xoffset = (anim.moveInfo[State * 4 + 0] << 8);
				if (Virtue[0] == true) {
					Xoffset = -Xoffset;
				}
				Yoffset = (anim.moveInfo[State * 4 + 1] << 8);
				if (Virtue[1] == true) {
					Yoffset = -Yoffset;
				}
				Xoffset_Jump = (anim.moveInfo[State * 4 + 2] << 8);
				if (Virtue[0] == true) {
					Xoffset_Jump = -Xoffset_Jump;
				}
				Yoffset_Jump = (anim.moveInfo[State * 4 + 3] << 8);
				if (Virtue[1] == true) {
					Yoffset_Jump = -Yoffset_Jump;
				}
			}
		} catch (Exception e) {
			Data.out("-----------------------------------");
			Data.out("转状态出错");
			Data.out("MyID:" + myID);
			Data.out("MyType:" + Type);
			Data.out("MyState:" + State);
			Data.out("ToState:" + gostate);
		}
	}

	/**
	 * Same as the two-argument form, but starts at frame gostateCode.
	 */
	void gotoState(int gostate, int gostateCode, boolean isSetIO_) {
		try {
			m_bAnimEndFlaG = false;
			this.State = gostate;
			StateCode = gostateCode;
			ByDelay = 0;
			Frame = anim.getAnimFrame(State, StateCode);
			m_bAnim = false;
			getGreenBox(true);
			getBlueBox(true);
			s_iSnailY = GreenBox[1];
			if (isSetIO_) {
				Xoffset = (anim.moveInfo[State * 4 + 0] << 8);
				if (Virtue[0] == true) {
					Xoffset = -Xoffset;
				}
				Yoffset = (anim.moveInfo[State * 4 + 1] << 8);
				if (Virtue[1] == true) {
					Yoffset = -Yoffset;
				}
				Xoffset_Jump = (anim.moveInfo[State * 4 + 2] << 8);
				if (Virtue[0] == true) {
					Xoffset_Jump = -Xoffset_Jump;
				}
				Yoffset_Jump = (anim.moveInfo[State * 4 + 3] << 8);
				if (Virtue[1] == true) {
					Yoffset_Jump = -Yoffset_Jump;
				}
			}
		} catch (Exception e) {
			Data.out("-----------------------------------");
			Data.out("转状态出错");
			Data.out("MyID:" + myID);
			Data.out("MyType:" + Type);
			Data.out("MyState:" + State);
			Data.out("ToState:" + gostate);
		}
	}

	/**
	 * Resets a slot to defaults before reuse: state -1; all flags, boxes, speeds and counters
	 * cleared; map collision on. myID, InitmyID, Other and anim are kept.
	 */
	void initData() {
		int k;
		this.Type = 0;
		this.State = -1;
		for (k = 0; k < 4; k++) {
			Virtue[k] = false;
			GreenBox[k] = 0;
			RedBox[k] = 0;
			BlueBox[k] = 0;
		}
		isMapActorCollide = false;
		isHeros = false;
		this.IndexID = this.Level = this.Special[0] = this.Special[1] = 0;
		Xpos = Ypos = Zpos = Mode = Layer = 0;
		MaxHP = HP = waitToState = StateAI = MoveToX = MoveToY = 0;
		this.Xoffset = Yoffset = Zoffset = Xoffset_Jump = Yoffset_Jump = Zoffset_Jump = 0;
		counter2 = counter1 = 0;
		DefensiveAttack = InvincibleTime = FightingTimer = jumpDown = 0;
		savetime = 0;
		ScriptPiont = -1;
		RestState = false;
		Frame = 0;
		StateCode = ByDelay = isHitDelay = 0;
		m_bAnim = m_bAnimEndFlaG = isEternal = isHitStopFrame = isHitContinueAttack = false;
		isDrawBlood = isSuperState = false;
		isMapCollide = true;
		isMapDeskCollide = true;
		isCameryControl = true;
		isStatic = isBoss = isDoor = isKeyOpenDoor = isLockCamery = false;
		RecordStateCode = 0;
		TempXpos = TempYpos = 0;
		EnemyIsFly = false;
		finalSnailX = 80;
		if (Mode == 37) {
			Game.HeroPoint = this.myID;
		}
	}

	/**
	 * Loads one level record of 11 consecutive shorts from pointer: type, state, flag bits, Level,
	 * IndexID, Special[0], Special[1], X, Y, Mode and Layer. A negative type leaves the slot
	 * unloaded.
	 */
	void initProperty(short[] property, int pointer, int ActorID) {
		int k, i;
		i = 1;
		Other = new ActorOther();
		Other.cleanSubHP();
		this.InitmyID = this.myID = ActorID;
		InitType = property[pointer];
		if (InitType >= 0) {// 存在
			this.Type = InitType;
			anim = Game.anim[Type];
			this.State = property[pointer + i];
			i++;
			k = property[pointer + i];
			// Flag bits: 1 facing left, 2 Virtue[1], 4 Virtue[2], 8 in use, 0x20 blocks other
			// actors, 0x40 hero-owned.
			if ((k & 1) != 0) {
				this.Virtue[0] = true;
			} else {
				this.Virtue[0] = false;
			}
			if ((k & 2) != 0) {
				this.Virtue[1] = true;
			} else {
				this.Virtue[1] = false;
			}
			if ((k & 4) != 0) {
				this.Virtue[2] = true;
			} else {
				this.Virtue[2] = false;
			}
			if ((k & 8) != 0) {
				this.Virtue[3] = true;
			} else {
				this.Virtue[3] = false;
			}
			if ((k & 0x20) != 0) {
				isMapActorCollide = true;
			} else {
				isMapActorCollide = false;
			}
			if ((k & 0x40) != 0) {
				isHeros = true;
			} else {
				isHeros = false;
			}
			if (this.Virtue[0]) {
				s_iSnailX = -finalSnailX;
			} else {
				s_iSnailX = finalSnailX;
			}
			i++;
			this.Level = property[pointer + i];
			i++;
			this.IndexID = property[pointer + i];
			i++;
			this.Special[0] = property[pointer + i];
			i++;
			this.Special[1] = property[pointer + i];
			i++;
			this.Xpos = property[pointer + i] << 8;
			i++;
			this.Ypos = property[pointer + i] << 8;
			Zpos = 0;
			i++;
			////////////////////////////////////////////////////// 模式
			this.Mode = property[pointer + i];
			i++;
			this.Layer = property[pointer + i];
			// Data may mark the actor as already opened or done here, before the mode flags are
			// derived.
			Data.CheckResBoxIsOpen(this);
			Data.CheckEventsIsOpen(this);
			isStatic = (Mode == 1);
			k = 0;
			GetMoneyState = 0;
			// The fighting modes listed here get a level and HP below.
			if (Mode == 3
					|| Mode == 11
					|| Mode == 12
					|| Mode == 13
					|| Mode == 30
					|| Mode == 31
					|| Mode == 32
					|| Mode == 14
					|| Mode == 15
					|| Mode == 20
					|| Mode == 24
					|| Mode == 34
					|| Mode == 35 || Mode == 4) {
				k = 1;
			}
			if (Mode == 4) {
				isBoss = true;
				isDrawBlood = true;
			} else {
				isBoss = false;
				isDrawBlood = false;
			}
			if ((Mode == 6) || (Mode == 7)) {
				isDoor = true;
			} else {
				isDoor = false;
			}
			if (Mode == 7) {
				isKeyOpenDoor = true;
			} else {
				isKeyOpenDoor = false;
			}
			this.ScriptPiont = -1;
			counter1 = 0;
			counter2 = 0;
			StateAI = 0;
			gotoState(State, true);
			// Level overrides in order: the boss level for bosses, then one of the gate's three
			// enemy levels at random, then the hero's level on hero-level gates. Each later
			// override wins.
			if (k != 0) {
				i = Data.getEnemyLevelID(Game.gate);
				if (Data.GetBossLevel(i) > 0 && isBoss) {
					this.Level = Data.GetBossLevel(i);
				}
				if (Data.getEnemyLevel(i, 0) > 0) {
					int m[] = { Data.getEnemyLevel(i, 0),
							Data.getEnemyLevel(i, 1), Data.getEnemyLevel(i, 2) };
					this.Level = m[Common.getRandom(3)];
				}
				if (Data.getIsHeroLvGate(Game.gate)) {
					this.Level = Data.getHeroLV(Data.HeroType);
				}
				if (Game.gate == 715
						&& this.Type == 65) {
					HP = Data.GetBossHPLv(Data.HeroType);
				} else {
					HP = Data.getEnemyHP(Level, this.isBoss);// 此处可根据等级设置参数
				}
				// Every fighting actor writes Game.BossMaxHP and BossHPing, so the last one loaded
				// holds them.
				MaxHP = HP;
				Game.BossMaxHP = MaxHP;
				Game.BossHPing = HP;
				// Patrol traps that start in state 2 remember their X as the patrol centre.
				if (this.State == 2) {
					TempActorXpos = this.Xpos;
				}
			}// 设置初始参数
			if (Mode == 25) {
				Game.EnemyAttackID = this.myID;
			}
		}
	}

	/**
	 * Overlap of this blue box, grown by D on each side, with a box given at another position. An
	 * all-zero box never overlaps.
	 */
	boolean isBlueBoxCollided(int x_pos, int y_pos, int blueBox[], int D) {
		int[] theBlueBox;
		boolean collide = false;
		if (blueBox[0] != 0 || blueBox[1] != 0 || blueBox[2] != 0
				|| blueBox[3] != 0) {
			theBlueBox = getBlueBox(false);
			x_pos = (x_pos - Xpos) >> 8;
			y_pos = (y_pos - Ypos) >> 8;
			if ((blueBox[0] + x_pos) <= (theBlueBox[2] + D)
					&& (blueBox[1] + y_pos) <= (theBlueBox[3] + D)
					&& (blueBox[2] + x_pos) >= (theBlueBox[0] - D)
					&& (blueBox[3] + y_pos) >= (theBlueBox[1] - D)) {
				collide = true;
			}
		}
		return collide;
	}

	/**
	 * Head contact with tile kind 0, 2 or 3.
	 */
	boolean isCollidehead() {
		return (D_UP == 0 || D_UP == 2 || D_UP == 3);
	}

	/**
	 * Moving sideways into tile kind 2 or 3, or blocked by a wall or actor.
	 */
	boolean isFireCollideX() {
		return (this.Xoffset != 0 && ((this.D_LEFT == 2 && this.Xoffset < 0)
				|| (this.D_RIGHT == 2 && this.Xoffset > 0)
				|| (this.D_LEFT == 3 && this.Xoffset < 0)
				|| (this.D_RIGHT == 3 && this.Xoffset > 0) || (CheckWallCollideLF(this.Xoffset < 0) == true)));
	}

	boolean isFireCollideY() {
		return (this.Yoffset != 0 && ((this.D_UP == 2 && this.Yoffset < 0)
				|| (this.D_DOWN == 2 && this.Yoffset > 0)
				|| (this.D_UP == 3 && this.Yoffset < 0)
				|| (this.D_DOWN == 3 && this.Yoffset > 0) || (CheckWallCollideUD(this.Yoffset < 0) == true)));
	}

	/**
	 * Against a Mode 12 attacker, this actor's blue box stands in for its green box.
	 */
	boolean isGreenBoxCollided(Actor attackActor, int x_pos, int y_pos,
			int box[], int D) {
		int offX, offY, G[];
		boolean collide = false;
		if (box[0] != 0 || box[1] != 0 || box[2] != 0
				|| box[3] != 0) {
			if (attackActor.Mode != 12) {
				G = getGreenBox(false);
			} else
				G = getBlueBox(false);
			offX = (x_pos - Xpos) >> 8;
			offY = (y_pos - Ypos) >> 8;
			if ((box[0] + offX) <= (G[2] + D)
					&& (box[1] + offY) <= (G[3] + D)
					&& (box[2] + offX) >= (G[0] - D)
					&& (box[3] + offY) >= (G[1] - D))
				collide = true;
		}
		return collide;
	}

	/**
	 * Hit test: the attacker's red box against this green box.
	 */
	boolean isHit(Actor attackActor) {
		if (this.checkGreenBoxOrRedBox(attackActor, 0)) {
			return true;
		} else
			return false;
	}

	boolean isRedBoxCollided(int x_pos, int y_pos, int box[], int D) {
		boolean collide = false;
		if (box[0] != 0 || box[1] != 0 || box[2] != 0
				|| box[3] != 0) {
			int R[] = getRedBox();
			if (R[0] != 0 || R[1] != 0 || R[2] != 0 || R[3] != 0) {
				int offX = (x_pos - Xpos) >> 8;
				int offY = (y_pos - Ypos) >> 8;
				if ((box[0] + offX) <= (R[2] + D)
						&& (box[1] + offY) <= (R[3] + D)
						&& (box[2] + offX) >= (R[0] - D)
						&& (box[3] + offY) >= (R[1] - D))
					collide = true;
			}
		}
		return collide;
	}

	boolean isStandDesk() {
		return (D_DOWN == 1 || D_DOWN == 7 || D_DOWN == 4 || D_DOWN == 5);
	}

	boolean isStandGround() {
		return (D_DOWN == 0 || D_DOWN == 2 || D_DOWN == 3);
	}

	boolean isStandMap() {
		return (D_DOWN != -1);
	}

	boolean isTogetherAttack(Actor attackActor) {
		if (this.checkRedBoxOrRedBox(attackActor, 0)) {
			return true;
		} else
			return false;
	}

	/**
	 * Applies one tick of motion. It runs only for live, drawn actors that are not frozen or
	 * static, not paused by a dialog or help message, and inside the control range.
	 */
	void moveControl() { // 实际移动控制
		int k, j, i, steps;
		if (!Game.AllActorStop) {// 动画暂停
			if ((Type != -1) && this.Virtue[3] && this.Frame != -1) // 存在而且显示
			{
				// **************************下落XY*开始*****************************
				if (isNoALLControl == false) {
					if (!Game.UM.isDalog && !Game.UM.isHelpMessge
							&& Game.gs.intoCountrlRange(this) && !isStatic) {
						// While Game.UM has animation stopped for InitmyID, movement continues
						// only if actor InitmyID is on the ground and Data.HeroType is not 2.
						if (!Game.UM.isStopAnimation(InitmyID)
								|| Game.act[InitmyID].Zpos >= 0) {
							if (!Game.UM.isStopAnimation(InitmyID)
									|| Data.HeroType != 2) {
								if (IsNextFrame) {
									// Height motion is held during hero super skill 1, except
									// while a boss skill runs.
									if (!Game.PlaySuperSkill[1]) {
										Zpos += Zoffset << 8;
										Zoffset += Zoffset_Jump;
										if (Zpos >= 0) {
											Zpos = 0;
										}
									} else if (Game.BossIsPlaySkill) {
										Zpos += Zoffset << 8;
										Zoffset += Zoffset_Jump;
										if (Zpos >= 0) {
											Zpos = 0;
										}
									}
								}
								// **************************************************************冲刺
								if (Virtue[0]) {
									// Animation-driven X movement for this frame, mirrored by
									// facing and by the frame's negative flag.
									k = -anim.getAnimMoveX(State, StateCode);
								} else {
									k = anim.getAnimMoveX(State, StateCode);
								}
								k <<= 8;
								if (anim.isFrameNegativeMoveX(State, StateCode)) {
									k = -k;
								}
								if ((Xoffset != 0 || Yoffset != 0
										|| Xoffset_Jump != 0
										|| Yoffset_Jump != 0 || k != 0)) {
									// Splits the move so that no sub-step crosses more than a
									// tile. 40 px on 32 px tiles gives 10240 / 32 = 320, and >> 8
									// gives 1, so 2 steps of 20 px.
									steps = Math.max(
											Math.abs((Xoffset + k)
													/ Map.getMapTileWidth()) >> 8,
											Math.abs(Yoffset
													/ Map.getMapTileHeight()) >> 8) + 1;
									i = (Xoffset + k) / steps;
									j = Yoffset / steps;
									// No movement at all during hit-stop.
									if (isHitStopFrame && isHitDelay > 0) {
										return;
									}

									// Contacts are rebuilt from scratch for this tick.
									D_LEFT = -1;
									D_RIGHT = -1;
									D_UP = -1;
									D_DOWN = -1;
									for (int s = 0; s < steps; s++) {
										Xpos += i;
										Ypos += j;// 在相同空间下的xy抵消，实现斜向移动
										//** X轴碰撞检测
										if (CHECK_AngleMAP(false)) {
											j = 0;
										}
										// 检测人物和地图碰撞-----------------------------
										if (i != 0) {
											if (i > 0) {// 右
												if (CHECK_XPOS_COLLIDE(1, false)) {
													i = 0;
												}
											} else if (i < 0) {// 左
												if (CHECK_XPOS_COLLIDE(-1,
														false)) {
													i = 0;
												}
											}
										}
										// --------------------- 检测结束
										// ＜＝＝＝＝＝镜头不动忌碰撞＝＝＝＝＝＝＝
										if (checkCameraXLimit(i)) {
											i = 0;
										}
										//** Y轴碰撞检测
										// 检测人物和地图碰撞---------------------------------------
										if (j != 0) {
											if (j > 0) {// 下
												if (CHECK_YPOS_COLLIDE(1, false)) {
													j = 0;
												}
											} else if (j < 0) {// 上
												if (CHECK_YPOS_COLLIDE(-1,
														false)) {
													j = 0;
												}
											}
										}
										// --------------------- 检测结束
										// ＜＝＝＝＝＝镜头不动忌碰撞＝＝＝＝＝＝＝
										if (checkCameraYLimit(j)) {
											j = 0;
										}
									}
									//****************** 地图碰撞描XY
									CHECK_AngleMAP(true);
									if (D_LEFT == -1) {
										CHECK_XPOS_COLLIDE(-1, true);
									}
									if (D_RIGHT == -1) {
										CHECK_XPOS_COLLIDE(1, true);
									}
									if (D_UP == -1) {
										CHECK_YPOS_COLLIDE(-1, true);
									}
									if (D_DOWN == -1) {
										CHECK_YPOS_COLLIDE(1, true);
									}
									// Acceleration applies once per tick, after the move.
									Xoffset += Xoffset_Jump;// 下落X
									Yoffset += Yoffset_Jump;// 下落Y
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Writes the Virtue flags back into the record's flag short; bits 0x20 and 0x40 are not
	 * written back.
	 */
	void reBorn(short[] property, int pointer) {
		int k = 0;
		if (this.Virtue[0]) {
			k = 1;
		}
		if (this.Virtue[1]) {
			k += 2;
		}
		if (this.Virtue[2]) {
			k += 4;
		}
		if (this.Virtue[3]) {
			k += 8;
		} // virtue
		property[pointer + 2] = (short) (k);
	}

	/**
	 * Static actors are hidden while the screen flashes. The shadow is drawn at ground Y and the
	 * sprite at ground Y plus height, relative to the camera unless isCameryControl is off.
	 */
	void renderActor(int rx, int ry) { // 显示精灵
		if (!isStatic || !Game.UM.isFlashScreen()) {
			if (Game.gs.isInDrawRange(this)) {
				DrawShadow(Xpos >> 8, Ypos >> 8, getBlueBox(true)[2]
						- getBlueBox(true)[0], getBlueBox(true)[3]
						- getBlueBox(true)[1], rx, ry);
				int x;
				int y;
				int y2;
				if (isCameryControl) {
					x = ((Xpos >> 8)) - rx;
					y = ((getYpos() >> 8)) - ry;
					y2 = ((getYZpos() >> 8)) - ry;
				} else {
					x = (Xpos >> 8);
					y = (getYpos() >> 8);
					y2 = (getYZpos() >> 8);
				}
				if (Type == 16 && State == 0) {
					Game.UM.ShowHitBlackAttoul();
					anim.renderSprite(Game.g2, x, y2, this.Virtue[0],
							this.Virtue[1], Frame);
				} else {
					anim.renderSprite(Game.g2, x, y2, this.Virtue[0],
							this.Virtue[1], Frame);
				}
				if (Other != null) {
					Other.showSpriteOther(this);
				}
				ShowActorBox(x, y2, y);
				int G[] = getGreenBox(true);
				// The health bar sits 20 px above the top of the green box.
				ShowActorBlood(G[0] + x, G[1] + y2 - 20);
			}
			// Animation advances here, only in main state 7 with no help message, pickup display
			// or global stop, so animation time follows rendering.
			if (Game.MainState == 7
					&& !Game.UM.isHelpMessge
					&& !Game.UM.isShowPickRes
					&& !Game.AllActorStop) {
				nextFrame();// 更新帧
			}// 动画状态下更新

		}
	}

	/**
	 * now freezes the current frame by setting ByDelay to -1; otherwise the state loops on its
	 * last frame.
	 */
	void resetAnim(boolean now) { // 重置动画
		if (now) {
			ByDelay = -1;
		} else
			m_bAnim = true;
	}

	/**
	 * Passes this frame's screen flags to Game.UM, keyed by InitmyID so they can be cancelled per
	 * actor.
	 */
	void setColorBlackScreen() {
		Game.UM.setCloseMapBlack(anim.isMapBlack(State, StateCode), InitmyID);
	}

	void setColorScreen() {
		Game.UM.setColorScreen(anim.isColourSpare(State, StateCode), InitmyID);
	}

	void setColseAnimSpare() {
		if (anim.isCloseAll(State, StateCode)) {
			Game.UM.CancelAllAnimCommand(InitmyID);
		}
	}

	void setHitScreenAction() {
		if (anim.isHitScreenAction(State, StateCode)) {
			Game.UM.setScreenAction(3, 8);// 画面振动
		}
	}

	void setHitScreenFlash() {
		if (anim.isHitScreenFlash(State, StateCode)) {
			Game.UM.setFlashScreen(3);// 画面闪
		}
	}

	void setScreenAction() {
		if (anim.isScreenActionSmail(State, StateCode)) {
			Game.UM.setScreenAction(2, 3);// 画面振动
		}
		if (anim.isScreenActionBig(State, StateCode)) {
			Game.UM.setScreenAction(3, 7);// 画面振动
		}
	}

	void setStopAnimation() {
		if (anim.isStopAnimation(State, StateCode)) {
			Game.UM.setStopAnimation(InitmyID);// 动画暂停
		}
	}

	/**
	 * Call-counted timer: time is in milliseconds, and each call counts as 70. With 300, 300 / 70
	 * = 4, so it returns true on the 5th call and starts over; 2000 fires on the 29th. Zero or
	 * negative resets it and returns false.
	 */
	boolean waitfor(int time) {
		if (time <= 0) {
			savetime = 0;
			return false;
		}
		if (savetime == 0) {
			savetime++;
		} else {
			savetime++;
			if (savetime > time / 70) {
				savetime = 0;
				return true;
			}
		}
		return false;
	}
}
