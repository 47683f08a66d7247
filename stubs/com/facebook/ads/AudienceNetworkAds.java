/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt here): its initialise call, which
 * only records that the network was initialised in this process.
 */
package com.facebook.ads;

import android.content.Context;

public class AudienceNetworkAds {
	static volatile boolean initialized;

	public static void initialize(Context context) {
		initialized = true;
	}
}
