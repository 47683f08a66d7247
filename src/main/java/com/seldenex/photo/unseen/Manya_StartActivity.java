package com.seldenex.photo.unseen;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.ads.s;
import com.facebook.ads.u;
import com.facebook.ads.v;

/**
 * Entry screen after the splash; its button is the only way forward.
 */
public class Manya_StartActivity extends AppCompatActivity {
	ImageView startButton;
	public void loadNativeAd(final Activity activity) {
		final LinearLayout adContainer = (LinearLayout) activity.findViewById(R.id.native_ad_container);
		final s nativeAd = new s(activity, getResources().getString(R.string.native_fb));
        nativeAd.a(new u() {
        	@Override
			public void a(com.facebook.ads.b ad, com.facebook.ads.d adError) {
			}
			@Override
			public void b(com.facebook.ads.b ad) {
			}
			@Override
            public void a(com.facebook.ads.b ad) {
				if (ad == nativeAd) {
					adContainer.setVisibility(LinearLayout.VISIBLE);
					View adView = v.a(activity, nativeAd, v.a_2.HEIGHT_300);
					adContainer.removeAllViews();
					adContainer.addView(adView);
					
				}
			}
			@Override
			public void c(com.facebook.ads.b ad) {
			}
			@Override
			public void d(com.facebook.ads.b ad) {
			}
			
        });
        nativeAd.j();
	}
    /**
     * Empty on purpose so back cannot leave this screen.
     */
    @Override
    public void onBackPressed() {
    	
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.manya_activity_start);

        loadNativeAd(this);	
		AppInitializer.initialize(getApplicationContext());
        startButton = (ImageView) findViewById(R.id.start_button);
        startButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	startActivity(new Intent(Manya_StartActivity.this, Manya_MainActivity.class));
           	 // Finish so that leaving the main screen does not return here.
           	 finish();
            }
        });
        
    }

 }
