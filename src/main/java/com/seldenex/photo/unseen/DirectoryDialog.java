/*
 * Lets the user walk the folder tree and pick the save folder. onStart opens the starting folder,
 * and open() sets current and refills the adapter with that folder's sub-folder names. The item
 * listener and the Select button both read current. Tapping an entry reopens the dialog at the
 * parent or at the named child. Select writes current's path through PathPreferences and then
 * dismisses, while Cancel only dismisses.
 */
package com.seldenex.photo.unseen;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Folder browser for the save folder: lists the sub-folders of the folder it is in, with ".." for
 * its parent; Select stores that folder through PathPreferences, Cancel stores nothing.
 */
public class DirectoryDialog extends Dialog {
	private static final String PARENT = "..";
	private final TextView currentText;
	private final ArrayAdapter<String> adapter;
	/**
	 * Folder the list shows. It stays null until onStart's first open(), so the click handlers
	 * rely on the dialog having been shown.
	 */
	private File current;

	public DirectoryDialog(Activity activity) {
		super(activity);
		setContentView(R.layout.manya_dialog_directory);
		currentText = (TextView) findViewById(R.id.directory_current);
		adapter = new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1);
		ListView list = (ListView) findViewById(R.id.directory_list);
		list.setAdapter(adapter);
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				String name = adapter.getItem(position);
				// ".." is only listed when getParentFile() is non-null (see open), so this never
				// passes null to open. Any other name is resolved as a child of current.
				open(PARENT.equals(name) ? current.getParentFile() : new File(current, name));
			}
		});
		findViewById(R.id.directory_select).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				new PathPreferences(getContext()).setPath(current.getPath());
				dismiss();
			}
		});
		findViewById(R.id.directory_cancel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
	}

	/**
	 * Each showing starts at the stored folder when it exists, else at external storage's root.
	 */
	@Override
	protected void onStart() {
		super.onStart();
		PathPreferences storage = new PathPreferences(getContext());
		// hasPath alone is not enough. A stored path that was deleted or is now a regular file
		// falls back to external storage's root.
		File start = storage.hasPath() ? new File(storage.getPath()) : null;
		open(start != null && start.isDirectory() ? start : Environment.getExternalStorageDirectory());
	}

	private void open(File folder) {
		current = folder;
		currentText.setText(folder.getPath());
		List<String> names = new ArrayList<String>();
		File[] files = folder.listFiles();
		// listFiles returns null for an unreadable folder or an I/O error. The list then holds
		// only "..", if there is a parent.
		if (files != null) {
			for (File file : files) {
				if (file.isDirectory()) {
					names.add(file.getName());
				}
			}
		}
		// Sorting before the insert keeps ".." at index 0 instead of wherever it would sort.
		Collections.sort(names);
		if (folder.getParentFile() != null) {
			names.add(0, PARENT);
		}
		// Clearing first makes each open() replace the entries rather than append to them.
		adapter.clear();
		adapter.addAll(names);
	}
}
