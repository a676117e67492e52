package main;

import king86.Common;
import king86.Map;

///////////////////////////////////////////////////////////////////////////////////////////
//                                       Actor Class                                     //
///////////////////////////////////////////////////////////////////////////////////////////

public class Actor {

	int 	myID;						//角色id
	int 	InitmyID;					//初始角色id

	/**
	 * Positions are fixed point with 8 fractional bits. Xpos >> 8 is the pixel, and pixel << 8
	 * converts back (0x1280 is pixel 18).
	 */
	int 	Xpos, Ypos, Zpos; 			//坐标
  	int 	Xoffset, Yoffset,
  			Zoffset, Zoffset_Jump;		//偏移

  	/******角色类型,角色状态,角色当前帧的id********/
  	int 	Type,State, StateCode,Frame;

  	/******各方向碰到的地形类型(11为角色)*******/
  	byte 	D_LEFT,			//左
			D_RIGHT,		//右
			D_UP,			//上
			D_DOWN;			//下

	byte 	ByDelay;

	boolean isHeros;
	/****************角色属性・
						0: 方向(true为左)
						3: 是否使用
	************************/
	boolean Virtue[];
	Anim 	anim;

	//敌方AI计数
	int 	counter1 ,counter2;
	
	int 	HP;
	
	int[]	GreenBox, 	//地形检测区域
			BlueBox, 	//身体碰撞
			Special;

	int 	Level;

	byte jumpDown;
	
	int InvincibleTime; 	//无敌时间
	
	int IndexID;

	int Mode;

	boolean isStatic;

	boolean isBoss;

	boolean isDoor;
	
	boolean isKeyOpenDoor;

	boolean isHitStopFrame;

	byte isHitDelay;

	boolean isHitContinueAttack;
	
	int DefensiveAttack;

	boolean isNoALLControl = false;
	
	//是否碰撞地图
	boolean isMapCollide = true;

	boolean isMapDeskCollide = true;

	boolean isMapActorCollide;	//是否与普通角色碰撞
	
	//判断敌人是不是飞
	boolean EnemyIsFly = false;

	boolean isSuperState;
	
	/**
	 *检测2-5类型斜坡地形，站在斜坡上时修正Ypos
	*/
	boolean CHECK_27MAP()
	{
		int 	x_TileID_Begin,
				x_TileID_End,
				y_TileID_Begin,
				y_TileID_End;

		int tmp;
		
		//X 轴 右边
		x_TileID_End = ((Xpos >> 8) + GreenBox[2]) / Map.getMapTileWidth();
		// Slope types rise half a pixel per pixel. Example with 16-pixel tiles: right edge pixel
		// 37 is tile 2 at offset 5, giving tmp = 5 / 2 + 1 = 3. Types 3 and 5 add half the tile
		// height to start from the tile's upper half.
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

		// Begin and End are equal, so the loop scans a single row under the feet.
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
				// The right edge is matched only against non-horizontal tiles and the left edge
				// only against horizontal ones. The first match per type returns at once, so type
				// order (2, 3, 4, 5) decides priority.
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
		int 	x_TileID_Begin,
				x_TileID_End,
				y_TileID_Begin,
				y_TileID_End;

		//X 轴 右边
		x_TileID_End = ((Xpos >> 8) + GreenBox[2]) / Map.getMapTileWidth();
		// Diagonal tiles rise one pixel per pixel. Example with 16-pixel tiles: right edge pixel
		// 37 is offset 5, so the foot is lifted 6 pixels above the tile bottom.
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
					   						 && (Map.getTilePro(x_TileID_End, iy + 1) == 0 || Map.getTilePro(x_TileID_End, iy + 1) == 1)) {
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
	boolean CHECK_AngleMAP(boolean nesc)
	{
		// Runs only when map collision is on, not while dropping through (jumpDown > 0), and not
		// while moving up (Yoffset < 0).
		if(isMapCollide && (nesc || Xoffset != 0 || Yoffset != 0 || 
				anim.getAnimMoveX(State, StateCode) != 0) && jumpDown<=0 && Yoffset >= 0) {
			// Both checks always run (no short-circuit). Each may rewrite Ypos and D_DOWN, and the
			// slope check runs last, so its result wins when both match.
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
		int 	x_TileID,
				y_TileID_Begin,
				y_TileID_End;

		boolean Result = false;
	
		// Samples one pixel below the feet and one pixel beyond the leading edge. Property -1
		// marks an empty tile.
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

		// Integer division truncates toward zero, so a pixel left of the map (for example -5 / 16
		// = 0) would land in tile 0. Tile -1 is forced instead.
		if(x < 0) {
			x_TileID_Begin = -1;
		} else {
			x_TileID_Begin = x / Map.getMapTileWidth();
		}

		// Rows start one pixel below the body box top, so a ceiling tile the box only touches at
		// its top edge does not count as a side wall.
		y_TileID_Begin = ((Ypos >> 8) + getBlueBox(false)[1] + 1) / Map.getMapTileHeight();
		y_TileID_End = ((Ypos >> 8) + getBlueBox(false)[3]) / Map.getMapTileHeight();

		// With edge set, D_LEFT or D_RIGHT is written even without a hit, taking pro's last
		// scanned value.
		boolean collide = edge;

		for(int iy = y_TileID_End; iy >= y_TileID_Begin; iy--) {
			pro = Map.getTilePro(x_TileID_Begin, iy);
			// Only property 0 stops sideways movement. Other properties are passed through.
			if(pro != 0) continue;

			// dir 0 pushes out to the left only when the actor faces left (Virtue[0]).
			if(dir == -1 || (dir == 0 && Virtue[0]))//left
				Xpos = (((x_TileID_Begin + 1) * Map.getMapTileWidth()) - getBlueBox(false)[0]) << 8;
			else if(dir == 1)//right
				Xpos = ((x_TileID_Begin * Map.getMapTileWidth()) - 1 - getBlueBox(false)[2]) << 8;

			collide = true;
			break;
		}
		
		//下面检查是否碰到其他角色
		for(int i = Game.sc.StoryActorBeganID; i < Game.sc.MapActorEndID; ++i) {
			
			if(Game.act[i] == null) continue;

			if (!Game.act[i].Virtue[3]) continue;

			// Actors are skipped when unused (Virtue[3] false), when they are this actor, or when
			// they opt out of actor collision.
			if(Game.act[i].myID == myID || !Game.act[i].isMapActorCollide) continue;
			
			if(!checkCollided(Game.act[i].Xpos, Game.act[i].Ypos, Game.act[i].getBlueBox(false),
					edge ? 1 : 0, 0, dir == -1 ? 0 : 1))
				continue;

			if(dir == -1) {	//左移动
				if(Xpos > Game.act[i].Xpos) {
					// "+" binds tighter than "<<", so the whole pixel gap is shifted. For example,
					// other right edge 10 and own left edge -10 give (10 + 10 + 1) << 8, which
					// puts our left edge one pixel past theirs.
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
		// Also true when no tile was scanned, since pro starts at 0.
		return pro == 0 || pro == 11;
	}
	
	/**************************************************
	//function  CHECK_Y:
	//检查上下方向与地图和其他角色(11)的碰撞，碰到时修正Ypos
	//dir: -1 上, 1 下
	***************************************************/	
	boolean CHECK_YPOS_COLLIDE(int dir, boolean edge)
	{
		if(!isMapCollide) return false;

		int 	x_TileID_Begin, 
				x_TileID_End, 
				y_TileID;

		byte pro = 0;

		// While jumpDown counts down, vertical collision is skipped entirely so the actor can fall
		// through.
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
		// Downward checks also report success on property 1, matching the landing rule above.
		return dir < 0 ?
				(pro == 0 || pro == 11) : (pro == 0 || pro == 11 || pro == 1);
	}
	
	
	//使角色换成另一种类型
	void ChangeToActor(int TYPE)
	{
		if(Type != TYPE)
		{
			Type = TYPE;
			// The animation set is reloaded only on a real type change. The state overloads below
			// always reset the state.
			anim = Game.anim[Type];
		}
	}

	void ChangeToActor(int TYPE, int STATE)
	{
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
		// D_ values hold the last collision type: 0 for map, 11 for another actor.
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
		if(Game.AllActorStop)	return;
		
		if(Type != -1 && Virtue[3]) {
			//Type = -1 时说明是空
			if(Frame == -1) return;

			// Mode 25 actors keep updating even outside the control range.
			if(!Game.gs.intoCountrlRange(this) && Mode != 25)
				return;
			
			if(InvincibleTime > 0) {
				// Every frame of invincibility cancels pending animation commands for InitmyID.
				Game.UM.CancelAllAnimCommand(InitmyID);
				InvincibleTime--;
			}

			setColorBlackScreen();
			setColorScreen();
			setScreenAction();
			setStopAnimation();
			setColseAnimSpare();

			//不排斥主角自身
			if (!EventsContol() || isHeros) {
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
		// Linear recursive scan for a free slot up to NewActorEndID. Recursion depth grows with
		// the number of occupied slots.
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

			// nXPos and nYPos are pixel offsets from this actor and are shifted into fixed point.
			Game.act[nID].Xpos = Xpos + (nXPos << 8);
			int	temp_Y = Ypos + (nYPos << 8);

			Game.act[nID].Ypos = temp_Y;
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
			
			// Layer must be set before ChangeToActor, which enters the new state.
			Game.act[nID].Layer = Layer;
			Game.act[nID].ChangeToActor(nType, nState);

			Data.out("creat Actor ID=(" + nID + ") type=" + nType + " state=" + nState+"-----Began="+Game.sc.NewActorBeganID);
			
			return nID;
		}
	}
	
	int	CreatAttackFlash(int nType, int nState, boolean bDirection, int nXPos, int nYPos, int Layer)
	{
		int id = CreatAttackFlash(Game.sc.NewActorBeganID, nType, nState, bDirection, nXPos, nYPos, Layer);
		
		return id;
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

			// Unlike CreatAttackFlash, the hero flag, level, index, specials, mode and door flags
			// are copied from this actor.
			Game.act[nID].isHeros=isHeros;

			Game.act[nID].Virtue[0] = bDirection;//ture = left; false = right;
			Game.act[nID].Virtue[1] = false;

			Game.act[nID].Virtue[2] = true;
			Game.act[nID].Virtue[3] = true;//使用中

			Game.act[nID].Xpos = Xpos + (nXPos << 8);

			int	temp_Y = Ypos + (nYPos << 8);

			Game.act[nID].Ypos = temp_Y;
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
		int j;
		Actor tmp_Act;
		
		boolean result = false;
		// Attacker priority: bullet, then hero skill, then a skill effect id above 0, then the
		// hero.
		if (Game.BulletPoint != -1) {
			j = Game.BulletPoint;
			tmp_Act = Game.act[j];
		} else if (Game.HeroSkillPoint != -1) {
			j=Game.HeroSkillPoint;
			tmp_Act=Game.act[j];
		} else if(CheckHeroSkillEffectID() > 0) {
			j=CheckHeroSkillEffectID();
			tmp_Act=Game.act[j];
		} else {
			j = Game.HeroPoint;
			tmp_Act=Game.act[j];
		}
		
		if (anim.isInvincible(State)) return false;
		
		if(checkInCamery()) {
			// "&&" binds tighter than "||", so a bullet hit alone is enough, even without the
			// arrow and delay tests.
			if (checkArrowY(Game.FalseMove, j) && isHit(tmp_Act) && tmp_Act.ByDelay == 0 ||
					isBulletHit()) {

				Data.HitEnemeyID = myID;

				// 击中后画面暂停计算
				tmp_Act.isHitStopFrame = true;
				
				tmp_Act.isHitContinueAttack = true;

				tmp_Act.isHitDelay = (byte) tmp_Act.anim.getAnimHitDelay(tmp_Act.State, tmp_Act.StateCode);

				tmp_Act.setHitScreenAction();
				tmp_Act.setHitScreenFlash();

				if(InvincibleTime <= 0) {
					// A super-state actor on or above ground may roll against DefensiveAttack to
					// enter state 24 instead. In that case result stays false.
					if (isSuperState && getZpos() >= 0 && Common.getGoodLuck(DefensiveAttack)) {
						gotoState(24, true);
					} else {
						InvincibleTime = 0;
						jumpDown = 0;
						
						EnemyBehitState_ACT(tmp_Act);
						
						result = true;
					}
				}
			}
		}
		return result;
	}
	
	public boolean EnemyFly(){
		boolean result=true;
		
		if(EnemyIsFly && HP > 0){
			if(State != 8){
				// Launches only once: state 8 is not re-entered, and the return value is true only
				// on the launching call.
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

			// Types not listed get probability 0.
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
		boolean bResult=true;

		// counter2 == 1 marks an active run. In states 1-6 the move fires once at tick 5 and the
		// run ends at tick 12. Any other state ends it at once.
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
}
