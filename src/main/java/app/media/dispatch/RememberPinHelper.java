/*
 * Stores the new PIN and sets the locker type to pin in the shared preferences from ConfigHolder.
 * It then tells the LockSettings listener and closes the dialog, after a toast confirms the PIN.
 */
package app.media.dispatch;

import android.app.Activity;
import android.app.Dialog;
import android.widget.Toast;

import app.callbacks.LockSettings;
import app.handlers.ActionHandler;
import config.ConfigHolder;

/**
 * "Got it" of the remember-PIN dialog: stores the new PIN as the locker's lock and closes the PIN
 * dialog.
 */
public class RememberPinHelper implements ActionHandler {
    public final Activity activity;
    public final String pin;
    public final LockSettings settings;
    public final Dialog dialog;

    public RememberPinHelper(Activity activity, String pin, LockSettings settings, Dialog dialog) {
        this.activity = activity;
        this.pin = pin;
        this.settings = settings;
        this.dialog = dialog;
    }

    @Override
    public void execute() {
        Toast.makeText(activity, "PIN created", Toast.LENGTH_SHORT).show();
        // Two separate edits, each applied asynchronously; the PIN is written before the type.
        ConfigHolder.getConfig().preferences.edit().putString("PIN_FOR_FILE_MANAGER_AP", pin).apply();
        ConfigHolder.getConfig().preferences.edit().putString("LOCKER_TYPE", "pin").apply();
        // apply updates memory at once, so the listener already reads the new PIN and type.
        settings.onLockSettingsChanged();
        dialog.dismiss();
    }
}
