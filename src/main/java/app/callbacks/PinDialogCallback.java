package app.callbacks;

import android.app.Activity;
import android.content.Intent;

import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

import app.locker.LockScreenDialogs;

/**
 * After the current PIN or password is entered, actions 4 and 5 set a new PIN and action 6 a new
 * password.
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
        // Once the new lock is stored, the locker opens, as on first use.
        switch (action) {
            case 4:
            case 5:
                lockScreenDialogs.showCreatePinDialog(activity, () -> activity.startActivity(new Intent(activity, LockerActivity.class)));
                break;
            case 6:
                lockScreenDialogs.showCreatePasswordDialog(activity, () -> activity.startActivity(new Intent(activity, LockerActivity.class)));
                break;
        }
    }
}
