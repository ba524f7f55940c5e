package app.listeners;

import android.view.View;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

/**
 * Actions 0 to 2 open a section through the Action handed to showInterstitial, and 2 first calls
 * drawerLayout.b. Any number above 3 highlights the internal storage tab.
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
                activity.interstitialAd.showInterstitial(activity, new OpenCatagoryAction(activity, "Video"));
                break;
            case 1:
                activity.interstitialAd.showInterstitial(activity, new OpenAppsAction(activity, "downloads"));
                break;
            case 2:
                activity.drawerLayout.b(8388611);
                activity.interstitialAd.showInterstitial(activity, new OpenCatagoryAction(activity, "Documents"));
                break;
            case 3:
                // s is called only when n returns false. Otherwise the click does nothing.
                if (!activity.drawerLayout.n( 8388611)) {
                    activity.drawerLayout.s( 8388611);
                    break;
                }
                break;
            default:
                int defaultIndex = MainActivity.defaultIndex;
                activity.highlightInternalTab();
                break;
        }
    }
}
