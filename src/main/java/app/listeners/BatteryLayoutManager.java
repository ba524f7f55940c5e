/*
 * Lays out the battery saver list vertically and not reversed.
 */
package app.listeners;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velvato.clean.fileexplorerapp.Activites.BatterySaverActivity;

public class BatteryLayoutManager extends LinearLayoutManager {

    /**
     * The activity argument is not kept; only the context reaches the parent.
     */
    public BatteryLayoutManager(BatterySaverActivity activity, Context context) {
        super(context, VERTICAL, false);
    }

    @Override
    public void onLayoutCompleted(RecyclerView.State state) {
        super.onLayoutCompleted(state);
    }
}
