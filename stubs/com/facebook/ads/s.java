/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt here): a native ad. j() loads it
 * on the main looper: loaded once the network was initialised, else an error.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class s extends b {
	final String placementId;
	private u listener;

	public s(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void a(u listener) {
		this.listener = listener;
	}

	public void j() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (AudienceNetworkAds.initialized) {
					listener.a(s.this);
				} else {
					listener.a(s.this, new d());
				}
			}
		});
	}
}
