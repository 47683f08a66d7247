package com.seldenex.photo.unseen;

import android.content.Context;

import com.facebook.ads.AudienceNetworkAds;

/**
 * Initialises the ad network once per process; later calls do nothing.
 */
public class AppInitializer {
	private static boolean initialized;

	public static synchronized void initialize(Context context) {
		if (!initialized) {
			AudienceNetworkAds.initialize(context);
			initialized = true;
		}
	}
}
