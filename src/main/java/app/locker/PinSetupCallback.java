/*
 * Runs when the first PIN entry is complete and switches the dialog to its confirm stage. It shows
 * firstPinView, hides secondPinView and changes the title. It then gives firstPinView a
 * PinConfirmCallback that checks the second entry against the first.
 */
package app.locker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.gne.www.lib.PinView;

import java.util.Objects;

import app.callbacks.LockSettings;
import app.pin.PinInputListener;

public final class PinSetupCallback implements PinInputListener {
    public final LockScreenDialogs lockManager;
    public final PinView firstPinView;
    public final PinView secondPinView;
    public final TextView titleView;
    public final Activity activity;
    public final LockSettings settings;
    public final Dialog dialog;


    @Override
    public final void onPinEntered(String str) {
        LockScreenDialogs lockManager = this.lockManager;
        PinView firstPinView = this.firstPinView;
        PinView secondPinView = this.secondPinView;
        TextView titleView = this.titleView;
        Activity activity = this.activity;
        LockSettings settings = this.settings;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(lockManager);
        // The PIN passed in is not stored here; PinConfirmCallback later compares the two views'
        // texts instead.
        firstPinView.setVisibility(View.VISIBLE);
        secondPinView.setVisibility(View.GONE);
        titleView.setText("Confirm your PIN");
        // The views are passed swapped, so inside PinConfirmCallback the first view is the one
        // hidden here and the second is the visible confirm view.
        firstPinView.setOnPinCompletionListener(new PinConfirmCallback(lockManager, secondPinView, firstPinView, activity, settings, dialog));
    }

    public PinSetupCallback(LockScreenDialogs lockManager, PinView firstPinView, PinView secondPinView, TextView titleView, Activity activity, LockSettings settings, Dialog dialog) {
        this.lockManager = lockManager;
        this.firstPinView = firstPinView;
        this.secondPinView = secondPinView;
        this.titleView = titleView;
        this.activity = activity;
        this.settings = settings;
        this.dialog = dialog;
    }
}
