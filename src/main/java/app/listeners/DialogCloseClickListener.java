/*
 * Holds one AlertDialog and closes it when the bound view is clicked. The dialog is set at
 * construction and never replaced, so the same listener dismisses the same dialog on every tap,
 * including after it is already closed.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Every action only dismisses the dialog, whatever the number. LockerActivity's new-folder dialog
 * passes 2 for its cancel button.
 */
public final class DialogCloseClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DialogCloseClickListener(AlertDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                this.dialog.dismiss();
                break;
            }
            case 1: {
                dialog.dismiss();
                break;
            }
            case 2: {
                dialog.dismiss();
                break;
            }
            default: {
                this.dialog.dismiss();
                break;
            }
        }
    }
}
