/*
 * Shows a non-cancelable loading dialog over the activity. About two seconds later it hands that
 * dialog and the interstitial callback to a DismissLoadingRunnable on the UI thread.
 */
package app.locker;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;

import com.velvato.clean.fileexplorerapp.R;

import java.util.Timer;
import java.util.TimerTask;

import app.callbacks.InterstitialReadyCallback;
import app.loading.DismissLoadingRunnable;

public class LoadingDialogHelper {

    /**
     * Call this on the UI thread, since it creates and shows a Dialog directly.
     */
    public void showLoading(final Activity activity, final InterstitialReadyCallback callback) {
        final Dialog dialog = new Dialog(activity, -2);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#B7000000")));
        dialog.setContentView(R.layout.loading_progress_bar_layout);
        // Because the dialog is not cancelable, the back key cannot close it before the timer
        // fires.
        dialog.setCancelable(false);

        // Hand the dialog and callback to the UI thread after two seconds, then end the timer's thread
        final Timer timer = new Timer("timer_for_check_loading");
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                timer.cancel();
                activity.runOnUiThread(new DismissLoadingRunnable(dialog, callback, 6));
            }
        }, 2000);
        dialog.show();
    }
}
