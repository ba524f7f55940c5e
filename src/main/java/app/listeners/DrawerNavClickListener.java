/*
 * Routes a tap on a MainActivity navigation item to a screen chosen by the action number given at
 * construction. Music, ZIP and the battery saver are opened through the activity's
 * interstitialAdManager, which is handed the step to run, so the listener never starts those
 * screens directly. Number 4, and any number not listed, falls to the default branch.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.velvato.clean.fileexplorerapp.Activites.BatterySaverActivity;
import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

/**
 * Actions 2 and 3 repeat 0 and 1 but first close the drawer. Each category, and the battery saver
 * (5), is opened by the Action handed to showInterstitial.
 */
public final class DrawerNavClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public DrawerNavClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.interstitialAdManager.showInterstitial(activity, new OpenCatagoryAction(activity, "Music"));
                break;
            case 1:
                activity.interstitialAdManager.showInterstitial(activity, new OpenCatagoryAction(activity, "ZIP"));
                break;
            case 2:
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                activity.interstitialAdManager.showInterstitial(activity, new OpenCatagoryAction(activity, "Music"));
                break;
            case 3:
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                activity.interstitialAdManager.showInterstitial(activity, new OpenCatagoryAction(activity, "ZIP"));
                break;
            case 5:
                // The drawer is closed before the interstitial is requested, so it is already shut
                // when the ad or the next screen appears.
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                // The lambda is the Action's proceed body, so BatterySaverActivity starts only
                // when showInterstitial calls it back.
                activity.interstitialAdManager.showInterstitial(activity, () -> activity.startActivity(new Intent(activity, BatterySaverActivity.class)));
                break;
            default:
                // Any other action number highlights the clean tab.
                activity.highlightCleanTab();
                break;
        }
    }
}
