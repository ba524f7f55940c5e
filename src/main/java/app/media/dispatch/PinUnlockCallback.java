package app.media.dispatch;

import android.app.Activity;
import android.content.Intent;

import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

import app.callbacks.UnlockCallback;
import app.locker.LockScreenDialogs;

/**
 * After the current PIN is entered, action 5 sets a new PIN.
 */
public final class PinUnlockCallback implements UnlockCallback {
    public final int action;
    public final LockScreenDialogs lockScreenDialogs;
    public final Activity activity;

    public PinUnlockCallback(LockScreenDialogs lockScreenDialogs, Activity activity, int action) {
        this.action = action;
        this.lockScreenDialogs = lockScreenDialogs;
        this.activity = activity;
    }

    @Override
    public final void onUnlocked() {
        switch (action) {
            case 5:
                // Once the new lock is stored, the locker opens, as on first use.
                lockScreenDialogs.showCreatePinDialog(activity, () -> activity.startActivity(new Intent(activity, LockerActivity.class)));
                break;
        }
    }
}
