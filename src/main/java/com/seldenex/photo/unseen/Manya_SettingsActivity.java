/*
 * Settings screen that shows a native ad, the current save directory and a share entry. onCreate
 * installs the toolbar as the action bar, with an up control that acts as back, and shows either
 * the stored path or the default directory. Tapping the directory row opens a non-cancelable
 * DirectoryDialog. When the dialog is dismissed, the path is read from PathPreferences again, so
 * the label follows whatever the dialog stored. Both rows use this activity's onClick, which
 * dispatches on view id.
 */
package com.seldenex.photo.unseen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

public class Manya_SettingsActivity extends AppCompatActivity implements View.OnClickListener {
	TextView directoryPathText;

	LinearLayout directoryLayout; 
	LinearLayout shareLayout;
	private Toolbar toolbar;
	DirectoryDialog directoryDialog;

	/**
	 * The ad container stays in its layout state until onAdLoaded fills it.
	 */
	public void loadNativeAd(final Activity activity) {
		// The container is found through the passed activity, so this call must come after that
		// activity's setContentView.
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
				// Ads other than the one built in this call are ignored.
				if (ad == nativeAd) {
					adContainer.setVisibility(LinearLayout.VISIBLE);
					View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
					// Clearing before adding leaves only the newest rendered ad in the container.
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
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manya_activity_settings);

        toolbar = (Toolbar) findViewById(R.id.toolbar);    
        // Called after setContentView, so the ad container exists by this point.
        loadNativeAd(Manya_SettingsActivity.this);	
		AppInitializer.initialize(getApplicationContext());
		directoryLayout = (LinearLayout) findViewById(R.id.directory_layout); 
		shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        // Because the dialog is not cancelable, back and outside taps do not close it. Only its
        // own controls dismiss it, and that dismissal triggers the listener below.
        directoryDialog = new DirectoryDialog(Manya_SettingsActivity.this);
        directoryDialog.setCancelable(false);
        // The getSupportActionBar calls below rely on this toolbar being installed first.
        setSupportActionBar(toolbar); 	    
	    directoryPathText = (TextView) findViewById(R.id.directory_path);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
	    getSupportActionBar().setHomeButtonEnabled(true);
	    

	    
	    // The up arrow runs the ordinary back handling.
	    toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Show the stored path, or the "Restored Photos" default the main screen saves into when none is stored.
        PathPreferences storage = new PathPreferences(getApplicationContext());
        if (storage.hasPath()) {
            directoryPathText.setText(storage.getPath());
        } else {
            directoryPathText.setText(Environment.getExternalStorageDirectory().toString() + "/Restored Photos/");
         }
        // The path is reread on dismiss so the label shows whatever the dialog saved, or the
        // default when nothing is stored.
        directoryDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                PathPreferences storage = new PathPreferences(getApplicationContext());
                if (storage.hasPath()) {
                    directoryPathText.setText(storage.getPath());
                } else {
                    directoryPathText.setText(Environment.getExternalStorageDirectory().toString() + "/Restored Photos/" );

                }
            }
        });
        directoryLayout.setOnClickListener(this);
        shareLayout.setOnClickListener(this);
       
    }
    @Override
    public void onClick(View view) {
        // Any id other than the two rows is ignored.
        switch (view.getId()) {
            case R.id.directory_layout:
                directoryDialog.show();
                break;
            
            case R.id.share_layout:
                // The share sends plain text with this package's store link and subject. It is
                // started directly, without a chooser.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.putExtra(Intent.EXTRA_TEXT, "Hey check out my app at: " + "https://play.google.com/store/apps/details?id=" + getPackageName() + "&hl=en");
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, "100s of Unseen Photos");
                sendIntent.setType("text/plain");
                startActivity(sendIntent);
                break;
        }
    }
   
    /**
     * Defers to super, so this screen inflates no menu of its own.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }
}
