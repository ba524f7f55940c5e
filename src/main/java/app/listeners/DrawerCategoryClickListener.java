package app.listeners;

import android.view.View;

import androidx.core.view.GravityCompat;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

/**
 * Actions 0 to 2 open a section through the Action handed to showInterstitial, and 2 first closes
 * the drawer. Any number above 3 highlights the internal storage tab.
 */
public final class DrawerCategoryClickListener implements android.view.View.OnClickListener {

    public final MainActivity activity;
    public final int action;

    public DrawerCategoryClickListener(MainActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                activity.interstitialAdManager.showInterstitial(activity, new OpenCatagoryAction(activity, "Video"));
                break;
            case 1:
                activity.interstitialAdManager.showInterstitial(activity, new OpenAppsAction(activity, "downloads"));
                break;
            case 2:
                activity.drawerLayout.closeDrawer(GravityCompat.START);
                activity.interstitialAdManager.showInterstitial(activity, new OpenCatagoryAction(activity, "Documents"));
                break;
            case 3:
                // The drawer opens only when it is closed. Otherwise the click does nothing.
                if (!activity.drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    activity.drawerLayout.openDrawer(GravityCompat.START);
                    break;
                }
                break;
            default:
                activity.highlightInternalTab();
                break;
        }
    }
}
