package app.locker;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import java.io.File;

import app.callbacks.LockCompleteCallback;

/**
 * Finishes the lock started in FolderItemClickListener once the copy has returned; it has the same
 * steps as LockFinishRunnable.
 */
public final class LockFinishAltRunnable implements Runnable {
    public final File sourceFile;
    public final ProgressDialog progressDialog;
    public final LockCompleteCallback callback;
    public final AlertDialog dialog;
    public final Activity activity;


    @Override
    public final void run() {
        File mfile = this.sourceFile;
        ProgressDialog progressDialog = this.progressDialog;
        LockCompleteCallback callback = this.callback;
        AlertDialog dialog = this.dialog;
        Activity activity = this.activity;
        // Deleting the source after the copy turns it into a move; the progress dialog closes
        // before the callback so its handler sees no overlay. A source that cannot be deleted is
        // still unlocked: the callback is skipped and "Failed" is shown.
        boolean deleted = mfile.delete();
        progressDialog.dismiss();
        if (deleted) callback.onLockComplete();
        dialog.dismiss();
        Toast.makeText(activity, deleted ? "Locked Successfully" : "Failed", Toast.LENGTH_SHORT).show();
    }

    public LockFinishAltRunnable(File mfile, ProgressDialog progressDialog, LockCompleteCallback callback, AlertDialog dialog, Activity activity) {
        this.sourceFile = mfile;
        this.progressDialog = progressDialog;
        this.callback = callback;
        this.dialog = dialog;
        this.activity = activity;
    }
}
