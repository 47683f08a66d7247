/*
 * Robolectric tests of the settings screen. The folder row opens the folder dialog, and a chosen
 * entry is stored only on Select. The share row sends a text intent with the store link, and the
 * toolbar's navigation button finishes the screen.
 */
package com.seldenex.photo.unseen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	@SuppressWarnings("unchecked")
	/** Opens the folder dialog from the folder row and taps the entry of that name in its list. */
	private static Dialog openFolder(Manya_SettingsActivity settings, String name) {
		settings.findViewById(R.id.directory_layout).performClick();
		// The latest dialog is the one the row click just showed.
		Dialog dialog = ShadowDialog.getLatestDialog();
		ListView list = (ListView) dialog.findViewById(R.id.directory_list);
		// getPosition looks the entry up by name, and performItemClick fires the dialog's
		// listener, which opens that folder.
		list.performItemClick(null, ((ArrayAdapter<String>) list.getAdapter()).getPosition(name), 0);
		return dialog;
	}

	@Test
	public void folderDialogStoresChosenFolderOnSelectOnly() {
		File storage = Environment.getExternalStorageDirectory();
		// Chosen must exist as a folder under storage, because with nothing stored the dialog
		// starts at storage's root and lists only directories.
		File chosen = new File(storage, "Chosen");
		chosen.mkdirs();
		Manya_SettingsActivity settings = Robolectric.buildActivity(Manya_SettingsActivity.class).setup().get();
		TextView label = (TextView) settings.findViewById(R.id.directory_path);
		assertEquals(storage + "/Restored Photos/", label.getText().toString());

		Dialog dialog = openFolder(settings, "Chosen");
		dialog.findViewById(R.id.directory_cancel).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		// After Cancel, preferences stay empty and the label keeps its default.
		assertFalse(new PathPreferences(settings).hasPath());
		assertEquals(storage + "/Restored Photos/", label.getText().toString());

		// Reopening starts again at storage's root, since nothing was stored, so "Chosen" is
		// listed again.
		dialog = openFolder(settings, "Chosen");
		dialog.findViewById(R.id.directory_select).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(chosen.getPath(), new PathPreferences(settings).getPath());
		// The label follows the stored path once the dialog is dismissed.
		assertEquals(chosen.getPath(), label.getText().toString());
	}

	@Test
	public void shareSendsStoreLinkAndNavigationGoesBack() {
		Manya_SettingsActivity settings = Robolectric.buildActivity(Manya_SettingsActivity.class).setup().get();
		settings.findViewById(R.id.share_layout).performClick();
		Intent share = shadowOf(settings).getNextStartedActivity();
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("store/apps/details?id=com.seldenex.photo.unseen"));
		assertEquals("100s of Unseen Photos", share.getStringExtra(Intent.EXTRA_SUBJECT));

		Toolbar toolbar = (Toolbar) settings.findViewById(R.id.toolbar);
		// The navigation button is found as the toolbar's ImageButton child rather than by id.
		for (int i = 0; i < toolbar.getChildCount(); i++) {
			if (toolbar.getChildAt(i) instanceof ImageButton) {
				toolbar.getChildAt(i).performClick();
			}
		}
		assertTrue(settings.isFinishing());
	}
}
