/*
 * Click listener for the first lock-type option. It closes the choice dialog and asks the lock
 * manager to show the PIN creation dialog for the same activity and settings.
 */
package app.locker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import java.util.Objects;

import app.callbacks.LockSettings;

public final class OptionOneClickListener implements View.OnClickListener {
    public final LockScreenDialogs lockManager;
    public final Dialog dialog;
    public final Activity activity;
    public final LockSettings settings;


    @Override
    public final void onClick(View view) {
        LockScreenDialogs lockManager = this.lockManager;
        Dialog dialog = this.dialog;
        Activity activity = this.activity;
        LockSettings settings = this.settings;
        Objects.requireNonNull(lockManager);
        // Closing first means only the PIN dialog is left on screen.
        dialog.dismiss();
        lockManager.showCreatePinDialog(activity, settings);
    }

    public OptionOneClickListener(LockScreenDialogs lockManager, Dialog dialog, Activity activity, LockSettings settings) {
        this.lockManager = lockManager;
        this.dialog = dialog;
        this.activity = activity;
        this.settings = settings;
    }
}
