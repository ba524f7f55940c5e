/*
 * Runnable posted with an action code. For 6, it closes the loading dialog if it is still on
 * screen and then calls onReady. onReady runs even when the dialog was already closed, so the
 * interstitial is not held back by an earlier dismissal.
 */
package app.loading;

import android.app.Dialog;

import app.callbacks.InterstitialReadyCallback;

/**
 * Action 6 ends the loading overlay and lets the interstitial show.
 */
public final class DismissLoadingRunnable implements Runnable {
    public final int action;
    public final Dialog dialog;
    public final InterstitialReadyCallback callback;

    public DismissLoadingRunnable(Dialog dialog, InterstitialReadyCallback callback, int action) {
        this.action = action;
        this.dialog = dialog;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (action) {
            case 6:
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                callback.onReady();
                break;
        }
    }
}
