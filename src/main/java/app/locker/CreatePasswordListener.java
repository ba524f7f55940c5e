/*
 * Runs once a new password is confirmed: it shows a toast, saves the field's text under the
 * password key, sets LOCKER_TYPE to password, notifies the settings callback and closes the
 * dialog.
 */
package app.locker;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;
import android.widget.Toast;

import app.callbacks.LockSettings;
import app.handlers.ActionHandler;
import config.ConfigHolder;
import app.prefs.RemoteConfig;

public class CreatePasswordListener implements ActionHandler {
    public final Activity activity;
    public final EditText passwordField;
    public final LockSettings settings;
    public final Dialog dialog;

    @Override
    public void execute() {
        Toast.makeText(activity, "Password created", Toast.LENGTH_SHORT).show();
        RemoteConfig appConfig = ConfigHolder.getConfig();
        String password = passwordField.getText().toString();
        // The text is read when execute runs, not when the listener is built, so whatever the
        // field holds at that moment is what gets saved.
        appConfig.preferences.edit().putString("PASS_FOR_FILE_MANAGER_APP", password).apply();
        ConfigHolder.getConfig().preferences.edit().putString("LOCKER_TYPE", "password").apply();
        settings.onLockSettingsChanged();
        dialog.dismiss();
    }

    public CreatePasswordListener(LockScreenDialogs owner, Activity activity, EditText editText, LockSettings callback, Dialog dialog) {
        this.activity = activity;
        passwordField = editText;
        settings = callback;
        this.dialog = dialog;
    }
}
