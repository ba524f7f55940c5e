/*
 * Runs when the confirmation PIN is complete and compares the texts of its two PIN views. If they
 * are equal, it shows a non-cancelable remember-PIN notice. The notice's button gets an
 * ActionClickListener2 holding a RememberPinHelper built from the entered PIN, the settings and
 * the setup dialog. Unequal PINs only show a toast.
 */
package app.locker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.gne.www.lib.PinView;
import com.velvato.clean.fileexplorerapp.R;

import java.util.Objects;

import app.callbacks.LockSettings;
import app.listeners.ActionClickListener2;
import app.media.dispatch.RememberPinHelper;
import app.pin.PinInputListener;

public final class PinConfirmCallback implements PinInputListener {
    public final LockScreenDialogs lockManager;
    public final PinView firstPinView;
    public final PinView secondPinView;
    public final Activity activity;
    public final LockSettings settings;
    public final Dialog dialog;


    @Override
    public final void onPinEntered(String str) {
        LockScreenDialogs lockManager = this.lockManager;
        PinView firstPinView = this.firstPinView;
        PinView secondPinView = this.secondPinView;
        Activity activity = this.activity;
        LockSettings settings = this.settings;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(lockManager);
        // PinSetupCallback builds this object with its two views swapped, so firstPinView here is
        // the view it hid.
        if (firstPinView.getText().equals(secondPinView.getText())) {
        	// str is the PIN just typed in the confirm view; once it matches, this is the PIN
        	// handed on to be remembered.
        	RememberPinHelper rememberAction = new RememberPinHelper(activity, str, settings, dialog);

            AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Custom_Dailog_bg);
            View mView = activity.getLayoutInflater().inflate(R.layout.remember_pass_pin, null);
            // Not cancelable, so the back key and taps outside do not close the notice.
            builder.setCancelable(false);
            builder.setView(mView);
            Button okBtn = mView.findViewById(R.id.got_it_btn);

            Dialog pinDialog = builder.create();
            // The notice dialog is created before this line because the listener needs the
            // instance.
            okBtn.setOnClickListener(new ActionClickListener2(rememberAction, pinDialog, 3));
            pinDialog.show();
        } else {
            Toast.makeText(activity, "PIN didn't match", Toast.LENGTH_SHORT).show();
        }
    }

    public PinConfirmCallback(LockScreenDialogs lockManager, PinView firstPinView, PinView secondPinView, Activity activity, LockSettings settings, Dialog dialog) {
        this.lockManager = lockManager;
        this.firstPinView = firstPinView;
        this.secondPinView = secondPinView;
        this.activity = activity;
        this.settings = settings;
        this.dialog = dialog;
    }
}
