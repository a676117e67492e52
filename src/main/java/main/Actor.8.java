package main;

import com.king86.kbzr.Demo;

import king86.Common;
import king86.Map;
import king86.Paint;

public class Actor {

	boolean isMapCollide=true;

	int Type;
	int Xpos;
	int Ypos;

	byte ByDelay;
	int Frame;
	boolean m_bAnimEndFlaG;
	int StateCode;
	int Zpos;
	int V_Enemy_ID;

	int HP;
	int MaxHP;
	int OldHP;
	int InvincibleTime;
	int counter1;

	Anim anim;
	int[] GreenBox;
	int[] BlueBox;

	byte jumpDown;

	int Mode;
	int State;
	int Level;

	boolean[] Virtue;

	boolean isHitContinueAttack;
	byte isHitDelay;
	boolean isHitStopFrame;
	boolean RestState;

	int Xoffset;
	int Yoffset;
	int Xoffset_Jump;
	int X_Range, Y_Range;

	ActorOther Other;

	int s_iSnailX;
	boolean isLockCamery;
	boolean isBoss;

	int myID;


	void EnemySubHP_ACT(Actor actor, boolean damageNum) {
		int subHp, subSkillHp;
		boolean doubleActor = false;

		subSkillHp = Data.getMaxAttack(Data.HeroType);
		// Dividing by 1000 truncates, so a result below 1000 gives a multiplier of 0 and deals no
		// HP loss. Only a multiplier of 2 or more counts as a double attack.
		int multipleAttack = Data.getMaxDoubleAttack(Game.HeroPoint) / 1000;
		subHp = Type == 65 ? Data.GetBossDefensLv(Data.HeroType)
				: Data.getEnemySubAtt(Level, isBoss);

		if (multipleAttack > 1) {
			doubleActor = true;
		}

		// The skill formula is applied as a percentage. For example, 50 at 120 becomes 60.
		subSkillHp = subSkillHp / subHp + Data.HeroAttack[Data.HeroType];
		if (Data.HeroSkillType >= 0) {
			subSkillHp *= Data
					.getHeroSkillAttFormula(Data.HeroType, Data.HeroSkillType);
			subSkillHp /= 100;
		}

		// Each hit takes at least 1 HP per multiplier step.
		if (subSkillHp <= 0) {
			subSkillHp = 1;
		}

		OldHP = HP;
		HP -= subSkillHp * multipleAttack;
		// The boss HP shown for type 65 is clamped so it never goes below 0.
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
			Other.setSubHP(this, subSkillHp * multipleAttack
					+ Common.getRandom(10), doubleActor);
		}

		if (!Game.UM.IsShowEnemyHead) {
			Game.UM.SetEnemyData(myID);
		}

		if (Data.getHeroHelpMagicLv(Data.HeroType, 5) > 1) {
			Data.AddPP(Data.HeroType, 2);
		} else {
			Data.AddPP(Data.HeroType, 1);
		}

		setAttackerAttFlash(actor, doubleActor);

		if (doubleActor) {
			Game.UM.setScreenAction(1, 5);
			Map.OpenFarMapBlack();
		} else {
			Map.CloseFarMapBlack();
		}

		Data.SubBossHP(this);

	}

	/**
	 * Enemies register with Game when within X_Range and Y_Range of the hero and are removed once
	 * beyond. When the list is full, a near enemy may turn and change state instead.
	 */
	public boolean Enemy_Move() {

		boolean result = false;
		Actor temp = Game.act[Game.HeroPoint];
		// States 31 and 33 skip this for non-boss enemies.
		if (isMapCollide
				&& (State != 31 && State != 33 || isBoss)) {
			if (V_Enemy_ID != -1) {
				if (Math.abs(Xpos - temp.Xpos) >= X_Range
						|| Math.abs(Ypos - temp.Ypos) >= Y_Range) {
					Game.removeEnemy(V_Enemy_ID);
				}
			} else if (Math.abs(Xpos - temp.Xpos) < X_Range
					&& Math.abs(Ypos - temp.Ypos) < Y_Range) {
				if (Game.IsFullEnemy()) {
					if (enemyFarAway(temp)) {
						result = true;
					}
				} else {
					Game.add_Enemy(myID);
				}
			}
		}
		return result;
	}

	boolean GreenBoxCollideStop() {
		boolean isCollide = false;

		Actor temp = Game.act[Game.HeroPoint];
		if (temp != null && temp.Virtue[2]
				&& temp.Virtue[3]) {
			if (temp.anim.isCollideStop(temp.State)) {
				// This tests vertical overlap of the two blue boxes. Boxes are in pixels and
				// positions carry 8 fraction bits, hence the << 8.
				if (Ypos + (BlueBox[1] << 8) <= temp.Ypos
						+ (temp.BlueBox[3] << 8)
						&& Ypos + (BlueBox[3] << 8) >= temp.Ypos
								+ (temp.BlueBox[1] << 8)) {

					// The hero is pushed out on the side it is already on, so its box edge meets
					// this actor's box edge. Map collision is then run again in the push direction
					// so the push cannot move the hero into a wall.
					if (Xpos > temp.Xpos) {
						if (temp.Xpos > Xpos + (BlueBox[0] - temp.BlueBox[2] << 8)) {
							temp.Xpos = Xpos + (BlueBox[0] - temp.BlueBox[2] << 8);
							temp.CHECK_XPOS_COLLIDE(-1, false);
							temp.CHECK_YPOS_COLLIDE(1, false);
							temp.CHECK_AngleMAP(true);
							isCollide = true;
						}
					} else {
						if (temp.Xpos < Xpos + (BlueBox[2] - temp.BlueBox[0] << 8)) {
							temp.Xpos = Xpos + (BlueBox[2] - temp.BlueBox[0] << 8);
							temp.CHECK_XPOS_COLLIDE(1, false);
							temp.CHECK_YPOS_COLLIDE(1, false);
							temp.CHECK_AngleMAP(true);
							isCollide = true;
						}
					}

				}
			}
		}
		return isCollide;
	}

	boolean HeroBehit_ACT() {
		Actor temp = Game.act[Game.HeroPoint];
		boolean isMove = false;
		if (!Game.DrawWin) {
			if (Mode == 29) {
				gotoState(1, true);
			} else if (Mode == 12
					|| checkArrowY(Game.FalseMove / 2, Game.HeroPoint)) {
				if (temp.InvincibleTime <= 0
						&& !temp.anim.isInvincible(temp.State)
						&& temp.isHit(this)) {
					// This acts only on the first tick of a frame, so a single attack frame hits
					// once and not on every delay tick.
					if (ByDelay == 0) {
						isHitStopFrame = true;
						isHitContinueAttack = true;
						isHitDelay = (byte) anim.getAnimHitDelay(State,
								StateCode);
						setHitScreenAction();
						if (anim.isHitScreenFlash(State, StateCode)) {
							Game.UM.setFlashScreen(3);
						}
						// This clears any remaining invincibility before the next hit is applied.
						temp.InvincibleTime = 0;
						temp.jumpDown = 0;
						HeroSubHP_ACT(temp);
						if (Data.getHeroHPing(Data.HeroType) > 0
								&& (temp.anim.isIgnoreAttck(temp.State)
										|| Game.UM.isScreenColor() || Data
										.getHeroHelpMagicLv(Data.HeroType, 4) > 1)) {
							isMove = true;
						} else {
							if ((Type == 62 
									&& State != 33 || Type != 62)
									&& Game.HeroPoint == 0
									&& !temp.checkDriction(this)) {
								if (!temp.Virtue[0]) {
									isMove = true;
								}
								temp.changeLorR(isMove);
							}
							temp.gotoState(7, true);
							isMove = true;
						}
					}
				}
			}
		}
		return isMove;
	}

	void HeroSubHP_ACT(Actor temp) {
		int enemyAtt = Data.getEnemyAtt(this);
		int subHP,subSKLHP;
		subHP = enemyAtt
				- (Data.getMaxSubAttack(Data.HeroType) + Data.BuffRes[2]);

		if (Type == 18
			|| (Type == 19 && State == 1)
			|| (Type == 24 && State == 1)
			|| Type == 20 || Type == 21
			|| Type == 22 || Type == 23) {
			// These types deal a fifth of the hero's max HP, plus the remainder of this actor's
			// own MaxHP divided by 5. For example, a hero max of 500 and MaxHP 103 give 100 + 3.
			subSKLHP = Data.getMaxHP(Data.HeroType) / 5;
			if (MaxHP % 5 != 0) {
				subSKLHP += MaxHP % 5;
			}
		} else {
			subSKLHP = enemyAtt
					- Data.getMaxSubAttack(Data.HeroType);
		}

		// The pattern is a 0 ms wait followed by 200 ms of vibration.
		long[] vibratePattern = new long[2];
		vibratePattern[1] = 200L;
		Demo.Vibrate(Demo.m_midlet, vibratePattern, false);
		Data.HeroBeHitTimes++;

		// The hero always loses at least 1 HP per hit.
		if (subSKLHP <= 0) {
			subSKLHP = 1;
		}
		Data.SubHP(Data.HeroType, subSKLHP);
		temp.Other.setSubHP(temp, subSKLHP, false);
		
	}

	void MoToBarrier_AI() {
		boolean hunterleft = true;
		switch (State) {
		case 0:
			if (HeroBehit_ACT()) {
				gotoState(1, true);
				break;
			}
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

	int NewMyselfAttackActor(int t_X, int t_Y, boolean T_R, int xArray,
			int yArray, int speed) {
		return CreatMyself(Game.sc.NewActorBeganID, t_X, t_Y, T_R, xArray,
				yArray, speed);
	}

	void NpcSignAI() {
		// Clearing Type and Virtue[3] happens only after the animation ends with counter1 at 0.
		if (checkAnimEnd() && counter1 == 0) {
			Type = -1;
			Virtue[3] = false;
		}
	}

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

	boolean ResetActorState() {
		// RestState stays set while a script is running.
		if (Game.ScriptAction) {
			return true;
		}
		RestState = false;
		return false;
	}

	void ShowActorBlood(int s_XP, int s_YP){
		// The bar is drawn only for boxes at least 50 px wide. The fill scales with HP, so HP 30
		// of 120 on an 80 px box fills 20 px.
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
			// The clip is reset to the full 640x384 screen because earlier drawing may have
			// narrowed it.
			Paint.clip(Game.g2,
					0, 
					0,
					640,
					384);
			Game.g2.setColor(16777215);
			Game.g2.drawRect(s_XP - 2, s_YP - 2, width + (4), 9);
			Game.g2.setColor(0xFF0000);
			Game.g2.fillRect(s_XP, s_YP,
					HP * width / MaxHP, 5);
		}

	}

	void ShowActorBox(int s_XP, int s_YP, int s_DTemp) {
		if (Game.IsShowActorBox) {
			Paint.clip(Game.g2, s_XP, s_YP + (6), 100, 100);
			Game.g2.setColor(0xff0000);
			Game.g2.drawString("myID:" + myID, s_XP, s_YP + (6), 0);
			Other.showDebugBox(s_XP, s_YP + (6), this);
			Other.showDeRedBox(s_XP, s_YP + (6), this);
			Other.showDeblueBox(s_XP, s_DTemp + (6), this);

		}
	}

	/**
	 * Turning negates every offset stored for the current facing and recomputes both boxes, so
	 * later collision checks see the mirrored shape.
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
	 * Frames are counted back from the state's last frame. This is true only on the first delay
	 * tick of that frame.
	 */
	boolean checkAnimFrameBeban(int iframe) {
		return StateCode == anim.inspectInfo[State] - iframe
				&& ByDelay == 0;
	}

	/**
	 * This is the matching check for the last delay tick of the frame.
	 */
	boolean checkAnimFrameEnd(int iframe) {
		return StateCode == anim.inspectInfo[State] - iframe
				&& ByDelay == anim.getAnimDelay(State, StateCode) - 1;
	}

	boolean checkAnimInterval(int startFrame, int endFrame) {
		return StateCode >= startFrame && StateCode <= endFrame;
	}

	boolean checkAnimindex(int idx) {
		return StateCode == anim.inspectInfo[State] - idx
				&& counter1 == 0;
	}

	/**
	 * This is true while the actor lies within one screen, 640x384 px, of the hero on each axis.
	 */
	boolean checkArrowValidate() {
		return Math.abs(Xpos - Game.act[Game.HeroPoint].Xpos) >> 8 < 640
				&& Math.abs(Ypos - Game.act[Game.HeroPoint].Ypos) >> 8 < 384;
	}

	boolean checkArrowX(int distance, int id) {
		return Math.abs(Xpos - Game.act[id].Xpos) <= distance << 8;
	}

	boolean checkArrowY(int distance, int id) {
		return Math.abs(Ypos - Game.act[id].Ypos) <= distance << 8;
	}

	boolean checkBlueBoxOrBlueBox(Actor atFrame, int bufferSize) {
		return isBlueBoxCollided(
				atFrame.Xpos,
				atFrame.Ypos,
				atFrame.getBlueBox(false),
				bufferSize);
	}
	/**
	 * This clamps Ypos so the box edge sits exactly on the camera bound, and only does so when
	 * moving toward that bound.
	 */
	boolean checkCameraYLimit(int direction) {
		if (isLockCamery) {
			int targetY = (Ypos >> 8)
					+ ((direction < 0) ? (getGreenBox(false)[1])
							: (getGreenBox(false)[3]));
			if (targetY >= (Game.MaxCameraY + (384)) && ((direction) > 0)) {
				Ypos = ((Game.MaxCameraY + (384)) - getGreenBox(false)[3]) << 8;
				return true;
				
			} else if (targetY <= (Game.MinCameraY) && ((direction) < 0)) {
				Ypos = ((Game.MinCameraY) - getGreenBox(false)[1]) << 8;
				return true;
			}
		}
		return false;
	}

	/**
	 * This is true once the box has fully left the screen on the side the actor is moving toward.
	 */
	boolean checkCameryOutXLimt() {
		
		return ((Xpos >> 8) + (GreenBox[0]) >= Game.CameraX + (640))  && (Xoffset > 0)
				|| ((Xpos >> 8) + (GreenBox[2])) <= (Game.CameraX) && (Xoffset < 0) ;
	}

	boolean checkCameryOutYLimt() {
		return ((Ypos >> 8) + (GreenBox[1])) >= (Game.CameraY + (384))
				&& (Yoffset > 0)
				|| ((Ypos >> 8) + (GreenBox[3])) <= (Game.CameraY) 
				&& (Yoffset < 0);
	}

	/**
	 * This is true when the box edge is within 1 px of the screen border on the side the actor is
	 * moving toward.
	 */
	boolean checkCameryXinLimit() {
		return ((Xpos >> 8) + (GreenBox[2])) >= ((Game.CameraX + ((640)) - 1)) && (Xoffset > 0)
				|| ((Xpos >> 8) + (GreenBox[0])) <= (Game.CameraX + (1)) && (Xoffset < 0);
	}

	boolean checkCameryYinLimit() {
		return ((Ypos >> 8) + (GreenBox[3])) >= ((Game.CameraY + ((384)) - 1)) && (Yoffset > 0)
				|| ((Ypos >> 8) + (GreenBox[1])) <= (Game.CameraY + (1)) && (Yoffset < 0);
	}


	boolean checkCollided(int strX, int strY, int[] origin, int startx,
			int starty, int upOrDown) {

		// An all-zero box means there is no box, so it never collides.
		if ((origin[0] == 0) && (origin[1] == 0) && (origin[2] == 0)
				&& (origin[3] == 0)) 
		{
			return false;
		}
		int resCollide[] = getBlueBox(false);
		// This converts the position difference from fixed point to pixels so it can be added to
		// box edges.
		int temp_subTemp_x = ((strX - Xpos) >> 8);
		int temp_subTemp_y = ((strY - Ypos) >> 8);
		if ((origin[0] + (temp_subTemp_x) <= resCollide[2] + (startx))
				&& (origin[1] + (temp_subTemp_y) <= resCollide[3] + (starty))
				&& (origin[2] + (temp_subTemp_x) >= resCollide[0] + (startx))
				&& (origin[3] + (temp_subTemp_y) >= resCollide[1] + (starty))) {
			boolean really_result = false;

			// The overlap test above widens the box by startx and starty. This per-side test
			// narrows it again. Values of upOrDown other than 0 to 3 give false.
			switch (upOrDown) {
			case 0:
				really_result = origin[0] + (temp_subTemp_x) <= (resCollide[2] - (startx));
				break;
			case 1:
				really_result = origin[2] + (temp_subTemp_x) >= (resCollide[0] - (startx));
				break;
			case 2:
				really_result = origin[1] + (temp_subTemp_y) <= (resCollide[3] - (starty));
				break;
			case 3:
				really_result = origin[3] + (temp_subTemp_y) >= (resCollide[1] - (starty));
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

	boolean checkGreenBoxOrBlueBox(Actor str, int buffer) {
		int[] tempColl = str.getBlueBox(false);
		return isGreenBoxCollided(str, str.Xpos, str.Ypos, tempColl, buffer);
	}

	boolean checkGreenBoxOrGreenBox(Actor str, int buffer) {
		int[] tempColl = str.getGreenBox(false);
		return isGreenBoxCollided(str, str.Xpos, str.Ypos, tempColl, buffer);
	}

	boolean checkGreenBoxOrRedBox(Actor str, int buffer) {
		int[] tempColl = str.getRedBox();
		return isGreenBoxCollided(str, str.Xpos, str.Ypos, tempColl, buffer);
	}

	boolean checkInCamery() {
		
		return (Xpos >> 8) + (GreenBox[2]) >= (Game.CameraX)
				&& (Xpos >> 8) + (GreenBox[0]) <= (Game.CameraX + (640))
				&& (Ypos >> 8) + (GreenBox[3]) >= Game.CameraY
				&& (Ypos >> 8) + (GreenBox[1]) <= Game.CameraY + (384);
	}

	boolean checkRedBoxOrRedBox(Actor str, int buffer) {
		int[] tempColl = str.getRedBox();
		return isRedBoxCollided(str.Xpos, str.Ypos, tempColl, buffer);
	}

	public boolean enemyFarAway(Actor temp) {
		switch (State) {
		case 2:
		case 3:
		case 4:
		case 5:
		case 6:
			// While states 2 to 6 are still animating, nothing changes and true is returned. Once
			// the animation ends, control falls through to choose a new move.
			if (checkAnimEnd() == false) {
				break;
			}
		default:
			if (checkDriction(temp) == false) {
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
				// The facing is unchanged here because the argument equals the current value, so
				// only the random state change happens.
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
	 * With true, the box is rebuilt from Type and State. With false, the last computed box is
	 * returned, which stays all zero when Frame is -1 or deterRange is null.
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
					if (ZPosTemp >= -100) {
						BlueBox[0] = (-80);
						BlueBox[1] = (-15);
						BlueBox[2] = (80);
						BlueBox[3] = (15);
					} else {
						// For Zpos>>8 below -100 each edge is divided by ZPosTemp/100, which is
						// then -1 or less, so there is no division by zero. At -250 the divisor is
						// -2, giving -40, -7, 40, 7. From -101 to -199 the divisor is -1, so the
						// box matches the ground one.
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

	int[] getGreenBox(boolean b) {
		if (b) {
			for (int i = 0; i < 4; i++) {
				GreenBox[i] = 0;
			}
			short[] arrs = anim.deterRange;

			if (Frame != -1 && arrs != null) {

				// deterRange holds 8 shorts per frame, with the box edges at offsets 0 to 3. When
				// Virtue[0] is set the box is mirrored, so the left edge becomes the negated right
				// edge and the order left < right still holds.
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
}
