package app.actions;

import android.content.DialogInterface;

import callbacks.Action;

/**
 * After the interstitial on the player's back key, action 8 closes the player dialog.
 */
public final class BackDismissAction implements Action {
    public final int action;
    public final DialogInterface dialog;

    public BackDismissAction(DialogInterface dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void proceed() {
        switch (action) {
            case 8:
                dialog.dismiss();
                break;
        }
    }
}
