/*
 * Start screen that shows a native ad and one button that leads to the main screen. Back is
 * ignored here. The button finishes this activity after launching the main one, so this screen
 * does not stay in the back stack.
 */
package com.seldenex.photo.unseen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class Manya_StartActivity extends AppCompatActivity {
	ImageView startButton;
	/**
	 * Renders a native ad into R.id.native_ad_container once it loads. All other callbacks are
	 * empty, so a failed load leaves the container as laid out.
	 */
	public void loadNativeAd(final Activity activity) {
		final LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);
		final NativeAd nativeAd = new NativeAd(activity, getResources().getString(R.string.native_fb));
        nativeAd.setAdListener(new NativeAdListener() {
        	@Override
			public void onError(Ad ad, AdError adError) {
			}
			@Override
			public void onAdClicked(Ad ad) {
			}
			@Override
            public void onAdLoaded(Ad ad) {
				// Only the ad created in this call is rendered.
				if (ad == nativeAd) {
					adContainer.setVisibility(LinearLayout.VISIBLE);
					View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
					adContainer.removeAllViews();
					adContainer.addView(adView);
					
				}
			}
			@Override
			public void onLoggingImpression(Ad ad) {
			}
			@Override
			public void onMediaDownloaded(Ad ad) {
			}
			
        });
        nativeAd.loadAd();
	}
    /**
     * This empty override makes back do nothing on this screen.
     */
    @Override
    public void onBackPressed() {
    	
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.manya_activity_start);

        // Runs after setContentView, which the container lookup needs.
        loadNativeAd(this);	
		AppInitializer.initialize(getApplicationContext());
        startButton = (ImageView) findViewById(R.id.start_button);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	startActivity(new Intent(Manya_StartActivity.this, Manya_MainActivity.class));
           	 // Finishing removes this screen, so back from the main screen does not return here.
           	 finish();
            }
        });
        
    }

 }
