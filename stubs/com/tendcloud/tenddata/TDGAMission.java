// Stand-in for the outside game analytics SDK's mission events: accepts the calls and does
// nothing.
package com.tendcloud.tenddata;

public class TDGAMission {
	public static void onBegin(String mission) {
	}

	public static void onCompleted(String mission) {
	}

	public static void onFailed(String mission, String cause) {
	}
}
