/*
 * Handles the popup menu for one file row by opening a delete or a rename dialog for the file at
 * the given adapter position. Each dialog is inflated from a layout, and its buttons get listeners
 * that carry the adapter, the position and the dialog. The actual delete or rename happens in
 * those listeners when the user taps a button.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.R;

import app.listeners.DeleteFileListener;
import app.listeners.DialogCancelClickListener;
import app.listeners.DialogCloseClickListener;
import app.listeners.RenameFileListener;

import java.io.File;

public class FileMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final  AllApplicationsActivity.FileAdapter adapter;
    public  final  int position;
    public final File file;

    public FileMenuClickListener(AllApplicationsActivity.FileAdapter adapter, int position, File file) {
        this.adapter=adapter;
        this.position=position;
        this.file=file;
    }
    @Override
    public boolean onMenuItemClick(MenuItem item) {
        switch (item.getItemId()){
            case R.id.delete: {
                AlertDialog.Builder deleteBuilder = new AlertDialog.Builder(adapter.activity);
                // Not cancelable, so back or an outside tap will not close it; only the dialog's
                // own buttons do.
                deleteBuilder.setCancelable(false);
                View deleteView = adapter.activity.getLayoutInflater().inflate(R.layout.delete_all_conformation, null);
                deleteBuilder.setView(deleteView);
                TextView cancelButton = deleteView.findViewById(R.id.cancel_btn);
                TextView deleteButton = deleteView.findViewById(R.id.delete_btn);
                AlertDialog deleteDialog = deleteBuilder.create();
                deleteButton.setOnClickListener(new DeleteFileListener(adapter, file.getPath(), position, deleteDialog));
                cancelButton.setOnClickListener(new DialogCancelClickListener(deleteDialog, 0));
                deleteDialog.show();
                break;
            }
            case R.id.rename: {
                String name = file.getName();
                try {
                    AlertDialog.Builder renameBuilder = new AlertDialog.Builder(adapter.activity, R.style.Custom_Dailog_bg);
                    View renameView = adapter.activity.getLayoutInflater().inflate(R.layout.rename_alertdialog_layout, null);
                    renameBuilder.setView(renameView);
                    EditText nameInput = renameView.findViewById(R.id.newfolder);
                    TextView renameButton = renameView.findViewById(R.id.rename_btn);
                    TextView cancelButton = renameView.findViewById(R.id.cancel_btn);
                    // split at the last dot so the extension is kept apart from the editable name
                    int dot = name.lastIndexOf('.');
                    // Example: report.v2.apk puts report.v2 in the field and keeps .apk as the
                    // extension, while README has no dot, so the whole name is shown and the
                    // extension is empty.
                    nameInput.setText(dot >= 0 ? name.substring(0, dot) : name);
                    String extension = dot >= 0 ? name.substring(dot) : "";
                    // The parent directory is read from the adapter's entry at position rather
                    // than from file.
                    String parent = adapter.files.get(position).getParent();
                    AlertDialog renameDialog = renameBuilder.create();
                    renameButton.setOnClickListener(new RenameFileListener(adapter, position, parent, nameInput, extension, renameDialog));
                    cancelButton.setOnClickListener(new DialogCloseClickListener(renameDialog, 0));
                    renameDialog.show();
                } catch (Exception e) {
                    // Any exception while building the rename dialog is shown as a long toast with
                    // the exception's text instead of propagating.
                    Toast.makeText(adapter.activity, e.toString(), Toast.LENGTH_LONG).show();
                }
                break;
            }
        }
        // Returns true for every item, including ids neither case handles, so the click always
        // counts as consumed.
        return true;
    }
}
