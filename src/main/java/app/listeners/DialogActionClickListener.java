/*
 * Handles a dialog button in one of two ways, chosen by actionId. Action 0 deletes a path in the
 * internal storage browser with rm -rf, reports the result and reloads the listing. Any other id
 * reads the configured lock type and opens either a PIN or a password unlock dialog. The dialog
 * held by this listener is dismissed in both cases.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;

import java.util.ArrayList;
import java.util.Objects;

import config.ConfigHolder;
import app.locker.LockScreenDialogs;
import app.callbacks.PinDialogCallback;

public final class DialogActionClickListener implements View.OnClickListener {
    public final Object target;


    /**
     * extra holds the path String for action 0 and the Activity for any other action.
     */
    public final Object extra;
    public final Object dialog;


    public final int actionId;


    public DialogActionClickListener(Object outer, Object extraValue, Dialog dialog, int ctrl) {
        this.actionId = ctrl;
        this.target = outer;
        this.extra = extraValue;
        this.dialog = dialog;

    }

    @Override
    public final void onClick(View view) {
        switch (actionId) {
            case 0:
                InternalStorageActivity outerInstance = (InternalStorageActivity) this.target;
                String path = (String) this.extra;
                AlertDialog alertDialog = (AlertDialog) this.dialog;
                Objects.requireNonNull(outerInstance);
                ArrayList<String> args = new ArrayList<>();

                try {
                    args.clear();
                    // rm -rf deletes recursively, and waitFor blocks until it exits. "Deleted" is
                    // shown for exit status 0 and "Failed" for any other.
                    args.add("/system/bin/rm");
                    args.add("-rf");
                    args.add(path);
                    Process p = (new ProcessBuilder(args)).start();
                    // A nonzero exit status shows "Failed" but does not throw, so the listing is
                    // still reloaded afterwards.
                    Toast.makeText(outerInstance, p.waitFor() == 0 ? "Deleted" : "Failed", Toast.LENGTH_SHORT).show();
                    outerInstance.loadFiles();
                    outerInstance.updateEmptyView();
                    outerInstance.updatePathText();

                } catch (Exception e) {

                    // An exception skips the reload, and its text is shown in a long toast.
                    Toast.makeText(outerInstance.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }

                // The clipboard is reset and the dialog dismissed whether or not the delete
                // succeeded.
                outerInstance.resetClipboard();
                alertDialog.dismiss();
                break;
            default:
                LockScreenDialogs activity = (LockScreenDialogs) this.target;
                Activity act = (Activity) this.extra;
                Dialog dialog = (Dialog) this.dialog;
                Objects.requireNonNull(activity);


                String lockType = ConfigHolder.getConfig().getString("LOCKER_TYPE");
                // Only the exact, case-sensitive value "pin" selects the PIN dialog; any other
                // value selects the password dialog.
                if (lockType.equals("pin")) {
                    // The PIN and password paths pass 5 and 6 to PinDialogCallback, which selects
                    // how it handles the unlock.
                    activity.showPinUnlockDialog(act, new PinDialogCallback(activity,act,5));
                }
                else {
                    activity.showPasswordUnlockDialog(act, new PinDialogCallback(activity,act,6));
                }
                // The current dialog is dismissed after the unlock dialog has been requested.
                dialog.dismiss();
                break;
        }
    }
}
