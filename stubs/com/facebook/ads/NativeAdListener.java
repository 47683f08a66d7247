/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt here): the listener of a native ad.
 * onError reports a failed load, onAdLoaded a loaded ad; the others are the SDK's other events.
 */
package com.facebook.ads;

public interface NativeAdListener {
	void onError(Ad ad, AdError adError);

	void onAdLoaded(Ad ad);

	void onAdClicked(Ad ad);

	void onLoggingImpression(Ad ad);

	void onMediaDownloaded(Ad ad);
}
