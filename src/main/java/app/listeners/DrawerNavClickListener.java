package app.listeners;

import android.view.View;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

/**
 * Actions 2 and 3 repeat 0 and 1 but first call drawerLayout.b. Each category is opened by the
 * Action handed to showInterstitial.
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
                activity.interstitialAd.showInterstitial(activity, new OpenCatagoryAction(activity, "Music"));
                break;
            case 1:
                activity.interstitialAd.showInterstitial(activity, new OpenCatagoryAction(activity, "ZIP"));
                break;
            case 2:
                activity.drawerLayout.b( 8388611);
                activity.interstitialAd.showInterstitial(activity, new OpenCatagoryAction(activity, "Music"));
                break;
            case 3:
                activity.drawerLayout.b(8388611);
                activity.interstitialAd.showInterstitial(activity, new OpenCatagoryAction(activity, "ZIP"));
                break;
            default:
                // Any action number above 3 highlights the clean tab.
                int defaultIndex = MainActivity.defaultIndex;
                activity.highlightCleanTab();
                break;
        }
    }
}
