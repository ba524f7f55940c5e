package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;
import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

/**
 * Every action only dismisses the dialog, and the number just picks which static field is read
 * first. LockerActivity's new-folder dialog passes 2 for its cancel button.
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
                AlertDialog dialog = this.dialog;
                int i = CatagoriesActivity.CategoryFragment.selectedIndex;
                dialog.dismiss();
                break;
            }
            case 2: {
                AlertDialog dialog = this.dialog;
                int rootDepth = LockerActivity.rootDepth;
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
