// Stand-in for the outside game analytics SDK's item events: accepts the calls and does nothing.
package com.tendcloud.tenddata;

public class TDGAItem {
	public static void onPurchase(String item, int count, double price) {
	}

	public static void onUse(String item, int count) {
	}
}
