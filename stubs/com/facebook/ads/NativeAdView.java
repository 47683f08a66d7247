/*
 * Stand-in for the ad network's SDK (an ad service, not rebuilt here): renders a native ad as a
 * plain view of the asked height that names its placement.
 */
package com.facebook.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

public class NativeAdView {
	public enum Type {
		HEIGHT_300(300);

		final int dp;

		Type(int dp) {
			this.dp = dp;
		}
	}

	public static View render(Context context, NativeAd ad, Type type) {
		TextView view = new TextView(context);
		view.setText("Ad: " + ad.placementId);
		view.setGravity(Gravity.CENTER);
		view.setBackgroundColor(Color.LTGRAY);
		view.setTextColor(Color.BLACK);
		int height = Math.round(type.dp * context.getResources().getDisplayMetrics().density);
		view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		return view;
	}
}
