/*
 * Robolectric tests of the start screen's button and back handling, and of the native ad that the
 * start, main and settings screens each place in their ad container.
 */
package com.seldenex.photo.unseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
	@Test
	public void startButtonOpensMainScreenAndBackStays() {
		Manya_StartActivity start = Robolectric.buildActivity(Manya_StartActivity.class).setup().get();
		start.onBackPressed();
		// Back alone does not finish the start screen. Only the start button does, after starting
		// the main screen.
		assertFalse(start.isFinishing());

		start.findViewById(R.id.start_button).performClick();
		assertEquals(Manya_MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
		assertTrue(start.isFinishing());
	}

	@Test
	public void everyScreenShowsNativeAd() {
		for (Class<? extends Activity> screen : java.util.Arrays.asList(Manya_StartActivity.class,
				Manya_MainActivity.class, Manya_SettingsActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			// The ad loads in a callback posted to the main looper, so the looper is drained
			// before the container is inspected. Exactly one child is expected, naming the
			// placement from R.string.native_fb.
			shadowOf(Looper.getMainLooper()).idle();
			LinearLayout container = (LinearLayout) activity.findViewById(R.id.native_ad_container);
			assertEquals(1, container.getChildCount());
			assertEquals("Ad: " + activity.getString(R.string.native_fb), ((TextView) container.getChildAt(0)).getText());
		}
	}
}
