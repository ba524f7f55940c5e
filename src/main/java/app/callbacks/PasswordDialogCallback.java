package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

import app.locker.LockScreenDialogs;

/**
 * After the current password is entered, action 4 switches the locker to a new PIN.
 */
public final class PasswordDialogCallback implements UnlockCallback {
    public final int action;
    public final LockScreenDialogs lockScreenDialogs;
    public final Activity activity;

    public PasswordDialogCallback(LockScreenDialogs lockScreenDialogs, Activity activity, int action) {
        this.action = action;
        this.lockScreenDialogs = lockScreenDialogs;
        this.activity = activity;
    }

    @Override
    public final void onUnlocked() {
        switch (action) {
            case 4:
                // Once the new lock is stored, the locker opens, as on first use.
                lockScreenDialogs.showCreatePinDialog(activity, () -> activity.startActivity(new Intent(activity, LockerActivity.class)));
                break;
        }
    }
}
