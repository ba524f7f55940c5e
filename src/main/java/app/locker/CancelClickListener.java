/*
 * Click listener that passes the stored dialog, wrapped in a CancelAction with code 10, to the
 * controller's ad manager together with the context.
 */
package app.locker;

import android.app.Dialog;
import android.content.Context;
import android.view.View;

import app.actions.CancelAction;

public final class CancelClickListener implements View.OnClickListener {

    public final FileActions controller;

    public final Context context;

    public final Dialog dialog;

    public CancelClickListener(FileActions fileActions, Context context, Dialog dialog) {
        this.controller = fileActions;
        this.context = context;
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FileActions fileActions = this.controller;
        // Nothing is dismissed here directly; the dialog is only handed on inside the action.
        fileActions.adManager.showInterstitial(context, new CancelAction(dialog, 10));
    }
}
