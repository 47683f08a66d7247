/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt here): a native ad. loadAd() loads
 * it on the main looper: loaded once the network was initialised, else an error.
 */
package com.facebook.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class NativeAd implements Ad {
	final String placementId;
	private NativeAdListener listener;

	public NativeAd(Context context, String placementId) {
		this.placementId = placementId;
	}

	public void setAdListener(NativeAdListener listener) {
		this.listener = listener;
	}

	public void loadAd() {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (listener == null) {
					return;
				}
				if (AudienceNetworkAds.initialized) {
					listener.onAdLoaded(NativeAd.this);
				} else {
					listener.onError(NativeAd.this, new AdError());
				}
			}
		});
	}
}
