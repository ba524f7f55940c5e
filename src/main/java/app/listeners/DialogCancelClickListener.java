package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;
import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;
import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

/**
 * Actions 0 through 3 and the default all dismiss the dialog. Actions 1 to 3 only read a static
 * field of another activity first, so callers may pass any number and the outcome is the same.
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
                AlertDialog dialog = this.dialog;
                int i = CatagoriesActivity.CategoryFragment.selectedIndex;
                dialog.dismiss();
                break;
            }
            case 2: {
                AlertDialog dialog = this.dialog;
                TextView textView = InternalStorageActivity.nothingFoundView;
                dialog.dismiss();
                break;
            }
            case 3: {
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
