/*
 * Holds the game's shared mutable state as static fields: main and previous states, camera bounds
 * and offsets, key buffers, timers, script data, UI flags, the bag grid and task-record markers.
 * Because every field is static and the class is abstract, other code reads and writes them
 * through the class name; Task, for example, draws its help text on Variable.g2. Implementing
 * Control and ActorSetting makes those interfaces' constants usable without qualification inside
 * the class and its subclasses. No method here sets the fields in any order; each value is
 * whatever the code that last wrote it left. Fields without an initialiser start at Java's
 * defaults: 0, false or null.
 */
package main;

import android.api.lcdui.Graphics;
import android.api.lcdui.Image;

import java.util.Vector;

import king86.Control;

abstract class Variable implements Control,ActorSetting {
	
	static int MainState;
	static int GAME_OLD_STATE;

	static short[] actorID;
	static boolean[] actorLife;
	static int s_iPropertyPointer[]; //写明纹理帧属于UI、背景或者动作
	
	static short[] s_byScript;  	//脚本数组
	static Image[] mInformation;
	static Image[] mEquipped;
	static int s_iLevel;  //统计关卡
	static int[][] s_iRange; 	//存储剧本的动画序列帧战术范围
	static int InitY;
	static int InitSpeed;
	public static int SetY;
	public static int SetSpeed;
	static Actor act[];  
	static Anim anim[]; 
	static Anim HeadAnim; 
	static ActorUI ActorUI[];   
	static int SelHero;
	static Actor actor[];
	static short[] CopyList;
	public static int BuffX,BuffSpeed;
	public static boolean IsHeroDie=false;

	static int gate; 
	static int nextDoorID;
	 static boolean IsGameOver=false;
	static int MaxCameraX;
	static int MaxCameraY;
	static int MinCameraX;
	static int MinCameraY;

	/**
	 * Starts at 40.
	 */
	static int FalseMove=40;
 
	/**
	 * Task.ShowTaskhelp clips and draws its help text on this Graphics, so it must be set before
	 * that runs.
	 */
	public static Graphics g2;

	public static int RandomNumber_Shop1;
	public static int RandomNumber_Shop2;
	public static int RandomState;

	static int oldCx;
	static int oldCy;

	static int CameraPoint=0;
	static boolean AutoCamera=false;
	static boolean CameraAction=false;
	static boolean keyBuffer = false;
	static int s_iKeyCode = 0;
	static int s_iKeyUsed = 0;
	static int s_iKeyBuffer = 0;
	static int s_iKeyReleased = 0;
	static int s_iKeyDelay = 0;
	public static boolean HeroStand=false;
	static int HeroPoint=0;
	static int CameraX,CameraY;
	public static int DrawX,DrawY;
	static int BossHPing=0;
	static int BossMaxHP=0;
	static int HeroXscale;
	static int HeroYscale;
	static boolean IsHeroScale;


	static int KeySave;
	static long CurrentRunTime,saveSytemTime;     //运行时常 游戏暂停后不增
	static long PaDalaStartTime;  
		static int BulletPoint=-1;//子弹在数组中的位置
	static int HeroSkillPoint=-1;
	/**
	 * Five entries, all starting at 0.
	 */
	static int HeroSkillEffectID[]=new int[5]; 
	static int SpecalPoint=-1;
	static boolean	s_bAllClear		 =false;				//是否已通关
	static int s_iMenuItem = 1;          //菜单和子菜单选取的标记
	static int s_iMainCounter	=0;             		//用于Thread中控制主菜单和主角的动画
	static byte  	goHome = 0;                         //是否已回城的标记
	public static boolean IsInitNumber[]=new boolean[2];
	static int Sound_Type=-1;
	static boolean s_bIsSound;
	static boolean isUI=false;
//	KeyBoard
	public static boolean s_bPHONE				= false;
	static boolean isExitGame=false;

	static int rightState=0;
	
	static int rote = 0;
	static boolean ExitPause=false;
	static boolean s_bGAME_PAUSED = false;
	/**
	 * Starts with room for one element and grows by one each time it fills.
	 */
	static Vector AutoReleaseV = new Vector<>(1, 1);
	static int ScriptPoint;

	static byte ScriptDateLen = 11;//剧本数据排列:0-觉醒 1-结束标记 2-使用的动画编号 3~4-摄像机X 5~6-摄像机Y 7-使用哪个对话 8-对话图像编号 9-非0(移动编号) or 0(关闭编号) 10-动作编号 
	
	/**
	 * A single Actor created when the class initialises, shared by every user of this field.
	 */
	static Actor actorTemp = new Actor();
	static int ScriptDate[][];//剧本数据 战斗敌人行为
	static boolean ScriptAction=false;
	static boolean ScriptAction_Battle=false;
	static boolean ShowTouchAI =false;
	static boolean CloseAllKey=false;
	static boolean isLoadImage=false;
	static boolean DrawWin=false;
	static boolean ButtonPress=false;
	static boolean ShowActor=false;
	static boolean InitActorXY=false;
	static boolean IsShowTeachUI=false;
	static boolean BuyOpenGateSaleItem=false;
	static boolean ShowFirstGateText=false;
	static boolean IsInterHelp=false;
	static int EnemyID=-1;
	static int GateID=0;
	static int TeachActorState=0;
	static boolean PlayStory=false;
	static boolean IsShowWord=false;
	static int EnemyAttackID=-1;
	static boolean IsShowShuoMing=false;
	static boolean IsLaodEffect=false;
	static boolean MapLeft=false;
	static boolean MapRight=false;
	static boolean ShowBuyHPUI=false;
	static boolean IsShowActorBox=false;
	/**
	 * Three flags here and two in SmallSkill, all starting false.
	 */
	static boolean[] PlaySuperSkill=new boolean[3];
	static boolean[] SmallSkill=new boolean[2];
	static boolean BossIsPlaySkill=false;
	static boolean enemy_AI;
	static int TranslateX;
	static int TranslateY;
	static int TranslateL;
	static int s_iShakeX;
	static int s_iShakeY;
	static int s_iShakeL;
	static int MobileWidth;
	static int MobileHeight;
	public static int BuffEffectState=-1;
	public static boolean ShowBuffEffect[]=new boolean[3];
	
	public static long StartSystemTime;
	public static long EndSystemTime;
	public static long WinStatrtTime;
	public static int MoveRewardX;
	public static int MoveRewardSpeed;
	public static int TagPaoint=-1;
	public static int TheasureMaxNum=0;
	public static boolean[] RecordMessbuy=new boolean[2];//一键切换记录
	public static boolean SpecallUIMessbuy=false;
	
	public static float SaleRewardIndex;
	public static int  SaleMoneyIndex;
//	奖励除数
	
	public static boolean PlayMusic;//true 播放音乐
	public static int RewardState;
	public static boolean HitScreen=false;
	public static boolean ShowGateMessbuy=false;
	public static boolean ExitOpenUI=false;
	public static boolean IsInterSystem=false;
	
	public static int SkillType=0;
	public static int WeaponType=0;
	public static int WeaponXpos=0;
	public static boolean BuyJinJieShop=false;
	 
	public static boolean IsPassGame=false;
	public static int m_OnlineTimeState=-1;
	public static int m_OnlineRewardState=0;//在线奖励状态
	
	public static int BuyShopType=0;
	public static boolean[] IsBuyOK=new boolean[4];
	
	static int m_ContryUI_State;
	static int m_SaveContryUI_State;
	
	static int RewardPoint=-1;
	static int[] RecordReward=new int[5];
	static boolean IsSaveReward=false;
	static int SelectReward=-1;
	static int SaleMode=0;
	static int BagPage=-1;
	/**
	 * Sixteen rows of four ints, all starting at 0.
	 */
	static int[][] Bag=new int[16][4];
	static int BagFullState=-1;
	static int BagX;
	static int BagY;
	static int PressBagX;
	static int PressBagY;
	static boolean OpenBagMessage=false;
	static float SaleW=0;
	static boolean[] IsPressInformation=new boolean[2];
	static int ItemID=0;
	/**
	 * Ninety-six press flags, all starting false.
	 */
	static boolean[] IsPressBagButton=new boolean[96];
	public static int GifBagW=0;
	public static int saveItem=0;
	
	


//	异界 
	static long PETime=0;
	
	static long RefreshStartTime=0;
	static int PadalaState=-1;
	/**
	 * These start at 6, 20 and 0.
	 */
	static int PaDalaRunTime=6;
	static int RefreshMutinues=20;
	static int RefreshSeconds=0;
	static int ControlAdd=0;
	static boolean[] PadalaBox=new boolean[8];
	static int PadalaMode=0;
	static boolean OpenFreePadala=false;
	
	static boolean ShowUI=false;
	static long UIPlayTime=0;
	static float UIConTime=0;
	static boolean IsShowText=true;
	static boolean IsLoadHomeResData=false;
	static int[] ButtleID=new int[3];
	public static int AlphaData=0;
	public static int AlphaTime=0;
	public static int RecodGtae=0;
	/**
	 * Eighteen flags, the same count as TeachedUI below.
	 */
	public static boolean OpenedTheasure[]=new boolean[18];
	public static int BallPropty[]=new int[4];
	public static int TheasurePoint=-1;
	public static int TiaoZhanTimes[]=new int[3];
	
	public static int OpenGateUIState=-1;
	/**
	 * Starts at 100.
	 */
	public static int DiamondNum=100;
	public static boolean OpenContryButton[]=new boolean[11];
	public static int UITeachState=-1;
	public static int UIState=-1;
	public static boolean IsShowShopTeachUI=false;
	public static int TeachWaitTimeState=-1;
	public static boolean TeachedUI[]=new boolean[18];
	
	public static boolean ThreasureSucsess=false;
	public static int SvaeTeachUIState=-1;
	/**
	 * All three start at -1.
	 */
	public static int TaskRecordType=-1,TaskRecordID=-1,TaskRecordPoint=-1;
	/**
	 * Six counters, all starting at 0.
	 */
	public static int[] EveryDayTaskTimes=new int[6];
	
	
	/**
	 * Starts false.
	 */
	public static boolean AllActorStop=false;
};
