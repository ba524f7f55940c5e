/*
 * Handles a tap on a row. A folder is entered by setting the activity's current path, clearing and
 * reloading its file list and rebuilding the list view. A regular file is opened through the
 * activity's file actions, and a toast appears when it cannot be opened.
 */
package app.explorer;

import android.view.View;
import android.widget.Toast;

import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

import java.io.File;

public final class FileOpenListener implements View.OnClickListener {
	public final int position;
	public final FileListAdapter adapter;
	public FileOpenListener(final FileListAdapter adapter, final int position) {
		this.adapter = adapter;
		this.position = position;
	}
	@Override
	public final void onClick(View v) {
		{
			final LockerActivity activity = (LockerActivity)adapter.listener;
			{
				// The path joins currentPath with the entry's name, so it points at that name
				// inside the folder being shown.
				File file =new File(activity.currentPath+"/"+activity.files.get(position).getName());
				if (file.isDirectory()) {
					{
						activity.currentPath=file.getPath();
						// The old folder's entries are cleared before the new folder's contents
						// are loaded.
						activity.files.clear();
						activity.loadFiles(new File(activity.currentPath));
						activity.setupList();
					}
				} else {
					if(file.isFile()){
						try {
							activity.fileActions.openFile(file, activity,file.getPath());
							return;
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
					// reached when the entry is not a regular file or opening it failed
					Toast.makeText(activity, "Unable_to_open", Toast.LENGTH_SHORT).show();
				}
			}
		}
	}
}
