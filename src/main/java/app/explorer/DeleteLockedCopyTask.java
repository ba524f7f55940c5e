/*
 * Runs after a locked file has been copied out: it deletes the original and, only when deletion
 * succeeds, removes that entry from the restorer's adapter list, notifies the list of the change
 * and shows a toast.
 */
package app.explorer;

import android.widget.Toast;

import java.io.File;
import java.util.Objects;

public final class DeleteLockedCopyTask implements Runnable {
	public final RestoreMenuItemListener restorer;
	public final File file;public final int position;
	public DeleteLockedCopyTask(final RestoreMenuItemListener restorer, final File file, final int position) {
		this.restorer = restorer;
		this.file=file;
		this.position=position;
	}
	@Override
	public final void run() {
		final RestoreMenuItemListener listener = this.restorer;
		Objects.requireNonNull(listener);
		if (file.delete()){
			listener.adapter.files.remove(position);
			listener.adapter.notifyItemRemoved(position);
			int size =listener.adapter.files.size();
			// Asks rows from position onward to rebind, so their click listeners pick up the
			// shifted indices.
			listener.adapter.notifyItemRangeChanged(position,size);

			Toast.makeText(listener.adapter.context, "Unlocked_successfully",Toast.LENGTH_SHORT).show();
		}
	}
}
