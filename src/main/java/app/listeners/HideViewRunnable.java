/*
 * Hides the callback holder's label with GONE, so it also gives up its layout space.
 */
package app.listeners;

import android.view.View;

public class HideViewRunnable implements Runnable {
    public final BatteryStatusCallback holder;

    public HideViewRunnable(BatteryStatusCallback holder) {
        this.holder = holder;
    }

    /**
     * Touches a view, so it must run on the UI thread.
     */
    @Override public void run() {
        holder.label.setVisibility(View.GONE);
    }
}
