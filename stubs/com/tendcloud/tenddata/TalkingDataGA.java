// Stand-in for the outside game analytics SDK: accepts the calls and sends nothing.
// getDeviceId gives the device's Android id, or "unknown" where there is none.
package com.tendcloud.tenddata;

import android.content.Context;
import android.provider.Settings;

import java.util.Map;

public class TalkingDataGA {
	public static void init(Context c, String appId, String partnerId) {
	}

	public static String getDeviceId(Context c) {
		String id = Settings.Secure.getString(c.getContentResolver(), Settings.Secure.ANDROID_ID);
		return id != null ? id : "unknown";
	}

	public static void onResume(Context c) {
	}

	public static void onPause(Context c) {
	}

	public static void onEvent(String name, Map<String, Object> map) {
	}
}
