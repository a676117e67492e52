package main;

import king86.Common;
import king86.Map;

public class Actor {

	byte D_DOWN;

	byte D_LEFT;

	byte D_RIGHT;

	byte D_UP;

	int HP;

	int IndexID;

	int InitmyID;

	int Layer;

	int Level;

	int ScriptPiont;

	int State;

	int Type;

	int Xoffset;

	int Xpos;

	int Yoffset;

	int Ypos;

	int Zoffset;

	int Zoffset_Jump;

	int Zpos;

	Anim anim;

	int counter2;

	boolean isHitContinueAttack;

	boolean m_bAnimEndFlaG;

	boolean isMapCollide = true;

	int MoveToX = 0;

	int MoveToY = 0;

	int waitToState = 0;

	boolean[] Virtue;

	int[] Special;

	/**
	 * Enemey_ACT and Enemy_Move run first, and either one returning true skips this frame's state
	 * logic.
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

				// With Game.enemy_AI off, an idle enemy never leaves state 0.
				if (!Game.enemy_AI) {

					return;

				}

				if (!checkAnimEnd()) {

					return;

				}

				if (isLookFront(Hero, 640, 200) || isLookBehind(Hero, 640, 200))

				{

					// Turns to face the hero before any range checks, so the range tests use the
					// new facing.
					if (!checkDriction(Hero)) {

						changeLorR(Virtue[0] ? false : true);

					}

					// A hero within 75 on X sends the enemy into state 6 before any attack roll.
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

					// A Y collision while in state 3 turns the enemy around and sends it to state
					// 6.
					if (CHECK_YPOS_COLLIDE(1, true)) {

						if (State == 3) {

							changeLorR(Virtue[0] ? false : true);

							gotoState(6, true);

							return;

						}

					}

					// In state 1, a value of 11 in either D_LEFT or D_RIGHT moves the enemy to
					// state 2.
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

				// After the animation ends, the enemy waits 1000 before choosing a new move.
				if (!waitfor(1000)) {

					return;

				}

				enemyR_Move();

				break;

			// States 27, 28 and 29 run in a fixed chain and return to 20. The spawn happens only
			// once, on the step into 29.
			case 27 :// 摇手动作准备

				if (checkAnimEnd()) {

					gotoState(28, true);

				}

				break;

			case 28 :// 摇手之后召唤magic

				if (checkAnimEnd()) {

					int magic = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0,
							Layer);

					// The spawned actor ignores map collision.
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

				// Clears Virtue[3] once checkCameryOutXLimt reports true.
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

						// The 180 range is tested before 360, so the nearer band takes precedence.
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

					// Picks one of two outcomes. The path back to state 0 also sets counter2 to 1.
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

				// Unlike Enemy_5_ACT, this also clears Virtue[3] when HeroBehit_ACT returns true.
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

				// Direction checks come before the attack roll. A value of 11 in any D_ field
				// overrides attacking that frame.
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

	private void Events() {

		// Nothing fires while the hero's HP is zero or below.
		if (Data.getHeroHPing(Data.HeroType) <= 0) {

			return;

		}

		// Level and IndexID are reused as the X and Y trigger ranges around the hero.
		final int RangeX = Level;

		int RangeY = IndexID;

		if (checkArrowX(RangeX, Game.HeroPoint) && checkArrowY(RangeY, Game.HeroPoint))

		{

			Game.sc.setScript(Special[0]);

			// Records InitmyID in Data. Events_NotSave skips this call and otherwise matches.
			Data.setEventsToOpen(InitmyID);

			Virtue[3] = false;

		}

	}

	private boolean EventsContol() {

		boolean Flag = false;

		if (0 > ScriptPiont) {

			return Flag;

		}

		Flag = true;

		// Returns false only when ScriptPiont is negative. Any other value returns true, whether
		// or not the current script step finished this frame.
		switch (Game.ScriptDate[ScriptPiont][0]) {

		case 6 : // 角色行动

			if (State == Game.ScriptDate[ScriptPiont][2] && checkAnimFrameEnd(Game.ScriptDate[ScriptPiont][5] + 1)) {

				// Marks the step done in column 7 before ScriptPiont is cleared. The index must
				// still be valid for this write, so the two lines can't swap.
				Game.ScriptDate[ScriptPiont][7] = 99;

				ScriptPiont = -1;

				return Flag;

			}

			break;

		case 7 : // 角色移动到某点

			// Positions are compared at 8 fractional bits, so MoveToX 10 means Xpos 2560. Arrival
			// depends on the sign of Xoffset, so with Xoffset 0 the step never completes.
			if (Xpos >= MoveToX << 8 && Xoffset > 0 || Xpos <= MoveToX << 8 && Xoffset < 0) {

				// Snaps to the exact target so any overshoot from the last step is dropped.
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

				// Outside the awaited state, an actor standing on the map is reset to state 0 each
				// frame until waitToState is reached.
				if (isStandMap()) {

					gotoState(0, true);

				}

			}

			break;

		case 38 :

			if (State == Game.ScriptDate[ScriptPiont][2]) {

				// This marks the step done while ScriptPiont stays set. The actor keeps being
				// tracked until its animation ends.
				if (Game.ScriptDate[ScriptPiont][5] == 1) {

					Game.ScriptDate[ScriptPiont][7] = 99;

				}

				if (m_bAnimEndFlaG) {

					Game.ScriptDate[ScriptPiont][7] = 99;

					Virtue[3] = false;

					ScriptPiont = -1;

				}

			}

			// Case 38 always returns true here, even when the state doesn't match.
			return Flag;

		}

		return Flag;

	}

	private void EventsIndex() {

		if (Data.getHeroHPing(Data.HeroType) <= 0) {

			return;

		}

		int RangeX = Level;

		int RangeY = IndexID;

		if (checkArrowX(RangeX, Game.HeroPoint) && checkArrowY(RangeY, Game.HeroPoint)) {

			Virtue[3] = false;

			// Unlike the other event triggers, this one starts no script. It only passes
			// Special[0] and Special[1] to Data.
			Data.setS_DataID(Special[0], Special[1]);

		}

	}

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

		// Holds Zoffset at -20 until Zpos reaches -28160. After that, nothing changes until the
		// animation ends.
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

	private void GateDoor() {

		if (Game.ScriptAction) {

			return;

		}

		if (Data.getHeroHPing(Data.HeroType) <= 0) {

			return;

		}

		// Hit handling runs only when checkArrowValidate passes. Otherwise the door just advances
		// its open, close or break animation.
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

		// HP is reduced before the ignore check. An ignoring state suppresses only the switch to
		// state 4, not the damage.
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

				// Stays closed while checkGreenBoxOrGreenBox reports true against the hero.
				if (checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint], 0)) {

					return;

				}

				gotoState(1, true);

				// Special[0] must be a valid index into Game.act. That actor is forced into state
				// Special[1] on the frame this key leaves state 0.
				Game.act[Special[0]].gotoState(Special[1], true);

				break;

			default :

				break;

		}

	}

	private void GetTaskItem() {

	}

	private void Hero1PlaySuperSkill() {

		if (isHitContinueAttack)

				{

			// Attack growth is checked only on these frames, and only while isHitContinueAttack is
			// set.
			if (checkAnimFrameBeban(4) || checkAnimFrameBeban(8) || checkAnimFrameBeban(12)

					|| checkAnimFrameBeban(16) || checkAnimFrameBeban(20) || checkAnimFrameBeban(24) || checkAnimFrameBeban(28)) {

				Game.UM.setAddattkill(Data.getMaxAttack(Data.HeroType) > Data.getAttack(Data.HeroType));

			}

		}

		// This is an if-else chain, so frame 8 plays sound 8 and never reaches the end check.
		// Frame 20 is both a hit frame and a sound-38 frame.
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

					// Type is set to -1 and the hero is sent to state 45 once the skill animation
					// ends.
					Type = -1;

					Game.act[Game.HeroPoint].gotoState(45, true);

				}

			}

		}

	}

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

						// Cases 34, 43 and 44 give the hero back Virtue[3] and turn off the black
						// screen. Cases 37, 45 and 47 clear HeroSkillPoint instead.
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

						// Cases 37, 45 and 47 read attack values by Level, not by Data.HeroType.
						Game.UM.setAddattkill(Data.getMaxAttack(Level) > Data.getAttack(Level));

					}

				}

				if (checkAnimFrameBeban(7) || checkAnimFrameBeban(10) || checkAnimFrameBeban(13)) {

					Game.UM.PlaySound(8);

				} else {

					if (checkAnimFrameBeban(17) || checkAnimFrameBeban(23) || checkAnimFrameBeban(29) || checkAnimFrameBeban(35) || checkAnimFrameBeban(42)) {

						Game.UM.PlaySound(38);

					} else {

						// The end check is reached only on a frame that matches none of the sound
						// frames above.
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

}
