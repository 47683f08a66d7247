package com.seldenex.photo.unseen;

import android.annotation.SuppressLint;
import android.app.ActionBar;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Toast;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.DexterError;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.PermissionRequestErrorListener;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash that asks for permissions and moves to the start screen once every one is granted.
 * A full-screen activity that shows and hides the system UI (i.e.
 * status bar and navigation/system bar) with user interaction.
 */
public class Manya_SplashActivity extends Activity {
	/**
	 * Turns on the tap that flips the controls and the later hide that touching them brings.
	 */
	private static final boolean AUTO_HIDE = true;
	private static final int AUTO_HIDE_DELAY_MILLIS = 100;
	private static final int HIDER_FLAGS = View.SYSTEM_UI_FLAG_LOW_PROFILE
			| View.SYSTEM_UI_FLAG_FULLSCREEN
			| View.SYSTEM_UI_FLAG_LAYOUT_STABLE
			| View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
			| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
			| View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
	private boolean controlsVisible;
	private View controlsView;
	/**
	 * Touch listener to use for in-layout UI controls to delay hiding the
	 * system UI. This is to prevent the jarring behavior of controls going away
	 * while interacting with activity UI.
	 */
	private final View.OnTouchListener touchListener = new View.OnTouchListener() {
		@Override
		public boolean onTouch(View view, MotionEvent motionEvent) {
			if (AUTO_HIDE) {
				// Touching controls postpones the next hide by 3 seconds.
				delayedHide(3000);
			}
			return false;
		}
	};
	private View fullscreenContent;
	private final Handler handler = new Handler();
	private final Runnable hideRunnable = new Runnable() {
		@SuppressLint("InlinedApi")
		@Override
		public void run() {
			fullscreenContent.setSystemUiVisibility(HIDER_FLAGS);
		}
	};
	/**
	 * Runnable that hides the UI after a delay.
	 */
	private final Runnable delayedHideRunnable = new Runnable() {
		@Override
		public void run() {
			hide();
		}
	};

	/**
	 * Asks for storage and network permissions together; the next screen opens only when all are
	 * granted.
	 */
	private void requestPermissions() {
		Dexter.withActivity(this)
			.withPermissions(
				android.Manifest.permission.READ_EXTERNAL_STORAGE,
				android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
				android.Manifest.permission.ACCESS_NETWORK_STATE,
				android.Manifest.permission.INTERNET
				).withListener(new MultiplePermissionsListener() {
			@Override public void onPermissionsChecked(MultiplePermissionsReport report) {
				if (report.areAllPermissionsGranted()){
					// First run comes 1000 ms after the grant; the 3000 ms period matters only if
					// cancel has not run yet.
					final Timer timer=new Timer();
					 // onSameThread delivers this callback on the calling thread, so the handler
					 // posts back to that thread's looper.
					 final Handler uiHandler = new Handler();
					  timer.scheduleAtFixedRate(new TimerTask() {  
				            @Override  
				            public void run() {
				            	uiHandler.post(new Runnable() {
									@Override
									public void run() {
										// Both flags are reset to false before the start screen
										// opens.
										SharedPreferences savepref = getSharedPreferences("file",Context.MODE_PRIVATE);

									     SharedPreferences.Editor editor = savepref.edit();
									   	 editor.putBoolean("pause",false);
									   	 editor.putBoolean("buttonclick",false);
									   	 // commit() writes synchronously, so the values are stored
									   	 // before the next activity starts.
									   	 editor.commit();
									   	
				            		Intent intent = new Intent(Manya_SplashActivity.this, Manya_StartActivity.class);  
				  	            	startActivity(intent);
									   	finish();
				            		// Cancel after the first navigation so the start screen is
				            		// never opened twice.
				            		timer.cancel();
				            		}
				            	});
				            }
					  }, 1000,3000);
					   
					  }
				 // With only some permissions denied and none permanent, nothing happens and the
				 // splash stays on screen.
				 if (report.isAnyPermissionPermanentlyDenied()) {
	                     showPermissionDialog();
	             }
			}


			@Override
			public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, PermissionToken token) {
				// Continue without a rationale so the system prompt is shown again.
				token.continuePermissionRequest();
			}
		}).withErrorListener(new PermissionRequestErrorListener() {
			@Override
			public void onError(DexterError error) {
				Toast.makeText(getApplicationContext(), "Error occurred! ", Toast.LENGTH_SHORT).show();
			}
		})
		.onSameThread()
		.check();
	}
	/**
	 * Drop any pending hide so only the most recent delay takes effect.
	 */
	private void delayedHide(int delayMillis) {
		handler.removeCallbacks(delayedHideRunnable);
		handler.postDelayed(delayedHideRunnable, delayMillis);
	}

	private void openAppSettings() {
		Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
		Uri uri = Uri.fromParts("package", getPackageName(), null);
		intent.setData(uri);

		// Opens this app's system details page, where denied permissions can be granted.
		startActivityForResult(intent, 101);
	}
	private void showPermissionDialog() {

		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("Need Permissions");
		builder.setMessage("This app needs permission to use this feature. You can grant them in app settings.");
		builder.setPositiveButton("GOTO SETTINGS", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
				openAppSettings();
			}
		});
		builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.show();
	}
	/**
	 * Each tap on the content flips between hide() and show().
	 */
	private void toggle() {
		if (controlsVisible) {
			hide();
		} else {
			show();
		}
	}
	private void hide() {
		// Hide UI first
		ActionBar actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.hide();
		}
		controlsView.setVisibility(View.GONE);
		controlsVisible = false;

		// Schedule a runnable to remove the status and navigation bar after a
		// delay
		handler.removeCallbacks(showRunnable);
		// Removing a pending showRunnable keeps a recent show from undoing this hide.
		handler.postDelayed(hideRunnable, 300);
	}
	@SuppressLint("InlinedApi")
	private void show() {
		// Show the system bar
		fullscreenContent.setSystemUiVisibility( View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
				| View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION);
		controlsVisible = true;

		// Schedule a runnable to display UI elements after a delay
		handler.removeCallbacks(hideRunnable);
		// Cancel a pending system-bar hide so it cannot fire after the controls come back.
		handler.postDelayed(showRunnable, 300);
	}

	/**
	 * Runnable that shows the action bar and the UI controls.
	 */
	private final Runnable showRunnable = new Runnable() {
		@Override
		public void run() {
			ActionBar actionBar = getActionBar();
			if (actionBar != null) {
				actionBar.show();
			}
			controlsView.setVisibility(View.VISIBLE);
		}
	};
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.manya_activity_splash);
			// Permissions are requested before the views below are looked up; the permission
			// callbacks do not touch those views.
			requestPermissions();
		controlsVisible = true;
		controlsView = findViewById(R.id.fullscreen_content_controls);
		fullscreenContent = findViewById(R.id.fullscreen_content);
		// Set up the user interaction to manually show or hide the system UI.
		fullscreenContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				if (AUTO_HIDE) {
					toggle();
				}
			}
		});
	}
	@Override
	protected void onPostCreate(Bundle savedInstanceState) {
		// Runs after onCreate, so controlsView and fullscreenContent are already set when the 100
		// ms hide fires.
		super.onPostCreate(savedInstanceState);

		// Trigger the initial hide() shortly after the activity has been
		// created, to briefly hint to the user that UI controls
		// are available.
		delayedHide(AUTO_HIDE_DELAY_MILLIS);
	}


}
