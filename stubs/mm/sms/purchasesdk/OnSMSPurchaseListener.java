// Stand-in for the outside SMS billing SDK's listener. Nothing here reports through it.
package mm.sms.purchasesdk;

import java.util.HashMap;

public interface OnSMSPurchaseListener {
	void onBillingFinish(int code, HashMap map);

	void onInitFinish(int code);
}
