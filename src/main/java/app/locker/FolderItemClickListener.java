/*
 * Handles a tap on an existing folder in the locker folder list. It stores the tapped item's text
 * as the lock manager's folderName, builds baseDir/folderName and creates that folder if it is
 * missing. It then copies the source file into the folder, shows a progress dialog and posts a
 * LockFinishAltRunnable half a second later to finish. A copy that throws shows the exception
 * message as a toast and leaves the folder dialog open.
 */
package app.locker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;
import java.io.IOException;
import java.util.Objects;

import app.callbacks.LockCompleteCallback;

public final class FolderItemClickListener implements AdapterView.OnItemClickListener {
    public final LockScreenDialogs lockManager;
    public final String baseDir;
    public final String fileName;
    public final String sourcePath;
    public final Activity activity;
    public final LockCompleteCallback callback;
    public final AlertDialog dialog;


    @Override
    public final void onItemClick(AdapterView adapterView, View view, int position, long id) {
        LockScreenDialogs lockManager = this.lockManager;
        String baseDir = this.baseDir;
        String fileName = this.fileName;
        String sourcePath = this.sourcePath;
        Activity activity = this.activity;
        LockCompleteCallback callback = this.callback;
        AlertDialog dialog = this.dialog;
        Objects.requireNonNull(lockManager);
        // The chosen name is written to the shared lock manager, so it stays there after this call
        // returns.
        lockManager.folderName = adapterView.getItemAtPosition(position).toString();
        String folderPath = new StringBuilder().append(baseDir).append("/").append(lockManager.folderName).toString();

        try {
            File folder = new File(folderPath);
            // An existing folder is reused as it is; only a missing one is created.
            if (!folder.exists()) {
                folder.mkdirs();
            }

            // The folder's toString gives its path, so an item "Photos" under "/b" with file
            // "a.jpg" gives "/b/Photos/a.jpg".
            File destFile = new File(folder + File.separator + fileName);
            File mfile = new File(sourcePath);
            lockManager.copyFile(mfile, destFile);
            ProgressDialog progressDialog = new ProgressDialog(activity);
            progressDialog.setMessage("Locking...");
            progressDialog.show();
            new Handler().postDelayed(new LockFinishAltRunnable(mfile, progressDialog, callback, dialog, activity), 500);
        } catch (IOException e) {
            // Appending to an empty prefix turns a null message into the text "null".
            Toast.makeText(activity, new StringBuilder().append("").append(e.getMessage()).toString(), Toast.LENGTH_SHORT).show();
            e.printStackTrace();
        }
    }

    public FolderItemClickListener(LockScreenDialogs lockManager, String baseDir, String fileName, String sourcePath, Activity activity, LockCompleteCallback callback, AlertDialog dialog) {
        this.lockManager = lockManager;
        this.baseDir = baseDir;
        this.fileName = fileName;
        this.sourcePath = sourcePath;
        this.activity = activity;
        this.callback = callback;
        this.dialog = dialog;
    }
}
