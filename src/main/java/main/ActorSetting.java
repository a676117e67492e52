/*
 * Holds shared integer codes for actors: bit flags that can be combined into one mask, action
 * numbers for animations, and kind codes for map objects, NPCs and modes. Classes that implement
 * the interface get the names as plain constants. Many values repeat across groups. For example,
 * 24 is used by Boss1_Ready_Attack, HeroAttack_ACT, ModeisBattle8 and ModeisUI, so a number only
 * has meaning together with the group it was taken from.
 */
package main;

//user-define actor constants


public interface ActorSetting {
	/**
	 * Flag values are distinct powers of two (1, 2, 4, 8, 16, 32, 64), so several can be ORed into
	 * one short and tested with AND; a new flag needs a bit not yet used, such as 1 << 7.
	 */
	short ActorHorizontal = 1;
	short ActorVertical = 2;
	short ActorCollide = 1 << 5;        
	short ActorControl = 1 << 2;        
	short ActorNeverLife = 1 << 4;
	short ActorShow = 1 << 3;	
	short ActorHero = 1 << 6;

	/**
	 * Die_ACT and EnemyDie1 are both 21, and LayDie_ACT equals EnemyDie3 at 23, so these names
	 * reach the same action number.
	 */
	int Die_ACT = 21;	
	//挑战boss攻防设置
	int EnemyNearAttack_ACT1 = 24;
	int EnemyNearAttack_ACT2 = 25;
	int EnemyNearAttack_ACT3 = 26;
	int EnemyFarAttack_ACT1 = 27;
	int EnemyFarAttack_ACT2 = 28;
	int EnemyFarAttack_ACT3 = 29;
	int EnemyFarBattle_ACT = 30;//攻击类型->远程
	int EnemyBehitIntervalTime = 0;
	int EnemyAllDie = 25;
	
	//挑战boss攻防设置
	int Boss1_Ready_Attack = 24;
	int Boss1_Attack = 25;
	int Boss1_Attack_End = 26;
	int Boss1_Ready_Skill = 27;
	int Boss1_Skilling = 28;
	int Boss1_Skill_End = 29;
	int Boss1_SkillEffect = 30;
	
	int TaskItem = 28;
	
	//挑战boss攻防设置
	int Boss4_Ready_Attack = 24;
	int Boss4_Ready_Attack1 = 25;
	int Boss4_Ready_Attack2 = 26;
	int Boss4_Ready_Attack3 = 27;
	int Boss4_Ready_Skill = 28;
	int Boss4_Ready_Skill1 = 29;
	int Boss4_Ready_Skill2 = 30;
	int Boss4_Ready_Skill3 = 33;
	int Boss4_Ready_Skill4 = 34;
	int Boss4_Ready_Skill5 = 35;
	
	//挑战boss攻防设置
	int Boss5_Ready_Attack = 24;
	int Boss5_Attack = 25;
	int Boss5_Attack_End = 26;
	int Boss5_Ready_Skill = 27;
	int Boss5_Skilling = 28;
	int Boss5_Skill_End = 29;
	int Boss5_FireButtle = 30;
	int Boss5_Skill_Fly = 33;
	
	//挑战boss攻防设置
	int Boss7_Ready_Attack = 24;
	int Boss7_Attack = 25;
	int Boss7_Attack_End = 26;
	int Boss7_Ready_Skill = 27;
	int Boss7_Skilling = 28;
	int Boss7_Skill_End = 29;
	int Boss7_FireButtle = 30;
	
	//挑战boss攻防设置
	int EnemySkillAttack_ACT1 = 30;
	int EnemySkillAttack_ACT2 = 31;
	int EnemySkillAttack_ACT3 = 32;
	int EnemySkillAttack_ComeOn2 = 33;
	int EnemySkillAttack_ComeOn3 = 34;
	int EnemyAttack2 = 33;
	int EnemyFire = 32;
	
	int HeroAtionControl = 33;      
	
	/**
	 * Basic movement actions use the low numbers 0 to 6, and numbers 7 to 20 below hold hit, fall,
	 * landing and rest actions.
	 */
	int Stand_ACT = 0;	
			
	int UpRight_ACT = 4;		
	int Right_ACT = 1;
	int Back_ACT = 6;
	int Down_ACT = 3;	
	
	int DownRight_ACT = 5;
	
	int Behit_ACT = 7;
	int HeroBehitIntervalTime = 0;
	int LayDie_ACT = 23;
	int EnemyDie1 = 21;
	int EnemyDie2 = 22;
	int EnemyDie3 = 23;
	
	/**
	 * LayBehit_ACT and SkyBehitFlyDown_ACT are both 11.
	 */
	int LayBehit_ACT = 11;
	int BehitFlyUp_ACT = 8;
	int SkyBehitFlyUp_ACT = 9;
	int Up_ACT = 2;
	int BehitFlyDown_ACT = 10;	
	int SkyBehitFlyDown_ACT = 11;
	int SkyFitFlyDown_ACT = 12;
	int MoveFly_ACT = 19;
	
	int HeroHitFly1 = 33;
	int HeroHitFly2 = 36;
	int HeroAttack_ACT = 24;//攻击
	int HeroAttack_2 = 25;
	int HeroAttack_3 = 26;
	int HeroAttack_4 = 27;
	int HeroAttack_5 = 28;
	int HeroAttack_6 = 19;
	int SkyAttack_ACT = 20;
	
	/**
	 * Skill numbers are not in name order: HeroSkills_1_4 is 31 while HeroSkills_1_3_S is 30, and
	 * the _F variants sit higher, from 42 to 48.
	 */
	int HeroSkills_1_2 = 29;
	int HeroSkills_1_4 = 31;
	int HeroSkills_1_3_S = 30;
	int HeroSkills_1_3_F = 42;
	int HeroSkills_2_2 = 33;
	int HeroSkills_2_3_S = 34;
	int HeroSkills_2_4_F = 46;
	int HeroSkills_2_4_S = 35;
	int HeroSkills_2_5_F = 47;
	int HeroSkills_2_5_S = 36;
	int HeroSkills_2_6_F = 48;
	int HeroSkills_2_6_S = 37;
	int HeroSkills_3_2 = 39;
	int HeroSkills_3_3_Effect = 44;
	int HeroSkills_3_3 = 40;
	int HeroSkills_3_4 = 41;
	int HeroSkills_3_4_F = 45;
	int HeroSkills_4_3 = 43;
	
	int HeroSkyDownAttack_2 = 38;
	int HeroSkyDownAttack_3 = 39;
	int	Landing_ACT = 13;
	int Lay_ACT = 14;
	int ReStand_ACT = 15;
	
	int FlyBehit_ACT = 16;
	int BestBehitFly_ACT = 17;
	int BigMove_ACT = 18;	
	int Rest_ACT = 20;
	
	int SpecallDoor = 26;
	int BuffDoor = 27; 
	int ProtectActor = 37;         //被保护对象
	int ButtonControl = 36;         //按钮控制
	int Mode1Res1MoneyBox = 29;
	int Mode3Res1MoneyBox_RMB = 23;
	int ModeGameSave = 22;
	int ModeMoreTask = 21;
	int Modeis3Res1MoneyBox = 17;
	int MoToEnemy = 34;
	int MoToBarrier = 35;
	
	/**
	 * ModeisBattle8 and ModeisUI are both 24, and ModeisBoss equals NpcEquipShop at 4, so a code
	 * must be read against the field that stores it.
	 */
	int ModeisStatic = 1; 
	int ModeStoryNPC = 2;
	int ModeisBattle1 = 3;
	int ModeisBattle2 = 11;
	int ModeisBattle3 = 12;
	int ModeisBattle4 = 13;
	int ModeisBattle5 = 14;
	int ModeisBattle6 = 15;
	int ModeisBattle7 = 20;
	int ModeisBattle8 = 24;
	int WeakModeisBattle1 = 30;
	int WeakModeisBattle2 = 31;
	int WeakModeisBattle8 = 32;
	int BestBattle = 38;//最强王者实操攻防设置
	int ModeisBoss = 4;
	int ModeisScript = 5;
	int ModeisDoor = 6;
	int ModeisKeyOpenDoor = 7;
	int ModeisResBox = 8;
	int ModeisFireBattle = 9;
	int ModeisGateKey = 10;
	int ModeisLockCamery = 18;
	int ModeisEvents = 16;		
	int ModeisEvent_NotSave = 39;
	int ModeisEventsIndex = 19;		
	int ModeisUI = 24;	
	int NpcEquipShop = 4;		
	int NpcResShop = 5;		
	int NpcWeaponsAndEquipShop = 2;
	int NpcWeaponsShop = 3;
	int NpcTop = 6;
	int NpcMakeUP = 7;
	int NpcCreatEquip = 8;
	int NpcFireBattle = 9;
	int NpcSuperShop = 10;
	int NpcForging = 11;
	int NpcDalog = 12;
	/**
	 * NpcTask is 64, far above the other NPC codes, which run 2 to 12.
	 */
	int NpcTask = 64;
		
	int BOSS_SkillBattle_ACT = 33;
	int BOSS_SkillBattle_ACT1 = 34;
	int BOSS_SkillBattle_ACT2 = 35;
	
	int Skills_1_ACT = 28;
	int Skills_2_ACT = 32;
	int Skills_3_ACT = 38;
	int Skills_3_ACT_F = 43;
	
	/**
	 * Hero2 skill phases use 29 to 48, the same range as the HeroSkills_ codes above.
	 */
	int Hero2_Skills1_Start = 29;	
	int Hero2_Skills1_Left = 31;	
	int Hero2_Skills1_Right = 30;		
	int Hero2_Skills1_Over = 32;
	int Hero2_Skills1_Turn = 40;
	int Hero2_Skills1_30Turn = 41;
	int Hero2_Skills2_Start_3 = 33;
	int Hero2_Skills2_Start_1 = 42;
	int Hero2_Skills2_Playing_3 = 34;
	int Hero2_Skills2_Playing_1 = 43;
	int Hero2_Skills2_Playing_2 = 44;
	int Hero2_Skills2_Over = 35;
	int Hero2_Skills3_Start = 36;
	int Hero2_Skills3_Flash_3 = 37;
	int Hero2_Skills3_Playing_3 = 38;
	int Hero2_Skills3_Over = 39;
	int Hero2_Skills3_Flash_1 = 45;
	int Hero2_Skills3_Playing_1 = 46;
	int Hero2_Skills3_Flash_2 = 47;
	int Hero2_Skills3_Playing_2 = 48;


	/**
	 * Hero3 numbers run 27 to 54 and overlap the skill numbers of the other heroes.
	 */
	int Hero3_Attack_Effect1 = 41;
	int Hero3_Attack_Effect2 = 42;
	int Hero3_Attack_Effect3 = 43;
	int Hero3_Skills1_Start = 27;
	
	int Hero3_Skills1_Over = 30;
	int Hero3_Skills2_Start = 31;			
	int Hero3_Skills2_Over = 33;			
	int Hero3_Skills2_Effect1_1 = 53;			
	int Hero3_Skills2_Effect2_2 = 47;			
	int Hero3_Skills2_Effect1_2 = 46;			
	int Hero3_Skills2_Playing1 = 49;			
	int Hero3_Skills2_Playing2_1 = 52;			
	int Hero3_Skills2_Playing2_2 = 32;

	int Hero3_Skills3_Start_1 = 54;	
	int Hero3_Skills3_Start_2 = 34;	
	int Hero3_Skills3_Effect1 = 35;	
	int Hero3_Skills3_Effect2 = 36;	
	int Hero3_Skills3_Effect3 = 37;	
	int Hero3_Skills3_Effect4 = 38;	
	int Hero3_Skills3_Effect5 = 39;	
	int Hero3_Skills3_Over = 40;	
	int Hero3_Skills1_Effect1_1 = 51;
	int Hero3_Skills1_Effect1_2 = 44;
	int Hero3_Skills1_Effect2 = 45;
	int Hero3_Skills1_Sking1_1 = 50;
	
	int Hero3_Skills1_Sking2_2 = 48;
	int Hero3_Skills1_Sking1_2 = 28;
	int Hero3_Skills1_Sking3_2 = 29;
}
