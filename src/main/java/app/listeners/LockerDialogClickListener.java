/*
 * Serves two dialogs with one listener whose three Object fields mean different things per action.
 * With 0, target is a LockerActivity, input is the folder-name EditText and dialog is an
 * AlertDialog: a non-empty name creates that folder under the current path, reloads the list and
 * closes the dialog. With any other number, target is LockScreenDialogs, input is an Activity and
 * dialog is a Dialog: the configured locker type picks the unlock dialog, and then the current
 * dialog is dismissed.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.callbacks.PinDialogCallback;
import config.ConfigHolder;
import app.locker.LockScreenDialogs;

import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

import java.io.File;

public final class LockerDialogClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;
    public final Object input;
    public final Object dialog;

    public LockerDialogClickListener(Object target, Object input, Dialog dialog, int action) {
        this.action = action;
        this.target = target;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                LockerActivity activity = (LockerActivity) target;
                EditText input = (EditText) this.input;
                AlertDialog dialog = (AlertDialog) this.dialog;
                String t = input.getText().toString();
                // An empty name keeps the dialog open and turns the hint red as the only feedback.
                if (!TextUtils.isEmpty(t)) {
                    File dirPath = new File(activity.currentPath + "/" + t);
                    // mkdirs also creates missing parents, so "a/b" under /x makes /x/a/b. It
                    // returns false when the folder already exists, so a duplicate name reports
                    // Failed.
                    Toast.makeText(activity, dirPath.mkdirs() ? "Created" : "Failed", Toast.LENGTH_SHORT).show();
                    // The list is cleared before loadFiles refills it from currentPath, and
                    // setupList then rebuilds the view from it.
                    activity.files.clear();
                    activity.loadFiles(new File(activity.currentPath));
                    Log.d("SAFE_LIST_", activity.files + "dirPath: " + dirPath);
                    activity.setupList();
                    dialog.dismiss();
                } else {
                    input.setHintTextColor(Color.RED);
                    input.setHint("Can't create empty folder");
                }
                break;
            }
            default: {
                LockScreenDialogs lockScreenDialogs = (LockScreenDialogs) this.target;
                Activity activity = (Activity) this.input;
                Dialog dialog = (Dialog) this.dialog;
                // Any LOCKER_TYPE other than "password" takes the PIN branch. The callback gets 4
                // or 6 depending on the branch taken.
                if (ConfigHolder.getConfig().getString("LOCKER_TYPE").equals("password")) {
                    lockScreenDialogs.showPasswordUnlockDialog(activity, new PinDialogCallback(lockScreenDialogs, activity, 4));
                } else {
                    lockScreenDialogs.showPinUnlockDialog(activity, new PinDialogCallback(lockScreenDialogs, activity, 6));
                }
                dialog.dismiss();
                break;
            }
        }
    }
}
