package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Actions 0 through 3 and the default all dismiss the dialog, so callers may pass any number and
 * the outcome is the same.
 */
public final class DialogCancelClickListener implements View.OnClickListener {
    public final int action;
    public final AlertDialog dialog;

    public DialogCancelClickListener(AlertDialog dialog, int action) {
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
            case 3: {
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
