package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

/**
 * Actions 0 to 3 open sections through the Action handed to showInterstitial, with 2 and 3 closing
 * the drawer first. Action 4 highlights the home tab, and any other number closes the drawer and
 * shows the exit dialog.
 */
public final class CategoryClickListener implements View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public CategoryClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.interstitialAdManager.showInterstitial(activity, new OpenCatagoryAction(activity, "Images"));
                break;
            case 1:
                activity.interstitialAdManager.showInterstitial(activity, new OpenAppsAction(activity, "apks"));
                break;
            case 2:
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                activity.interstitialAdManager.showInterstitial(activity, new OpenCatagoryAction(activity, "Video"));
                break;
            case 3:
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                activity.interstitialAdManager.showInterstitial(activity, new OpenAppsAction(activity, "apps"));
                break;
            case 4:
                activity.highlightHomeTab();
                break;
            default:
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                activity.showExitDialog();
                break;
        }
    }
}
