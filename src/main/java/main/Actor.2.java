package main;

import king86.Common;

public class Actor{
	//自身系统
	int Xpos, Ypos, Zpos;
	int myID, IndexID, counter1, counter2, Zoffset;
	int Type, State, StateAI, Level, InitmyID, Layer, Mode;
	int V_Enemy_ID;
	int[] Special;
	boolean isMapCollide = true, isCameryControl = true;

	boolean[] Virtue;


	private void Boss6() {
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
				// In states 1–5, counter2 alternates, so EnemyRun is called only every other time.
				// In state 0 it stays at 1 once set.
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
				// The attack actor is offset by -250 when Virtue[0] is set and +250 otherwise.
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

			HeroBehit_ACT();
			if (checkAnimEnd()) {
				// Runs on the attack actor. Clearing Virtue[3] frees its slot for reuse.
				Virtue[3] = false;
			}
			break;
		}
	}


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
				// Three projectiles share this spot. Zpos -35840 is -140 px in fixed point, so
				// they start above the ground and fall. Their IDs are kept so state 30 can tell
				// them apart.
				Game.ButtleID[0] = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
				Game.act[Game.ButtleID[0]].Zpos = -35840;
				Game.act[Game.ButtleID[0]].Zoffset = 0x0a;
				Game.ButtleID[1] = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
				Game.act[Game.ButtleID[1]].Zpos = -35840;
				Game.act[Game.ButtleID[1]].Zoffset = 0x0a;
				Game.ButtleID[2] = NewMyselfAttackActor(Type, 30, Virtue[0], 0, 0, Layer + 1);
				Game.act[Game.ButtleID[2]].Zpos = -35840;
				Game.act[Game.ButtleID[2]].Zoffset = 0x0a;
				// Hero position at launch time. The projectiles aim at this snapshot, not at where
				// the hero moves later.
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
				// counter1 counts how many times state 28 has played, so it must start at 0.
				counter1 = 0;
				gotoState(28, true);
			}
			break;
		case 28:

			HeroBehit_ACT();

			if (checkAnimEnd()) {
				// State 28 plays twice, turning around each time, before it moves to 29.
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
			// This state runs on the spawned projectiles, not on the boss.
			if (HeroBehit_ACT()){
				Virtue[3] = false;
			}

			int tmpdst_Xpos = 0, tmpdst_Ypos = 0;
			if (myID == Game.ButtleID[0]) {
				tmpdst_Xpos = Data.HeroXTemp;
				// 0x5000 is 80 px in fixed point. The three projectiles land above, on, and below
				// the snapshot.
				tmpdst_Ypos = Data.HeroYTemp - 0x5000;
			} else if (myID == Game.ButtleID[1]) {
				tmpdst_Xpos = Data.HeroXTemp;
				tmpdst_Ypos = Data.HeroYTemp;
			} else if (myID == Game.ButtleID[2]) {
				tmpdst_Xpos = Data.HeroXTemp;
				tmpdst_Ypos = Data.HeroYTemp + 0x5000;
			}

			// Reaching the ground (Zpos >= 0) ends the projectile and frees its slot.
			if (Zpos >= 0) {
				Virtue[3] = false;
				break;
			}
			// Horizontal travel stops once either axis lines up with the target.
			if (Xpos == tmpdst_Xpos || Ypos == tmpdst_Ypos) {
				break;
			}
			// Step speed 30 << 8, which is 30 px per call.
			int[] retArray = Common.ThinkMove(tmpdst_Xpos, tmpdst_Ypos, Xpos, Ypos, 30 << 8);
			Xpos += retArray[0];
			Ypos += retArray[1];

			break;
		}
	}



	private void Boss8() {
		if (Enemey_ACT()) {
			return;
		}
	}
	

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
						for (int i = 0; i < IndexID; i++) {
							int ID = NewMyselfAttackActor(13, Level, Virtue[0], 0, 0, Layer - 1);
							if (ID >= 0) {
								Game.act[ID].Special[1] = Level;
								// Shift binds looser than arithmetic, so this is (i * 60 / 2) <<
								// 8. For example i = 2 gives 60 px, which is 15360 in 8-bit fixed
								// point.
								Game.act[ID].Xpos += i * 60 / 2 << 8;
								Game.act[ID].Zoffset = -0x0a;
								Game.act[ID].Zoffset_Jump = -0x01;
								counter1++;
							}
						}
						// counter1 counts successful spawns across calls. The box moves on only
						// once IndexID items exist.
						if (counter1 >= IndexID) {
							counter1 = 0;
							StateAI++;
						}
						break;
					case 1:
						int MoneyTemp = Special[1];
						// Same digit split, but the units digit is kept whole. For example 2537
						// gives {2, 5, 3, 7}. Each digit makes a single coin actor that carries
						// the count in counter1.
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
									// A digit is zeroed only when its spawn succeeds. A failed one
									// stays non-zero and is tried again on the next call.
									MoneyArray[i] = 0;
								}
							}
						}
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
					// The state is switched before spawning, so every item is made exactly once in
					// this single call.
					gotoState(2, true);
					for (int i = 0; i < IndexID; i++) {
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
			// One item per call: counter1 is the loop index and survives between calls. A break
			// skips the for update, so the explicit counter1++ moves the next call on to the next
			// entry. Negative entries are skipped and spawn nothing.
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
					// The amount is split into decimal digits, and the units digit is halved. For
					// example 2537 gives {2, 5, 3, 3}: 7 / 2 = 3.
					int[] MoneyArray = new int[] { MoneyTemp / 1000, MoneyTemp % 1000 / 100, MoneyTemp % 100 / 10, (MoneyTemp % 10 / 2) };
					// Coin kind for each digit position: thousands use kind 3, units use kind 0.
					ResArray = new int[] { 3, 2, 1, 0 };
					for (; counter1 < MoneyArray.length; counter1++) {
						if (MoneyArray[counter1] > 0) {
							// counter2 counts the coins already made for digit counter1. A coin
							// whose spawn fails is skipped through the for update, not retried.
							for (; counter2 < MoneyArray[counter1]; counter2++) {
								int tmpID = NewMyselfAttackActor(37, ResArray[counter1], false, 0, 0, Layer + 1);
								if (tmpID >= 0) {
									Game.act[tmpID].Xoffset = ((Common.getRandomZF(5) << 8));
									Game.act[tmpID].Zoffset = -0x08 << 8;
									Game.act[tmpID].Zoffset_Jump = +0x02 << 8;
									// The break skips the for update, so the coin just made must
									// be counted here.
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
					// Opening ends only after every digit has been worked through. Clearing
					// Virtue[3] frees this actor's slot.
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
	

	private void Box_3Res1Money_RMB() {
		if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
			return;
		}
		boolean exitBreak = false;
		switch (State) {
		case 0:
			if (checkGreenBoxOrGreenBox(Game.act[Game.HeroPoint], 0)) {
				// counter1 is 1 while the key help is on screen. Leaving the box hides it again.
				if (counter1 == 0 && !Game.UM.KeyAction) {
					Game.UM.setKeyHelpNumber(5, -1);
					counter1 = 1;
				}
				if (counter1 == 1) {
					// The box opens only with a bought key or a help magic level above 1.
					if (Data.isBuyBoxKey || Data.getHeroHelpMagicLv(Data.HeroType, 0) > 1) {
						gotoState(1, true);
						Game.UM.setKeyHelpNumber(-1, -1);
					} else {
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
						// Unlike the other boxes, this one keeps its slot and moves to state 2.
						gotoState(2, true);
						Data.setResBoxToOpen(InitmyID);
					}
					break;
				}
			}
			break;
		}
	}

	private void BoxbehitState_ACT(Actor dstActor) {
			gotoState(1, true);
	}	
	

	private void BuffDoor() {
		if (Game.ScriptAction || Data.getHeroHPing(Data.HeroType) <= 0) {
			return;
		}
		Actor HeroA = Game.act[Game.HeroPoint];
	}
	
	

	private void CreatMyselfFlash(int ID, int Type, int State, boolean isInitmyID, boolean v_Dir, int offx, int offy, int Layout) {
		// IDs at or past NewActorEndID are out of range. Nothing is created.
		if (ID >= Game.sc.NewActorEndID) {
			Data.out("out of creat ID=(" + ID + ")Actor! so All Actor useing.");
			return;
		}
		// slot already in use: hand over to the next ID
		if (Game.act[ID].Virtue[3]) {
			CreatAttackFlash(ID + 1, Type, State, v_Dir, offx, offy, Layout);
			return;
		}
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
		// Offsets are in pixels and become 8-bit fixed point. For example offx 10 adds 2560.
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
		Game.act[ID].Layer = Layout;
		// All fields are reset first, so that ChangeToActor never sees values left over from the
		// slot's last user.
		Game.act[ID].ChangeToActor(Type, State);
		Data.out("creat Actor ID=(" + ID + ") type=" + Type + " state=" + State + "-----Began=" + Game.sc.NewActorBeganID);
	}
	

	private void CreatRoadTag(Actor HeroA) {
		int ID;
		// counter2 makes this run once. When Xpos equals the hero's Xpos, no tag is made but the
		// flag is still set.
		if (counter2 == 0) {
			if (Xpos > HeroA.Xpos) {
				ID = NewMyselfAttackActor(8, 0, false, 0, 0, Layer + 1);
				Game.act[ID].Xpos = (640 << 8);
				Game.act[ID].Ypos = (150 << 8);
				Game.act[ID].isMapCollide = false;
				Game.act[ID].isCameryControl = false;
			}
			if (Xpos < HeroA.Xpos) {
				ID = NewMyselfAttackActor(8, 0, true, 0, 0, Layer + 1);
				Game.act[ID].Xpos = (5 << 8);
				Game.act[ID].Ypos = (150 << 8);
				Game.act[ID].isMapCollide = false;
				Game.act[ID].isCameryControl = false;
			}
			counter2 = 1;
		}
	}
	


	private void DeleteNpcSignData(Actor actor, int signID) {
		// Only the matching sign clears the shared NPC sign state.
		if (actor.counter1 == signID) {
			actor.counter1 = 0;
			counter1 = 0;
			Data.NPCSignID = -1;
			Data.PressAttack = false;
		}
	}
	


	private void Die() {
		if (checkAnimEnd()) {
			// counter1 makes the death sound play once, while DieOther repeats each call after the
			// animation ends.
			if (counter1 == 0) {
				Game.UM.PlaySound(8);
				counter1 = 1;
			}
			DieOther();
		}
	}
	

	private void DieOther() {
		// While the win screen is drawn, death handling waits and this actor stays alive.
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
			// Clamped at 0, so extra deaths cannot push the count negative.
			if (Data.EnemyMaxNumber <= 0) {
				Data.EnemyMaxNumber = 0;
				Data.EnemyAllDie = true;
				// The win timer starts only on boss gates.
				if (Data.IsBossGate(Game.gate)) {
					Game.WinStatrtTime = System.currentTimeMillis();
				}
			}
		}
		Virtue[3] = false;
		Data.setAward(this);
		// The flash appears at the vertical middle of the green box. For example edges 10 and 50
		// give 30 px, which is then shifted to fixed point.
		Game.sc.NewFlash(5, 0,false,Xpos, Ypos + (((getGreenBox(false)[0] + getGreenBox(false)[2]) / 2) << 8), (Layer + 1));
		Game.UM.DeleteEnemyData();
		Data.IsStop = false;
		// Priority: bullet, then hero skill, then the first skill effect, then the hero itself.
		int subEnemyID = (Game.BulletPoint != -1 ? Game.BulletPoint : (Game.HeroSkillPoint != -1 ? Game.HeroSkillPoint : (CheckHeroSkillEffectID() > 0 ? CheckHeroSkillEffectID() : Game.HeroPoint)));
		Game.act[subEnemyID].isHitContinueAttack = false;
	}

	private int CheckHeroSkillEffectID() {
		for (int i = 0; i < Game.HeroSkillEffectID.length; i++) {
			if (Game.HeroSkillEffectID[i] > 0) {
				return Game.HeroSkillEffectID[i];
			}
		}
		// 0 means none found, so an effect with ID 0 is never returned.
		return 0;
	}
}
