/*
 * Holds the battery saver activity and a label as a Callback; HideViewRunnable reads the label
 * through it to hide it.
 */
package app.listeners;

import android.widget.TextView;

import com.velvato.clean.fileexplorerapp.Activites.BatterySaverActivity;

import callbacks.Callback;

public class BatteryStatusCallback implements Callback {

    public final BatterySaverActivity activity;
    public final TextView label;

    public BatteryStatusCallback(BatterySaverActivity activity, TextView label) {this.activity = activity;
        this.label = label;
    }

}
