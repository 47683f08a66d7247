/*
 * Scans external storage on a background thread and then sets up restoring. doInBackground
 * recurses from storage's root. scan() carries a hidden flag down, so every file below a dot-named
 * folder counts. Each match grows pictures and totalSize and is published as a count and a byte
 * total for onProgressUpdate on the UI thread. onPostExecute hides the progress view, shows the
 * result and both buttons, and gives the show button a click handler that runs restore() on the UI
 * thread. pictures and totalSize are written only by the background scan.
 */
package com.seldenex.photo.unseen;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Environment;
import android.text.format.Formatter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.cleveroad.androidmanimation.LoadingAnimationView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * Walks external storage for pictures that a gallery does not show (a name starting with "." on
 * their path below storage's root), counting them and their size; the show button then copies
 * them into the save folder. A limit of 0 collects every picture.
 */
public class ImageScanTask extends AsyncTask<Void, Long, Void> {
	private final Activity activity;
	private final TextView numberText, showText;
	private final ImageView showButton, quickShowButton;
	private final LoadingAnimationView progressBar;
	/**
	 * Maximum number of pictures to collect. Zero or a negative value means no limit, because scan
	 * tests limit > 0.
	 */
	private final int limit;
	private final List<File> pictures = new ArrayList<File>();
	private long totalSize;

	public ImageScanTask(Activity activity, TextView numberText, ImageView showButton, ImageView quickShowButton,
			LoadingAnimationView progressBar, TextView showText, int limit) {
		this.activity = activity;
		this.numberText = numberText;
		this.showButton = showButton;
		this.quickShowButton = quickShowButton;
		this.progressBar = progressBar;
		this.showText = showText;
		this.limit = limit;
	}

	@Override
	protected Void doInBackground(Void... params) {
		scan(Environment.getExternalStorageDirectory(), false);
		return null;
	}

	private void scan(File folder, boolean hidden) {
		File[] files = folder.listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Checked before each entry, including after a deeper call returns, so each enclosing
			// loop also stops at its next entry. With a limit of 100 and 105 matches, exactly 100
			// are kept.
			if (limit > 0 && pictures.size() >= limit) {
				return;
			}
			// Once a folder is hidden, everything below it is too. For DCIM/.thumbnails/a.JPG, the
			// .thumbnails folder sets the flag and a.JPG inherits it.
			boolean hiddenHere = hidden || file.getName().startsWith(".");
			if (file.isDirectory()) {
				scan(file, hiddenHere);
			} else if (hiddenHere && file.getName().toLowerCase().matches(".*\\.(jpe?g|png|gif)")) {
				pictures.add(file);
				totalSize += file.length();
				// Publishes the count and the running total as Longs. onProgressUpdate reads
				// values[0] as the count and values[1] as bytes.
				publishProgress((long) pictures.size(), totalSize);
			}
		}
	}

	@Override
	protected void onProgressUpdate(Long... values) {
		// For example, pictures of 1000 and 500 bytes give "Detected images: 2 Picture (1.50 kB)".
		numberText.setText("Detected images" + ": " + values[0] + " " + "Picture" + " ("
				+ Formatter.formatFileSize(activity, values[1]) + ")");
	}

	@Override
	protected void onPostExecute(Void result) {
		progressBar.setVisibility(View.INVISIBLE);
		showText.setText(pictures.isEmpty() ? "No hidden pictures found" : pictures.size() + " hidden pictures found");
		showButton.setVisibility(View.VISIBLE);
		showButton.setEnabled(true);
		quickShowButton.setVisibility(View.VISIBLE);
		quickShowButton.setEnabled(true);
		showButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				try {
					// Copying runs on the UI thread inside the click handler. A failure shows the
					// exception's message instead of a count.
					showText.setText(restore() + " pictures restored to " + Manya_MainActivity.savePath);
				} catch (PhotoException e) {
					showText.setText(e.getMessage());
				}
			}
		});
	}

	/**
	 * Copies each picture found into the save folder under a name of its own, a leading "."
	 * dropped so that a gallery shows it.
	 */
	private int restore() throws PhotoException {
		File folder = new File(Manya_MainActivity.savePath);
		// mkdirs fails when an element of the path is a regular file. In that case nothing is
		// copied.
		if (!folder.isDirectory() && !folder.mkdirs()) {
			throw new PhotoException("Cannot make the save folder " + folder);
		}
		for (File picture : pictures) {
			// Only one leading dot is dropped, so ".b.png" becomes "b.png".
			String name = picture.getName().replaceFirst("^\\.", "");
			File target = new File(folder, name);
			// If the name is taken, tries 1_name, 2_name and so on until one is free, so an
			// existing file is never overwritten.
			for (int i = 1; target.exists(); i++) {
				target = new File(folder, i + "_" + name);
			}
			try {
				Files.copy(picture.toPath(), target.toPath());
			} catch (IOException e) {
				// A failed copy ends the loop. Pictures already copied stay in the folder, and no
				// count is shown.
				throw new PhotoException("Cannot copy " + picture + ": " + e.getMessage());
			}
		}
		// Reached only when every picture was copied, so the list size is the number restored.
		return pictures.size();
	}
}
