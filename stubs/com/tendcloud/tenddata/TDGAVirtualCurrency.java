// Stand-in for the outside game analytics SDK's currency events: accepts the calls and does
// nothing.
package com.tendcloud.tenddata;

public class TDGAVirtualCurrency {
	public static void onChargeRequest(String orderId, String item, double amount, String currency,
			double virtualAmount, String payType) {
	}

	public static void onChargeSuccess(String orderId) {
	}

	public static void onReward(double amount, String reason) {
	}
}
