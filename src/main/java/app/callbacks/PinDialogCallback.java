package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

import app.locker.LockScreenDialogs;

/**
 * After the current PIN is entered, action 6 switches the locker to a new password.
 */
public final class PinDialogCallback implements UnlockCallback {
    public final int action;
    public final LockScreenDialogs lockScreenDialogs;
    public final Activity activity;

    public PinDialogCallback(LockScreenDialogs lockScreenDialogs, Activity activity, int action) {
        this.action = action;
        this.lockScreenDialogs = lockScreenDialogs;
        this.activity = activity;
    }

    @Override
    public final void onUnlocked() {
        switch (action) {
            case 6:
                // Once the new lock is stored, the locker opens, as on first use.
                lockScreenDialogs.showCreatePasswordDialog(activity, () -> activity.startActivity(new Intent(activity, LockerActivity.class)));
                break;
        }
    }
}
