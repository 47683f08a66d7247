/*
 * Main screen that shows a native ad, resolves theme colors and fonts, and starts an image scan
 * when the scan or quick-show control is tapped. onCreate binds the views and reads the save
 * directory from PathPreferences. onResume sets the click listeners again and rereads the
 * directory, so a path chosen in settings applies on return. Each scan control hides the idle
 * layouts, shows a count line and the progress view, then hands those views to an ImageScanTask.
 * The two task calls differ only in their last argument. Back, whether from the key or the system,
 * asks before finishing.
 */
package com.seldenex.photo.unseen;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cleveroad.androidmanimation.LoadingAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;

import java.util.Random;

public class Manya_MainActivity extends AppCompatActivity  {
	private ImageView showButton,quickShowButton,scanIcon;
	private LinearLayout buttonsLayout;
	LinearLayout imagesLayout,imagesTextLayout;
	
ImageView moreIcon,rateIcon,settingIcon;
	private Random random;
	private TextView showText,numberText;
	/**
	 * Static, and set to a fixed package string in onCreate rather than read from the context.
	 */
	public static String appPackage;
    /**
     * Static, and written in both onCreate and onResume. The default value ends with a slash.
     */
    public static String savePath;
    private RelativeLayout  loadingPanel;
    private LoadingAnimationView progressBar;

    /**
     * Theme values resolved in onCreate. Each one is 0 when its attribute does not resolve.
     */
    public int textColor,backgroundColor,accentColor;
    public Typeface lightTypeface,boldTypeface;
    /**
     * Builds a native ad into R.id.native_ad_container, which is filled only from
     * onAdLoaded; every other callback is empty.
     */
    public void loadNativeAd(final Activity activity) {
		// The container is looked up through the passed activity, so this call must follow that
		// activity's setContentView. onCreate keeps that order.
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
				// The identity check renders only the ad built in this call.
				if (ad == nativeAd) {
					adContainer.setVisibility(LinearLayout.VISIBLE);
					View adView = NativeAdView.render(activity, nativeAd, NativeAdView.Type.HEIGHT_300);
					// Clearing first means the container holds only the newest rendered ad if
					// onAdLoaded runs again.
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
	    public void onBackPressed() {
	    	
	     // The dialog is not cancelable, so back and outside taps do not close it. Yes finishes
	     // the activity, and No only closes the dialog.
	     android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(Manya_MainActivity.this);
			builder.setCancelable(false);
			builder.setMessage("Do you want to Exit?");
	        builder.setPositiveButton("Yes",
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int id) {
						
							finish();
							
						}
					});
	        
	        builder.setNegativeButton("No",
					new DialogInterface.OnClickListener() {
						public void onClick(DialogInterface dialog,
								int which) {
							dialog.cancel();
						}
					});

			builder.create().show();
	    }
    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.manya_activity_main);
		
        // The ad load needs only the layout set just above. It starts before the other views are
        // bound.
        loadNativeAd(this);	
		AppInitializer.initialize(getApplicationContext());
		
		textColor = resolveThemeAttr(android.R.attr.textColor);
        backgroundColor = resolveThemeAttr(android.R.attr.windowBackground);
        accentColor = resolveThemeAttr(R.attr.colorAccent);
        lightTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Light.ttf");
        boldTypeface = Typeface.createFromAsset(getAssets(), "fonts/Roboto-Bold.ttf");
        random = new Random();
        appPackage = "com.seldenex.photo.unseen";
        moreIcon = (ImageView) findViewById(R.id.icon_more);
        rateIcon = (ImageView) findViewById(R.id.icon_rate);
        settingIcon = (ImageView) findViewById(R.id.icon_setting);
        buttonsLayout = (LinearLayout) findViewById(R.id.buttons_layout);
        imagesTextLayout = (LinearLayout) findViewById(R.id.images_text_layout);
        imagesLayout = (LinearLayout) findViewById(R.id.images_layout);
        loadingPanel = (RelativeLayout) findViewById(R.id.loadingPanel);
        
        numberText = (TextView) findViewById(R.id.number_text);
        showText = (TextView) findViewById(R.id.show_text);
        scanIcon = (ImageView) findViewById(R.id.scan_icon);

        
        showButton = (ImageView) findViewById(R.id.show_button);
        quickShowButton = (ImageView) findViewById(R.id.show_Quickbutton);
        

        progressBar = (LoadingAnimationView) findViewById(R.id.progress_bar);


        // A stored path wins. Otherwise the external storage root plus "/Restored Photos/" is
        // used. onResume repeats this choice.
        PathPreferences storage = new PathPreferences(getApplicationContext());
        // The count line stays hidden until a scan starts.
        numberText.setVisibility(View.GONE);
        if (storage.hasPath()) {
            savePath = storage.getPath();
        } else {
            savePath = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";
        }
        
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.manya_activity_main_actions, menu);
        return true;
    }

    @Override
    public boolean onKeyDown(int keycode, KeyEvent e) {
        // Every key returns true, so no key reaches the default handling. Back goes to the exit
        // dialog, and the menu key is swallowed.
        switch(keycode) {
            case KeyEvent.KEYCODE_MENU:
                return true;
            case KeyEvent.KEYCODE_BACK:
            	
            		onBackPressed();
            	
            	break;
        }
        
        return true;
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id){
	        // Opens the same settings screen as the settings icon.
	        case R.id.action_settings:
	        	Intent intent = new Intent(this, Manya_SettingsActivity.class);
	            startActivity(intent);
	            return true;
	        // Consumed without any action.
	        case R.id.action_more:
	    	    return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onResume() {
        // These listeners are set again on each resume. Each setOnClickListener replaces the
        // earlier listener, so the listeners do not stack.
        numberText.setVisibility(View.GONE);
        moreIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// The more and rate icons both open the store page for this package with
            	// ACTION_VIEW.
            	startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName())));
            }
        });
        rateIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	startActivity(new Intent(Intent.ACTION_VIEW,Uri.parse("market://details?id=" + getPackageName())));
            }
        });
        settingIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	Intent intent = new Intent(Manya_MainActivity.this, Manya_SettingsActivity.class);
 	            startActivity(intent);
            }
        });

        // The progress view stays invisible until a scan starts.
        progressBar.setVisibility(View.INVISIBLE);

        scanIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            	// The scan and quick-show controls are disabled and hidden so that another scan
            	// cannot start from them while this one runs.
            	scanIcon.setEnabled(false);
                quickShowButton.setEnabled(false);
                quickShowButton.setVisibility(View.INVISIBLE);
                scanIcon.setVisibility(View.INVISIBLE);
                imagesLayout.setVisibility(View.INVISIBLE);
                imagesTextLayout.setVisibility(View.INVISIBLE);
                buttonsLayout.setVisibility(View.GONE);
                numberText.setVisibility(View.VISIBLE);
                // The count text starts at zero pictures and zero bytes before numberText is
                // handed to the task.
                numberText.setText("Detected images" + ": 0 " + "Picture" + " (0 B)");

                progressBar.setVisibility(View.VISIBLE);
                progressBar.a();

                // The last argument is 0 here and 100 for quick show.
                new ImageScanTask(Manya_MainActivity.this, numberText, showButton, quickShowButton, progressBar, showText, 0).execute();
            }
        });
        quickShowButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Unlike the scan path, this path hides showButton and leaves scanIcon as it was.
                showButton.setEnabled(false);
                showButton.setVisibility(View.INVISIBLE);
                quickShowButton.setEnabled(false);
                quickShowButton.setVisibility(View.INVISIBLE);
                imagesLayout.setVisibility(View.INVISIBLE);
                buttonsLayout.setVisibility(View.GONE);
                imagesTextLayout.setVisibility(View.INVISIBLE);
                numberText.setVisibility(View.VISIBLE);
                numberText.setText("Detected images" + ": 0 " + "Picture" + " (0 B)");

                progressBar.setVisibility(View.VISIBLE);
                progressBar.a();

                new ImageScanTask(Manya_MainActivity.this, numberText, showButton, quickShowButton, progressBar, showText, 100).execute();
            }
        });
        // Reread on each resume so that a directory changed in settings takes effect when the user
        // comes back.
        PathPreferences storage = new PathPreferences(getApplicationContext());
        if (storage.hasPath()) {
            savePath = storage.getPath();
        } else {
            savePath = Environment.getExternalStorageDirectory().toString() + "/Restored Photos/";
        }
        super.onResume();
    }

    
    /**
     * Resolves the attribute with references followed and returns value.data. It returns 0 when
     * the attribute does not resolve or an exception is thrown. A caller cannot tell that 0 from a
     * resolved value of 0.
     */
    private int resolveThemeAttr(int attrRes) {
        try {
            final TypedValue value = new TypedValue();

            boolean wasResolved = getTheme().resolveAttribute(attrRes, value, true);
            return wasResolved ? value.data : 0;
        }catch (Exception e){
            e.printStackTrace();
        }
        return 0;
    }


}
