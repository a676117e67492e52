package main;

import king86.Common;
import king86.Map;

public class Actor {
	int Type;
	int myID;
	int HP ;
	int Level;
	int IndexID;
	
	int State;

	
	
	boolean[] Virtue; 
	
	int counter1;
	int counter2;
	
	int Xpos;
	int Ypos;
	int Zpos;
	
	int Xoffset;
	int Yoffset;
	int Zoffset;
	int Zoffset_Jump;
	
	/** ai状态*/
	int StateAI;
	int TempActorXpos;
	
	int[] Special;
	
	boolean isHitContinueAttack;//是否是连续攻击
	
	int Layer;
	ActorOther Other;
	Anim anim;
	 boolean isMapCollide =true;
	
 
	
	private void JiGuan_IQ100(){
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
				
			// 45568 is 178 << 8. Horizontal patrol turns back 178 pixels either side of
			// TempActorXpos, or earlier at a wall.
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
		Actor hero = Game.act[Game.HeroPoint];
		if (Game.ScriptAction == false && Data.getHeroHPing(Data.HeroType) > 0){
		if (checkArrowValidate()) {
			if(anim.isCollideStop(State)){
				GreenBoxCollideStop();	
			}
		}
		// Set every frame, so the actor stays one layer below the hero as the hero's layer
		// changes.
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
		if (Game.ScriptAction == false && Data.getHeroHPing(Data.HeroType) > 0){
		Actor hero = Game.act[Game.HeroPoint];
		switch (State) {
		case 0:
			
    		// Triggers only on contact while this actor is not being hit. Afterwards it hides
    		// itself at the end of its animation.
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
		// Fixed point with 8 fractional bits. Vertical alignment is settled first, and horizontal
		// placement only once Y is within diffY pixels.
		if (Ypos + (diffY << 8) <= enemy.Ypos) {
			// Each branch switches only when the state differs, so the current state is not
			// re-entered every frame.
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
		if (Data.getHeroHPing(Data.HeroType) > 0) {
			boolean isID = checkArrowX(Level, Game.HeroPoint);
			boolean isIndexID = checkArrowY(IndexID, Game.HeroPoint);
			if (isID == true && isIndexID == true) {
				Virtue[3] = false;
				// Special holds actor indices. Each child is shown at this actor's position.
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

		if (!Game.UM.CheckCloseAttillcou())
			resetAnim(false);
		else
			if (checkAnimEnd())
				Virtue[3] = false;
	}
	
	private void LockCamery(){
		switch (StateAI){
		case 0:
			int iden = Level;
			boolean isHeroID = checkArrowX(16, Game.HeroPoint);
			boolean isHeroIndexID = checkArrowY(iden, Game.HeroPoint);
			if(isHeroID == true && isHeroIndexID == true){
				GameScreen.setCameraBound(Special[0], Special[1]);
				// The actors handled are the IndexID slots directly after myID in Game.act.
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
			// The camera bound is held while any of those actors is active with HP > 0, or while
			// the hero's skill plays.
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
	
	 private void HeroLvUpEffect(){
		 switch (State) {
		 case 0:
			 Xpos = Game.act[Game.HeroPoint].Xpos;
			 Ypos = Game.act[Game.HeroPoint].Ypos;
			 
			 if(checkAnimEnd()){
				 // Type -1 and a cleared Virtue[3] are set together, as in HeroSuperSkillEffect.
				 Type = -1;
				 Virtue[3] = false;
			 }
			 break;
		 }
	 }

	private void HeroSuperSkillEffect(){
		Actor hero = Game.act[0];
		// Pinned at 284 pixels. Removed when act[0] returns to state 0 or the black screen ends.
		Ypos = 284 << 8;
		if(hero.State == 0 || Map.isBlackScreen == false){
			Type = -1;
			Virtue[3] = false;
		}
	}
	
	private void HeroAtionControl() {

		// Level is an actor index here, and IndexID is the state that actor must reach.
		if (Game.act[Level].State == IndexID) {
			if(checkAnimEnd()){
				Game.sc.SetScripDateLastData(Special[1]);
			    Virtue[3] = false;
			}
		}
	}
	
	/** 主角超级技能*/
	private void Hero3PlaySuperSkill() {
		Actor actor = Game.act[0];
		// Super-skill chain: states 35, 36 and 37 each spawn the next stage at frame 6, keep its
		// actor index in HeroSkillEffectID, and clear the previous slot when their animation ends.
		switch (State) {
		case 35:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
			Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
			if (checkAnimFrameBeban(6)) {
			Game.HeroSkillEffectID[1] = NewMyselfAttackActor(Type, 36, Virtue[0], 0, 0, Layer);
			// The shift binds after the addition, so this is (CameraX + 380) << 8. The offset
			// pairs 380/260, 270/370 and 160/480 each add up to 640, so Virtue[0] mirrors every
			// spawn around CameraX + 320.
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
			
			
			// Stage 39 is spawned only when SuperSkillLv[2][2] > 5. Otherwise stage 38 ends the
			// chain itself: it moves act[0] to state 40 and lifts the black screen.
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
					Game.HeroSkillEffectID[4] = -1;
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
			// These states also end as soon as BulletPoint is negative, even mid-animation.
			if (checkAnimEnd() || Game.BulletPoint < 0)
					Virtue[3] = false;
			break;

		case 44:
			
			if (isHitContinueAttack && checkAnimFrameBeban(3))
			Game.UM.setAddattkill((Data.getMaxAttack(Level) > Data.getAttack(Level)) ? true : false);
			
			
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
			
			
			// The frame lists overlap. Frames 7 and 13 match the first list, so they play sound 8,
			// not 48.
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

	private void HeroBuff() {
		Actor hero = Game.act[Game.HeroPoint];
		// The buff stays put while the hero's Zpos is negative.
		if (hero.Zpos >= 0) {
			Xpos = hero.Xpos;
			Ypos = hero.Ypos;
		}
		// A buff reaching zero hides this actor and resets all buff times.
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
		// In state 0 the wall checks are skipped and the animation always finishes first.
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
				int random = Common.getRandom(3);
				// getRandom(3) has to stay within 0..2, or this index throws.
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

	private void Money() {
		Actor hero = Game.act[Game.HeroPoint];
		// Pickup happens only on the ground (Zpos >= 0) and before the collected state 4.
		if (Zpos >= 0 && State < 4 && checkGreenBoxOrBlueBox(hero, 0)) {
			Game.UM.PlaySound(24);
			// 面值为10的State次方
			int pow = Common.pow(10, State);
			if (pow > 0) {
				hero.Other.setADDMoney(hero, counter1 * pow);
				Data.AddMoney(counter1 * pow);
			}
			// Cleared so that a pickup can never add the amount twice.
			counter1 = 0;
			gotoState(4, true);
		} else {
			switch (State) {
			case 0:
			case 1:
			case 2:
			case 3:
				Xpos += Xoffset;
				Ypos += Yoffset;
				Zpos += Zoffset << 8;
				Zoffset += Zoffset_Jump;
				// -12800 is 50 pixels up (negative Z is height). Past it, a positive Zoffset_Jump
				// pulls the coin back down, and at Zpos >= 0 all motion is zeroed.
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
				if (checkAnimEnd())
					Virtue[3] = false;
				break;
			}
		}
	}

	private void NPC() {
		if (Game.ScriptAction == false && Data.getHeroHPing(Data.HeroType) > 0 && Level != 0) {
			Actor hero = Game.act[Game.HeroPoint];
			switch (Type) {
			case 47:
				if (checkBlueBoxOrBlueBox(hero, 0)) {
					Game.SpecallUIMessbuy = false;
					// Outside gate 701 the shop waits for the attack press. In gate 701 it opens
					// once on the first contact.
					if (Game.gate != 701) {
						// counter1 stays nonzero after the sign is made, so the sign is created
						// once per approach. It also tags the sign with this NPC's shop number.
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

	private void NextGate(Actor hero) {
		if (Game.gate == Data.SettingWordlGate)
			Data.selectMapDoor = Level;
		if (!Data.CheckSepicaGateMoTo(Game.gate)) {
			Data.HeroState = hero.State;
			Data.HeroType = hero.Type;
		}
		Data.HeroMapCollide = hero.isMapCollide;
		// With no target gate and no index, the saved map position, state and gate are restored,
		// and Special[0] is overwritten with Data.MapGate.
		if (Special[0] == 0 && IndexID == 0) {
			Data.SaveHeroX = Data.MapX;
			Data.SaveHeroY = Data.MapY;
			Data.HeroState = Data.MapState;
			Special[0] = Data.MapGate;
		}
		// Counters are reset before the map switch is requested.
		counter1 = 0;
		counter2 = 0;
		Game.sc.setGoMap(Special[0], IndexID);
	}

	private void ReStand() {
		if (checkAnimEnd())
			gotoState(0, true);
	}

}
