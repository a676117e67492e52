/*
 * Collects the game's shared constants in one interface: key bitmasks, raw key codes for several
 * handsets, screen and state numbers, image, animation, sound and script indices, map tile kinds,
 * shop categories and build switches. It also declares eight no-argument methods that an
 * implementing class must supply. Interface fields are implicitly public static final, so every
 * value here is a compile-time constant that Java copies into each class using it; after changing
 * one, recompile all users or they keep the old value. Groups are separated only by comments, and
 * numbers repeat across groups and sometimes within one, so a value alone does not tell which
 * group it came from.
 */
package king86;

public interface Control {
	// key event
	public static final int KEY_0 = 1;
	/**
	 * KEY_0 through KEY_9 take bits 0 to 9 in order, so digit n is 1 << n; for example KEY_7 is
	 * 128 and KEY_9 is 512.
	 */
	public static final int KEY_1 = 1 << 1;
	public static final int KEY_2 = 1 << 2;
	public static final int KEY_3 = 1 << 3;
	public static final int KEY_4 = 1 << 4;
	public static final int KEY_5 = 1 << 5;
	public static final int KEY_6 = 1 << 6;
	public static final int KEY_7 = 1 << 7;
	public static final int KEY_8 = 1 << 8;
	public static final int KEY_9 = 1 << 9;
	/**
	 * Star, well and null sit at bits 18 to 20, above the direction, fire and soft-key bits 10 to
	 * 16, so each plain key here owns a bit no other plain key uses.
	 */
	public static final int KEY_star = 1 << 18;
	public static final int KEY_well = 1 << 19;
	public static final int KEY_null = 1 << 20;
	/**
	 * KEY_ALL is -1, with all 32 bits set, so ANDing any key mask with it leaves that mask
	 * unchanged and matches every key.
	 */
	public static final int KEY_ALL = -1;
	// direction and fire keys also carry the matching number key bit
	public static final int KEY_LEFT = (1 << 12) | KEY_4;
	public static final int KEY_RIGHT = (1 << 13) | KEY_6;
	public static final int KEY_UP = (1 << 10) | KEY_2;
	public static final int KEY_DOWN = (1 << 11) | KEY_8;
	public static final int KEY_SOFT_LEFT = 1 << 15;
	public static final int KEY_SOFT_RIGHT = 1 << 16;
	/**
	 * KEY_FIRE is 16384 | 32 = 16416, so fire and the 5 key overlap in the same way as each
	 * direction key and its digit.
	 */
	public static final int KEY_FIRE = (1 << 14) | KEY_5;

	// e61 ALC events
	public static final int Tel_UP = -1;
	public static final int Tel_DOWN = -2;
	public static final int Tel_LEFT = -3;
	public static final int Tel_RIGHT = -4;
	public static final int Tel_FIRE = -5;
	public static final int Tel_SOFT_LEFT = -6;
	public static final int Tel_SOFT_RIGHT = -7;
	public static final int Tel_well = 35;
	public static final int Tel_star = 42;
	public static final int Tel_0 = 48;
	public static final int Tel_1 = 49;
	public static final int Tel_2 = 50;
	public static final int Tel_3 = 51;
	public static final int Tel_4 = 52;
	public static final int Tel_5 = 53;
	public static final int Tel_6 = 54;
	public static final int Tel_7 = 55;
	public static final int Tel_8 = 56;
	public static final int Tel_9 = 57;
	// e62  WAL events
	public static final int E62_0 = 109;
	public static final int E62_1 = 114;
	public static final int E62_2 = 116;
	public static final int E62_3 = 121;
	public static final int E62_4 = 102;
	public static final int E62_5 = 103;
	public static final int E62_6 = 104;
	public static final int E62_7 = 118;
	public static final int E62_8 = 98;
	public static final int E62_9 = 110;
	public static final int E62_well = 106;
	public static final int E62_star = 117;
	// new S600 events
	public static final int V600_UP = 1;
	public static final int V600_DOWN = 6;
	public static final int V600_LEFT = 2;
	public static final int V600_RIGHT = 5;
	public static final int V600_FIRE = 20;
	public static final int V600_SOFT_LEFT = 21;
	public static final int V600_SOFT_RIGHT = 22;
	// e2  ALC EVENTS
	public static final int E2_SOFT_LEFT = -21;
	public static final int E2_SOFT_RIGHT = -22;
	public static final byte Telephone_Key = 1;

	public static final long RunSleepTime = 70L;
	// 图片默认帧最大阈
	public static final int AnimFrameNegativeMoveX = 2;
	public static final int AnimAttackTimes5_100 = 3;
	public static final int AnimAttackTimes0_5 = 4;
	public static final int AnimAttackTimes1_5 = 5;
	public static final int AnimHitScreenAction = 6;
	public static final int AnimScreenActionSmail = 7;
	public static final int AnimScreenActionBig = 8;
	public static final int AnimHitScreenFlash = 9;
	public static final int AnimMapBlack = 10;
	public static final int AnimStopAnimation = 11;
	public static final int AnimBlackScreen = 12;
	public static final int AnimRedScreen = 13;
	public static final int AnimWhiteScreen = 14;
	public static final int AnimClose = 15;
	/**
	 * These screen and image numbers collide with others in this interface: SHOP is 14 like
	 * AnimWhiteScreen and SkillsFireFlash, InitGameUI is 15 like AnimClose, and HelpIcon is 17
	 * like RIGHTMENU.
	 */
	public static final int TOP = 21;
	public static final int SHOP = 14;
	public static final int InitGameUI = 15;
	public static final int HelpIcon = 17;
	public static final int DIFFICULTY = 12;
	public static final int MoreGame = 34;
	public static final int HitNumber = 16;
	public static final int Padala = 56;
	// ResType
	public static final int ResType_Task = 0x0001;
	public static final int ResType_Drug = 0x0010;
	public static final int ResType_SuperDrug = 0x0020;
	public static final int ResType_Other = 0x0008;
	public static final int ResType_Shop = 0x0004;
	public static final int ResType_Stuff = 0x0040;
	public static final int ResType_EquipHead = 0x0100;
	public static final int ResType_EquipWeapons = 0x0080;
	public static final int ResType_EquipBody = 0x0200;
	public static final int ResType_EquipFeet = 0x0400;
	public static final int ResType_EquipJewelry = 0x0800;
	public static final int RIGHTMENU = 17;
	// 游戏切换
	public static final int EXIT = 0x00000000;
	public static final int LOGO = 0x00000001;
	public static final int GATELOADING = 0x00000002;
	public static final int GAMECG = 0x00000004;
	public static final int RESSHOP = 0x00000003;
	public static final int MENU = 0x00000005;
	public static final int LOADING = 0x00000006;
	public static final int GAMEMAIN = 0x00000007;
	public static final int OPTION = 0x00000008;
	public static final int PAUSE = 0x00000009;
	public static final int GAMEUI = 0x0000000D;
	public static final int ABOUT = 0x00000000B;
	
	// 图片
	public static final int BattleUI = 12;
	public static final int GameUI = 12;
	public static final int BiaoQingActor = 1;
	/**
	 * Lead1Actor to Lead3Actor are 0 to 2, but Lead4Actor is 52, and BiaoQingActor shares 1 with
	 * Lead2Actor.
	 */
	public static final int Lead1Actor = 0;
	public static final int Lead2Actor = 1;
	public static final int Lead3Actor = 2;
	public static final int Lead4Actor = 52;
	public static final int Enemy1Actor = 3;
	public static final int Enemy3Actor = 5;
	public static final int Enemy4Actor = 6;
	public static final int Enemy7Actor = 18;
	public static final int Enemy8Actor = 10;
	public static final int ResBuff = 11;
	public static final int ResActor = 13;
	public static final int BaoQi = 12;
	public static final int HeroLvUpEffect = 7;
	//调试
	public static final boolean isDrawMapCollisionLayer = false;
	// 掉钱
	public static final int MoneyActor = 37;
	// 升级
	public static final int HeroLvUp = 57;
	// 第二骨骼武器
	public static final int WeaPon2 = 35;
	public static final int WeaPon3 = 36;
	public static final int WeaPon3HeroSuperSkill = 45;
	public static final int ResBigIcon = 58;
	// 动画TAG 区域
	// 飞行技能动画 TAG
	public static final int AttType_Super = 2;
	public static final int AttType_Fly = 1;
	public static final int AttType_SuperFly = 3;
	public static final int AttType_SecondFly = 4;
	public static final int AttType_MaxFly = 5;
	public static final int AttType_MaxLeftOrRightFly = 6;
	// 人物死亡闪烁的效果
	public static final int DieFlash = 5;
	// 英雄体力不足闪烁的效果
	public static final int MyselfSkillsFlash = 6;
	// 第一个英雄释放大招的效果
	public static final int Hero1SkillEffect = 39;
	// 第二个英雄技能的起效动画序列号
	public static final int HeroSuperSkillEffect1 = 32;
	// 第二个英雄技能的范围效果动画序列号
	public static final int HeroSuperSkillEffect2 = 33;
	// 英雄全屏大招效果
	public static final int HeroFullPower = 6;
	// 英雄单体大招飞刀cutter
	public static final int HeroFlyCutter = 13;
	// 图片的添加Image的层次
	public static final int Image1Box16 = 36;
	public static final int Image2Box16 = 37;
	// 图片替换
	public static final int ImageResIcon = 65;
	/**
	 * Map tile kinds are bytes, so any new kind must stay within -128 to 127. MapNothing is -1,
	 * apart from the kinds 0 to 7; MapSlopeWall is 6 and MapSlopeDesk is 7 despite the order they
	 * are declared in, and 8 and 9 are skipped before MapBridge and MapOther.
	 */
	public static final byte MapWall = 0;
	public static final byte MapDesk = 1;
	public static final byte MapSlope1Wall = 2;
	public static final byte MapSlope2Wall = 3;
	public static final byte MapSlope1Desk = 4;
	public static final byte MapSlope2Desk = 5;
	public static final byte MapSlopeDesk = 7;
	public static final byte MapSlopeWall = 6;
	public static final byte MapNothing = -1;
	public static final byte MapBridge = 10;
	public static final byte MapOther = 11;
	// 敌方受击
	public static final int EnemyBeHit1 = 52;
	// 敌方受击
	public static final int EnemyBeHit2 = 53;
	// 敌方受击
	public static final int EnemyBeHit3 = 54;
	// 小妹说话
	public static final int Girl1Say = 50;
	// 妹妹说话
	public static final int Girl2Say = 51;

	// UI
	public static final int ShowWinNumber = 26;
	public static final int LookNpcDie = 59;
	/**
	 * These layer numbers are ordered -1 < 50 < 100 < 200, with Mid halfway between 0 and Last;
	 * changing one can change its order relative to the others.
	 */
	public static final int UILayerFirst = -1;
	public static final int UILayerLast = 100;
	public static final int UILayerMaxLast = 200;
	public static final int UILayerMid = 50;
	public static final int MovieSubtitles = 16;

	/**
	 * CamaraYMove, EditImageLayer and UILayerLast all hold 100.
	 */
	public static final int CamaraYMove = 100;
	public static final int EditImageLayer = 100;
	/**
	 * As a constant true, code guarded by this flag is always compiled in; setting it to false
	 * drops those branches after a rebuild.
	 */
	public static final boolean isEditImageLayer = true;
	public static final int WorldHero = 41;
	public static final int NewGameActor = 55;
	public static final int BossEffect = 21;
	//技能
	public static final int SkillZhuaZi = 0x00000001;//抓字技能
	public static final int SkillDaPao = 0x00000002;//大炮技能
	public static final int SoundGirl2Skill = 47;
	public static final int SoundGirl2Skill3 = 48;
	public static final int SoundGirl2Skill1 = 49;
	public static final int SkillZhenDi = 0x0000001A;//震地
	public static final int SkillBianZi = 0x0000001C;//鞭子
	//图片显示层
	public static final int TeachUIText = 42;
	public static final int GreenBuff = 43;
	public static final int SkillsFlash = 12;
	public static final int SkillsFireFlash = 14;
	public static final int YeZiActor = 54;
	// 游戏背景音乐
	public static final int SoundCG = 0x00000000;
	public static final int SoundMenu = 0x00000001;
	public static final int SoundGate = 0x00000002;
	public static final int SoundBattle = 0x00000003;
	public static final int SoundFail = 0x00000004;
	public static final int SoundUI = 0x00000005;
	public static final int SoundSystemOK = 0x00000006;
	public static final int SoundUIEffect = 0x00000007;
	public static final int SoundAtt2 = 0x00000008;
	public static final int SoundUISucess = 0x00000009;
	public static final int SoundWorning = 0x0000000A;
	public static final int SoundWin = 0x0000000B;
	public static final int SoundHome = 0x0000000E;
	public static final int SoundBattle1 = 0x0000000F;
	public static final int SoundBattle2 = 0x00000010;
	public static final int SoundBattle3 = 0x00000011;
	public static final int SoundDie1 = 0x00000012;
	public static final int SoundDie2 = 0x00000013;
	public static final int SoundEat = 0x00000014;
	public static final int SoundChange = 0x00000016;
	public static final int SoundLianJiQian = 0x00000017;
	public static final int SoundBattle4 = 0x00000015;
	public static final int SoundEatAll = 0x00000018;
	public static final int SoundBossLight = 0x00000019;

	// 英雄二
	public static final int SoundChongCi = 0x00000026;
	public static final int SoundGirlChongCi = 0x00000028;
	public static final int SoundGirlChongCiLeft = 0x0000002C;
	public static final int SoundGirlIce = 0x00000029;
	public static final int SoundGirlIceEffect = 0x0000002A;
	public static final int SoundGirlSkill3 = 0x0000002B;
	public static final int SoundGirlIceBao = 0x0000002E;
	public static final int SoundGirlSuperSkill = 0x0000002D;
	public static final int SoundGirlSkill = 0x00000027;

	// 英雄三
	public static final int SoundH3Attack1 = 0x00000024;
	public static final int SoundH3Attack2 = 0x00000025;

	// 英雄二
	public static final int SoundH2Attack1 = 0x0000001F;
	public static final int SoundH2Attack2 = 0x00000020;
	public static final int SoundH2Attack3 = 0x00000021;
	public static final int SoundH2Attack4 = 0x00000022;
	public static final int SoundH2Attack5 = 0x00000023;

	public static final int SoundEnemyShouMan = 0x0000001B;
	public static final int SoundEnemyWonman = 0x0000001C;
	public static final int SoundEnemyPangMan = 0x0000001D;

	public static final int RoadTag = 0x00000008;
	// 标志数据
	public static final int Script1 = 0x00000001;
	public static final int Script2 = 0x00000002;
	public static final int Script3 = 0x00000003;
	public static final int Script4 = 0x00000004;
	public static final int Script5 = 0x00000005;
	public static final int Script6 = 0x00000006;
	public static final int Script7 = 0x00000007;
	public static final int Script8 = 0x00000008;
	public static final int Script9 = 0x00000009;
	public static final int Script10 = 0x0000000A;
	public static final int Script11 = 0x0000000B;
	public static final int Script12 = 0x0000000C;
	public static final int Script13 = 0x0000000D;
	public static final int Script14 = 0x0000000E;
	public static final int Script15 = 0x0000000F;
	public static final int Script16 = 0x00000010;
	public static final int Script17 = 0x00000011;
	public static final int Script18 = 0x00000012;
	public static final int Script19 = 0x00000013;
	public static final int Script20 = 0x00000014;
	public static final int Script21 = 0x00000015;
	public static final int Script22 = 0x00000016;
	public static final int Script23 = 0x00000017;
	public static final int Script24 = 0x00000018;
	public static final int Script25 = 0x00000019;
	public static final int Script26 = 0x0000001A;
	public static final int Script27 = 0x0000001B;
	public static final int Script28 = 0x0000001C;
	public static final int Script29 = 0x0000001D;
	public static final int Script30 = 0x0000001E;
	public static final int Script31 = 0x0000001F;
	public static final int Script32 = 0x00000020;
	public static final int Script33 = 0x00000021;
	public static final int Script34 = 0x00000022;
	public static final int Script35 = 0x00000023;
	public static final int Script36 = 0x00000024;
	public static final int Script37 = 0x00000025;
	public static final int Script38 = 0x00000026;
	public static final int Script39 = 0x00000027;
	public static final int Script40 = 0x00000028;
	public static final int Script41 = 0x00000029;
	public static final int Script42 = 0x0000002A;
	public static final int Script43 = 0x0000002B;
	public static final int Script44 = 0x0000002C;
	public static final int Script45 = 0x0000002D;
	public static final int Script46 = 0x0000002E;
	public static final int Script47 = 0x0000002F;
	public static final int Script48 = 0x00000030;
	public static final int Script49 = 0x00000031;
	public static final int Script50 = 0x00000032;
	public static final int Script51 = 0x00000033;
	public static final int Script52 = 0x00000034;
	public static final int Script53 = 0x00000035;
	public static final int Script54 = 0x00000036;
	public static final int Script55 = 0x00000037;
	public static final int Script56 = 0x00000038;
	public static final int Script57 = 0x00000039;
	public static final int Script58 = 0x0000003A;
	public static final int Script59 = 0x0000003B;
	public static final int Script60 = 0x0000003C;
	public static final int Script61 = 0x0000003D;
	public static final int Script62 = 0x0000003E;
	public static final int Script63 = 0x0000003F;
	public static final int Script64 = 0x00000040;
	public static final int Script65 = 0x00000041;
	public static final int Script66 = 0x00000042;
	public static final int Script67 = 0x00000043;
	public static final int Script68 = 0x00000044;
	public static final int Script69 = 0x00000045;
	public static final int Script70 = 0x00000046;
	public static final int Script71 = 0x00000047;
	// 世界地图
	public static final int ONLINEREWARD = 0x0000001A;
	public static final int REWARD = 0x00000016;//战斗结束领取的奖励
	public static final int SELECTGATE = 0x00000017;//选择关卡
	public static final int OPENGATE = 0x00000018;
	// 怪物
	public static final int Boss2 = 0x00000012;
	public static final int WORLDMAP = 0x00000013;
	public static final int CONTRYCENTER = 0x00000019;
	public static final int MAKEMONEY = 0x0000001D;//赚钱
	public static final int PANDORASBOX = 0x0000001E;//潘多拉魔盒
	public static final int ManSay = 0x0000001E;//主角说话	
	public static final int CHANLLENGE = 0x0000001F;//试练
	public static final int DAILYQUEST = 0x00000020;//每日试练
	public static final int EVERYSIGNIN = 0x0000001B;//每日签到
	public static final int GAMEPAY = 0x0000001C;//充钱
	public static final int GAMESHOP = 0x00000014;	//商城
	/**
	 * The six Boss_ codes run from 0x3C to 0x41, that is 60 to 65, the same values as Script60 to
	 * Script65.
	 */
	public static final int Boss_NiuTou = 0x0000003C;
	public static final int Boss_FeiLong = 0x0000003D;
	public static final int Boss_RenLong = 0x0000003E;
	public static final int Boss_EMO = 0x0000003F;
	public static final int Boss_HuoLong = 0x00000040;
	public static final int Boss_JinLong = 0x00000041;

	public static final int STORYBEGAN = 0x0000000A;
	public static final int MainMenu = 0x00000035;
	public static final int BossMinotaur = 0x0000000B;
	
	//物品购买
	public static final int ShopItem_Drugs = 1;//药品
	public static final int ShopItem_Equipment = 2;//圣装
	public static final int ShopItem_Synthesis = 3;//合成
	public static final int ShopItem_Weapon = 4;//武器
	public static final int ShopItem_Armor = 5;//防具
	public static final int ShopItem_SuperRes = 6;//特殊道具
	public static final int ShopItem_Forging = 7;//锻造
	public static final boolean  isByteMapData = false;
	//key event
	public static final boolean isOpenKeyBuffer = true;
	public static final boolean isHitContinueAttack = true;//攻击连击
	/**
	 * isMySelfFont and NokiaAPI omit final, but interface fields are final anyway, so neither can
	 * be assigned at run time; changing one means editing this line and rebuilding.
	 */
	public static boolean isMySelfFont = false;
	public static boolean NokiaAPI = false;//是否为Nokia 定制补丁
	public static final boolean isImageUI = true;
	
	/*屏幕尺寸*/
	public static final int width = 640;
	public static final int height = 384;
	
	public static final int Teach = 55;
	
	// 组件状态
	void InitNewGate();
	void Menu();
	void SecondMenu();
	void PauseGame();
	void LOGO();
	void About();
	void Loading();
	void GameMain();
	}
