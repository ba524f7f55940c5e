/*
 * Handles the restore-locker button. It builds and shows a non-cancelable confirmation dialog with
 * reset and cancel buttons, then dismisses the dialog that held the button.
 */
package app.locker;

import android.app.Activity;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.R;

import java.util.Objects;

import app.listeners.DialogCloseClickListener;
import app.listeners.DialogDismissClickListener;

public final class RestoreLockerClickListener implements View.OnClickListener {
    public final LockScreenDialogs lockManager;
    public final Activity activity;
    public final Dialog dialog;


    @Override
    public final void onClick(View view) {
        LockScreenDialogs lockManager = this.lockManager;
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(lockManager);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Custom_Dailog_bg);
        LayoutInflater layoutInflater = activity.getLayoutInflater();
        // Not cancelable, so the back key and taps outside do not close it; it closes only through
        // its buttons' listeners.
        builder.setCancelable(false);
        View mView = layoutInflater.inflate(R.layout.restore_locker_layout, null);
        builder.setView(mView);
        Button resetBtn = mView.findViewById(R.id.reset_btn);
        Button cancelBtn = mView.findViewById(R.id.cancel_btn);

        AlertDialog folderDialog = builder.create();
        // Each button's listener holds the new dialog, not the caller's dialog, and gets its own
        // code.
        cancelBtn.setOnClickListener(new DialogCloseClickListener(folderDialog, 3));
        resetBtn.setOnClickListener(new DialogDismissClickListener(folderDialog, 1));
        folderDialog.show();
        
        // The calling dialog closes only after the new one is shown, so one of the two is always
        // on screen.
        dialog.dismiss();
    }

    public RestoreLockerClickListener(LockScreenDialogs lockManager, Activity activity, Dialog dialog) {
        this.lockManager = lockManager;
        this.activity = activity;
        this.dialog = dialog;
    }
}
