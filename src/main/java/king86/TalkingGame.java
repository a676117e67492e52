/*
 * Reports game analytics events to the TalkingData game SDK through static helpers, each gated by
 * the static isOpen switch. init must run first: it stores the Activity, starts the SDK with an
 * anonymous account keyed by the device id, loads two persisted flags and then sends the
 * first-start event if needed. Payment tracking takes two steps: PayRequest builds and remembers
 * an order number, and PaySuccess reports that same order as completed. The FirstStart and
 * FirstPay flags are shared state that Save writes back, so these one-time events are not sent
 * again on later launches while the record persists. Custom counters send a map through setData
 * whose key is built from the arguments and whose value is 1.
 */
package king86;

import android.api.rms.RecordStore;
import android.app.Activity;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.HashMap;
import java.util.Map;

public class TalkingGame {
	
	/**
	 * Shared by all static methods but set only in init, so PayRequest and onResume rely on init
	 * having run.
	 */
	private static Activity context;
	/**
	 * Master switch. Methods that check it return at once when it is false, and setData then also
	 * drops every custom event; nothing shown ever changes it from true.
	 */
	private static boolean isOpen = true;
	private static String PaySDK ="MM SDK";
	
	/**
	 * Load must come before FirstStartUeser so the stored flag is known; otherwise the first-start
	 * event would be sent again on every launch.
	 */
	public void init(Activity context) {
		if (!isOpen) {
			return;
		}
		// Writes the static field through the instance, so the last Activity passed in is the one
		// used everywhere.
		this.context = context;
		TalkingDataGA.init(this.context, appId, partnerid);
		TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this.context)).setAccountType(TDGAAccount.AccountType.ANONYMOUS);
		Load();
		FirstStartUeser();
	}
	
	public void onResume(){
		if (!isOpen) {
			return;
		}
		TalkingDataGA.onResume(context);
		// Sets the anonymous device-id account again on every resume, matching what init set.
		TDGAAccount.setAccount(TalkingDataGA.getDeviceId(this.context)).setAccountType(TDGAAccount.AccountType.ANONYMOUS);
	}
	
	public void onPause(){
		if (!isOpen) {
			return;
		}
		TalkingDataGA.onPause(context);
	}
	
	/**
	 * Single path for all custom events, which is why helpers such as ChallengeUeser need no
	 * isOpen check of their own.
	 */
	private static void setData(String EventName,Map<String, Object> map){
		if (!isOpen) {
			return;
		}
		TalkingDataGA.onEvent(EventName, map);
	}
	
	/**
	 * 充值事件
	 * @param Rmb 充值物品信息 例：24点通货（50元宝）
	 * @param price 充值价格  单位：CNY
	 * @param Jb 充值获得货币 例 50
	 */
	
	private static final String TAG_PAYUESER = "付费用户";
	private static final String TAG_MAKEMONEYUESER = "日赚金币用户";
	private static final String TAG_RMBSHOP = "充值统计";
	/**
	 * The order id is the device id followed by the current milliseconds, so a device id "D1" at
	 * 1234 ms gives "D11234". It is kept in PayOrderNumber for PaySuccess, and two requests in the
	 * same millisecond share an id.
	 */
	public static void PayRequest(String Rmb,float price,float Jb){
		if (!isOpen) {
			return;
		}
		PayOrderNumber = TalkingDataGA.getDeviceId(context);
		PayOrderNumber = PayOrderNumber+System.currentTimeMillis();
		TDGAVirtualCurrency.onChargeRequest(PayOrderNumber, Rmb, price, "CNY", Jb, PaySDK);		
	}
	
	/**
	 * Completes whichever order the most recent PayRequest stored; before any request that is the
	 * initial empty string. The text entry puts the float price in brackets, so "pack" at 6 gives
	 * "pack(6.0CNY)".
	 */
	public static void PaySuccess(String Rmb,float price){
		if (!isOpen) {
			return;
		}
		TDGAVirtualCurrency.onChargeSuccess(PayOrderNumber);
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("充值信息", Rmb+"("+price+"CNY)");
		map.put("合计金额（CNY）", price);
		setData(TAG_RMBSHOP, map);		
		PayUeser();
	}
	
	/**
	 * 首次付费用户统计
	 */
	private static void PayUeser(){
		// Runs once per stored record: the flag is set and saved straight after the event, so
		// later payments skip it.
		if(!FirstPay){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("合计数量", 1);
			setData(TAG_PAYUESER, map);
			FirstPay =true;
			Save();
		}
	}
	
	private static String SaveName ="test";
	private static boolean FirstPay = false;
	/**
	 * Reads record 1 as two booleans in the same order Save writes them, first FirstStart and then
	 * FirstPay. An empty store is created and left empty, and any exception is swallowed, so the
	 * flags keep their false defaults.
	 */
	private void Load(){
		if (!isOpen) {
			return;
		}
		try {
			RecordStore rms =RecordStore.openRecordStore("TalkingData"+SaveName, true);
			if(rms.getNumRecords()>0){
				byte[] data = rms.getRecord(1);
				ByteArrayInputStream bis = new ByteArrayInputStream(data);
				DataInputStream dis = new DataInputStream(bis);
				FirstStart = dis.readBoolean();
				FirstPay = dis.readBoolean();
				bis.close();dis.close();
			}
			rms.closeRecordStore();
		} catch (Exception e) {}
	}
	
	/**
	 * Serializes both flags into two bytes. It overwrites record 1 when a record exists and adds
	 * one otherwise, so the store only ever holds that single record. Failures are swallowed,
	 * leaving the flag set in memory for this session only.
	 */
	private static void Save(){
		if (!isOpen) {
			return;
		}
		byte[] data = null;
		try {
			ByteArrayOutputStream bos = new ByteArrayOutputStream();
			DataOutputStream dos = new DataOutputStream(bos);
			dos.writeBoolean(FirstStart);
			dos.writeBoolean(FirstPay);
			try {
				data = bos.toByteArray();bos.close();dos.close();
			} catch (Exception e) {}
		} catch (Exception e) {}
		try {
			RecordStore rms =RecordStore.openRecordStore("TalkingData"+SaveName, true);
			if(rms.getNumRecords()>0){
				rms.setRecord(1, data, 0, data.length);
			}else{
				rms.addRecord(data, 0, data.length);
			}
			try {rms.closeRecordStore();} catch (Exception e) {} 
		} catch (Exception e) {}
	}
	
/**
 * Shared between PayRequest, which writes it, and PaySuccess, which reads it.
 */
private static String PayOrderNumber = "";//记录最近一次充值订单编号
	
	
	/**
	 * 关卡开始事件
	 * @param gatename 关卡名称
	 */
	public static void GateBegin(String gatename) {
		if (!isOpen) {
			return;
		}
		// The "Gate-" prefix keeps level missions apart from "Task-" missions, since both are
		// reported through the same mission calls.
		TDGAMission.onBegin("Gate-"+gatename);
	}
	
	/**
	 * 关卡成功结束事件
	 * @param gatename 关卡名称
	 */
	public static void GateEnd(String gatename) {
		if (!isOpen) {
			return;
		}
		TDGAMission.onCompleted("Gate-"+gatename);
	}
	
	/** 
	 * 关卡失败事件
	 * @param gatename 关卡名称
	 * @param FailCauses 关卡失败原因（0：角色死亡，1：用户回主城，2：用户回主菜单）
	 */
	public static void GateFail(String gatename,int FailCauses) {
		if (!isOpen) {
			return;
		}
		// Any code other than 0, 1 or 2, such as 5, keeps this default unknown cause.
		String causes = "未知";
		switch (FailCauses) {
		case 0:	causes ="角色死亡";break;
		case 1:	causes ="用户回主城";break;
		case 2:	causes ="用户回主菜单";break;
		}
		TDGAMission.onFailed("Gate-"+gatename, causes);
	}
	
	private static final String TAG_ACTIVEUESER ="日活跃用户";
	
	/**
	 * 日时段挑战用户
	 * @param index 时间段
	 */
	private static final String TAG_CHALLENGEUESER ="日时段挑战用户";
	/**
	 * The key joins both arguments, so "star" and 3 give "star3".
	 */
	public static void ChallengeUeser(String manystar,int index) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(manystar+index, 1);
		setData(TAG_CHALLENGEUESER, map);
	}
	
	/**
	 * 每日签到用户
	 * @param signId 签到天数
	 */
	private static final String TAG_EVERYDAYSIGN ="每日签到";
	public static void EveryDaySignUeser(int signId) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Only 0 to 4 map to day1 to day5; any other value still sends the event, with an empty
		// map.
		switch(signId) {
		case 0: map.put("day1",1);break;
		case 1: map.put("day2",1);break;
		case 2: map.put("day3",1);break;
		case 3: map.put("day4",1);break;
		case 4: map.put("day5",1);break;
		}
		setData(TAG_EVERYDAYSIGN, map);
	}
	
	/**
	 * 在线奖励用户
	 * @param index 0=1分钟 1=5分钟 2=10分钟 3=20分钟 4=30分钟
	 */
	private static final String TAG_ONLINEREWARD ="在线奖励";
	public static void OnlineRewardUeser(int index) {
		Map<String, Object> map = new HashMap<String, Object>();
		// Indexes 0 to 4 map to the labelled minute keys; other values send an empty map.
		switch (index) {
		case 0: map.put("1m",1);	break;
		case 1: map.put("5m",1);	break;
		case 2: map.put("10m",1);	break;
		case 3: map.put("20m",1);	break;
		case 4: map.put("30m",1);	break;
		}
		setData(TAG_ONLINEREWARD, map);
	}
	
	/**
	 * 金币兑换统计
	 * @param Name 兑换以后名称 例如：10元点卷
	 * @param pay 兑换消耗金币数 例如：500
	 */
	
	private static final String TAG_ADDJB ="金币兑换";
	/**
	 * Sends both a text entry and the raw amount, so totals can be summed from the second key.
	 */
	public static void Add_JB(String Name,int pay){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("兑换信息", Name+"("+pay+")");
		map.put("合计数量",pay);
		setData(TAG_ADDJB, map);
	}
	
	/**
	 * 金币道具兑换统计
	 * @param Name 兑换以后名称 例如：+20力量+30防御
	 * @param pay 兑换消耗金币数 例如：500
	 */
	private static final String TAG_ADDJBRES ="金币道具兑换";
	/**
	 * Also records the same name and amount as a general coin spend through Sub_JB, so each
	 * exchange appears in both events.
	 */
	public static void AddRes_JB(String Name,int pay){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("兑换信息", Name+"("+pay+"金币)");
		setData(TAG_ADDJBRES, map);
		Sub_JB(Name, pay);
	}
	
	/**
	 * 金币消耗统计
	 * @param Name 消耗信息 例如：刷新任务
	 * @param pay 消耗金币数 例如：500
	 */
	private static final String TAG_SUBJB ="金币消耗";
	public static void Sub_JB(String Name,int pay){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("消耗信息", Name+"("+pay+")");
		map.put("合计数量",pay);
		setData(TAG_SUBJB, map);
	}

	/**
	 * 金币道具消耗统计
	  *@param Name 消耗消耗信息名称 例如：镇魂石20颗
	  *@param pay 消耗金币数 例如： 500
	 */
	private static final String TAG_SUBJBRES ="金币道具消耗";
	/**
	 * Unlike Sub_JB, sends only the text entry and no separate amount key.
	 */
	public static void SubRes_JB(String Name,int pay) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("消耗信息", Name+"("+pay+"金币)");
		setData(TAG_SUBJBRES, map);
	}
	
	/**
	 * 任务开始事件
	 * @param taskname 任务名称
	 */
	public static void TaskBegin(String taskname) {
		if (!isOpen) {
			return;
		}
		TDGAMission.onBegin("Task-"+taskname);
	}
	
	/**
	 * 任务成功结束事件
	 * @param taskname	任务名称
	 */
	public static void TaskEnd(String taskname) {
		if (!isOpen) {
			return;
		}
		TDGAMission.onCompleted("Task-"+taskname);
	}
	
	/** 
	 * 任务失败事件
	 * @param taskname 任务名称
	 * @param FailCauses 任务失败原因（0：用户放弃）
	 */
	public static void TaskFail(String taskname,int FailCauses) {
		if (!isOpen) {
			return;
		}
		// Only code 0 has its own cause; every other code is reported with the default.
		String causes = "未知";
		switch (FailCauses) {
		case 0:	causes ="用户放弃";break;
		}
		TDGAMission.onFailed("Task-"+taskname, causes);
	}

	/**
	 * 首次启动游戏用户
	 */
	private static boolean FirstStart = false;
	private static final String TAG_FIRSTSTARTUESER ="首次启动用户";
	/**
	 * Called from init only after Load, so FirstStart already holds the stored value.
	 */
	private static void FirstStartUeser(){
		if(!FirstStart){
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("合计数量", 1);
			setData(TAG_FIRSTSTARTUESER, map);
			FirstStart=true;
			Save();
		}
	}
	
	/**
	 * 首次日赚金币用户
	 * @param arg 阶段 从 0 开始 依顺序
	 */
	
	public static void MakeMoneyUeser(int arg){
		Map<String, Object> map = new HashMap<String, Object>();
		// The key is "MoreMoney" plus the stage, so stage 2 gives "MoreMoney2".
		map.put("MoreMoney"+arg, 1);
		setData(TAG_MAKEMONEYUESER, map);
	}
	
	/**
	 * 背包容量首次打开用户
	 * @param openId 阶段从0开始 依次类推
	 */
	
	private static final String TAG_OPENBAG ="背包开启用户";
	public static void OpenBagUeser(int openId){
		Map<String, Object> map = new HashMap<String, Object>();
		map.put("openbag"+openId, 1);
		setData(TAG_OPENBAG, map);
	}
	
	
	/**
	 * 首次装备进阶用户
	 * @param arg 阶段
	 * @param lvUp 阶段从0开始 依次类推
	 */
	private static final String TAG_EQUIPPEDJJ ="装备进阶";
	/**
	 * The key is tag, arg and lvUp joined in that order, so "w", "A" and 3 give "wA3".
	 */
	public static void EquippedJJUeser(String arg,int lvUp,String tag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(tag+arg+lvUp, 1);
		setData(TAG_EQUIPPEDJJ, map);
	}
	
	
	/**
	 * 首次装备强化用户
	 * @param arg 阶段
	 * @param lvUp 阶段从0开始 依次类推
	 */
	private static final String TAG_EQUIPPEDLVUP ="装备强化";
	public static void EquppedLvUpUeser(String arg,int lvUp,String tag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(tag+arg+lvUp, 1);
		setData(TAG_EQUIPPEDLVUP, map);
	}

	
	/**
	 * 首次宝藏收集
	 * @param arg 阶段
	 */
	private static final String TAG_THEASURESURCH ="宝藏收集";
	public static void TheasureSurchUeser(String arg) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(arg, 1);
		setData(TAG_THEASURESURCH, map);
	}
	
	
	/**
	 * 技能升级用户
	 * @param arg 阶段
	 * @param lvUp 阶段从0开始 依次类推
	 */
	private static final String TAG_WING ="翅膀升级";
	private static final String TAG_SKILLLVUP ="技能升级";
	/**
	 * Uses the same tag, arg, lvUp key layout as the equipment events, under the skill event name.
	 */
	public static void SkillLvUpUeser(String arg,int lvUp,String tag) {
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(tag+arg+lvUp, 1);
		setData(TAG_SKILLLVUP, map);
	}
	
	/**
	 * 首次翅膀升级
	 * @param arg 阶段
	 * @param lvUp 阶段从0开始 依次类推
	 */
	public static void WingLvUpUeser(String arg,int lvUp) {
		// Unlike the other upgrade helpers, takes no tag, so the key is just arg followed by lvUp.
		Map<String, Object> map = new HashMap<String, Object>();
		map.put(arg+lvUp, 1);
		setData(TAG_WING, map);
	}
	
	
	/**
	 * 购买游戏内资源事件  （若玩家通过游戏赚取虚拟币，则购买游戏内资源）
	 * @param itemId 物品ID（必填）
	 * @param count 物品数量（必填）
	 * @param pay 物品单价（必填）
	 */
	public static void BuyGameRes(String itemId,int count,int pay) {
		if (!isOpen) {
			return;
		}
		// pay is the unit price, passed with the count to the item purchase call.
		TDGAItem.onPurchase(itemId, count, pay);
	}
	
	/**
	 * 使用游戏内资源事件
	 * @param itemId 物品ID（必填）
	 * @param count 物品数量（必填）
	 */
	public static void UseGameRes(String itemId,int count){
		if (!isOpen) {
			return;
		}
		TDGAItem.onUse(itemId, count);
	}
	
	
	/**
	 * 通过U币对赠送游戏内资源事件，即免费赠送游戏内资源
	 * @param itemId 物品ID（必填）
	 * @param count 物品数量（必填）
	 */
	public static void FreePay(String itemId,int count) {
		if (!isOpen) {
			return;
		}
		// The count is passed first and itemId second, so itemId is reported as the reward's
		// reason string.
		TDGAVirtualCurrency.onReward(count,itemId);
	}
	
	
	/** TalkingData appId */
	private String appId = "YOUR_TALKINGDATA_APP_ID";
	/** 渠道 Id */
	private String partnerid ="YOUR_PARTNER_ID";
}
