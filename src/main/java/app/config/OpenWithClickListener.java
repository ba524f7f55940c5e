/*
 * Handles the row popup menu of the storage browser, reading the entry afresh from activity.files
 * when a menu item is clicked. Besides open and share, it changes browser state directly. Select
 * turns on selection mode and marks the row. Copy and move store the file in copySource or
 * moveSource with clipboardAction 2 or 1 and set pasteMode, then invalidateOptionsMenu rebuilds
 * the toolbar. Rename, delete and lock open dialogs whose listeners finish the work, and details
 * shows the file's details dialog.
 */
package app.config;

import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;
import com.velvato.clean.fileexplorerapp.R;

import app.callbacks.LockCompleteCallback;
import app.listeners.ConfirmDismissClickListener;
import app.listeners.DialogActionClickListener;
import app.listeners.DismissClickListener;
import app.listeners.InternalRenameClickListener;
import app.locker.FileActions;

import java.io.File;

/**
 * Row menu of the storage browser for the entry at position of activity.files.
 */
public final class OpenWithClickListener implements PopupMenu.OnMenuItemClickListener {
    public final InternalStorageActivity activity;
    public final int position;
    public final Uri uri;

    public OpenWithClickListener(InternalStorageActivity activity, int position, Uri uri) {
        this.activity = activity;
        this.position = position;
        this.uri = uri;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Looked up at click time, so position must still index the current listing.
        File file = activity.files.get(position).file;
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        switch (item.getItemId()) {
            case R.id.open_with:
                FileActions.chooseApp(activity, uri, name, false);
                break;
            case R.id.select:
                // selectionMode is static, shared by every instance of the browser.
                InternalStorageActivity.selectionMode = true;
                activity.selectedLayer.setVisibility(View.VISIBLE);
                activity.files.get(position).selected = true;
                activity.selectedCount++;
                // The new count goes to updateSelectedCount, then the whole adapter redraws to
                // show the mark.
                activity.updateSelectedCount(activity.selectedCount);
                activity.fileAdapter.notifyDataSetChanged();
                break;
            case R.id.copy:
                activity.copySource = file;
                // Code 2 marks a copy; the move case below uses 1.
                activity.clipboardAction = 2;
                activity.pasteMode = true;
                // Rebuilds the options menu so it can reflect pasteMode.
                activity.invalidateOptionsMenu();
                break;
            case R.id.move:
                activity.moveSource = file;
                activity.clipboardAction = 1;
                activity.pasteMode = true;
                activity.invalidateOptionsMenu();
                break;
            case R.id.share:
                FileActions.chooseApp(activity, uri, name, true);
                break;
            case R.id.rename: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Custom_Dailog_bg);
                View view = activity.getLayoutInflater().inflate(R.layout.rename_alertdialog_layout, null);
                builder.setView(view);
                EditText nameInput = view.findViewById(R.id.newfolder);
                // Folders keep their whole name editable.
                boolean keepExtension = file.isFile() && dot > 0;
                // dot > 0 keeps dot-leading names whole: .bashrc shows .bashrc with an empty
                // suffix, while notes.txt shows notes and passes .txt on.
                nameInput.setText(keepExtension ? name.substring(0, dot) : name);
                AlertDialog dialog = builder.create();
                view.findViewById(R.id.rename_btn).setOnClickListener(new InternalRenameClickListener(activity, position, nameInput, keepExtension ? name.substring(dot) : "", dialog));
                view.findViewById(R.id.cancel_btn).setOnClickListener(new DismissClickListener(dialog, 0));
                dialog.show();
                break;
            }
            case R.id.delete: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Back and outside taps cannot close the delete dialog.
                builder.setCancelable(false);
                View view = activity.getLayoutInflater().inflate(R.layout.delete_all_conformation, null);
                builder.setView(view);
                AlertDialog dialog = builder.create();
                view.findViewById(R.id.delete_btn).setOnClickListener(new DialogActionClickListener(activity, file.getPath(), dialog, 0));
                view.findViewById(R.id.cancel_btn).setOnClickListener(new ConfirmDismissClickListener(activity, dialog));
                dialog.show();
                break;
            }
            case R.id.details:
                activity.fileActions.showDetailsDialog(activity, file.getPath());
                break;
            case R.id.lock:
                // Passes the path and name; once the lock completes, the callback reloads the
                // files and then the empty view.
                activity.lockScreenDialogs.showMoveDirectoryDialog(activity, file.getPath(), name, new LockCompleteCallback() {
                    @Override
                    public void onLockComplete() {
                        // Reload before updateEmptyView so the empty state reflects the new
                        // listing.
                        activity.loadFiles();
                        activity.updateEmptyView();
                    }
                });
                break;
        }
        // Every id is reported as handled.
        return true;
    }
}
