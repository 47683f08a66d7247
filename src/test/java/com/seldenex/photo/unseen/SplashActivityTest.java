/*
 * Robolectric tests of the splash screen. They cover the permission request through Dexter, the
 * start screen opened once permissions are granted, the app-settings offer on denial, the toast on
 * a second concurrent request, and the tap-to-toggle controls. resetDexter clears Dexter's static
 * singleton by reflection before each test, so a request left pending by one test cannot make the
 * next test's request look concurrent.
 */
package com.seldenex.photo.unseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.DexterActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
	/**
	 * The four permissions the splash asks for. The tests grant or deny all of them together.
	 */
	private static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
			Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_NETWORK_STATE,
			Manifest.permission.INTERNET};

	@Before
	public void resetDexter() throws Exception {
		Field instance = Dexter.class.getDeclaredField("instance");
		instance.setAccessible(true);
		// A null target sets the static field, and a null value empties it.
		instance.set(null, null);
	}

	@Test
	public void launcherSplashOpensStartScreenOnceGranted() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		// Granting in advance lets the request succeed without Dexter's activity being driven.
		shadowOf(app).grantPermissions(PERMISSIONS);
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		// Confirms that the package's launcher entry is the splash screen.
		assertEquals(Manya_SplashActivity.class.getName(), launch.getComponent().getClassName());
		Manya_SplashActivity splash = Robolectric.buildActivity(Manya_SplashActivity.class, launch).setup().get();

		Intent next = null;
		// Polls up to 50 rounds of 100 ms, about 5 s, draining the main looper each time until the
		// splash starts another activity.
		for (int i = 0; i < 50 && next == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
			next = shadowOf(splash).getNextStartedActivity();
		}
		assertNotNull(next);
		assertEquals(Manya_StartActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(splash.isFinishing());
		SharedPreferences preferences = app.getSharedPreferences("file", 0);
		// The default of true makes these checks pass only if false was actually stored.
		assertFalse(preferences.getBoolean("pause", true));
		assertFalse(preferences.getBoolean("buttonclick", true));
	}

	@Test
	public void permanentlyDeniedPermissionOffersAppSettings() {
		Manya_SplashActivity splash = Robolectric.buildActivity(Manya_SplashActivity.class).setup().get();
		// Without granted permissions, the first activity started is Dexter's own. The test builds
		// it itself so it can feed the results in.
		Intent dexterIntent = shadowOf(splash).getNextStartedActivity();
		DexterActivity dexter = Robolectric.buildActivity(DexterActivity.class, dexterIntent).setup().get();
		int[] denied = new int[PERMISSIONS.length];
		java.util.Arrays.fill(denied, PackageManager.PERMISSION_DENIED);
		// Feeds a denial for every permission straight into Dexter's activity.
		dexter.onRequestPermissionsResult(42, PERMISSIONS, denied);
		shadowOf(Looper.getMainLooper()).idle();

		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Need Permissions", shadowOf(dialog).getTitle());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent settings = shadowOf(splash).getNextStartedActivity();
		assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
		// The settings intent targets this app's own details page.
		assertEquals("package:com.seldenex.photo.unseen", settings.getData().toString());
		assertFalse(dialog.isShowing());
	}

	@Test
	public void secondRequestWhileOneIsPendingShowsErrorToast() {
		Robolectric.buildActivity(Manya_SplashActivity.class).setup();
		// The second splash requests while the first request is still pending, and that shows up
		// as an error toast.
		Robolectric.buildActivity(Manya_SplashActivity.class).setup();
		assertEquals("Error occurred! ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void controlsHideAfterStartAndTapFlipsThem() {
		Manya_SplashActivity splash = Robolectric.buildActivity(Manya_SplashActivity.class).setup().get();
		View controls = splash.findViewById(R.id.fullscreen_content_controls);
		// After 100 ms of looper time the controls are gone. A tap shows them after 300 ms, and a
		// second tap hides them at once without advancing time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		assertEquals(View.GONE, controls.getVisibility());

		splash.findViewById(R.id.fullscreen_content).performClick();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		assertEquals(View.VISIBLE, controls.getVisibility());
		splash.findViewById(R.id.fullscreen_content).performClick();
		assertEquals(View.GONE, controls.getVisibility());
	}
}
