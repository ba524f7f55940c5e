package app.actions;

import android.app.Dialog;

import callbacks.Action;

/**
 * After the interstitial on the player's close button, action 10 closes the player dialog.
 */
public final class CancelAction implements Action {
    public final int action;
    public final Dialog dialog;

    public CancelAction(Dialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void proceed() {
        switch (action) {
            case 10:
                dialog.dismiss();
                break;
        }
    }
}
