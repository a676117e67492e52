/*
 * Tracks quest-like tasks whose state and goal data live in static tables filled from binary
 * files, and advances them through dialog callbacks and game events. A task is started by
 * setBeganDalogOver, progresses through kill reports (CheckKillEnemy) or bag contents
 * (CheckTaskEnd), and is handed in by setEndDalogOver, which archives it, unlocks follow-up tasks,
 * removes the required items and pays rewards. NPC lookups find which task an NPC can offer, is
 * tracking or can accept. Kill progress lines go into ten slots that ShowTaskhelp scrolls upward
 * on each call. LoadAllData and NewData must run before the lookups that read their tables.
 */
package main;

import android.api.lcdui.Font;

import king86.Control;
import king86.Load;
import king86.Paint;

public class Task {	
	/**
	 * Each task takes six consecutive ints in TaskData: 0 state, 1 type, 2 begin-NPC index, 3
	 * end-NPC index, 4 experience award, 5 money award. Task i starts at i*6, so task 3's type
	 * sits at index 19.
	 */
	static final int TaskDataLength=6; 
	
	/**
	 * States go None, then Began when a finished task unlocks it, then Doing, then End once the
	 * goal is met, then Over when handed in. RefreshAllTaskState can send a type-1 task from End
	 * back to Doing.
	 */
	static final int None=0;//未开始
	static final int Began=1;//开始
	static final int Doing=2;//进行中
	static final int End=3;//完成
	static final int Over=4;//归档
	
	/**
	 * Row i lists the task IDs set to Began when task i is handed in; negative IDs are skipped.
	 */
	private static int[][] NewTask;//开启后任务
	/**
	 * Rows of AwardRes and FindRes hold (item ID, count) pairs: pair j sits at indices 2j and
	 * 2j+1, and a trailing odd element is never read.
	 */
	private static short[][] AwardRes;//奖励的东西数量
	private static short[][] FindRes;//收集的东西数量
	
	static int[] TaskData;  //任务状态
	/**
	 * Both hold (enemy ID, count) pairs per task and are loaded by two calls on the same file.
	 * Only KillEnemy is decremented, so InitKillEnemy keeps the target count used for progress
	 * text.
	 */
	static short[][] InitKillEnemy;
	static short[][] KillEnemy;
	
	
	
	
	
//	杀死某人 InitKillEnemy 结构： 敌人ID 数量 。。。
	static void CheckKillEnemy(int ID){//检测此怪物是否是某个任务的杀怪处理
		Data.out("死亡身份："+ID);
		// In each Doing type-3 task, every pair matching ID loses one from its remaining count,
		// and a progress line is queued for the scrolling help. setKillEnemyNum may already move
		// the task to End inside this loop.
		for(int i=0;i<getNumber();i++){
			if(getState(i)==Doing&&getType(i)==3){
				Data.out("任务ID："+i);
				for(int j=0;j<getKillEnemyTypeNum(i);j++){
					Data.out("任务击杀身份="+getKillEnemyID(i, j));
					if(getKillEnemyID(i, j)==ID){
						setKillEnemyNum(i, j, 1);
						setTaskhelp(getDieEnemyAbout(i, ID));
					}
				}
			}
		}
	}
	/**
	 * Moves a Doing task to End when its goal is met: type 1 when the bag holds at least the
	 * required count of every listed item, type 3 when every kill counter is 0. Other types are
	 * untouched, and a task with an empty list ends at once. The labelled continue drops the
	 * current task at its first shortfall.
	 */
	static void CheckTaskEnd(){//检测任务完成
		next:for(int i=0;i<getNumber();i++){
			if(getState(i)==Doing){
				switch(getType(i)){
				case 1:
						for(int j=0;j<getFindResTypeNum(i);j++){//每种物品是否充足
							if(Data.getHEROBAG_NUM(getFindResID(i, j))<getFindRESNum(i, j))
								continue next;//未完成
						}
						setState(i, End);
						break;
				case 3:
					for(int j=0;j<getKillEnemyTypeNum(i);j++)
						if(getKillEnemyNum(i, j)>0)
								continue next;//未完成
					setState(i, End);
					break;
				}
			}
		}
	}
	
	
	
	static int getState(int i){return TaskData[i*TaskDataLength];}
	/**
	 * Shows a help message for the new state and then stores it. The messages fire on every call,
	 * even when the state does not change, and Began (1) triggers no extra action.
	 */
	static void setState(int i,int Stata){
		switch(Stata){
		case 2: Game.UM.setHelpMessge(Text.UsualText[132]+Task.getName(i));
				// This reads task 0 before the assignment at the end of the method, so when i is 0
				// it sees the previous state.
				if(Task.getState(0)==Doing){
					Game.UM.RemoveBroadcast();
					Game.UM.addBroadcast(Text.UsualText[159], -1);
				}
				break;
		// Type 2 tasks end as soon as their opening dialog finishes, so they get the same message
		// as a task entering Doing.
		case 3: if(getType(i)!=2)
					Game.UM.setHelpMessge(getName(i)+Text.UsualText[133]);
				else
					Game.UM.setHelpMessge(Text.UsualText[132]+Task.getName(i));
				break;
		// Handing in any task adds 5 to the score.
		case 4: Data.AddScores(5);
				break;
		}
		TaskData[i*TaskDataLength]=Stata;
		
	}
	
	private static int[] getInitData(){return TaskData;}
	private static int[][] getAwardNewTask(){return NewTask;}
	private static short[][] getInitKillEnemy(){return InitKillEnemy;}
	private static short[][] getKillEnemy(){return KillEnemy;}
	/**
	 * Returns the remaining kill count of pair j, or -1 when j is past the list. For example, row
	 * {7,3,9,1} gives pair 1 as enemy 9 with 1 left.
	 */
	private static int getKillEnemyNum(int i,int j){
		if(j>=getKillEnemyTypeNum(i))return -1;
		int k=(j+j);
		return getKillEnemy()[i][k+1];
	}
	private static int getInitKillEnemyNum(int i,int j){
		if(j>=getKillEnemyTypeNum(i))return -1;
		int k=(j+j);
		return getInitKillEnemy()[i][k+1];
	}
	
	/**
	 * Builds the progress text for the first pair matching ID as kills done, then target: target 5
	 * with 2 left gives the name, sign 13, 3, sign 14, 5. Returns null when ID is not listed, and
	 * setTaskhelp ignores null.
	 */
	static String getDieEnemyAbout(int i,int ID){
		for(int j=0;j<getKillEnemyTypeNum(i);j++){
			if(getKillEnemyID(i, j)==ID)
				return Text.ActorName[getKillEnemyID(i, j)]+Text.UsualSign[13]+(getInitKillEnemyNum(i, j)-getKillEnemyNum(i, j))+Text.UsualSign[14]+getInitKillEnemyNum(i, j);
		}
		return null;
	}
	/**
	 * Builds one line per kill pair, each starting with a newline, in the same done-then-target
	 * form.
	 */
	static String getKillEnemyAbout(int i){
		StringBuffer sbBuffer=new StringBuffer("");
		for(int j=0;j<getKillEnemyTypeNum(i);j++){
			sbBuffer.append("\n");
			sbBuffer.append(Text.ActorName[getKillEnemyID(i, j)]);
			sbBuffer.append(Text.UsualSign[13]);
			sbBuffer.append(getInitKillEnemyNum(i, j)-getKillEnemyNum(i, j));
			sbBuffer.append(Text.UsualSign[14]);
			sbBuffer.append(getInitKillEnemyNum(i, j));
		}
		return sbBuffer.toString();
	}
	private static int getKillEnemyID(int i,int j){
		if(j>=getKillEnemyTypeNum(i))return -1;
		return getKillEnemy()[i][j+j];
	}
	/**
	 * Subtracts num from the remaining count and clamps it at 0, so extra kills never go negative;
	 * 3 left minus 1 gives 2. Then every task is checked again for completion.
	 */
	static void setKillEnemyNum(int i,int j,int num){
		KillEnemy[i][j+j+1]-=num;
		if(KillEnemy[i][j+j+1]<0)KillEnemy[i][j+j+1]=0;
		CheckTaskEnd();
	}
	/**
	 * Counts pairs from the live KillEnemy row, so each InitKillEnemy row needs at least as many
	 * pairs.
	 */
	private static int getKillEnemyTypeNum(int i){
		return getKillEnemy()[i].length/2;
	}
//	杀死敌人任务END
	
	
	private static short[][] getAwardRES(){return AwardRes;}
	
	/**
	 * Adds each award pair's count to the bag under its item ID.
	 */
	static void setEndTaskAwardRES(int i){
		int k=getAwardResTypeNum(i);
		for(int j=0;j<k;j++){
			Data.setHEROBAG_ADD(getAwardResID(i, j), getAwardRESNum(i, j));
		}
	}
	static int getFindResID(int i,int j){
		if(j>=getFindResTypeNum(i))return -1;
		int k=(j+j);
		return getInitFindRes()[i][k];
	}
	static int getFindRESNum(int i,int j){
		if(j>=getFindResTypeNum(i))return -1;
		int k=(j+j);
		return getInitFindRes()[i][k+1];
	}
	/**
	 * Builds one line per required item, showing the bag count and then the required count, so 2
	 * held of 5 shows 2, then 5. The bag count can be higher than the requirement.
	 */
	static String getFindResAbout(int i){
		StringBuffer sbBuffer=new StringBuffer("");
		for(int j=0;j<getFindResTypeNum(i);j++){
			sbBuffer.append("\n");
			sbBuffer.append(Data.getResName(getFindResID(i, j)));
			sbBuffer.append(Text.UsualSign[13]);
			sbBuffer.append(Data.getHEROBAG_NUM(getFindResID(i, j)));
			sbBuffer.append(Text.UsualSign[14]);
			sbBuffer.append(getFindRESNum(i, j));
		}
		return sbBuffer.toString();
	}
	static int getAwardRESNum(int i,int j){
		if(j>=getAwardResTypeNum(i))return -1;
		int k=(j+j);
		return getAwardRES()[i][k+1];
	}
	static int getAwardResID(int i,int j){
		if(j>=getAwardResTypeNum(i))return -1;
		int k=(j+j);
		return getAwardRES()[i][k];
	}
	static int getAwardResTypeNum(int i){
		return getAwardRES()[i].length/2;
	}
	private static short[][] getInitFindRes(){return FindRes;}
	static int getFindResTypeNum(int i){
		return getInitFindRes()[i].length/2;
	}
//	最基本的状态，基本属性 结束
	static int getNumber(){return TaskData.length/TaskDataLength;}
	/**
	 * TaskText[i] holds the name at [0][0], start dialog at [1], description at [2][0], end dialog
	 * at [3] and the dialog returned by getSleepDalog at [4].
	 */
	static String getName(int i){return Text.TaskText[i][0][0];}
	static int getType(int i){return getInitData()[i*TaskDataLength+1];}
	static int getNewTaskNum(int i){return getAwardNewTask()[i].length;}//任务完成后开启的任务数量
	static int getNewTaskID(int i,int j){
		if(j>=getNewTaskNum(i))return -1;
		return getAwardNewTask()[i][j];
	}//任务完成后开启的任务编号
	static int getBeganNPCIndex(int i){return getInitData()[i*TaskDataLength+2];}
	static int getEndNPCIndex(int i){return getInitData()[i*TaskDataLength+3];}
	static String[] getBeganDalog(int i){return Text.TaskText[i][1];}//任务开始对话
	static String[] getEndDalog(int i){return Text.TaskText[i][3];}
	static String[] getSleepDalog(int i){return Text.TaskText[i][4];}
	/**
	 * Appends progress lines after the description for type 1 or type 3 tasks; other types show
	 * only the description.
	 */
	static String getAbout(int i){//任务描述
		StringBuffer stringBuffer=new StringBuffer("");
		stringBuffer.append(Text.TaskText[i][2][0]);
		if(getType(i)==1)
			stringBuffer.append(getFindResAbout(i));
		else if(getType(i)==3)
			stringBuffer.append(getKillEnemyAbout(i));
		return stringBuffer.toString();
	}
	
	
//	关于刷新任务
	static void RefreshAllTaskState(){
		// An End type-1 task goes back to Doing when any required item has dropped below its
		// count, as after items are spent. setState runs once for each short item, so the help
		// message repeats.
		for(int i=0;i<getNumber();i++){
			if(getState(i)==End){
				switch(getType(i)){
				case 1:
					for(int j=0;j<getFindResTypeNum(i);j++){
						if(Data.getHEROBAG_NUM(getFindResID(i, j))<getFindRESNum(i, j)){
							setState(i, Doing);
						}	
					}
					break;
				}
			}
		}
	}
	
	
	
	static int getAwardEX(int i){//给与经验
		return getInitData()[i*TaskDataLength+4];
	}
	static int getAwardMoney(int i){//给与金钱
		return getInitData()[i*TaskDataLength+5];
	}
	
	
	/**
	 * Each lookup returns the lowest-numbered matching task, or -1. Doing tasks are matched on
	 * their end NPC, not on the NPC that gave them.
	 */
	static int getNpcTasking(int ID){//获取NPC身上进行中任务的ID
		for(int i=0;i<TaskData.length/TaskDataLength;i++){
			if(getState(i)==Doing&&ID==getEndNPCIndex(i))
				return i;
		}
		return -1;
	}
	static int getNpcTaskBegan(int ID){//获取NPC身上可开始任务的ID 
		for(int i=0;i<TaskData.length/TaskDataLength;i++){
			if(getState(i)==Began&&ID==getBeganNPCIndex(i)){
				return i;
			}
		}
		return -1;
	}
	static int getNpcTaskOver(int ID){//获取NPC身上已完成任务的ID
		for(int i=0;i<TaskData.length/TaskDataLength;i++){
			if(getState(i)==End&&ID==getEndNPCIndex(i))
				return i;
		}
		return -1;
	}
//	关于刷新任务 结束
	
	
	static void setEndDalogOver(int i){//提交时候对话完事处理
		// The task is marked Over first so that RefreshAllTaskState, run by the item removal
		// below, cannot send it back to Doing.
		setState(i, Over);
		CreatNewTask(i);
		switch(getType(i)){
		case 1: setEndSubRes(i);
			break;
		}
		// A money award shows a help message. Experience is added for Data.HeroType without a
		// message, and item awards are paid last.
		int A=getAwardMoney(i);
		if(A>0){
			Data.AddMoney(A);
			Game.UM.setHelpMessge(Text.UsualText[77]+A+"金币");
		}
		A=getAwardEX(i);
		if(A>0){
			Data.AddEX(Data.HeroType, A);
		}
		setEndTaskAwardRES(i);
	}
	/**
	 * Sets each listed follow-up task to Began, running setState's messages for each one; negative
	 * entries are skipped.
	 */
	static void CreatNewTask(int i){
		int num=getNewTaskNum(i);
		for(int j=0;j<num;j++){
			int A=getNewTaskID(i, j);
			if(A>=0)
				setState(A, Began);
		}
	}
	/**
	 * Takes each required item count out of the bag, then checks again any End collection tasks
	 * that may now be short.
	 */
	static void setEndSubRes(int i){
		for(int j=0;j<getFindResTypeNum(i);j++)
			Data.setSearchSubHeroBag(getFindResID(i, j), getFindRESNum(i, j), -1);
		RefreshAllTaskState();
	}
	/**
	 * Type 2 ends right after its opening dialog. Type 1 is checked at once in case the bag
	 * already holds the items. Other types, such as kill tasks, wait in Doing.
	 */
	static void setBeganDalogOver(int i){
		switch(getType(i)){
		case 2: setState(i, End);break;
		case 1: setState(i, Doing);
			CheckTaskEnd();
				break;
		default: setState(i, Doing);
				break;
		
		}
		
	}
	
	

//	进行中和已完成的任务复制到列表
	static void CopyLifeTaskToList(){
		// Counts Doing and End tasks first to size the list, then fills it with their IDs in
		// order; Doing tasks 1 and 4 give {1, 4}. With none, the earlier CopyList is left as it
		// was.
		int count=0;
		for(int i=0;i<TaskData.length/TaskDataLength;i++){
			if(getState(i)==Doing||getState(i)==End){
				count++;
			}
		}
		if(count==0)return ;
		Game.CopyList=new short[count];
		count=0;
		for(int i=0;i<TaskData.length/TaskDataLength;i++){
			if(getState(i)==Doing||getState(i)==End){
				Game.CopyList[count++]=(short)i;
			}
		}
	}
	
	/**
	 * Loads the fixed task tables; NewData reloads the kill counters separately, which resets kill
	 * progress to the full targets.
	 */
	static void LoadAllData(){
		NewTask=Load.initTowIntDate("/data/TaskNewLife.bin");
		AwardRes=Load.initTowShortDate("/data/TaskAwardRes.bin");
		FindRes=Load.initTowShortDate("/data/TaskFindRes.bin");
	}
	static void NewData(){
		InitKillEnemy=Load.initTowShortDate("/data/KillEnemy.bin");
		KillEnemy=Load.initTowShortDate("/data/KillEnemy.bin");
	}
	
	
	/**
	 * Ten help-line slots: [0] is 1 while a line scrolls and [1] is its Y. Taskhelp holds the text
	 * at the same index.
	 */
	static int[][] Taskhelp_Date=new int[10][2];//0 为是否拥有显示，1 是Y坐标
	static String[] Taskhelp=new String[10];//提示文字
	/**
	 * Puts the text in the first free slot, starting at the bottom of the screen; when all ten are
	 * busy, the text is dropped.
	 */
	static void setTaskhelp(String A){
		if(A==null)return;
		for(int i=0;i<Taskhelp_Date.length;i++){
			if(Taskhelp_Date[i][0]==0){
				Taskhelp[i]=A;
				Taskhelp_Date[i][0]=1;
				Taskhelp_Date[i][1]=Control.height;
				// New lines start at Y 384. If the previous line, in another slot, is closer than line height + 4,
				// the new one goes that far below it. With height 20 and previous Y 370: 384+24-14
				// = 394.
				if(i!=save_taskhelpY&&Control.height-Taskhelp_Date[save_taskhelpY][1]<=Font.getDefaultFont().getHeight()+4){
					Taskhelp_Date[i][1]=Control.height+Font.getDefaultFont().getHeight()+4-(Control.height-Taskhelp_Date[save_taskhelpY][1]);
				}
				save_taskhelpY=i;
				return ;
			}
		}
	}
	/**
	 * Index of the slot filled last, so a new line can be placed clear of it.
	 */
	static int save_taskhelpY=0;
	/**
	 * Draws each active line inside the clip band and moves it up 2 pixels per call. A slot is
	 * freed once its Y falls below minus (font height + 4); with height 20, that means below -24.
	 */
	static void ShowTaskhelp(){
		for(int i=0;i<Taskhelp_Date.length;i++){
			if(Taskhelp_Date[i][0]==1){
				Paint.clip(Variable.g2, 0, 324, Control.width, 60);
				Paint.DrawStringClip(Variable.g2, Taskhelp[i],0xffffff, Control.width, Taskhelp_Date[i][1], 24, 20);
				Taskhelp_Date[i][1]-=2;
				if(Taskhelp_Date[i][1]<-(Font.getDefaultFont().getHeight()+4))
					Taskhelp_Date[i][0]=0;
			}
		}
	}
}
