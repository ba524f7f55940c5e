/*
 * A deferred action that the menu listeners hand to the interstitial manager. It starts
 * AllApplicationsActivity with the open_type extra set to the mode it was given, such as apps,
 * apks or downloads.
 */
package app.listeners;

import android.content.Intent;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;
import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

import callbacks.Action;

public class OpenAppsAction implements Action {

    public final MainActivity activity;
    public final String openType;

    public OpenAppsAction(MainActivity activity, String openType) {this.activity = activity;
        this.openType = openType;}

    @Override public void proceed() {
        Intent intent = new Intent(activity, AllApplicationsActivity.class);
        intent.putExtra("open_type", openType);
        activity.startActivity(intent);
    }
}
