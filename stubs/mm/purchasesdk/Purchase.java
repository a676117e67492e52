// Stand-in for the outside billing SDK, which cannot be had here. init reports through the
// listener that it is ready; every order is answered through the listener as not paid, as the
// real service does for an unpaid order. Only a test's own call to setPaid makes it answer paid.
package mm.purchasesdk;

import android.content.Context;

import java.util.HashMap;

public class Purchase {
	private static final Purchase instance = new Purchase();
	private static boolean paid;

	private Purchase() {
	}

	public static Purchase getInstance() {
		return instance;
	}

	/**
	 * For tests only: makes later orders answer paid. Nothing in the game calls it.
	 */
	public static void setPaid(boolean p) {
		paid = p;
	}

	public void setAppInfo(String appId, String appKey) {
	}

	public void init(Context c, OnPurchaseListener l) {
		l.onInitFinish(PurchaseCode.INIT_OK);
	}

	public void order(Context c, String payCode, OnPurchaseListener l) {
		l.onBillingFinish(paid ? PurchaseCode.ORDER_OK : PurchaseCode.ORDER_FAIL, new HashMap());
	}
}
