package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import callbacks.Action;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;

/**
 * The dialog is dismissed only from the Action's proceed, so it stays open until
 * showInterstitial calls back.
 */
public class ConfirmDismissClickListener implements View.OnClickListener {
    public final InternalStorageActivity activity;
    public final AlertDialog dialog;

    public ConfirmDismissClickListener(InternalStorageActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        activity.adManager.showInterstitial(activity, new Action() {
            @Override
            public void proceed() {
                dialog.dismiss();
            }
        });
    }
}
