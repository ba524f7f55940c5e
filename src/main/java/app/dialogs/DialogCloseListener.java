/*
 * Click listener that dismisses its dialog only when built with code 2; with any other code the
 * click has no effect.
 */
package app.dialogs;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Cancel button of the locker's new-folder dialog: action 2 dismisses it.
 */
public final class DialogCloseListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DialogCloseListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 2:
                dialog.dismiss();
                break;
        }
    }
}
