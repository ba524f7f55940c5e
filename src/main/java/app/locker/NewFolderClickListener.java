/*
 * Handles the new-folder button of the folder chooser. It closes the chooser, then builds and
 * shows a second dialog with a name field, a create button and a cancel button. The create button
 * gets a CreateFolderClickListener carrying the same lock manager, paths, file name and callback,
 * so the folder is made and the file locked there. Cancel gets a DialogCloseListener on the new
 * dialog. Any exception while building the dialog is shown as a long toast.
 */
package app.locker;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.R;

import java.util.Objects;

import app.callbacks.LockCompleteCallback;
import app.dialogs.DialogCloseListener;

public final class NewFolderClickListener implements View.OnClickListener {
    public final LockScreenDialogs lockManager;
    public final AlertDialog dialog;
    public final Activity activity;
    public final String fileName;
    public final String destinationDir;
    public final String sourcePath;
    public final LockCompleteCallback callback;


    @Override
    public final void onClick(View view) {
        LockScreenDialogs lockManager = this.lockManager;
        AlertDialog dialog = this.dialog;
        Activity activity = this.activity;
        String fileName = this.fileName;
        String destinationDir = this.destinationDir;
        String sourcePath = this.sourcePath;
        LockCompleteCallback callback = this.callback;
        Objects.requireNonNull(lockManager);
        // The chooser closes before the try, so it stays closed even when building the new dialog
        // fails.
        dialog.dismiss();
        try {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Custom_Dailog_bg);
            View mView = activity.getLayoutInflater().inflate(R.layout.newfolder_layout, null);
            builder.setView(mView);

            final EditText folderEd = mView.findViewById(R.id.newfolder);
            TextView createBtn = mView.findViewById(R.id.create_btn);
            TextView cancelBtn = mView.findViewById(R.id.cancel_btn);

            // The dialog is created before the listeners are attached because both of them need
            // this instance.
            AlertDialog folderDialog = builder.create();
            // The argument order differs from this class's own: the name field goes second and the
            // new dialog goes last.
            createBtn.setOnClickListener(new CreateFolderClickListener(lockManager, folderEd, destinationDir, fileName, sourcePath, activity, callback, folderDialog));
            cancelBtn.setOnClickListener(new DialogCloseListener(folderDialog, 2));
            folderDialog.show();
        } catch (Exception e) {
            Toast.makeText(activity, e.toString(), Toast.LENGTH_LONG).show();
        }
    }

    public NewFolderClickListener(LockScreenDialogs lockManager, AlertDialog dialog, Activity activity, String fileName, String destinationDir, String sourcePath, LockCompleteCallback callback) {
        this.lockManager = lockManager;
        this.dialog = dialog;
        this.activity = activity;
        this.fileName = fileName;
        this.destinationDir = destinationDir;
        this.sourcePath = sourcePath;
        this.callback = callback;
    }
}
