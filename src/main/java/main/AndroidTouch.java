/*
 * Turns Android touch input into game actions on a 640x384 logical screen. onTouchEvent rescales
 * raw touches and moves the drawn joystick knob, while PointPressed, PointDraga and PointRealesed
 * route taps, drags and releases by Game.MainState and Game.m_ContryUI_State to per-screen
 * handlers that hit-test fixed rectangles with CheckPoint. Joystick touches become an angle in
 * degrees through getRad and getAngleCouvert, and the angle picks one of eight sectors that drives
 * the hero through Actor.gotoState and changeLorR. Press handlers mostly set pressed flags such as
 * Game.IsPressBagButton, and the matching release handlers clear them and perform the action. The
 * static joystick, attack and diagonal fields are shared by these calls and read by DrawTouch.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;
import android.view.MotionEvent;

import com.king86.kbzr.Demo;

import king86.Control;
import king86.Paint;

public class AndroidTouch {
	/**
	 * Top-left corner of the attack button; GameMainPoint hit-tests a 100x100 square (AttackKeyW)
	 * from here, and DrawTouch draws the icon at the same point.
	 */
	public static final  int ArcX = 550;
	public static final int ArcY = 284;

	/**
	 * Centre and radius of the joystick base. Movement handlers ignore touches 3*RolockerR (180)
	 * or more from the centre; onTouchEvent resets the knob beyond 2*RolockerR and clamps it to
	 * the rim between RolockerR and 2*RolockerR.
	 */
	public static int RolockerX = 78;
	public static int RolockerY = 296;
	public static int RolockerR = 60;
	
	
	/**
	 * Centre of the drawn knob in the 640x384 space; onTouchEvent moves it and puts it back at
	 * 77,294 when the touch ends or leaves the outer ring.
	 */
	public static float SmallRolockerX = 77.0F;
	public static float SmallRolockerY = 294.0F;
	public static float SmallRolockerR = 27;

	/**
	 * Last joystick angle from getAngleCouvert, in whole degrees counterclockwise from the right
	 * with up at 90; it lies in 1..360, and is -1 until the first joystick touch.
	 */
	public static int RolockerRad = -1;
	
      
	/**
	 * KeyWidth and KeySmallWidth size the rectangles in TestAction.
	 */
	public static int KeyWidth = 140;
	public static int KeyHeight = 140;
	public static int KeySmallWidth = 48;
	
	public static int ShopMenuW = 100;
	public static int ShopMenuH = 60;
	
	public static int AttackKeyW = 100;
	
	/**
	 * True while the attack button is held in the current touch; DrawTouch shows the pressed icon,
	 * and PointRealesed skips its stop step while it is set and clears it at the end.
	 */
	public static boolean AttackArc =false;

	
	/**
	 * One-hot record of the diagonal sector last entered by a drag; while a flag is set, further
	 * drags in that sector only turn the hero instead of re-entering the walk state. In this class
	 * only another diagonal branch changes them; DeleteHeroDirectionData leaves them alone.
	 */
	public static boolean LeftUp = false , RightUp = false ,LeftDown = false, RightDown = false;

	public static int SetW = 20;
	public static int SetH = 20;

	/**
	 * Direction flags set by GameMainPoint: 0 up, 1 down, 2 left, 3 right, 4 left-up, 5 right-up,
	 * 6 right-down, 7 left-down, and 8 and 9 for left and right while Game.PlaySuperSkill[1] is
	 * on.
	 */
	static boolean [] Direction = new boolean [10];
	
	/**
	 * Drag handler: passes the point to GameTouchScreenKey only with no key delay, no touch AI, no
	 * scripted action, keys open, and no UI button claiming the point. ShowTouchAI is already
	 * false at the inner if, so entry depends on !Game.ScriptAction.
	 */
	public static void PointDraga(int x, int y ){
	
		if(Game.s_iKeyDelay > 0)return;
		if(Game.ShowTouchAI)return;
		
		if(Game.ShowTouchAI || !Game.ScriptAction){
			if(Game.CloseAllKey)return;
		if(UIScreen.CheckButtonDown(x, y))return ;	
		GameTouchScreenKey(x, y);
		}
	}
	
	public static void MenuPoint(int x, int y){
		
	
		
	}
	
	/**
	 * Press on the play area: handles the attack button, then records the joystick direction in
	 * Direction. It returns early while the win screen shows, keys are closed, a super skill runs,
	 * the hero's HP is 0 or below, or the hero is in state 24.
	 */
	public static void GameMainPoint(int x, int y){
	      Actor myActor = Game.act[Game.HeroPoint];
	      
	      if (Game.DrawWin == true)
				return;
	      
	      if(Game.CloseAllKey)return;

	      if (Data.GetSuperSkillState() == true)
				return;

	      if (Data.getHeroHPing(Data.HeroType) <= 0)
				return;
	    
	        if (myActor.State == 24)
				return;
	        
	        if (Game.gate != 701) {
	            // This test does not return, but any point in this square lies about 472 px from
	            // the joystick centre, so the distance check below ends the method.
	            if (CheckPoint(x, y, ArcX, ArcY,AttackKeyW , AttackKeyW)){
	            	if (Data.NPCSignID != -1) {
						Data.PressAttack = true;
					}
	            	    
	            		AttackArc = true;
	            	    // Only states below 7 start an attack. Hero type 2 also spawns an actor of
	            	    // type 41, passing -250 when Virtue[0] is true and 250 otherwise.
	            	    if(myActor.State < 7){
	            	    			if(Data.HeroType == 2){
	            	    				Game.BulletPoint = myActor.NewMyselfAttackActor(myActor.Type, 41, myActor.Virtue[0] , myActor.Virtue[0]?-250:250, 0 , myActor.Layer);
	            	    				Game.UM.PlaySound(36);
	            	    			}
	            	    			
	            	    			// State 24 makes the movement handlers here return early until
	            	    			// the hero leaves it.
	            	    			myActor.gotoState(24, true);
	            	    }              
	            }
	        }

	        if (Math.sqrt(Math.pow((RolockerX - x), 2) + Math.pow((RolockerY - y), 2)) >=  3 * RolockerR){
	        	 return;
	        }
	        
	        // States above 7 ignore the joystick; only states 7 and below take a direction.
	        if (myActor.State > 7)
			return;
	        
	        // Example: a touch straight above the centre gives getRad -PI/2, which getAngleCouvert
	        // turns into 90, the up sector; straight below gives 270, left 180 and right 360.
	        RolockerRad = getAngleCouvert(getRad(RolockerX, RolockerY, x, y));
	        
            // Sectors: up 69-111, down 249-291, left 159-201; the rest of 22-338 is split into
            // diagonals, and 339 and above or below 22 count as right. Boundary values such as 68,
            // 112, 202 and 292 fall into the neighbouring diagonal.
            if(RolockerRad > 68 && RolockerRad < 112) //上
            {
            	if(!Game.PlaySuperSkill[1])
            		Direction[0] = true;
            }
            else if(RolockerRad > 248  && RolockerRad < 292)  //下
            {
            	if(!Game.PlaySuperSkill[1])
            		Direction[1] = true;
            }
            else if(RolockerRad > 158 && RolockerRad < 202)  //左
            {
            	// While Game.PlaySuperSkill[1] is on, only left and right register, in slots 8 and
            	// 9 instead of 2 and 3.
            	if(Game.PlaySuperSkill[1])
            	{
            		if(!Direction[8])
            			Direction[8] = true;
            	}
            	else
            	{
            		Direction[2] = true;
            	}
            }
            else if(RolockerRad <= 338 && RolockerRad >= 22)
            {
            	if(RolockerRad >= 22 && RolockerRad <= 68) //右上
            	{
            		if(!Game.PlaySuperSkill[1])
            			Direction[5] = true;
            	}
            	else if(RolockerRad >= 292  && RolockerRad <= 338)  //右下
            	{
            		if(!Game.PlaySuperSkill[1])
            			Direction[6] = true;
            	}
            	else if(RolockerRad >= 202  && RolockerRad <= 248)  //左下
            	{
            		if(!Game.PlaySuperSkill[1])
            			Direction[7] = true;
            	}
            	else if(RolockerRad >= 68 && RolockerRad <= 158 && !Game.PlaySuperSkill[1])  //左上
            	{
            		Direction[4] = true;
            	}
            }
            else //右
            {
            	if(Game.PlaySuperSkill[1])
            	{
            		if(!Direction[9])
            			Direction[9] = true;
            	}
            	else
            	{
            		Direction[3] = true;
            	}
            }
    		
	}
	

	
	/**
	 * Clears all ten flags; PointRealesed calls it, so the flags set by a press last until the
	 * next release.
	 */
	static void DeleteHeroDirectionData() {

		for (int i = 0; i < Direction.length; ++i) {
			Direction[i] = false;
		}
	}
	
	/**
	 * Drag handler for the battle and town screens: maps the sector to a hero state (1 for left
	 * and right, 2 up, 3 down, 4 the upper diagonals, 5 the lower ones) and faces the hero with
	 * changeLorR(true) on the left-hand sectors and changeLorR(false) on the right-hand ones. A
	 * state is entered when the hero is not already in it or, in some branches, when Virtue[0] has
	 * the tested value, so repeated drag events do not restart it.
	 */
	public static void GameTouchScreenKey(int x, int y) {
		switch (Game.MainState) {
		case Game.GAMEMAIN:
		case Game.CONTRYCENTER:
		
			Actor myActor = Game.act[Game.HeroPoint];
		      
		      // In the town the joystick walks the hero only on the hub.
		      if (Game.DrawWin == true || Game.MainState == Game.CONTRYCENTER && Game.m_ContryUI_State != 0)
					return;
			if (Data.GetSuperSkillState() == true)
				return;
			
			if (Data.getHeroHPing(Data.HeroType) <= 0)
				return;
			if(myActor.State == 24)
				return;

			if (Math.sqrt(Math.pow((RolockerX - x), 2) + Math.pow((RolockerY - y), 2)) >= RolockerR * 3 ){
				return ;
			}
			if (myActor.State > 7)
				return;
			
			RolockerRad = getAngleCouvert(getRad(RolockerX, RolockerY, x, y));

			if(RolockerRad > 68 && RolockerRad < 112) //上
			{
				if (!Game.PlaySuperSkill[1] && myActor.State != 2) {
					myActor.gotoState(2, true);
				}
			}
			else if(RolockerRad > 248 && RolockerRad < 292) //下
			{
				if (!Game.PlaySuperSkill[1] && myActor.State != 3) {
					myActor.gotoState(3, true);
				}
			}
			else if(RolockerRad > 158 && RolockerRad < 202) //左
			{
				// With the super skill on, left and right only turn the hero without a state
				// change, and the other sectors do nothing.
				if (Game.PlaySuperSkill[1]) {
					myActor.changeLorR(true);
				} else if (myActor.State != 1) {
					myActor.changeLorR(true);
					myActor.gotoState(1, true);
				} else if (!myActor.Virtue[0]) {
					myActor.changeLorR(true);
					myActor.gotoState(1, true);
				}
			}
			else if((RolockerRad <= 338 && RolockerRad >= 22) )  
			{
				if (RolockerRad >= 22 && RolockerRad <= 68) { // 右上
					if (!Game.PlaySuperSkill[1]) {
						// RightUp set means an earlier drag already entered this sector, so only
						// the facing is refreshed; otherwise state 4 is entered if needed and
						// RightUp becomes the one set flag.
						if (RightUp) {
							myActor.changeLorR(false);
						} else {
							if (myActor.State != 4) {
								myActor.changeLorR(false);
								myActor.gotoState(4, true);
							}
							RightUp = true;
						    RightDown = false;
						    LeftUp = false;
					        LeftDown = false;
						}
					}
					
				} else if (RolockerRad >= 292 && RolockerRad <= 338) {  //右下
					if (!Game.PlaySuperSkill[1]) {
						if (RightDown) {
							myActor.changeLorR(false);
						} else {
							if (myActor.State != 5) {
								myActor.changeLorR(false);
								myActor.gotoState(5, true);
							}
							  RightUp = false;
							    RightDown = true;
							    LeftUp = false;
						        LeftDown = false;
						}
					}
					
				} else if (RolockerRad >= 202
						&& RolockerRad <= 248) {  // 左下
					if (!Game.PlaySuperSkill[1]) {
						if (LeftDown) {
							myActor.changeLorR(true);
						} else {
							// Unlike right-down, left-down also re-enters state 5 when the hero is
							// already in it and Virtue[0] is false.
							if (myActor.State != 5) {
								myActor.changeLorR(true);
								myActor.gotoState(5, true);
							} else if (!myActor.Virtue[0]) {
								myActor.changeLorR(true);
								myActor.gotoState(5, true);
							}
							  RightUp = false;
							    RightDown = false;
							    LeftUp = false;
						        LeftDown = true;
						}
					}

				} else if (RolockerRad >= 68 && RolockerRad <= 158 && !Game.PlaySuperSkill[1]) { // 左上
					if (LeftUp) {
						myActor.changeLorR(true);
					} else {
						if (myActor.State != 4) {
							myActor.changeLorR(true);
							myActor.gotoState(4, true);
						} else if (!myActor.Virtue[0]) {
							myActor.changeLorR(true);
							myActor.gotoState(4, true);
						}
						  RightUp = false;
						    RightDown = false;
						    LeftUp = true;
					        LeftDown = false;
					}

				} 
			} else {//右
				if (Game.PlaySuperSkill[1]) {
					myActor.changeLorR(false);
				} else if (myActor.State != 1) {
					myActor.changeLorR(false);
					myActor.gotoState(1, true);
				} else if (myActor.Virtue[0]) {
					myActor.changeLorR(false);
					myActor.gotoState(1, true);
				}
			}
			

			
			break;
		}
	}
	
	/**
	 * Battle-screen variant of GameTouchScreenKey that still works during a super skill as long as
	 * Game.PlaySuperSkill[1] is on. It never calls changeLorR and uses separate states for the
	 * left side: 8 left, 9 left-up, 10 left-down, alongside 1 right, 2 up, 3 down, 4 right-up and
	 * 5 right-down. It has no win-screen, closed-key or state-above-7 check.
	 */
	public static void GameMoToTouchScreenKey(int x, int y) {
		switch (Game.MainState) {
		case Game.GAMEMAIN:
		      if(Data.GetSuperSkillState() == true && Game.PlaySuperSkill[1] == false)
					return;
			if (Data.getHeroHPing(Data.HeroType) <= 0)
				return;
			
			if(Game.act[Game.HeroPoint].State == 24)
				return;
			
			if (Math.sqrt(Math.pow((RolockerX - x), 2) + Math.pow((RolockerY - y), 2)) >= RolockerR * 3){
				return ;
			}
			RolockerRad = getAngleCouvert(getRad(RolockerX, RolockerY, x, y));
			

			if(RolockerRad > 68 && RolockerRad < 112) //上
			{
				if (Game.act[Game.HeroPoint].State != 2) {
					Game.act[Game.HeroPoint].gotoState(2, true);
				}
				
			}
			else if(RolockerRad > 248 && RolockerRad < 292) //下
			{
				if (Game.act[Game.HeroPoint].State != 3) {
					Game.act[Game.HeroPoint].gotoState(3, true);
				}
			}
			else if(RolockerRad > 158 && RolockerRad < 202) //左
			{
				if (Game.act[Game.HeroPoint].State != 8) {
					Game.act[Game.HeroPoint].gotoState(8, true);
				}else
				{
				 if(!Game.act[Game.HeroPoint].Virtue[0])
					 Game.act[Game.HeroPoint].gotoState(8, true);
				}
			}
			else if((RolockerRad <= 338 && RolockerRad >= 22) )  
			{
			if (RolockerRad >= 22 && RolockerRad <= 68) { // 右上
				if(!RightUp){
					if (Game.act[Game.HeroPoint].State != 4) {
						Game.act[Game.HeroPoint].gotoState(4,true);
					}
					    RightUp = true;
					    RightDown = false;
					    LeftUp = false;
				        LeftDown = false;
				}
				
			} else if (RolockerRad >= 292 && RolockerRad <= 338) {  //右下
				if (!RightDown) {

					// Both branches enter state 5, so right-down re-enters it whenever RightDown
					// was not yet set.
					if (Game.act[Game.HeroPoint].State != 5) {
						Game.act[Game.HeroPoint].gotoState(5, true);
					} else {
						Game.act[Game.HeroPoint].gotoState(5, true);
					}
					 RightUp = false;
					    RightDown = true;
					    LeftUp = false;
				        LeftDown = false;
				}

				
			} else if (RolockerRad >= 202
					&& RolockerRad <= 248) { // 左下
				if (!LeftDown) {

					if (Game.act[Game.HeroPoint].State != 10) {
						Game.act[Game.HeroPoint].gotoState(10, true);
					} else {
						if(!Game.act[Game.HeroPoint].Virtue[0])
						Game.act[Game.HeroPoint].gotoState(10, true);
					}
					 RightUp = false;
					    RightDown = false;
					    LeftUp = false;
				        LeftDown = true;
				}

			} else if (RolockerRad >= 68 && RolockerRad <= 158) { // 左上
				if (!LeftUp) {
					if (Game.act[Game.HeroPoint].State != 9) {
						Game.act[Game.HeroPoint].gotoState(9, true);
					} else {
						
						if(!Game.act[Game.HeroPoint].Virtue[0])
						Game.act[Game.HeroPoint].gotoState(9, true);
					}
					  RightUp = false;
					    RightDown = false;
					    LeftUp = true;
				        LeftDown = false;
				}

			} 
			} else { //右
				
				if (Game.act[Game.HeroPoint].State != 1) {
					Game.act[Game.HeroPoint].gotoState(1, true);
				}else
				{
					if(Game.act[Game.HeroPoint].Virtue[0])
						Game.act[Game.HeroPoint].gotoState(1, true);
				}
			}
			
			break;
		}
	}
	
	/**
	 * Release entry point. Direction is cleared and PlayStory reset before the touch-AI check, so
	 * that happens even while touch AI shows. A pending buy message at point 0 stops everything
	 * after CheckButtonUp.
	 */
	public static void PointRealesed(int x, int y){
		
		if(Game.s_iKeyDelay > 0)return;
		Game.PlayStory = false;
		DeleteHeroDirectionData();
		if(Game.ShowTouchAI)return;
		UIScreen.CheckButtonUp(x, y);
		
		if (Game.Buy.getMessBuyShoping() && Game.Buy.getMessBuyPoint() == 0)return ;
		
		switch(Game.MainState){
		
		case Game.GAMEMAIN:
			if (Game.act[Game.HeroPoint].State != 0) {
				
				// While AttackArc is set, neither the death state nor the stop below is applied.
				if(!AttackArc){
					
		
				// A hero at 0 HP or below goes to state 21 on release instead of standing.
				if (Data.getHeroHPing(Data.HeroType) <= 0) {
					if (Game.act[Game.HeroPoint].State != 21) {
						Game.act[Game.HeroPoint].gotoState(21, true);
					}
				} else {
					// Only walking states (1-5 from GameTouchScreenKey, 8-10 from
					// GameMoToTouchScreenKey) return to state 0 and set Game.HeroStand; others
					// such as 24 keep running.
					switch (Game.act[Game.HeroPoint].State) {
					case 1:
					case 2:
					case 3:
					case 4:
					case 5:
					case 8:
					case 9:
					case 10:
				
					
						Game.HeroStand = true;
					
						Game.act[Game.HeroPoint].gotoState(0, true);
				
						break;
					}
				}
			}
			}
			
			GameWinRelease(x, y);
			if(Game.m_ContryUI_State == 6)
				PadalaRelease(x , y);
			
			break;
		
			
		case Game.SELECTGATE:
			InterGateRelease(x , y);
			break;
		case Game.CONTRYCENTER:
			// The hero stops walking when the joystick is let go.
			if (Game.act[Game.HeroPoint].State > 0 && Game.act[Game.HeroPoint].State < 6) {
				Game.HeroStand = true;
				Game.act[Game.HeroPoint].gotoState(0, true);
			}
			
			// With the item panel open only its release runs, and the method returns before
			// AttackArc is cleared.
			if (Game.OpenBagMessage) {
				ItemInformationRelease(x, y);
				return;
			}
			switch(Game.m_ContryUI_State){
			case 6:
				PadalaRelease(x, y);
				break;
			case 3:
				ItemShopRelease(x, y);
				
				ItemBuyRelease(x , y);
				break;
				
			case 19:
				TaskFinishRelease(x , y);
				break;
				
			case 15:
				EquippedRelease(x, y);
				break;
				
			case 14:
				TheasureButtonRelease(x, y);
			
				break;
				
			case 11:
				BaguttonRelease(x , y);
				break;
				
			}
			
		
			break;
		}
		
		// Reached only when no branch above returned.
		if(AttackArc)
		AttackArc = false;
	}
	
	/**
	 * Release on the equipment screen's resource button (453,98, 54x54): after the bag-space and
	 * gate checks it closes the equipment UI and opens gate selection on the page of the drop
	 * gate. Nothing happens without a chosen equipment type, before tutorial 16 is done, or at the
	 * quality cap (1 when HeroUIType is below 1, 4 otherwise).
	 */
	static void EquippedRelease(int x , int y){
		if(Data.EquippedType < 0 || !Game.TeachedUI[16])
			return;
		
		int Grdae = Data.EquippedQuality[Data.HeroUIType][Data.EquippedType];
		
		if(Data.HeroUIType < 1 && Grdae >= 1 || Data.HeroUIType > 0 && Grdae >= 4)
			return;
		
		int SetID = 1;
		int ID = Data.getDropsGate();
		// SetID is 0 when the tens digit of the gate id is nonzero: 312 gives 12/10 = 1, so 0; 305
		// gives 0, so SetID stays 1.
		if(ID % 100 / 10 > 0)
			SetID = 0;
		int Gateid = ID ;
		
		if(CheckPoint(x, y, 453, 98, 54, 54) ){
			if(Data.getHEROBAG_STUFF_MAX() >= Data.SettingResBagLimit){
				Demo.myToast.ShowToasText(Text.ToastText[11]);
				return;
			}
			
			if(!Data.IsInterSpecallGate(Gateid)){
				Demo.myToast.ShowToasText(Text.ToastText[22]);
				return;
			}
			Data.EquippedType = -1;
			UIScreen.RemoveAllUI();
			Game.mEquipped = null;
			
			UIScreen.InitUI("GameDoorMenu");
			Game.InitWordMapData();
			
			
			// The page is the negated hundreds part plus one: ID 312 gives -3 + 1 = -2, so moveX
			// is -2 * PageWidth.
			Game.NextPage = -(ID/100) + 1;
			Game.moveX = Game.NextPage * Game.PageWidth;
			Game.gotoMainState(Game.SELECTGATE);
			Game.UM.SetOpenGateUIState(Gateid,SetID);
	  		Game.UM.SetContryData(18, 0);
			Game.UM.LoadContryUIData();
			
		}
	}
	static void EqippedPress(int x , int y){
		if(Data.EquippedType < 0 || !Game.TeachedUI[16])
			return;
		
		int Grdae = Data.EquippedQuality[Data.HeroUIType][Data.EquippedType];
		
		if(Grdae >= 4)
			return;
		
		
		//进入资源副本
		if(CheckPoint(x, y, 453, 98, 54, 54) ){
		
			
			
		}
	}
	
	/**
	 * Treasure-screen release: a hit on one of six slots per page selects that treasure in
	 * Game.TheasurePoint, and with a treasure selected one of five gate buttons opens gate
	 * selection for its resource gate. It is blocked during a flash, after success, or while
	 * tutorial 17 is pending and a treasure other than index 0 is selected.
	 */
	static void TheasureButtonRelease(int x , int y){
		
		if(Game.UM.FlashState > 0 || Game.ThreasureSucsess)return ;
		if(!Game.TeachedUI[17] && Game.TheasurePoint > 0)return ;
		int [][] XY = { { 144, 95 }, { 107, 159 }, { 179, 159 } ,
				{ 75, 223 }, { 145, 223 }, { 216, 223 }
		};
		
		int  [][]OP = {
				{ 566, 208 }, { 350, 208 }, { 422, 208 },
				{ 494, 208 }, { 458, 90 } };
		
		
		int R = 54;
		int H = 52;
		for (int i = 0; i < Game.OpenedTheasure.length; i++) {
			Game.IsPressBagButton[i] = false;
			// Slot i is on page i / 6; pages sit PageWidth apart and the current BagPage is
			// shifted to the origin. Example: i = 7 with BagPage 1 gives 107 + PageWidth -
			// PageWidth = 107. Only slots with x in 37..309 are tested.
			int Xm = XY[i % 6][0] + (i / 6) * Game.PageWidth- Game.BagPage * Game.PageWidth;
			int Ym = XY[i % 6][1];
		
			// Checked inside the loop, so while a page change runs the method returns after
			// clearing only slot 0's pressed flag.
			if(Game.UM.BagNextMode > -1 )return ;
			
			
			if (Xm >= 37 && Xm < 310 && CheckPoint(x, y, Xm, Ym, R, H)) {
				Game.TheasurePoint = i;
				Game.UM.SetSurchResData(3000, 40);
				Game.UM.PlaySound(13);
			
				// Only an unopened treasure stops the search and loads its image; an opened one is
				// still selected but the loop continues.
				if(!Game.OpenedTheasure[i]){
					Game.AlphaData = 0;
					Game.UM.LoadSurchImage();
					
					if(!Game.TeachedUI[17]){
						UIScreen.RemoveUI("UITeach");
						UIScreen.setIfNumber("ShowTeach", 16);
						UIScreen.InitUI("UITeach");
					}
						
					
					
					break;
				}
			
			}
		}
	
		
		if(Game.TheasurePoint < 0)
			return ;
		
		
		// Five 60x60 gate buttons at the OP points; button i maps to a gate through
		// Data.getDropsResGate(i), and the gate opened is that id minus 2.
		for(int i = 0 ; i < OP.length ; i++){
			if (CheckPoint(x, y, OP[i][0], OP[i][1], 60, 60)) {
				
				
				int Gateid = Data.getDropsResGate(i) ;
				int SetID = 1;
				
				if(Gateid % 100 / 10 > 0)
					SetID = 0;
				
				if(Data.getHEROBAG_STUFF_MAX() >= Data.SettingResBagLimit){
					Demo.myToast.ShowToasText(Text.ToastText[11]);
					return;
				}
				
				// The toast blocks entry only when gate id minus 2 fails IsInterSpecallGate and
				// the full id passes IsIntetDropsGate.
				if(!Data.IsInterSpecallGate(Gateid - 2)){
					if(Data.IsIntetDropsGate(Gateid)){
					Demo.myToast.ShowToasText(Text.ToastText[24]);
					return;
					}
					
				}
				Game.m_ContryUI_State = -1;
				Game.TheasurePoint = -1;
				UIScreen.RemoveAllUI();
				
			
				UIScreen.InitUI("GameDoorMenu");
				Game.InitWordMapData();
				
				
				// The minus binds to Gateid-2 before the division; Java division truncates toward
				// zero, so 214 gives -212/100 + 1 = -2 + 1 = -1.
				Game.NextPage = -(Gateid-2)/100 + 1;
				Game.moveX = Game.NextPage * Game.PageWidth;
				Game.gotoMainState(Game.SELECTGATE);
				Game.UM.SetOpenGateUIState(Gateid - 2 , SetID);
				Game.UM.SetContryData(18, 0);
				Game.UM.LoadContryUIData();
			}
		
		}
		
		
	
		return ;
	}
	
	
	/**
	 * Press counterpart of the treasure slots: marks the first visible slot under the touch as
	 * pressed, with the same layout and guards as TheasureButtonRelease.
	 */
	static void  TheasureButtonPress(int x, int y) {
		if(Game.UM.FlashState > 0 || Game.ThreasureSucsess)return ;
		if(!Game.TeachedUI[17] && Game.TheasurePoint > 0)return ;
		
		
		int [][] XY = { { 144, 95 }, { 107, 159 }, { 179, 159 } ,
				{ 75, 223 }, { 145, 223 }, { 216, 223 }
		};

		int R = 54;
		int H = 52;
		
	
		for (int i = 0; i < Game.OpenedTheasure.length; i++) {
			int Xm = XY[i % 6][0] + (i / 6) * Game.PageWidth- Game.BagPage * Game.PageWidth;
			int Ym = XY[i % 6][1];

			
		
			if(Game.UM.BagNextMode > -1 )return ;
			
			if (Xm >= 37 && Xm < 310 && CheckPoint(x, y, Xm, Ym, R, H)) {
				Game.IsPressBagButton[i] = true;
				return ;
			}
		}
	}
	
	
	
	
	
	/**
	 * Clears pressed flags for as many slots as Game.PadalaBox holds and resets ButtonID to 0;
	 * InterGateRelease, PadalaRelease and GameWinRelease do the same.
	 */
	static void TaskFinishRelease(int x , int y){
		for(int i = 0 ; i < Game.PadalaBox.length ; i++)
			Game.IsPressBagButton[i] = false;
		
		Game.UM.ButtonID = 0;
	}
	
	/**
	 * One 54x52 reward button per ResID entry, in a row from x 245, 60 px apart. An entry with
	 * ResID below 3 gets ButtonID -1 and no pressed flag; others are flagged by index.
	 */
	static void TaskFinishPress(int x , int y){
		for(int i = 0 ; i < Game.UM.ResID.size() ; i++){
			
			if(CheckPoint(x , y , 245 + i * 60 , 257, 54 , 52)){
				Game.UM.PlaySound(13);
					
				if(Game.UM.ResID.get(i) < 3)
					Game.UM.ButtonID = -1;
				else{
				Game.UM.ButtonID = i;
				Game.IsPressBagButton[Game.UM.ButtonID] = true;
				}
			}
			
		}	
	}
	
	
	static void InterGateRelease(int x , int y){
		if(Game.m_ContryUI_State == 18){
			for(int i = 0 ; i < Game.PadalaBox.length ; i++)
				Game.IsPressBagButton[i] = false;
			
			Game.UM.ButtonID = 0;
		
		}
	}
	/**
	 * Only in gate-select UI state 18: one 54x52 button per ItemIcon entry from x 160, 60 px
	 * apart.
	 */
	static void InterGatePress(int x, int y){
		if(Game.m_ContryUI_State == 18){
			for(int i = 0 ; i < Game.UM.ItemIcon.length ; i++){
					if(CheckPoint(x , y , 160 + i * 60, 255, 54 , 52)){
						Game.UM.ButtonID = i;
						Game.IsPressBagButton[Game.UM.ButtonID] = true;
					}
			}
		
		}
		
	}
	
	/**
	 * Main, side and daily tasks form one list of 50 px rows from y 82, in that order, so each
	 * later group is offset by the counts before it; MoveLastY scrolls the list only when
	 * getTaskMaxNum() exceeds 4. Example: with 2 main tasks, side task 0 is row 2 at y 182
	 * unscrolled.
	 */
	static void EveryDayTaskPress(int x , int y){
		int MainNumber  =  Data.getMainQustNum();
		int SideNumber = Data.getSideQustNum();
		int EventNumber = Data.getDayTaskNum();
		
		for(int i = 0 ; i < MainNumber ; i++){
			if(CheckPoint(x, y, 90, 82 + i * 50  +(Data.getTaskMaxNum() > 4 ? Game.UM.MoveLastY : 0 ), 154, 44))
			{
				Game.UM.SelectPoint = i;
				Game.UM.SelectType = 0;
				Game.UM.AddRewardID(0, i);
				Game.UM.PlaySound(13);
			}
		}
		
		for(int i = 0 ; i < SideNumber ; i++){
			
			if(CheckPoint(x, y, 90, 82 + 50 *  (i + MainNumber)  +(Data.getTaskMaxNum() > 4 ? Game.UM.MoveLastY : 0 ), 154, 44))
			{
				Game.UM.SelectPoint = i + MainNumber;
				Game.UM.SelectType = 1;
				Game.UM.AddRewardID(1, i + MainNumber);
				Game.UM.PlaySound(13);
			}
		}
		
		for(int i = 0 ; i < EventNumber ; i++){
			if(CheckPoint(x, y,90, 82 + 50 *  (i + MainNumber + SideNumber)   +(Data.getTaskMaxNum() > 4 ? Game.UM.MoveLastY : 0 ), 154, 44))
			{
				Game.UM.SelectPoint = i + MainNumber + SideNumber;
				Game.UM.SelectType = 2;
				Game.UM.AddRewardID(2, i + MainNumber + SideNumber);
				Game.UM.PlaySound(13);
			}
		}
	}
	
	
	
	/**
	 * Confirm (167,195) buys the chosen shop item through Data.AddItempShopRes and closes its
	 * details; cancel (380,195) only closes. Both first clear the flags set by ItemBuyPress.
	 */
	static void ItemBuyRelease(int x , int y){
		if(Game.UM.ItemPoint >= 0){
			Game.UM.IsPress[0] = false;
			Game.UM.IsPress[1] = false;
			if(CheckPoint(x , y, 167, 195, 93, 46)){
				Game.UM.PlaySound(13);
					Data.AddItempShopRes(Game.UM.ItemPoint);
					Game.UM.IsShowResPropty = false;
					Game.UM.ItemPoint = -1;
			}
			
			else if(CheckPoint(x , y, 380, 195, 93, 46)){
				Game.UM.PlaySound(13);
				Game.UM.ItemPoint = -1;
				Game.UM.IsShowResPropty = false;
			}
		}
	}
	
	static void ItemBuyPress(int x , int y){
		if(Game.UM.ItemPoint >= 0){
			if(CheckPoint(x , y, 167, 195, 93, 46)){
				Game.UM.IsPress[0] = true;
			}
			
			else if(CheckPoint(x , y, 380, 195, 93, 46)){
				Game.UM.IsPress[1] = true;
			}
		}
		
	}
	
	
	/**
	 * Shop-grid release, only with menu 1 shown and no item chosen; a scroll over 10 px, an open
	 * buy message or a reward state cancels the tap. Items fill Count = getShopMaxNum()/2 columns,
	 * so the item count must be 0 or at least 2, since Count is a divisor.
	 */
	static void ItemShopRelease(int x, int y){
		if(UIScreen.getIfNumber("Menu") == 1 && Game.UM.ItemPoint < 0){
			if(Math.abs(Game.UM.MoveNameS) > 10.0f)
				return ;
			
			if(Game.Buy.getMessBuyShoping())return;
			if(Game.UM.m_RewardState > 0)
				return ;
			int StrartX = 100;
			int EndW = 530;
			int W = 145;
			int H = 130;
			int icoW = 118;
			int icoH = 125;
			int MX = 109 + (int)Game.UM.LastMoveX;
			int MY = 105;
			int Count = Data.getShopMaxNum() / 2;
			for (int i = 0; i < Data.getShopMaxNum(); i++) {
				// Columns are 145 px apart from x 109 plus the scroll LastMoveX, rows 130 px apart
				// from y 105. Example: 10 items give Count 5, so item 7 is column 2, row 1 at x
				// 399 + LastMoveX, y 235. Icons wholly left of x 100 or starting past x 530 are
				// skipped.
				int Xm = MX + (i % Count) * W;
				int Ym = MY + (i / Count) * H;
				if(Xm + icoW < StrartX || Xm > EndW )continue;
				if (CheckPoint(x, y, Xm , Ym , icoW, icoH)) {
					
					 // Item 0 opens pricing entry 22, and items 6 and 7 need isBuyOpenHero[0] and
					 // [1]. Only the ItemPoint assignment belongs to the last else, so
					 // SetSurchResData runs for every hit that does not return.
					 if(i == 0){
						Game.Buy.SetPrcingPoint(22);
						return ;
					}
					else if(i == 6 && !Data.isBuyOpenHero[0]){
							Demo.myToast.ShowToasText(Text.ToastText[9]);
							return ;
						}
					else if(i == 7 && !Data.isBuyOpenHero[1]){
						Demo.myToast.ShowToasText(Text.ToastText[10]);
							return ;
					}
					else
					Game.UM.ItemPoint = i;
					Game.UM.SetSurchResData(3000, 40);
				}
			}
			
		
		}
	}
	
	static void  ItemShopPress(int x, int y){
		if(UIScreen.getIfNumber("Menu") == 1 && Game.UM.ItemPoint < 0){
			if(Math.abs(Game.UM.MoveNameS) > 10.0f)
				return ;
			
			if(Game.UM.m_RewardState > 0)
				return ;
			
			
		}
	}
	
	
	
	/**
	 * With MovePoint negative the release only clears pressed flags. Otherwise the get button
	 * (273,235, 93x96) passes each BuyItem entry to AddDiamondPadala and sets MovePoint to -1 and
	 * PadalaState to -11.
	 */
	static void PadalaRelease(int x, int y){
		if(Game.UM.MovePoint < 0){
			for(int i = 0 ; i < Game.PadalaBox.length ; i++)
				Game.IsPressBagButton[i] = false;
			
			Game.UM.ButtonID = 0;
		}else{
			if(CheckPoint(x, y, 273, 235, 93, 96)){
				Game.UM.PlaySound(13);
				for(int i = 0; i < Game.UM.BuyItem.size();i++){
					Game.UM.AddDiamondPadala(Game.UM.BuyItem.get(i));
					Game.UM.MovePoint = -1;
					Game.PadalaState = -11;
				}
					
			}
				
		}
	}
	
	

	/**
	 * With MovePoint 0 or more only the get button can be pressed; otherwise each Data.PadalaXY
	 * point is a 54x52 button, and the last one hit becomes ButtonID.
	 */
	static void PadalaPress(int x, int y){
		if(Game.UM.MovePoint >= 0){
			if(CheckPoint(x , y, 273, 235, 93, 96)){
				Game.UM.IsPressGet = true;
			}
		}else{
		for(int i = 0 ; i < Data.PadalaXY.length ; i++){
			if(CheckPoint(x, y, Data.PadalaXY[i][0], Data.PadalaXY[i][1], 54 , 52)){
				Game.UM.ButtonID = i;
				Game.IsPressBagButton[Game.UM.ButtonID] = true;
				Game.UM.PlaySound(13);
			}
		}
			
		}
	}
	
	/**
	 * The bag has 96 slots in pages of 16: 4 columns 70 px apart from x 198 and 4 rows 60 px apart
	 * from y 97. Example: slot 21 is column 1, row 5, page 1, so y = 97 + 300 - 240 = 157 and x =
	 * 268 + PageWidth * (1 - BagPage). Only slots with x from 198 to below 198 + icon width - 25
	 * are tested.
	 */
	static void BaguttonPress(int x, int y){
		if(Game.OpenBagMessage )return;
		int W = UIScreen.icon[1].getWidth();
		for (int i = 0; i < 96; i++) {
			int Xm = 198 + (i % 4) * 70 + (i / 16) * Game.PageWidth  - Game.BagPage * Game.PageWidth;
			int Ym = 97 + (i / 4) * 60 - (i / 16) * 4 * 60;
		
			
			if(Xm < 198 || Xm >= 198 + W - 25)continue;
			
			if (CheckPoint(x, y, Xm, Ym, 54, 52)) {
				Game.IsPressBagButton[i] = true;
				return ;
			}
		}
	}
		/**
		 * Release uses a fixed right edge of 453 instead of the icon width. A slot at or past
		 * SettingResBagLimit opens the buy-slot dialog; a slot below getHEROBAG_STUFF_MAX() opens
		 * its details and becomes Game.ItemID.
		 */
		static void BaguttonRelease(int x, int y){
			if(Game.OpenBagMessage )return;
			for (int i = 0; i < 96; i++) {
				int Xm = 198 + (i % 4) * 70 + (i / 16) * Game.PageWidth - Game.BagPage * Game.PageWidth;
				int Ym = 97 + (i / 4) * 60 - (i / 16) * 4 * 60;
				Game.IsPressBagButton[i] = false;
				if(Xm < 198 || Xm >= 453)continue;
				
				if (CheckPoint(x, y, Xm, Ym, 54, 52)) {
					if(i >= Data.SettingResBagLimit){
						Game.UM.SetShowBuyItemData();
						return ;
					}
					
					
				
					if(i < Data.getHEROBAG_STUFF_MAX()){
						
						Game.UM.SetBagInformation(x, y);
	          		    Game.ItemID = i;
	          		    Game.UM.PlaySound(13);
						
	          			return ;
					}
				}
			}
			
		}
	
	/**
	 * Win-screen buttons are inactive while other UI shows, before DrawWin is set, or on gate 715.
	 */
	static void GameWinRelease(int x , int y){
		if(Game.ShowUI || !Game.DrawWin || Game.gate == 715)
			return ;
		for(int i = 0 ; i < Game.PadalaBox.length ; i++)
			Game.IsPressBagButton[i] = false;
		
		Game.UM.ButtonID = 0;
	
	}
	static void GameWinPress(int x , int y){
		if(Game.ShowUI || !Game.DrawWin || Game.gate == 715)
			return ;
		
		int typeid = Data.getDropsCommonGate(Game.gate);
		// On gate 713 five buttons are hit-tested, but only indexes 1 and 3 respond.
		if(Game.gate == 713){
			for(int i = 0 ; i < 5 ; i++){
				if(CheckPoint(x , y , 245 + i * 60 , 257, 54 , 52)){
					if(i != 1 && i != 3)
						continue;
					Game.UM.PlaySound(13);
					Game.UM.ButtonID = i;
					Game.IsPressBagButton[Game.UM.ButtonID] = true;
				}
			}
		}else{
		for(int i = 0 ; i < Game.UM.ResID.size() ; i++){
			
			if(CheckPoint(x , y , 245 + i * 60 , 257, 54 , 52)){
				Game.UM.PlaySound(13);
				// CheckItemsDropGate picks the type that cannot be chosen: when true, ResID 2 gets
				// ButtonID -1; otherwise ResID 4 does.
				if(Data.CheckItemsDropGate(Game.gate, typeid)){
				if(Game.UM.ResID.get(i) == 2)
					Game.UM.ButtonID = -1;
				else{
				
					Game.UM.ButtonID = i;
					Game.IsPressBagButton[Game.UM.ButtonID] = true;
				}
				
				
				}else{
					
					if(Game.UM.ResID.get(i) == 4)
						Game.UM.ButtonID = -1;
					else{
					
				        Game.UM.ButtonID = i;
						Game.IsPressBagButton[Game.UM.ButtonID] = true;
					}
				}
			}
			
		}	
		}
	}
	
	
	/**
	 * Three 130x130 choices 132 px apart from x 90; a hit passes the matching SelectID to
	 * SetInterMode and closes the panel.
	 */
	static void HeroDiePress(int x , int y){
		if(Game.UM.HeroDieUI){
			for(int i = 0 ; i < 3 ; i++){
				if(CheckPoint(x, y, 90 + i * 132 , 160, 130, 130)){
					Game.UM.SetInterMode(Game.UM.SelectID[i]);
					Game.UM.DeleteHeroDieUI();
					Game.UM.PlaySound(13);
				}
			}
		}
	}
	
	
	/**
	 * Press entry point. Checks run in order: key delay, touch AI and exit pause drop the tap;
	 * while paused any tap resumes music and unpauses; during a dialog it sets PlayStory; a
	 * scripted action drops it; a UI button consumes it. Only then is it routed by MainState and,
	 * in town, by m_ContryUI_State.
	 */
	public static void PointPressed(int x, int y) {
		
		if(Game.s_iKeyDelay > 0)return;
		if(Game.ShowTouchAI)return;
		if(Game.ExitPause)return;
		if (Game.s_bGAME_PAUSED) {
			
			// CheckPoint excludes edges, so a tap at x 0 or y 0 does not resume.
			if (CheckPoint(x, y, 0, 0, Control.width, Control.height)) {
				Game.sound_MIDI.resumeBackgroundMusic();
				Game.s_bGAME_PAUSED = !Game.s_bGAME_PAUSED;
				GameCanvas.m_Text_G = null;
			}
			return;
		}

		if (Game.UM.isDalog) {
				
				if(CheckPoint(x, y, 0 , 0, Control.width, Control.height)){
					Game.PlayStory = true;
				}
			return ;
		}
		
		
		if(!Game.ShowTouchAI && Game.ScriptAction)return ;
		
		if(UIScreen.CheckButtonDown(x, y))return;
		switch (Game.MainState){
		                                                                    
		case Game.MENU:
			MenuPoint(x, y);
			break;
			
		case Game.SELECTGATE:
			InterGatePress(x , y);
			break;
		
		case Game.GAMEMAIN:
			
			
			// All four handlers run on each battle-screen press; each applies its own guard.
			GameMainPoint(x, y);
			
			GameWinPress(x , y);
			
			if(Game.m_ContryUI_State == 6)
				PadalaPress(x , y);
			
			HeroDiePress(x , y);
	
			break;
	
		case Game.CONTRYCENTER:
			// In town the joystick and attack button respond only on the hub (UI state 0).
			if (Game.m_ContryUI_State == 0) {
				GameMainPoint(x, y);
			}
			if (Game.OpenBagMessage) {
				ItemInformationPress(x, y);
			}
			
		
			switch(Game.m_ContryUI_State){
			case 6:
				PadalaPress(x , y);
				break;
			case 3:
				ItemShopPress(x, y);
				
				ItemBuyPress(x , y);
				break;
			case 11:
				BaguttonPress(x , y);
				break;
				
			case 19:
				TaskFinishPress(x , y);
				break;
				
			case 8:
				EveryDayTaskPress(x , y);
				break;
				
			case 15:
				EqippedPress(x, y);
				break;
			case 14:
				TheasureButtonPress(x , y);
				break;
			}
			break;

		}

	}
	

	
	/**
	 * Bag item panel release. The sell button sits 51 px right of PressBagX, bottom-aligned within
	 * mInformation[0] and sized like mInformation[1]. Selling removes slot ItemID's whole stack
	 * from bag 2, pays price times count, rebuilds the 96 icons and saves the bag.
	 */
	static void ItemInformationRelease(int x, int y){
		int ww = Game.mInformation[0].getWidth();
		int ww1 = Game.mInformation[1].getWidth();
		
		int hh = Game.mInformation[0].getHeight();
		int hh1 = Game.mInformation[1].getHeight();
		
		
		if (CheckPoint(x, y, Game.PressBagX + 51  , Game.PressBagY + hh - hh1, ww1, hh1)) {
		
			short ID = Data.getBAG_ID(2, Game.ItemID);
			short ItemNum = Data.getBAG_NUM(2, Game.ItemID);
			int SellMoney = Data.getResSellMoney(ID) * ItemNum;
			Data.setSearchSubHeroBag(ID, ItemNum, 0);
			
			Game.UM.ResIcon = null;
			Game.UM.ResIcon = new Image[96];
			Game.UM.LoadHeroBagIcon();
			Data.AddMoney(SellMoney);
			Game.UM.DeleteBagInformation();
			Data.saveHeroBag(0);
			return;
			
		} else if (!CheckPoint(x, y, 0, 0, 190, Control.height) && !CheckPoint(x, y, 500, 0, 140, Control.height)) {
			Data.resetArray(Game.IsPressInformation, false);
			Game.UM.DeleteBagInformation();
		}else{
			Game.UM.DeleteBagInformation();
		}
	}
	
	
	/**
	 * Press counterpart: only the sell button sets a flag; the side-strip branches do nothing.
	 */
	static void ItemInformationPress(int x , int y){
		int ww = Game.mInformation[0].getWidth();
		int ww1 = Game.mInformation[1].getWidth();
		
		int hh = Game.mInformation[0].getHeight();
		int hh1 = Game.mInformation[1].getHeight();

		if (CheckPoint(x, y, Game.PressBagX + 51  , Game.PressBagY + hh - hh1, ww1, hh1)) {
		
			Game.IsPressInformation[0] = true;
			 return ;
		}else if(CheckPoint(x, y, 0, 0, 190, Control.height)){
			
		}
		else if(CheckPoint(x, y, 500, 0, 140, Control.height)){
			
		}
	}
	
	/**
	 * Bounds are strict, so edges are outside. Example: CheckPoint(10, 20, 10, 0, 54, 52) is false
	 * because x must exceed 10; x from 11 to 63 hits.
	 */
	public static boolean CheckPoint(int x, int y, int CX, int CY, int CW ,
			int CH) {
		if (x > CX && y > CY && x < CX + CW && y < CY + CH) {

			return true;
		}
		return false;
	}

	public static void draw(Graphics mGraphics) {
		DrawTouch(mGraphics);
		
	}

	/**
	 * Draws the controls on the battle screen, or on the town hub with ShowUI off, never during
	 * scripts, closed keys, pause or exit. The base's corner sits RolockerR up and left of the
	 * centre, the knob's SmallRolockerR up and left of its centre, and icon 48 replaces 47 while
	 * AttackArc is set; TestAction gets false and draws nothing.
	 */
	public static void DrawTouch(Graphics mGraphics) {
	
		if ((Game.MainState == Game.GAMEMAIN || Game.MainState == Game.CONTRYCENTER && Game.m_ContryUI_State == 0 && !Game.ShowUI) && !Game.ScriptAction && !Game.CloseAllKey
			  && !(Game.ScriptAction && Game.IsShowShopTeachUI)
				&& !(Game.ScriptAction && Game.IsShowTeachUI) && !Game.s_bGAME_PAUSED
				&& !Game.isExitGame) {
		
			//摇杆
			Paint.DrawPic(mGraphics, UIScreen.icon[18], RolockerX - RolockerR,
					RolockerY - RolockerR);
			Paint.DrawPic(mGraphics, UIScreen.icon[17],
					(int) (SmallRolockerX - SmallRolockerR),
					(int) (SmallRolockerY - SmallRolockerR));
			//攻击键位
			if(Game.gate != 701)
			Paint.DrawPic(mGraphics, AttackArc ? UIScreen.icon[48] : UIScreen.icon[47],  ArcX , ArcY );
			TestAction(mGraphics ,false);
		}
	}
	
	
	 /**
	  * Coloured rectangles around the joystick area, sized from KeyWidth and KeySmallWidth; drawn
	  * only when use is true.
	  */
	 public static void  TestAction(Graphics g  , boolean use){
		 if(!use)return ;
			
			int CW = KeyWidth ;
			int CW1 = KeySmallWidth;
			
			int np = CW / 2;
			int np1 = (CW1 / 2) ;
			
			int x = RolockerX - RolockerR ;
			int y = RolockerY - RolockerR;
			//上
			g.setColor(0xFF0000);
			g.drawRect(x + np * 3 / 4, y - np, CW / 4, 2 * np - np1 / 2);
			
			
			//下
			g.setColor(0xFF0000);
			g.drawRect(x + np * 3 / 4, y + np + np / 2, CW / 4, np +  np1 );
		
			//左
			g.setColor(0x00FF00);
			g.drawRect(x , y +  np  -  np / 4, np - np1 / 2, np / 2);
		
			
			// 右
			g.setColor(0xFF0000);
			g.drawRect(x + np +   np1 / 2 , y +  np  -  np / 4, np1 / 2 + CW, np / 2);
		
			//左上
			g.setColor(0xFF0000);
			g.drawRect(x , y , np  * 3 / 4, np * 3 / 4);
		
			//右上
			g.setColor(0xFF0000);
			g.drawRect(  x + np * 3 / 2 , y - np , np * 3 /4 + np  , np / 2 + np);
		
			// 左下
			g.setColor(0xFF0000);
			g.drawRect(x + np + np1 , y +  np  + np / 2, np * 3 /4, np * 3 /4);
		
		
			// 右下
			g.setColor(0xFFFF00);
			g.drawRect(x, y + np + np / 4, np * 3 / 4, np * 3 / 4);
		
	    }

		
	/**
	 * Places the knob centre on the circle of radius r around (ox, oy) at angle arc. getRad
	 * negates the angle for points above the centre, so sin gives a negative offset there and the
	 * knob moves up, as screen y grows downward.
	 */
	public static void getXY(float ox, float oy, float r, double arc) {
		SmallRolockerX = (float) (r * Math.cos(arc)) + ox;

		SmallRolockerY = (float) (r * Math.sin(arc)) + oy;
	}

	/**
	 * Angle of (px2, py2) around (px1, py1) in radians: acos of the x offset over the distance
	 * gives 0 to PI, negated when the point is above the centre. Equal points give 0/0, which is
	 * NaN.
	 */
	public static double getRad(float px1, float py1, float px2, float py2) {
		// 得到两点X的距离//
		float x = (px2 - px1);
		// 得到两点Y的距离//
		float y = (py1 - py2);
		// 算出斜边长度//
		float xie = (float) Math.sqrt(Math.pow(x, 2) + Math.pow(y, 2));
		// 得到这个角度的余弦值（通过三角函数中的定理 ：邻边/斜边=余弦）//
		float cosAngle = x / xie;
		// 通过反余弦定理获取到其角度的弧度//
		float rad = (float) Math.acos(cosAngle);
		// 当触屏的位置Y坐标<摇杆的Y坐标我们要取反值-0~-180//
		if (py2 < py1) {
			rad = -rad;
		}
		return rad;
	}

	/**
	 * Converts getRad's result to whole degrees counterclockwise from the right. A negative angle
	 * (point above) loses its sign: -PI/2 gives 90. Any other becomes 360 minus its degrees: PI/2
	 * gives 270, 0 gives 360. NaN rounds to 0 and also gives 360, the right sector.
	 */
	public static int getAngleCouvert(double angle) {
		int tmpAngle = (int) Math.round(angle / Math.PI * 180);
		if (tmpAngle < 0) {
			tmpAngle = -tmpAngle;
		} else {
			tmpAngle = 180 - tmpAngle;
			tmpAngle = 180 + tmpAngle;
		}
		return tmpAngle;
	}

	/**
	 * Keeps the drawn knob in step with the finger. Raw pixels are scaled to 640x384; on a
	 * 1280x768 view a touch at (156, 592) maps to (78, 296), the joystick centre. Beyond
	 * 2*RolockerR the knob resets and false is returned; between RolockerR and 2*RolockerR it is
	 * clamped to the rim; inside, it follows the touch.
	 */
	public static boolean onTouchEvent(MotionEvent event) {        
	
		
		if (event.getAction() == android.view.MotionEvent.ACTION_DOWN || event.getAction() == android.view.MotionEvent.ACTION_MOVE) {

			int pointerCount = event.getPointerCount();
			int x = (int) event.getX();
			int y = (int) event.getY();
			// This branch runs only when getAction() equals ACTION_DOWN or ACTION_MOVE, whose
			// pointer-index bits are zero, so index is 0 and pointer 0 is read, as getX() already
			// did.
			if (pointerCount > 1) {
				//得到触摸点的索引
				 int index = (event.getAction() & MotionEvent.ACTION_POINTER_INDEX_MASK) >>> MotionEvent.ACTION_POINTER_INDEX_SHIFT;  
				//得到触摸点的XY  
				 x=(int)event.getX(index);  
				 y=(int)event.getY(index);  
			}
			float newX = 640.0F * x / GameCanvas.ScreenW;   
			float newY = 384.0F * y / GameCanvas.ScreenH;     

			if (Math.sqrt(Math.pow((RolockerX - newX), 2)
						+ Math.pow((RolockerY - newY), 2)) >= RolockerR * 2) {
					SmallRolockerX = 77.0F;
					SmallRolockerY = 294.0F;
					 return false ;
				}
			if (Math.sqrt(Math.pow((RolockerX - newX), 2)
					+ Math.pow((RolockerY - newY), 2)) >= RolockerR) {// //超出范围
				double k1 = getRad(RolockerX, RolockerY, newX, newY); // 触屏对应中心点的弧度
				getXY(RolockerX, RolockerY, RolockerR, k1);
				return false;
			}else{
				SmallRolockerX = newX;
				SmallRolockerY = newY;
			}
			
			
			
		}else if(event.getAction() == android.view.MotionEvent.ACTION_UP){
			// On release the knob returns to its rest point and the event is reported as handled.
			SmallRolockerX = 77.0F;
			SmallRolockerY = 294.0F;
		}
		
		return true;  
	}

	
	
	
}
