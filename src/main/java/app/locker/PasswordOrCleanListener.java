/*
 * One click listener with two behaviours, chosen by which constructor built it. Mode 0 empties the
 * activity's cache directory, resets the cleaner screen's static state, plays the cleaner
 * animation for six seconds and closes the confirm dialog. Mode 1 compares the typed text with a
 * password from the shared config, calling the unlock callback and closing the dialog on a match,
 * and otherwise marks the hint red and shows a toast. The untyped fields target, payload and
 * dialogRef are cast back according to mode.
 */
package app.locker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;

import app.callbacks.UnlockCallback;
import config.ConfigHolder;

public final class PasswordOrCleanListener  implements View.OnClickListener{

    /**
     * 0 selects the cache clean and 1 the password check; the switch sends any nonzero value to
     * the password check.
     */
    public final int mode;
    public final Object target;
    public final Object payload;
    public final Object dialogRef;
    public final Activity activity;

    @Override
    public final void onClick(View v) {
        Activity activity;
        String message;
        switch (mode) {
            case 0:

                CleanerController cleaner = (CleanerController) target;
                Activity activity2 = this.activity;
                String spaceText = (String) payload;
                AlertDialog dialog = (AlertDialog) dialogRef;

                // Cache files are deleted on the click thread before the animation starts, and the
                // size label is zeroed at once.
                cleaner.deleteRecursively(activity2.getCacheDir());
                CleanerActivity.isLoading = true;
                CleanerActivity.cacheSpaceText.setText("0 KB");

                // Six seconds, with isExit false so the done button leaves the activity open.
                cleaner.showCleanerAnimation(activity2, spaceText, 6000, false);
                dialog.dismiss();
                break;

            default:
                EditText pass = (EditText) target;
                UnlockCallback helper = (UnlockCallback) payload;
                Dialog dialog2 = (Dialog) dialogRef;
                activity = this.activity;
                // An empty field only gets a red hint, while a wrong entry is also wiped and its
                // hint text replaced.
                if (pass.getText().length() > 0) {
                    if (pass.getText().toString().equals(ConfigHolder.getConfig().getString("PASS_FOR_FILE_MANAGER_APP"))) {
                        helper.onUnlocked();

                        dialog2.dismiss();
                        return;
                    }
                    pass.setText("");
                    pass.setHint("You entered WRONG PASSWORD");
                    pass.setHintTextColor(Color.RED);
                    message = "You entered wrong pass";
                } else {
                    pass.setHintTextColor(Color.RED);
                    message = "Please enter password to continue";
                }
                Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
        }
    }

    public PasswordOrCleanListener(EditText target, UnlockCallback payload, Dialog dialogRef, Activity activity) {
        mode = 1;
        this.target = target;
        this.payload = payload;
        this.dialogRef = dialogRef;
        this.activity = activity;
    }

    public PasswordOrCleanListener(CleanerController target, Activity activity, String payload, AlertDialog dialogRef) {
        mode = 0;
        this.target = target;
        this.activity = activity;
        this.payload = payload;
        this.dialogRef = dialogRef;
    }
}
