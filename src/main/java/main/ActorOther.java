/*
 * Keeps a pool of fifteen short-lived popups over actors: damage numbers, HP and MP gains, money,
 * item use and buff icons. It also draws a boss health bar and debug hitbox outlines. Each set...
 * method claims the slot at the ring index SubCount and records position, frame 0, a value and a
 * kind; if that slot is still active, the popup is dropped. showSpriteOther calls DrawPrompt,
 * which draws active slots by kind, advances their frame and frees a slot once its frame reaches
 * 7. Positions are stored as world coordinates (actor position shifted right by 8) and become
 * screen coordinates when the camera is subtracted at draw time.
 */
package main;

import android.api.lcdui.Font;
import android.api.lcdui.Image;

import king86.Common;
import king86.Control;
import king86.Paint;
import king86.TextUtil;

public class ActorOther  {
	/**
	 * Last actor passed to setADDBuff, setADDBuffState, setADDMoney, setADDRES, setSubHP or
	 * setUseRes. DrawPrompt uses it for every slot (x offset, hero skill checks, kinds 4, 6 and
	 * 11) and draws nothing while it is null.
	 */
	Actor actor;
	/**
	 * Ring index of the next slot to write. Every setter wraps it to 0 once it reaches
	 * SubHP.length (15), and it advances only when a popup is actually stored.
	 */
	int SubCount=0;
	/**
	 * Upward offset per frame (0..6) for damage numbers. It is also passed as vx, which raises the
	 * later frames of the Show... helpers.
	 */
	int []Fy0={0,0,0,25,25,50,50};
	int []Fy1={0,0,0,245,25,50,50};
	/**
	 * Upward offset per frame for the HP and MP gain numbers of kinds 2 and 3.
	 */
	int []Fy2={0,0,21,21,23,20,20,20};
	/**
	 * Upward offset per frame for icon and text popups. Kind 11 also uses Fy4[1] (7) as a fixed
	 * downward offset for its value.
	 */
	int []Fy4={0,7,15,22,30,37,45,45};
	/**
	 * A negative value means no NPC icon, and DrawNpcIcon returns at once.
	 */
	private int NpcIconType =-1;
	int HP_w=0;
	int BossState = 0;
	// each entry: x, y, frame, value, kind, active flag
	int [][]SubHP;
	
	
	
	private void DrawNpcIcon(Actor actor){
		if(NpcIconType<0){
			return;
		}
		int posX = (actor.Xpos>>8)-Game.CameraX ;
		int posY = (actor.Ypos>>8)+actor.s_iSnailY-Game.CameraY ;
	}
	
	private void ShowMaxSkillSubHP(int frame,int num,int x,int y,int vx){
		if(actor.Virtue[0]){}
		
		// frame is the slot's animation frame. The branches pick the look for frames 0-2, 3-4, 5
		// and 6.
		if(frame<3){
			// Draws cell number frame of a horizontal strip of 157x245 cells in icon[84]. For
			// example, frame 2 reads from source x 314 and is raised by 230 plus Fy0[frame].
			Paint.DrawPic(Game.g2, UIScreen.icon[84], x+vx-50,y-Fy0[frame]-230,157,245,frame*157,0);
		}else if(frame<5){
			Paint.DrawPic(Game.g2, UIScreen.icon[84], x+vx-50,y-Fy0[frame]-230,157,245,frame*157,0);
		}else if(frame<6){
			Paint.DrawPic(Game.g2, UIScreen.icon[84], x+vx-50,y-Fy0[frame]-230,157,245,frame*157,0);
		}else {
			Paint.DrawPic(Game.g2, UIScreen.icon[84], x+vx-50,y-Fy0[frame]-230,157,245,frame*157,0);
		}
	}
	private void ShowMaxWeaponSubHP(int frame,int num,int x,int y,int vx){
		if(frame<3){
			// Frames 0-2 use the larger 43x34 digits of icon[87] and rise by Fy0[frame]. Later
			// frames switch to the smaller 28x23 digits of icon[88] raised by vx.
			Paint.showNum(Game.g2, UIScreen.icon[87], num, x+vx,y-Fy0[frame] , 43, 34, 3, -1, 32);
		}else if(frame<5){
			Paint.showNum(Game.g2, UIScreen.icon[88], num, x+vx,y-vx , 28, 23, 3, -1, 20);
			Paint.showNum(Game.g2, UIScreen.icon[88], num, x+vx,y-vx , 28,23, 3, -1, 20);
			Paint.showNum(Game.g2, UIScreen.icon[88], num, x+vx,y-vx , 28, 23, 3, -1, 20);
			
			Paint.showNum(Game.g2, UIScreen.icon[88], num, x+20+vx,y-vx-27 , 28, 23, 3, -1, 20);
			Paint.showNum(Game.g2, UIScreen.icon[88], num, x+20+vx,y-vx-27 , 28, 23, 3, -1, 20);
			Paint.showNum(Game.g2, UIScreen.icon[88], num, x+20+vx,y-vx-27 , 28, 23, 3, -1, 20);
		}else if(frame<6){
			Paint.showNum(Game.g2, UIScreen.icon[88], num, x+vx,y-vx , 28, 23, 3, -1, 28);
			Paint.showNum(Game.g2, UIScreen.icon[88], num, x+25+vx,y-vx-25 , 28, 23, 3, -1, 20);
		}else {
			Paint.showNum(Game.g2, UIScreen.icon[88], num, x+25+vx,y-vx-25 , 28, 23, 3, -1, 20);
		}
	}
	
	private void ShowMaxWeaponSuperSubHP(int frame,int num,int x,int y,int vx){
		if(actor.Virtue[0]){}
		
		if(frame<3){
			// Same skill strip as ShowMaxSkillSubHP, drawn under the number, which uses icon[85]
			// in frames 0-2 and icon[86] afterwards.
			Paint.DrawPic(Game.g2, UIScreen.icon[84], x+vx-50,y-Fy0[frame]-230,157,245,frame*157,0);
			Paint.showNum(Game.g2, UIScreen.icon[85], num, x+vx,y-vx , 77, 47, 3, -1);
		}else if(frame<5){
			Paint.DrawPic(Game.g2, UIScreen.icon[84], x+vx-50,y-Fy0[frame]-230,157,245,frame*157,0);
			Paint.showNum(Game.g2, UIScreen.icon[86], num, x+vx,y-vx , 56, 36, 3, 28);
			Paint.showNum(Game.g2, UIScreen.icon[86], num, x+vx,y-vx , 56, 36, 3, 28);
			Paint.showNum(Game.g2, UIScreen.icon[86], num, x+vx,y-vx , 56, 36, 3, -1);
			
			Paint.showNum(Game.g2, UIScreen.icon[86], num, x+20+vx,y-vx-27 , 56, 36, 3, 28);
			Paint.showNum(Game.g2, UIScreen.icon[86], num, x+20+vx,y-vx-27 , 56, 36, 3, 28);
			Paint.showNum(Game.g2, UIScreen.icon[86], num, x+20+vx,y-vx-27 , 56, 36, 3, 28);
	
		}else if(frame<6){
			Paint.DrawPic(Game.g2, UIScreen.icon[84], x+vx-50,y-Fy0[frame]-230,157,245,frame*157,0);
			Paint.showNum(Game.g2, UIScreen.icon[86], num, x+vx,y-vx , 56, 36, 3, 28);
			Paint.showNum(Game.g2, UIScreen.icon[86], num, x+vx+25,y-vx-25 , 56, 36, 3, 28);
		}else {
			Paint.DrawPic(Game.g2, UIScreen.icon[84], x+vx-50,y-Fy0[frame]-230,157,245,frame*157,0);
			Paint.showNum(Game.g2, UIScreen.icon[86], num, x+vx+25,y-vx-25 , 56, 36, 3, 28);
		}
	}
	
	/**
	 * For frames 0-2 the number rises by Fy0[frame]. From frame 3 a second copy is drawn up and to
	 * the right of the first.
	 */
	private void ShowSubHP(int frame,int num,int x,int y,int vx){
		if(frame<3){
			Paint.showNum(Game.g2, UIScreen.icon[27], num, x+vx,y-Fy0[frame] , 43, 34, 3, -1, 32);
		}else if(frame<5){
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x+vx,y-vx , 28, 23, 3, -1, 20);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x+vx,y-vx , 28,23, 3, -1, 20);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x+vx,y-vx , 28, 23, 3, -1, 20);
			
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x+20+vx,y-vx-27 , 28, 23, 3, -1, 20);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x+20+vx,y-vx-27 , 28, 23, 3, -1, 20);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x+20+vx,y-vx-27 , 28, 23, 3, -1, 20);
		}else if(frame<6){
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x+vx,y-vx , 28, 23, 3, -1, 28);
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x+25+vx,y-vx-25 , 28, 23, 3, -1, 20);
		}else {
			Paint.showNum(Game.g2, UIScreen.icon[28], num, x+25+vx,y-vx-25 , 28, 23, 3, -1, 20);
		}
	}
	/**
	 * Big-digit version for double attacks, using icon[29] for frames 0-2 and icon[30] afterwards.
	 * Every frame is raised by vx, which DrawPrompt passes as Fy0[frame].
	 */
	private void ShowSuperSubHP(int frame,int num,int x,int y,int vx){
		
		if(frame<3){
			Paint.showNum(Game.g2, UIScreen.icon[29], num, x+vx,y-vx , 56, 47, 3, -1);
		}else if(frame<5){
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x+vx,y-vx , 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x+vx,y-vx , 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x+vx,y-vx , 43, 37, 3, -1);
			
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x+20+vx,y-vx-27 , 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x+20+vx,y-vx-27 , 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x+20+vx,y-vx-27 , 43, 37, 3, -1);
		}else if(frame<6){
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x+vx,y-vx , 43, 37, 3, -1);
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x+25+vx,y-vx-25 , 43, 37, 3, -1);
		}else {
			Paint.showNum(Game.g2, UIScreen.icon[30], num, x+25+vx,y-vx-25 , 43, 37, 3, -1);
		}
	}
	
	void DrawName(Actor actor){
	}
	
 	/**
 	 * Runs once per draw call. It returns without drawing while a window, system screen, country
 	 * UI, hero-death UI, script or shop message is up, or when all keys are closed.
 	 */
 	void DrawPrompt(){
 		if(Game.DrawWin ||  Game.IsInterSystem  || Game.m_ContryUI_State!=0|| Game.UM.HeroDieUI||Game.ScriptAction ){
 			return;
 		}
 		
 		if(SubCount==0){
 			return;
 		}
 		
 		if(actor==null){
 			return;
 		}
 		
 		if(Game.Buy.getMessBuyShoping() || Game.CloseAllKey)
			return;
 		
		for (int i = 0; i < SubHP.length; i++) {
			if (SubHP[i][5] == 1) {
				int kind = SubHP[i][4];
				int frame = SubHP[i][2];
				int drawnum = SubHP[i][3];
				// Slot positions are world coordinates, so the camera is subtracted here. A
				// further 10 is added when actor.Virtue[0] is set, and 20 otherwise.
				int x = (SubHP[i][0] + (actor.Virtue[0] ? 10 : 20)
						- Game.CameraX);
				int y = (SubHP[i][1]) - Game.CameraY;
				int y0 = (SubHP[i][1] + Fy0[frame]) - Game.CameraY;
				switch (kind) {
				// Normal damage. If the hero has no current skill type, or its quality is 0 or
				// less, only the plain digits are drawn. Otherwise the skill strip (20 lower) and
				// the weapon digits (10 lower) are drawn together, both rising by Fy0[frame].
				case 0:
					if (Data.HeroSkillType < 0
							|| Data.GetHeroSkillQuialy(Data.HeroType,
									Data.HeroSkillType) <= 0)
						ShowSubHP(frame, drawnum, x, y, 0);
					else {
						int vx = Fy0[frame];
						ShowMaxSkillSubHP(frame, drawnum, x, y + 20, vx);
						ShowMaxWeaponSubHP(frame, drawnum, x, y + 10, vx);
					}
					break;
				// Double attack. Without skill quality, the plain digits are drawn 30 lower with
				// the big digits over them. With it, the combined strip and big digits are drawn
				// 20 lower.
				case 1:
					if(Data.HeroSkillType<0 || Data.GetHeroSkillQuialy(Data.HeroType, Data.HeroSkillType) <=0){
						 ShowSubHP(frame, drawnum, x, y+30, 0);
						 ShowSuperSubHP(frame, drawnum, x, y, Fy0[frame]);
					}else{
						ShowMaxWeaponSuperSubHP(frame, drawnum, x,y + 20, Fy0[frame]);
					}
					break;
				// HP gain from setADDHP. It is raised 15 plus Fy2[frame]; for example, frame 3
				// sits 36 above the stored y.
				case 2:
					 Paint.showNum(Game.g2, Game.img_hitnum[3] , drawnum, x,
							 y- 15 -Fy2[frame], 13, 15, 2, -1);				
					break;
				// MP gain from setADDMP, drawn with the same offsets as kind 2 but with the
				// img_hitnum[4] digits.
				case 3:
					 Paint.showNum(Game.g2, Game.img_hitnum[4], drawnum, x,
						 y-15-Fy2[frame], 13, 15, 2, -1);	
					break;
				// The stored position is ignored: x and y are recomputed from the actor's current
				// position each frame, so the icon follows the actor. A value of 0 draws icon[79]
				// and 1 draws icon[78]; any other value draws nothing.
				case 4:
					y = (actor.Ypos>>8) - Game.CameraY+actor.GreenBox[1]-Fy4[frame];
					x=(actor.Xpos>>8)-Game.CameraX -(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2-50;
					if(drawnum==0){
						Paint.DrawPic(Game.g2, UIScreen.icon[79],x,y);
					}else if(drawnum==1){
						Paint.DrawPic(Game.g2, UIScreen.icon[78],x,y);
					}
					break;
				// Kind 5, queued by setADDEX, draws nothing, but the slot still runs its 7 frames
				// before it is freed.
				case 5:
					break;
				// Money gain. Icon[71] is followed by one 20x20 cell of icon[38] taken at source x
				// 240, then the amount in icon[38] digits 17 pixels further right.
				case 6:
					y=(actor.Ypos>>8) - Game.CameraY+actor.GreenBox[1]-Fy4[frame];
					x=(actor.Xpos>>8)-Game.CameraX -(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2-50;
					
					Paint.DrawPic(Game.g2, UIScreen.icon[71],x,y);
					Paint.DrawPic(Game.g2, UIScreen.icon[38],x+UIScreen.icon[71].getWidth(),y+7,20,20,240,0);
					Paint.showNum(Game.g2, UIScreen.icon[38], drawnum,x+20-3+UIScreen.icon[71].getWidth(),y+7, 20, 20, 0, -1, 17);
					break;
				// Item use from setUseRes. Super drugs show their resource text in colour
				// 0xa000a2. Plain drugs show only an HP or MP icon, placed half the width of the
				// message text plus 16 to the left; a text width of 84 gives x_t = 50.
				case 7:
					if(Data.isSuperDrugType(drawnum)){
						String typeName = Data.getResDataAbout(drawnum, 0, false);
						Paint.DrawString(Game.g2, typeName, 0xa000a2, x,y-Fy4[frame], 33, 20);
					}else if(Data.isDrugType(drawnum)){
						String txt = ""+Text.UsualText[92]+Data.getResName(drawnum);
						int x_t = ((Font.getDefaultFont().stringWidth(txt)+16) >> 1);
						if(Data.getResHP(drawnum)>0){
							Paint.DrawPic(Game.g2, UIScreen.icon[79],x-x_t,y-Fy4[frame]-16);
						}else if(Data.getResMP(drawnum)>0){
							Paint.DrawPic(Game.g2, UIScreen.icon[78],x-x_t,y-Fy4[frame]-16);
						}
					}

					
					break;
				// Hero damage from setSubHP. It uses 2 where kind 0 uses 3, and picks icon[87]
				// over icon[27] when the current skill has quality above 0.
				case 8:
					if(Data.HeroSkillType<0 || Data.GetHeroSkillQuialy(Data.HeroType, Data.HeroSkillType) <=0){
						Paint.showNum(Game.g2, UIScreen.icon[27], drawnum, x+0,y-Fy0[frame] , 43, 34, 2, -1, 32);
					}else{
						Paint.showNum(Game.g2, UIScreen.icon[87], drawnum, x+0,y-Fy0[frame] , 43, 34, 2, -1, 32);
					}
					
					break;
				// setADDBuff stores its type argument as the kind with value 0, so kinds such as 9
				// and 10 come from there.
				case 9:
				      Paint.DrawPic(Game.g2, UIScreen.icon[24], x, y-Fy4[frame]);
					break;
				case 10:
				      Paint.DrawPic(Game.g2, UIScreen.icon[22], x, y-Fy4[frame]);
					break;
				// Buff state from setADDBuffState. drawnum picks icon[73 + drawnum] and indexes
				// Data.BuffValue for the number. It is positioned like kinds 4 and 6 but without
				// their 50-pixel shift left.
				case 11:
					y=(actor.Ypos>>8) - Game.CameraY+actor.GreenBox[1]-Fy4[frame];
					x=(actor.Xpos>>8)-Game.CameraX -(actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2;
					
					Paint.DrawPic(Game.g2, UIScreen.icon[73+drawnum],x,y);
					Paint.DrawPic(Game.g2, UIScreen.icon[38],x+UIScreen.icon[73+drawnum].getWidth(),y+Fy4[1],20,20,240,0);
					Paint.showNum(Game.g2, UIScreen.icon[38], Data.BuffValue[drawnum],x+20-3+UIScreen.icon[73+drawnum].getWidth(),y+Fy4[1], 20, 20, 0, -1, 17);
					break;
				default:
					break;
				}

				// While the frame is below 7, the break leaves the for loop. So each call draws
				// and advances only the first active slot it finds. Later slots are reached only
				// after that one has shown frames 0..6 and been freed.
				SubHP[i][2]++;
				if (SubHP[i][2] < 7) {
					break;
				} else if (SubHP[i][2] >= 7) {
					SubHP[i][2] = 0;
					SubHP[i][5] = 0;
				}
			}
		}
	}
	
	/**
	 * Deactivates every slot and resets the ring index, so DrawPrompt returns early until a setter
	 * stores a new popup.
	 */
	void cleanSubHP(){
		for (int i = 0; i < SubHP.length; i++) {					
					SubHP[i][5] = 0;
					SubCount = 0;
		}
	}
	
	/**
	 * Allocates the 15 slots of six ints each and writes the Fy tables again with the same values
	 * their initializers hold.
	 */
	public  ActorOther(){
	     SubHP = new int[15][6];
	     Fy0[3] = Fy0[4] = 25;Fy0[5] = Fy0[6] = 50;
	     Fy1[3] = 245;Fy1[4] = 25;Fy1[5] = Fy1[6] = 50;
	     Fy2[2] = Fy2[3] = 21;Fy2[4] = 23;Fy2[5] = Fy2[6] = Fy2[7] = 20;
	     Fy4[1] = 7;Fy4[2] = 15;Fy4[3] = 22;Fy4[4] = 30;
	     Fy4[5] = 37;Fy4[6] = Fy4[7] = 45;
	     NpcIconType = -1;
	     HP_w = 0;
	     BossState = 0;
	     
	
	}
	
	/**
	 * Draws the bar only for the enemy whose myID matches Data.HitEnemeyID, and only when the
	 * actor has isDrawBlood set and no script is running. Data.getEnemyNumHP must be nonzero and
	 * no larger than the total, or the segment size divides by zero.
	 */
	public void drawBossHP(Actor actor){
		if(Game.ScriptAction){
			return;
		}
		
		if(!actor.isDrawBlood){
			return;
		}
		if(actor.myID != Data.HitEnemeyID){
			return;
		}
		// The size of icon[56] is used for every segment draw, including those of icon[16] and
		// icon[55].
		int imgWidth = UIScreen.icon[56].getWidth();
		int imgHeight = UIScreen.icon[56].getHeight();
		Paint.clip(Game.g2);
		int hpTotal = Data.getEnemyHP(actor.Level, true);
		
		int hpNum = Data.getEnemyNumHP(actor.Level, true);
		Paint.DrawPic(Game.g2, UIScreen.icon[13], 278, 10);
		Image []bossBlood = new Image[]{UIScreen.icon[56],UIScreen.icon[16],UIScreen.icon[55]};
		
		// Splits HP into whole segments and a remainder. With a total of 3000 in 3 segments (1000
		// each) and HP 2500, i = 2 and w = 500.
		int w = actor.HP%(hpTotal/hpNum);
		int i=actor.HP/(hpTotal/hpNum);
		// At full HP, i equals hpNum (3 in the example), which is past the last image in
		// bossBlood. Stepping back one, with a whole segment as the remainder, draws segment 2
		// full. bossBlood holds three images, so i must end up in 0..2.
		if(i>=3){
			i-=1;
			w=hpTotal/hpNum;
		}
		// The segment below the current one is drawn full width first. The current one is then
		// drawn over it clipped to w of a segment; in the example, bossBlood[1] is full and
		// bossBlood[2] is drawn at half width.
		if(i-1>=0)Paint.DrawPic(Game.g2, bossBlood[i-1], 450, 21,imgWidth,imgHeight,0,0);
		Paint.DrawPic(Game.g2, bossBlood[i], 450, 21,w*imgWidth/(hpTotal/hpNum),imgHeight,0,0);
		// Shows the count of full segments left, HP*hpNum/hpTotal (2 in the example). The count is
		// hidden once it drops to 0.
		if(actor.HP*hpNum/hpTotal> 0){
			Paint.DrawPic(Game.g2, UIScreen.icon[3],imgWidth+400,45,25,22,240,0);
			Paint.showNum(Game.g2, UIScreen.icon[3], (actor.HP*hpNum/hpTotal), imgWidth+430,45, 25, 22, 0, -1, 25);
		}
		
		
		
	}
	
	/**
	 * Queues a popup whose kind is the type argument and whose value is 0. It is placed 65 left of
	 * and 50 above the actor's green-box top.
	 */
	void setADDBuff(Actor actor,int type){
		this.actor=actor;
		// This wrap-and-check pattern is shared by every setter. When the slot under the ring
		// index is still active, the new popup is lost and SubCount does not move.
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (actor.Xpos >> 8) -65;
		int y = (actor.Ypos >> 8) + actor.GreenBox[1]-50;
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = 0;
			SubHP[SubCount][4] = type;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}
	
	void setADDBuffState(Actor actor,int state){
		this.actor=actor;
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		// Horizontally centres on the green box by averaging its left and right edges, and sits 20
		// above its top.
		int x = (actor.Xpos >> 8) + (actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2;
		int y = (actor.Ypos >> 8) + actor.GreenBox[1]-20;
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = state;
			SubHP[SubCount][4] = 11;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}
	void setADDEX(Actor actor,int num){
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (actor.Xpos >> 8) + (actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2;
		int y = (actor.Ypos >> 8) + actor.GreenBox[1]-20;
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			SubHP[SubCount][4] = 5;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}
	
	
	/**
	 * Queues an HP gain as kind 2, centred on the blue box rather than the green box used by the
	 * other setters.
	 */
	void setADDHP(Actor actor,int num){
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (actor.Xpos >> 8) + (actor.getBlueBox(false)[0]+actor.getBlueBox(false)[2])/2;
		int y = (actor.Ypos >> 8) + actor.BlueBox[1];
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			SubHP[SubCount][4] = 2;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}
	
	void setADDMP(Actor actor,int num){
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (actor.Xpos >> 8) + (actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2;
		int y = (actor.Ypos >> 8) + actor.GreenBox[1];
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			SubHP[SubCount][4] = 3;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}
	
	void setADDMoney(Actor actor,int num){
		this.actor=actor;
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (actor.Xpos >> 8) + (actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2;
		int y = (actor.Ypos >> 8) + actor.GreenBox[1];
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = num;
			SubHP[SubCount][4] = 6;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}
	void setADDRES(Actor actor,int type){
		this.actor=actor;
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (actor.Xpos >> 8) + (actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2;
		int y = (actor.Ypos >> 8) + actor.GreenBox[1]-20;
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = type;
			SubHP[SubCount][4] = 4;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
	}
	void setNpcIconType(int type){
		NpcIconType = type;
	}
	
	/**
	 * Queues a damage number. It is raised by the actor's Zpos height and sits 30 above the
	 * green-box top.
	 */
	void setSubHP(Actor actor,int damage,boolean isDoubleAttack)
	{
		this.actor=actor;
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (actor.Xpos >> 8);
		int y = (actor.Ypos >> 8) + actor.GreenBox[1] +(actor.Zpos>>8) - 30;

		if(SubHP[SubCount][5]==0){
			// The random value spreads popups sideways by 10 per step and raises them by the same
			// distance whichever side they go, so hits landing together do not overlap exactly.
			int rand=Common.getRandomZF(5);
			SubHP[SubCount][0]=x+rand*10;
			SubHP[SubCount][1]=y-Math.abs(rand)*10;
			SubHP[SubCount][2]=0;
			SubHP[SubCount][3]=damage;
			// Double attacks use kind 1 for any actor. Other hits use kind 8 for heroes and kind 0
			// otherwise.
			SubHP[SubCount][4]=(actor.isHeros?(isDoubleAttack?1:8):(isDoubleAttack?1:0));
			SubHP[SubCount][5]=1;
			SubCount++;
		}
		
		
	}
	
	void setUseRes(Actor actor,int resID){
		this.actor=actor;
		
		// Starts the use flash one layer above the actor before the popup is queued.
		actor.CreatAttackFlash(17,20,false,0,0,actor.Layer+1);
		if (SubCount >= SubHP.length) {
			SubCount = 0;
		}
		int x = (actor.Xpos >> 8) + (actor.getGreenBox(false)[0]+actor.getGreenBox(false)[2])/2;
		int y = (actor.Ypos >> 8) + actor.GreenBox[1];
		if (SubHP[SubCount][5] == 0) {
			SubHP[SubCount][0] = x;
			SubHP[SubCount][1] = y;
			SubHP[SubCount][2] = 0;
			SubHP[SubCount][3] = resID;
			SubHP[SubCount][4] = 7;
			SubHP[SubCount][5] = 1;
			SubCount++;
		}
		
		// The broadcast is sent even when the slot was busy and no popup was stored.
		Game.UM.addBroadcast(""+Text.UsualText[92]+Data.getResName(resID),1);
	}
	
	void showBlood(Actor actor){
		if(Game.ScriptAction){
			return;
		}
		
		if(!actor.isDrawBlood){
			return;
		}
		if(actor.myID != Data.HitEnemeyID){
			return;
		}
		
		Paint.DrawPic(Game.g2, Game.img_BossBlood, 225, 329);
		// The bar is 150 wide at full HP and shrinks in proportion; for example, HP 500 of 1000
		// gives a width of 75.
		Paint.DrawBoxes(Game.g2, 245, 344,actor.HP*150/Data.getEnemyHP(actor.Level, true), 3, new int[]{0xed0400});
	}
	
	/**
	 * Box arrays give one corner in [0],[1] and the opposite corner in [2],[3], so width and
	 * height are their differences. The clip is reset to the whole screen first so an earlier clip
	 * cannot hide the outline.
	 */
	void showDeRedBox(int offx, int offy, Actor actor) {
		int[] a_red_box = actor.getRedBox();
		Game.g2.setClip(0, 0, Control.width, Control.height);
		Game.g2.setColor(0xff0000);
		Game.g2.drawRect(a_red_box[0] + offx, a_red_box[1] + offy, -a_red_box[0]
				+ a_red_box[2], -a_red_box[1] + a_red_box[3]);
	}
	void showDeblueBox(int offx,int offy,Actor actor){
		int []a_blue_box=actor.getBlueBox(true);
		Game.g2.setClip(0,0,Control.width,Control.height);
		Game.g2.setColor(0xff);
		Game.g2.drawRect(a_blue_box[0]+offx,a_blue_box[1]+offy,
				-a_blue_box[0]+a_blue_box[2],-a_blue_box[1]+a_blue_box[3]);
	}
	void showDebugBox(int offx,int offy,Actor actor){
		int []a_green_box=actor.getGreenBox(true);
		Game.g2.setClip(0,0,Control.width,Control.height);
		Game.g2.setColor(0xff00);
		Game.g2.drawRect(a_green_box[0]+offx,a_green_box[1]+offy,
				-a_green_box[0]+a_green_box[2],-a_green_box[1]+a_green_box[3]);
	}
	
	/**
	 * Converts the actor to screen coordinates and labels its layer number there. It then outlines
	 * the green and red boxes relative to that point.
	 */
	void showDebugBox(final Actor actor) {
		int x = (actor.Xpos >> 8) - Game.CameraX;
		int y = (actor.Ypos >> 8) - Game.CameraY;

		Paint.clip(Game.g2);
		TextUtil.renderTextFull(Game.g2, actor.Layer + "\u56fe\u5c42",
				x, y, 0xffffff, 0, 17, 20);
		int[] a_green_box = actor.getGreenBox(false);
		Paint.DrawRect(Game.g2, x + a_green_box[0], y + a_green_box[1],
				-a_green_box[0] + a_green_box[2],
				-a_green_box[1] + a_green_box[3], 0x00ff00);
		int[] a_red_box = actor.getRedBox();
		Paint.DrawRect(Game.g2, x + a_red_box[0], y + a_red_box[1],
				-a_red_box[0] + a_red_box[2], -a_red_box[1] + a_red_box[3],
				0xff0000);
	}
	
	/**
	 * Per-frame entry point: the NPC icon is handled first, then the popups are drawn and
	 * advanced.
	 */
	void showSpriteOther(Actor actor){
		DrawNpcIcon(actor);
		DrawPrompt();
	}
	
	

	
}
