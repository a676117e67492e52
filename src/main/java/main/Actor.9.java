package main;

import king86.Common;
import king86.Map;

public class Actor {

	boolean m_bAnim, IsNextFrame, m_bAnimEndFlaG;
	int myID, InitmyID, IndexID, Type, InitType, Level, Mode, Xpos, Ypos, Zpos, HP, waitToState, Frame, StateCode;
	int MaxHP, StateAI, MoveToX, MoveToY;
	int Layer, InvincibleTime, FightingTimer;
	byte ByDelay, isHitDelay;
	int Special[];
	int GetMoneyState;
	// IsMirrorOverturn,IsReverseOverturn,Isfire,IsInGame
	boolean Virtue[];
	int RecordStateCode, Xoffset_Jump, Yoffset_Jump, Zoffset_Jump, Xoffset, Yoffset, Zoffset, DefensiveAttack, ScriptPiont;
	int GreenBox[], RedBox[], BlueBox[];
	byte D_RIGHT, D_LEFT, D_UP, D_DOWN, jumpDown;
	boolean isMapCollide = true,// bg
			isMapDeskCollide = true,// 工台
			isCameryControl = true, isDrawBlood, isBoss, isEternal, isSuperState;
	int State, counter1, counter2;
	Anim anim;
	ActorOther Other;
	boolean isMapActorCollide, RestState;
	boolean isStatic, isDoor, isKeyOpenDoor, isLockCamery;
	boolean isHeros;
	long savetime;
	boolean isNoALLControl = false;
	boolean isHitStopFrame;
	boolean isHitContinueAttack;
	int finalSnailX;
	int s_iSnailX, s_iSnailY;
	int TempActorXpos, TempXpos, TempYpos;
	boolean EnemyIsFly = false;

	int[] getRedBox() {
		short[] deterRange = anim.deterRange;
		// RedBox is one shared array that is overwritten on each call, and it stays all zero when
		// Frame is -1 or the animation has no deterRange table.
		for (int k = 0; k < 4; k++) {
			RedBox[k] = 0;
		}
		if (Frame != -1 && deterRange != null) {
			// red box follows the 4 green box values of each frame; mirrored horizontally when flipped
			if (Virtue[0]) {
				// Each frame holds 8 shorts and the red box sits at offsets 4 to 7. When mirrored,
				// left and right swap and change sign, so a box of -10..20 becomes -20..10.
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
	 * Restarts the state at step 0. With isSetIO_ false the previous Xoffset, Yoffset and jump
	 * offsets are kept. If the state has no table entry, the error is logged and the fields
	 * already set stay changed.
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
				// moveInfo holds 4 values per state and is scaled into 8-bit fixed point, so 3
				// becomes 768. X values flip with Virtue[0] and Y values flip with Virtue[1].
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

	void initProperty(short[] property, int activeLike, int ActorID) {
		int k, i;
		i = 1;
		Other = new ActorOther();
		Other.cleanSubHP();
		this.InitmyID = this.myID = ActorID;
		// The record is read in this order: type, state, flags, level, index, special 0 and 1, x,
		// y, mode, layer. A negative type marks an empty slot, and then nothing else is read.
		InitType = property[activeLike];
		if (InitType >= 0) {// 存在
			this.Type = InitType;
			anim = Game.anim[Type];
			this.State = property[activeLike + i];
			i++;
			k = property[activeLike + i];
			// Bits 1, 2, 4 and 8 map to Virtue[0..3], 0x20 maps to isMapActorCollide and 0x40 to
			// isHeros. Bit 0x10 is not read here.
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
				// finalSnailX must already be set, as initData sets it to 80. The sign follows
				// Virtue[0].
				s_iSnailX = -finalSnailX;
			} else {
				s_iSnailX = finalSnailX;
			}
			i++;
			this.Level = property[activeLike + i];
			i++;
			this.IndexID = property[activeLike + i];
			i++;
			this.Special[0] = property[activeLike + i];
			i++;
			this.Special[1] = property[activeLike + i];
			i++;
			// Positions are fixed point with 8 fraction bits, so tile value 100 is stored as 25600
			// and >> 8 gives pixels back.
			this.Xpos = property[activeLike + i] << 8;
			i++;
			this.Ypos = property[activeLike + i] << 8;
			Zpos = 0;
			i++;
			////////////////////////////////////////////////////// 模式
			this.Mode = property[activeLike + i];
			i++;
			this.Layer = property[activeLike + i];
			Data.CheckResBoxIsOpen(this);
			Data.CheckEventsIsOpen(this);
			isStatic = (Mode == 1);
			k = 0;
			GetMoneyState = 0;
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
			// k marks the modes that get level and HP from the gate tables. Later rules override
			// earlier ones: boss level, then a random pick of three enemy levels, then the
			// hero-level gate.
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
				MaxHP = HP;
				// This is written for every actor in these modes, so the last one initialised sets
				// the boss HP values.
				Game.BossMaxHP = MaxHP;
				Game.BossHPing = HP;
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
	 * An all-zero box means no box and never collides. D widens this actor's box on every side,
	 * and the edges count as touching.
	 */
	boolean isBlueBoxCollided(int x_pos, int y_pos, int blueBox[], int D) {
		int[] theBlueBox;
		boolean collide = false;
		if (blueBox[0] != 0 || blueBox[1] != 0 || blueBox[2] != 0
				|| blueBox[3] != 0) {
			theBlueBox = getBlueBox(false);
			// This converts to pixels relative to this actor: x_pos 25856 against Xpos 25600 gives
			// an offset of 1.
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

	boolean isCollidehead() {
		return (D_UP == 0 || D_UP == 2 || D_UP == 3);
	}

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

	boolean isGreenBoxCollided(Actor attackActor, int x_pos, int y_pos,
			int blueBox[], int D) {
		int offX, offY, G[];
		boolean collide = false;
		if (blueBox[0] != 0 || blueBox[1] != 0 || blueBox[2] != 0
				|| blueBox[3] != 0) {
			// An attacker in mode 12 is tested against this actor's blue box instead of the green
			// one.
			if (attackActor.Mode != 12) {
				G = getGreenBox(false);
			} else
				G = getBlueBox(false);
			offX = (x_pos - Xpos) >> 8;
			offY = (y_pos - Ypos) >> 8;
			if ((blueBox[0] + offX) <= (G[2] + D)
					&& (blueBox[1] + offY) <= (G[3] + D)
					&& (blueBox[2] + offX) >= (G[0] - D)
					&& (blueBox[3] + offY) >= (G[1] - D))
				collide = true;
		}
		return collide;
	}

	boolean isHit(Actor attackActor) {
		if (this.checkGreenBoxOrRedBox(attackActor, 0)) {
			return true;
		} else
			return false;
	}

	boolean isRedBoxCollided(int x_pos, int y_pos, int blueBox[], int D) {
		boolean collide = false;
		if (blueBox[0] != 0 || blueBox[1] != 0 || blueBox[2] != 0
				|| blueBox[3] != 0) {
			int R[] = getRedBox();
			// An all-zero red box also means no box, so both boxes must exist before a hit can be
			// reported.
			if (R[0] != 0 || R[1] != 0 || R[2] != 0 || R[3] != 0) {
				int offX = (x_pos - Xpos) >> 8;
				int offY = (y_pos - Ypos) >> 8;
				if ((blueBox[0] + offX) <= (R[2] + D)
						&& (blueBox[1] + offY) <= (R[3] + D)
						&& (blueBox[2] + offX) >= (R[0] - D)
						&& (blueBox[3] + offY) >= (R[1] - D))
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
		// -1 means no contact was found in that direction during the last move.
		return (D_DOWN != -1);
	}

	boolean isTogetherAttack(Actor attackActor) {
		if (this.checkRedBoxOrRedBox(attackActor, 0)) {
			return true;
		} else
			return false;
	}

	void moveControl() { // 实际移动控制
		int k, j, i, steps;
		if (!Game.AllActorStop) {// 动画暂停
			if ((Type != -1) && this.Virtue[3] && this.Frame != -1) // 存在而且显示
			{
				// **************************下落XY*开始*****************************
				if (isNoALLControl == false) {
					if (!Game.UM.isDalog && !Game.UM.isHelpMessge
							&& Game.gs.intoCountrlRange(this) && !isStatic) {
						if (!Game.UM.isStopAnimation(InitmyID)
								|| Game.act[InitmyID].Zpos >= 0) {
							if (!Game.UM.isStopAnimation(InitmyID)
									|| Data.HeroType != 2) {
								if (IsNextFrame) {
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
									// The frame's own X step flips with Virtue[0], and flips again
									// if the frame is flagged as negative.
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
									// Movement is split so that each step covers at most about one
									// tile. With tile width 16 and a move of 10240 (40 px):
									// 10240/16 = 640, >>8 = 2, +1 = 3 steps of 3413. The remainder
									// of the division is dropped.
									steps = Math.max(
											Math.abs((Xoffset + k)
													/ Map.getMapTileWidth()) >> 8,
											Math.abs(Yoffset
													/ Map.getMapTileHeight()) >> 8) + 1;
									i = (Xoffset + k) / steps;
									j = Yoffset / steps;
									// During hit stop this returns before the contact codes are
									// reset and before the offsets accelerate, so both keep their
									// values from the previous frame.
									if (isHitStopFrame && isHitDelay > 0) {
										return;
									}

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
									// Sides with no contact during the steps are checked once more
									// at the final position.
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
									// Acceleration is applied after this frame's movement, so it
									// first shows on the next frame.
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

	void reBorn(short[] property, int activeLike) {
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
		// Only the four Virtue bits are written back, so bits 0x20 and 0x40 of the stored flags
		// become zero.
		property[activeLike + 2] = (short) (k);
	}

	void renderActor(int rx, int ry) { // 显示精灵
		// Static actors are skipped entirely while the screen is flashing.
		if (!isStatic || !Game.UM.isFlashScreen()) {
			if (Game.gs.isInDrawRange(this)) {
				// The shadow size comes from the blue box width and height.
				DrawShadow(Xpos >> 8, Ypos >> 8, getBlueBox(true)[2]
						- getBlueBox(true)[0], getBlueBox(true)[3]
						- getBlueBox(true)[1], rx, ry);
				int x;
				int y;
				int y2;
				// Without camera control, the actor's position is used directly as screen
				// coordinates.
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
				// The blood bar is drawn 20 px above the green box's top-left corner.
				ShowActorBlood(G[0] + x, G[1] + y2 - 20);
			}
			// Frames advance even when the actor is outside the draw range.
			if (Game.MainState == 7
					&& !Game.UM.isHelpMessge
					&& !Game.UM.isShowPickRes
					&& !Game.AllActorStop) {
				nextFrame();// 更新帧
			}// 动画状态下更新

		}
	}

	void resetAnim(boolean now) { // 重置动画
		if (now) {
			// now restarts on the next update through ByDelay. Otherwise only m_bAnim is set.
			ByDelay = -1;
		} else
			m_bAnim = true;
	}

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
	 * This counts calls, not time. With time 700 the threshold is 10, so it returns true on the
	 * 11th call and then starts over. Any time below 70 returns true on every second call, and a
	 * time of 0 or less resets the count.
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
