// Stand-in for the outside billing SDK's result codes. ORDER_OK and AUTH_OK mean paid;
// ORDER_FAIL is the stand-in's answer to an unpaid order.
package mm.purchasesdk;

public class PurchaseCode {
	public static final int INIT_OK = 1;
	public static final int ORDER_OK = 2;
	public static final int AUTH_OK = 3;
	public static final int ORDER_FAIL = 4;
}
