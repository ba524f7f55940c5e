/*
 * Handles the create button of the new-folder dialog. It reads the typed name, creates that folder
 * under the destination directory and copies the source file into it through the lock manager. It
 * then shows a progress dialog and posts a LockFinishRunnable half a second later to finish the
 * lock. An empty name keeps the dialog open with a red hint; any other name ends with the folder
 * dialog dismissed, whether the lock succeeded or failed.
 */
package app.locker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import app.callbacks.LockCompleteCallback;

public final class CreateFolderClickListener implements View.OnClickListener {
    public final LockScreenDialogs lockManager;
    public final EditText nameField;
    public final String destinationDir;
    public final String fileName;
    public final String sourcePath;
    public final Activity activity;
    public final LockCompleteCallback callback;
    public final AlertDialog dialog;


    @Override
    public final void onClick(View view) {
        LockScreenDialogs lockManager = this.lockManager;
        EditText nameField = this.nameField;
        String destinationDir = this.destinationDir;
        String fileName = this.fileName;
        String sourcePath = this.sourcePath;
        Activity activity = this.activity;
        LockCompleteCallback callback = this.callback;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(lockManager);
        String folderName = nameField.getText().toString();
        // TextUtils.isEmpty only rejects a zero-length string, so a name made of spaces gets past
        // this check.
        if (!TextUtils.isEmpty(folderName)) {
            File newDir = new File(destinationDir + "/" + folderName);
            // mkdirs returns false when the folder already exists, so typing the name of an
            // existing folder leads to "Failed" and no copy.
            if (newDir.mkdirs()) {
                try {
                    // With destinationDir "/x", folderName "A" and fileName "f.jpg", this gives
                    // "/x/A/f.jpg".
                    File destFile = new File(destinationDir + File.separator + folderName + "/" + fileName);
                    File mfile = new File(sourcePath);

                    Log.d("LOG_FOR_COPY", "moveToLocker: source: " + mfile);
                    Log.d("LOG_FOR_COPY", "moveToLocker: Dest: " + destFile);
                    // The copy runs here on the click's thread, before the progress dialog is
                    // created.
                    lockManager.copyFile(mfile, destFile);
                    ProgressDialog progressDialog = new ProgressDialog(activity);
                    progressDialog.setMessage("Locking...");
                    progressDialog.show();
                    // The Handler uses the current thread's looper, so the finish step runs on
                    // this thread about 500 ms later.
                    new Handler().postDelayed(new LockFinishRunnable(mfile, progressDialog, callback, dialog, activity), 500);
                    // The toast appears at once, before the delayed step has deleted the source.
                    Toast.makeText(activity, "Moved Successfully...!", Toast.LENGTH_SHORT).show();
                } catch (IOException ioe) {
                    // On a copy error the source is kept, no progress dialog appears and "Failed"
                    // is shown.
                    ioe.printStackTrace();
                    Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(activity, "Failed", Toast.LENGTH_SHORT).show();
            }
            dialog.dismiss();
            return;
        }
        // An empty name returns without dismissing, so the user can type again.
        nameField.setHintTextColor(Color.RED);
        nameField.setHint("Can't create empty folder");
    }

    public CreateFolderClickListener(LockScreenDialogs lockManager, EditText nameField, String destinationDir, String fileName, String sourcePath, Activity activity, LockCompleteCallback callback, AlertDialog dialog) {
        this.lockManager = lockManager;
        this.nameField = nameField;
        this.destinationDir = destinationDir;
        this.fileName = fileName;
        this.sourcePath = sourcePath;
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
    }
}
