/*
 * Runs in-app payments. A Pay overload stores the order details and an SDK type, then either
 * starts a thread whose run dispatches on that type or, for the single-string overload, calls
 * SendSms_MM directly. isbuy refuses a second request while one is open; each result path clears
 * it and sets SEND_STATE, and successes add one to send_OK_like, a counter saved to and restored
 * from the record store "Bank". InitSDK must run before the single-string Pay, since SendSms_MM
 * uses the Purchase instance and checks InitFinish.
 */
package king86;

import android.api.rms.RecordStore;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.telephony.SmsManager;
import android.telephony.TelephonyManager;
import android.widget.Toast;

import com.chinaMobile.MobileAgent;
import com.king86.kbzr.Demo;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.ArrayList;
import java.util.HashMap;

import mm.purchasesdk.Purchase;
import mm.sms.purchasesdk.OnSMSPurchaseListener;

public class SmsSDK implements Runnable{
	private final static int SDK_TYPE_TW = 4;
	private final static int SDK_TYPE_MM = 5;
	private final static int SDK_TYPE_LT = 2;
	private final static int SDK_TYPE_TX = 3;
	private final static int SDK_TYPE_DX = 1;
	private final static int SDK_TYPE_YD = 6;
	private static int SDK_TYPE;
	private static String PAY_Name,PAY_Money,PAY_Tel,PAY_Help,PAY_SUCCESS_About,PAY_Code;
	private static Handler handler = new Handler();
	/**
	 * Three-digit number prefixes, one array per provider; CheckTelNumber sets ProvidersType to
	 * the matching array index plus one.
	 */
	final static private String[][] Tel_Number = {
			{"134","135","136","137","138","139","147","150","151","152","157","158","159","182","183","187","188"},//移动
			{"130","131","132","145","155","156","185","186"},//联通
			{"133","153","180","181","189"}};//电信
	private static final int Providers_YD = 1;
	private static final int Providers_LT = 2;
	private static final int Providers_DX = 3;
	final private static int REC_NONE = 0;
	final private static int SEND_SUCCESS = 0;
	final private static int SEND_CANCLE = 1;
	final private static int SEND_FAIL = 2;
	/**
	 * Starts as SEND_FAIL, so getMessageState reports failure until a send succeeds.
	 */
	static int SEND_STATE = SEND_FAIL;
	static boolean isbuy = false;
	/**
	 * Count of successful purchases; InitBankMoney loads it and setSendOkLike takes from it.
	 */
	static int send_OK_like = REC_NONE;
	private static int ProvidersType = 0;
	private static int PAY_ID;
	private final static String appID = "YOUR_APP_ID";

	private final static String appKEY = "YOUR_APP_KEY";
	private static Purchase pay;
	/**
	 * Codes 1001 and 1214 fall through together to success and anything else is a failure; either
	 * way the open request is released.
	 */
	static class CallBack implements OnSMSPurchaseListener {

	@Override
	public void onBillingFinish(int code, HashMap arg1) {

		switch (code) {

		case 1001:

		case 1214:
			send_OK_like++;
			SEND_STATE = SEND_SUCCESS;
			break;
		default:
			SEND_STATE = SEND_FAIL;
			break;
		}
		isbuy = false;
	}

	@Override
	public void onInitFinish(int arg0) {
	// Lets SendSms_MM place orders; until this runs every MM order fails at once.
	InitFinish = true;
	}

	}
	/**
	 * Matches characters 3 to 5 of the line number against Tel_Number. With no number
	 * ProvidersType is left as it was, and with no match it becomes 0; a number shorter than six
	 * characters makes substring throw.
	 */
	private void CheckTelNumber(){
		TelephonyManager mTelephonyMgr = (TelephonyManager)Demo.Midlet.getSystemService(android.content.Context.TELEPHONY_SERVICE); 
		String PhoneNUM = mTelephonyMgr.getLine1Number();
		if(PhoneNUM != null){
			PhoneNUM = PhoneNUM.substring(3,6);
			ProvidersType = 0;
			for(int i = 0;i < Tel_Number.length;i++){
				for(int j = 0;j < Tel_Number[i].length;j++){
					if(PhoneNUM.equals(Tel_Number[i][j])){
						ProvidersType = i+1;
						return;
					}
				}
			}
		}	
	}
	static IAPListener callback = new IAPListener();

	/**
	 * Reads one int from record 1 of "Bank"; an empty store or any error leaves 0, which then
	 * replaces send_OK_like.
	 */
	public void InitBankMoney(){
		int number = REC_NONE;
		RecordStore rs=null;
		String rms = "Bank";
		try {
			rs = RecordStore.openRecordStore(rms, true);
			if (rs.getNumRecords() > 0) {
				byte[] b = rs.getRecord(1);
				ByteArrayInputStream Bain = new ByteArrayInputStream(b);
				DataInputStream dis = new DataInputStream(Bain);
				number = dis.readInt();
				Bain.close();
				Bain = null;
				dis.close();
				dis = null;
			}
			rs.closeRecordStore();
			rs = null;
		} catch (Exception e) {
		}
		send_OK_like = number;
	}
	/**
	 * Sets ProvidersType from the start of the subscriber ID; an unmatched ID leaves 0, and a null
	 * ID throws into the catch, also leaving 0.
	 */
	private void InitProviders(){
		ProvidersType = 0;
		try{
		TelephonyManager mTelephonyMgr = (TelephonyManager)Demo.Midlet.getSystemService(android.content.Context.TELEPHONY_SERVICE);
		String IMSI = mTelephonyMgr.getSubscriberId();
		System.out.println("keke :"+IMSI);
		if(IMSI.startsWith("46000") || IMSI.startsWith("46002"))
		{
			ProvidersType = Providers_YD;
		}
		else if(IMSI.startsWith("46001"))
		{
			ProvidersType = Providers_LT;
		}
		else if(IMSI.startsWith("46003"))
		{
			ProvidersType = Providers_DX;
		}
		}catch(Exception e){
		 e.printStackTrace();
		}
	}
	/**
	 * Every Pay overload returns at once while a request is open. This one sets type 0, which run
	 * handles in the default branch by sending the code to tel with SendSms.
	 */
	public void Pay(String tel,String msg){
		if(isbuy)return;
		isbuy = true;
		PAY_Code = msg;
		PAY_Tel = tel;
		SDK_TYPE = 0;
		Thread runner = new Thread(this);
		runner.start();
	}
	public void Pay_TW(String msg){
		if(isbuy)return;
		isbuy = true;
		PAY_Code = msg;
		SDK_TYPE = SDK_TYPE_TW;
		Thread runner = new Thread(this);
		runner.start();
	}
	public void Pay(String name,String money,String msg){
		if(isbuy)return;
		isbuy = true;
		PAY_Name = name;
		PAY_Money = money;
		PAY_Code = msg;
		SDK_TYPE = SDK_TYPE_LT;
		Thread runner = new Thread(this);
		runner.start();
	}
	public void Pay(String msg,int id){
		if(isbuy)return;
		isbuy = true;
		PAY_Code = msg;
		PAY_ID = id;
		SDK_TYPE = SDK_TYPE_TX;
		Thread runner = new Thread(this);
		runner.start();
	}
	public void Pay(String tel,String help,String successAbout,String msg){
		if(isbuy)return;
		isbuy = true;
		PAY_Tel = tel;
		PAY_Code = msg;
		PAY_Help = help;
		PAY_SUCCESS_About = successAbout;
		// SDK_TYPE 1 equals SDK_TYPE_DX, so run calls SendSms_DX.
		SDK_TYPE = 1;
		Thread runner = new Thread(this);
		runner.start();
	}
	public void Pay(int id,String msg){
		if(isbuy)return;
		isbuy = true;
		PAY_Code = msg;
		SDK_TYPE = SDK_TYPE_YD;
		Thread runner = new Thread(this);
		runner.start();
	}
	/**
	 * Starts no thread; SendSms_MM posts the order to the handler.
	 */
	public void Pay(String msg){
		if(isbuy)return;
		isbuy = true;
		PAY_Code = msg;
		SDK_TYPE = SDK_TYPE_MM;
		SendSms_MM();
	}
	public boolean Messaging() {
		return isbuy;
	}
	public int getMessageState(){
		return SEND_STATE;
	}
	/**
	 * Registers both receivers, then sends the code to PAY_Tel split into parts. Every part
	 * reports to sendMessage, so each successful part adds to send_OK_like and the last report
	 * decides SEND_STATE.
	 */
	private void SendSms(){
		Demo.Midlet.registerReceiver(sendMessage, new IntentFilter(SENT_SMS_ACTION));
		Demo.Midlet.registerReceiver(receiver, new IntentFilter(DELIVERED_SMS_ACTION));
		Intent itn = new Intent(SENT_SMS_ACTION);
		PendingIntent pen = PendingIntent.getBroadcast(Demo.Midlet, 0, itn,  0);
		Intent itn_2 = new Intent(DELIVERED_SMS_ACTION);
		PendingIntent pen_2 = PendingIntent.getBroadcast(Demo.Midlet, 0, itn_2,  0);
		SmsManager sms = SmsManager.getDefault();
		ArrayList<String> temp = sms.divideMessage(PAY_Code);
		for (String string : temp) {
			sms.sendTextMessage(PAY_Tel, null, string, pen, pen_2);
		}
	}
		private BroadcastReceiver sendMessage = new BroadcastReceiver() {

		@Override

		public void onReceive(Context context, Intent intent) {
			// RESULT_OK counts a success; any other result is a failure; both release isbuy.
			switch (getResultCode()) {
			case Activity.RESULT_OK:
				send_OK_like ++;
				SEND_STATE = SEND_SUCCESS;
				break;		
			default:
				SEND_STATE = SEND_FAIL;
				break;
			}	
			isbuy = false;
		}
		};
		private BroadcastReceiver receiver = new BroadcastReceiver(){

		@Override
		public void onReceive(Context _context, Intent _intent) {
		
		}
		
		};

		String SENT_SMS_ACTION = "SENT_SMS_ACTION";
		String DELIVERED_SMS_ACTION = "DELIVERED_SMS_ACTION";
		public void SendSms_DX(){
			
			handler.post(new Runnable() {
				
				@Override
				public void run() {
				}
			});
		}
		public void SendSms_LT(){
		}
		public void SendSms_TX(){
			
		}
		public void SendSms_TW(){
		}
		public static boolean  InitFinish = false;
		/**
		 * Posts to handler, so the Toast and the order run on that handler's thread. Without a
		 * finished init it shows a notice and fails at once; otherwise the result comes back
		 * through callback.
		 */
		public void SendSms_MM(){
			handler.post(new Runnable() {
				
				@Override
				public void run() {
					if(!InitFinish){
						Toast.makeText(Demo.Midlet, "数字证书申请中请稍后重试", 1000).show();
						SEND_STATE = SEND_FAIL;
						isbuy = false;
					}
					else{
					pay.order(Demo.Midlet,PAY_Code,callback);
					}
				}
			});
		}
		/**
		 * Creates pay, sets the app credentials and starts init with callback; must run before any
		 * MM order.
		 */
		public static void InitSDK() {
			pay = Purchase.getInstance();
			pay.setAppInfo(appID, appKEY);
			pay.init(Demo.Midlet, callback);
		}
		public static void ResumeSDK() {
			MobileAgent.onResume(Demo.Midlet);
		}
		public static void PauseSDK() {
			MobileAgent.onPause(Demo.Midlet);
		}
		/**
		 * Dispatches on the SDK_TYPE set by the Pay overload that started this thread; type 0
		 * falls to SendSms.
		 */
		public void run() {
			switch (SDK_TYPE) {
			case SDK_TYPE_LT:
				SendSms_LT();
				break;
			case SDK_TYPE_TX:
				SendSms_TX();
				break;
			case SDK_TYPE_MM:
				SendSms_MM();
				break;
			case SDK_TYPE_YD:
				break;
			case SDK_TYPE_TW:
				SendSms_TW();
				break;				
			case SDK_TYPE_DX:
				SendSms_DX();
				break;
			default:
				SendSms();
				break;
			}
		}
		public int getSendOkLike() {
			return send_OK_like;
		}
		/**
		 * Subtracts num from the counter rather than assigning it.
		 */
		public void setSendOkLike(int num){
			send_OK_like -= num;
		}
		/**
		 * Writes money as one int to record 1 of "Bank", replacing it when a record exists and
		 * adding it otherwise, so InitBankMoney reads it back.
		 */
		public void saveBankMoney(int money){
			byte[] data = null;
			try{
				ByteArrayOutputStream Baos = new ByteArrayOutputStream();
				DataOutputStream dos = new DataOutputStream(Baos);
				dos.writeInt(money);
				data = Baos.toByteArray();
				Baos.close();
				Baos = null;
				dos.close();
				dos = null;
			}catch(Exception E){
				
			}
			RecordStore rs=null;
			String rms = "Bank";
			try {
				rs = RecordStore.openRecordStore(rms, true);
				if (rs.getNumRecords() > 0) {
					rs.setRecord(1, data, 0, data.length);
				}else{
					rs.addRecord(data, 0, data.length);
				}
				rs.closeRecordStore();
				rs = null;
			} catch (Exception e) {
			}
		}
		int getProviders(){
			return ProvidersType;
		}
	}
