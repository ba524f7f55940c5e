/*
 * Listens for keys on a dialog and, when the back key is released, has the controller's ad manager
 * show an interstitial with a BackDismissAction wrapping the dialog.
 */
package app.locker;

import android.content.Context;
import android.content.DialogInterface;
import android.view.KeyEvent;

import app.actions.BackDismissAction;

public final class BackKeyListener implements DialogInterface.OnKeyListener {

    public final FileActions controller;

    public final Context context;

    public BackKeyListener(FileActions fileActions, Context context) {
        this.controller = fileActions;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnKeyListener
    public final boolean onKey(DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        FileActions fileActions = this.controller;
        // back key, once per press: on its key-up event
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            fileActions.adManager.showInterstitial(context, new BackDismissAction(dialogInterface, 8));
        }
        // True is returned for every key, back or not, so the dialog never processes any key event
        // itself.
        return true;
    }
}
