/*
 * Stores the save folder path under one key of the private "file" preferences. hasPath tells a
 * stored value apart from none. setPath commits synchronously, so a fresh instance reads the new
 * path at once.
 */
package com.seldenex.photo.unseen;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The save folder chosen in settings, kept in the app's SharedPreferences.
 */
public class PathPreferences {
	private static final String KEY_PATH = "path";
	private final SharedPreferences preferences;

	public PathPreferences(Context context) {
		preferences = context.getSharedPreferences("file", Context.MODE_PRIVATE);
	}

	public boolean hasPath() {
		return preferences.contains(KEY_PATH);
	}

	public String getPath() {
		return preferences.getString(KEY_PATH, null);
	}

	public void setPath(String path) {
		preferences.edit().putString(KEY_PATH, path).commit();
	}
}
