/*
 * Handles the button of the set-password dialog, which uses one button for two stages. A long
 * enough password switches the dialog to the confirm field. Both entries must be at least six
 * characters and equal before the lock manager shows the remember-password dialog, carrying a
 * CreatePasswordListener.
 */
package app.locker;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Objects;

import app.callbacks.LockSettings;

public final class PasswordClickListener implements View.OnClickListener {
    public final LockScreenDialogs lockManager;
    public final EditText passwordField;
    public final EditText confirmField;
    public final Activity activity;
    public final LockSettings settings;
    public final Dialog dialog;
    public final TextView titleView;


    @Override
    public final void onClick(View view) {
        LockScreenDialogs lockManager = this.lockManager;
        EditText passwordField = this.passwordField;
        EditText confirmField = this.confirmField;
        Activity activity = this.activity;
        LockSettings settings = this.settings;
        Dialog dialog = this.dialog;
        TextView titleView = this.titleView;
        Objects.requireNonNull(lockManager);
        // A length above 5 means six or more; a five-character entry only gets the toast and stays
        // on its stage.
        if (passwordField.getText().length() > 5) {
            // A confirm entry shorter than six counts as no match.
            if (confirmField.getText().length() > 5 && !TextUtils.isEmpty(passwordField.getText().toString()) && passwordField.getText().toString().equals(confirmField.getText().toString())) {
                lockManager.showRememberPassDialog(activity, new CreatePasswordListener(lockManager, activity, passwordField, settings, dialog));
            } else if (confirmField.getVisibility() == View.VISIBLE) {
                Toast.makeText(activity, "Password didn't match", Toast.LENGTH_SHORT).show();
            }
            // Switch to the confirmation field
            titleView.setText("Confirm your Password");
            // These lines run on every press with a long enough password, including after a match
            // or a mismatch, so the dialog stays on the confirm stage.
            confirmField.setVisibility(View.VISIBLE);
            passwordField.setVisibility(View.GONE);
        } else {
            Toast.makeText(activity, "Please enter at least 6 characters", Toast.LENGTH_SHORT).show();
        }
    }

    public PasswordClickListener(LockScreenDialogs lockManager, EditText passwordField, EditText confirmField, Activity activity, LockSettings settings, Dialog dialog, TextView titleView) {
        this.lockManager = lockManager;
        this.passwordField = passwordField;
        this.confirmField = confirmField;
        this.activity = activity;
        this.settings = settings;
        this.dialog = dialog;
        this.titleView = titleView;
    }
}
