/*
 * Shows a popup menu from a row's more button with one item chosen by the entry's type. Folders
 * get "Delete", handled by DeleteMenuItemListener, and anything else gets "Remove from Safe",
 * handled by RestoreMenuItemListener.
 */
package app.explorer;

import android.view.View;
import android.widget.PopupMenu;

import java.io.File;
import java.util.Objects;

public final class FileOptionsListener implements View.OnClickListener {
	public final FileListAdapter adapter;
	public final File file;
	public final FileListAdapter.FileViewHolder holder;
	public final int position;
	public FileOptionsListener(FileListAdapter adapter,
						final File file, final FileListAdapter.FileViewHolder holder, final int position) {
		this.adapter = adapter;
		this.file = file;
		this.holder = holder;
		this.position = position;
	}
	@Override
	public final void onClick(View v) {
		Objects.requireNonNull(adapter);
		if (file.isDirectory()) {
			final PopupMenu popupMenu = new PopupMenu(adapter.context, holder.moreButton);
			popupMenu.getMenu().add("Delete");
			popupMenu.show();
			// Setting the listener after show() still works, because PopupMenu reads it only when
			// an item is clicked.
			popupMenu.setOnMenuItemClickListener(new DeleteMenuItemListener(adapter, position));
		} else {
			final PopupMenu popupMenu = new PopupMenu(adapter.context, holder.moreButton);
			 popupMenu.getMenu().add("Remove from Safe");
			popupMenu.show();
			popupMenu.setOnMenuItemClickListener(new RestoreMenuItemListener(adapter, file, position));
		}

	}
}
