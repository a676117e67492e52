// Stand-in for the outside carrier analytics SDK: accepts the calls and does nothing.
package com.chinaMobile;

import android.content.Context;

public class MobileAgent {
	public static void onResume(Context c) {
	}

	public static void onPause(Context c) {
	}
}
