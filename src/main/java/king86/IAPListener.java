package king86;

import android.util.Log;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;
import mm.purchasesdk.PurchaseCode;

/**
 * Of these callbacks, only onInitFinish and onBillingFinish act.
 */
public class IAPListener implements OnPurchaseListener {

	public IAPListener() {
	}

	public void onAfterApply() {
	}

	public void onAfterDownload() {
	}

	public void onBeforeApply() {
	}

	public void onBeforeDownload() {
	}

	/**
	 * Only ORDER_OK or AUTH_OK counts as success; any other code sets SEND_STATE to 2, a failed
	 * send. isbuy is cleared on every outcome, so a failed order also ends the pending purchase.
	 */
	public void onBillingFinish(int statusCode, HashMap Arg1) {
		Log.d("onBillingFinish", "billing finish, status code = " + statusCode);
		boolean success = statusCode == PurchaseCode.ORDER_OK
				|| statusCode == PurchaseCode.AUTH_OK;
		if (success) {
			SmsSDK.send_OK_like = SmsSDK.send_OK_like + 1;
		}
		SmsSDK.SEND_STATE = success ? 0 : 2;
		SmsSDK.isbuy = false;
		if (success) {
			Log.v("mm onBillingFinish", "订购结果：订购成功");
		}
	}

	public void onInitFinish(int statusCode) {
		// Set whatever statusCode reports.
		SmsSDK.InitFinish = true;
		Log.v("mm onInitFinish", "init OK-----");
	}

	public void onQueryFinish(int arg0, HashMap arg1) {
	}

	public void onUnsubscribeFinish(int arg0) {
	}
}
