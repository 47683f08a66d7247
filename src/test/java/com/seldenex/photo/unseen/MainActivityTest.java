/*
 * Robolectric tests of the main screen against real files in the emulated external storage. Each
 * test writes fixture files, builds the activity and clicks its views. clickAndWaitForScan bridges
 * the scan task's background thread by sleeping and draining the main looper until the show button
 * appears. The tests cover counting and restoring hidden pictures, the quick limit, a save folder
 * that cannot be made, how savePath follows preferences, outbound links and the exit dialog.
 */
package com.seldenex.photo.unseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private final File storage = Environment.getExternalStorageDirectory();

	private static void write(File file, int bytes) throws IOException {
		// Makes the parent folders first, so nested fixture paths can be written.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			out.write(new byte[bytes]);
		}
	}

	/** Clicks the view, then runs the main looper until the scan task shows the show button. */
	private static void clickAndWaitForScan(Manya_MainActivity main, int viewId) throws InterruptedException {
		View show = main.findViewById(R.id.show_button);
		main.findViewById(viewId).performClick();
		// Tries up to 100 rounds of 50 ms, about 5 s. On timeout it returns without error, and the
		// following assertions fail instead.
		for (int i = 0; i < 100 && show.getVisibility() != View.VISIBLE; i++) {
			Thread.sleep(50);
			// Draining runs the progress and post-execute callbacks that the background thread
			// queued.
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	private static String text(Manya_MainActivity main, int viewId) {
		return ((TextView) main.findViewById(viewId)).getText().toString();
	}

	@Test
	public void scanCountsHiddenPicturesAndRestoresThemIntoSaveFolder() throws Exception {
		// Only the first two files count. a.JPG sits under a dot folder and .b.png has a dot name,
		// which adds up to 1000 + 500 bytes, or 1.50 kB. visible.jpg has no dot on its path, and
		// notes.txt is hidden but is not a picture.
		write(new File(storage, "DCIM/.thumbnails/a.JPG"), 1000);
		write(new File(storage, "Pictures/.b.png"), 500);
		write(new File(storage, "Pictures/visible.jpg"), 700);
		write(new File(storage, ".cache/notes.txt"), 300);
		Manya_MainActivity main = Robolectric.buildActivity(Manya_MainActivity.class).setup().get();

		clickAndWaitForScan(main, R.id.scan_icon);
		assertEquals(View.INVISIBLE, main.findViewById(R.id.scan_icon).getVisibility());
		assertEquals("Detected images: 2 Picture (1.50 kB)", text(main, R.id.number_text));
		assertEquals(View.VISIBLE, main.findViewById(R.id.show_Quickbutton).getVisibility());

		main.findViewById(R.id.show_button).performClick();
		File saved = new File(Manya_MainActivity.savePath);
		// .b.png is restored without its leading dot, while a.JPG keeps its name.
		assertEquals(1000, new File(saved, "a.JPG").length());
		assertEquals(500, new File(saved, "b.png").length());
		// Exactly two files shows that nothing else was copied.
		assertEquals(2, saved.list().length);
		assertTrue(text(main, R.id.show_text).startsWith("2 pictures restored"));
	}

	@Test
	public void quickShowStopsAtHundredPictures() throws Exception {
		// Writes 105 one-byte GIFs in one hidden folder, so the quick button's limit shows as 100
		// pictures and 100 B.
		for (int i = 0; i < 105; i++) {
			write(new File(storage, ".hidden/" + i + ".gif"), 1);
		}
		Manya_MainActivity main = Robolectric.buildActivity(Manya_MainActivity.class).setup().get();

		clickAndWaitForScan(main, R.id.show_Quickbutton);
		assertEquals("Detected images: 100 Picture (100 B)", text(main, R.id.number_text));
	}

	@Test
	public void saveFolderThatCannotBeMadeShowsErrorAndCopiesNothing() throws Exception {
		write(new File(storage, ".hidden/a.jpg"), 10);
		// A regular file named blocker makes blocker/folder impossible to create.
		File blocker = new File(storage, "blocker");
		write(blocker, 1);
		new PathPreferences(RuntimeEnvironment.getApplication()).setPath(blocker.getPath() + "/folder");
		Manya_MainActivity main = Robolectric.buildActivity(Manya_MainActivity.class).setup().get();

		clickAndWaitForScan(main, R.id.scan_icon);
		main.findViewById(R.id.show_button).performClick();
		assertEquals("Cannot make the save folder " + blocker.getPath() + "/folder", text(main, R.id.show_text));
		// The blocker still holds its one byte, so it was not replaced.
		assertEquals(1, blocker.length());
	}

	@Test
	public void saveFolderIsReadOnResumeElseDefault() {
		ActivityController<Manya_MainActivity> controller = Robolectric.buildActivity(Manya_MainActivity.class).setup();
		// With nothing stored, the default path is under storage and ends with a slash.
		assertEquals(storage + "/Restored Photos/", Manya_MainActivity.savePath);

		new PathPreferences(RuntimeEnvironment.getApplication()).setPath("/sdcard/Chosen");
		// Pausing and resuming shows that savePath is read again on resume, not only at creation.
		controller.pause().resume();
		assertEquals("/sdcard/Chosen", Manya_MainActivity.savePath);
	}

	@Test
	public void linksOpenStorePageAndSettings() {
		Manya_MainActivity main = Robolectric.buildActivity(Manya_MainActivity.class).setup().get();
		String store = "market://details?id=com.seldenex.photo.unseen";
		main.findViewById(R.id.icon_more).performClick();
		assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());
		main.findViewById(R.id.icon_rate).performClick();
		assertEquals(store, shadowOf(main).getNextStartedActivity().getDataString());

		main.findViewById(R.id.icon_setting).performClick();
		assertEquals(Manya_SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_settings)));
		assertEquals(Manya_SettingsActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

		assertTrue(main.onOptionsItemSelected(new RoboMenuItem(R.id.action_more)));
		assertTrue(main.onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU)));
		// Both calls report the event as handled, yet neither starts an activity once the settings
		// intents have been consumed.
		assertEquals(null, shadowOf(main).getNextStartedActivity());
	}

	@Test
	public void backAsksBeforeExit() {
		Manya_MainActivity main = Robolectric.buildActivity(Manya_MainActivity.class).setup().get();
		main.onBackPressed();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("Do you want to Exit?", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
		// The negative button only closes the dialog. The positive button below finishes the
		// activity.
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(main.isFinishing());

		main.onBackPressed();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}
}
