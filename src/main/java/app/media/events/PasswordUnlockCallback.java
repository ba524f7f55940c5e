package app.media.events;

import android.app.Activity;
import android.content.Intent;

import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

import app.callbacks.UnlockCallback;
import app.locker.LockScreenDialogs;

/**
 * After the current password is entered, action 6 sets a new password.
 */
public final class PasswordUnlockCallback implements UnlockCallback {
    public final int action;
    public final LockScreenDialogs lockScreenDialogs;
    public final Activity activity;

    public PasswordUnlockCallback(LockScreenDialogs lockScreenDialogs, Activity activity, int action) {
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
