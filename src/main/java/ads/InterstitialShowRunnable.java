/*
 * Picks which loaded interstitial to show once the loading step reports ready. It prefers the
 * first AdMob slot, then the second AdMob slot, then each AppLovin slot that reports isReady. The
 * chosen show method attaches the callback that later runs the caller's action.
 */
package ads;

import android.content.Context;

import callbacks.Action;
import app.callbacks.InterstitialReadyCallback;

public class InterstitialShowRunnable implements InterstitialReadyCallback {
    public final Action callback;
    public final InterstitialAdManager owner;
    public final Context context;

    public InterstitialShowRunnable(InterstitialAdManager interstitialAdManager, Context context, Action action) {
        this.owner = interstitialAdManager;
        this.context = context;
        this.callback = action;
    }

    @Override // app.callbacks.InterstitialReadyCallback
    public void onReady() {
        // Slot state is read when onReady runs, not when this runnable was created in
        // showInterstitial.
        if (InterstitialAdManager.admobInterstitial != null) {
            InterstitialAdManager.showAdmobInterstitial(this.owner, this.context, this.callback);
        } else if (InterstitialAdManager.admobSecondInterstitial != null) {
            InterstitialAdManager.showAdmobSecondInterstitial(this.owner, this.context, this.callback);
        } else if (InterstitialAdManager.applovinInterstitial != null && InterstitialAdManager.applovinInterstitial.isReady()) {
            InterstitialAdManager.showAppLovinInterstitial(this.owner, this.context, this.callback);
        } else if (InterstitialAdManager.applovinSecondInterstitial != null && InterstitialAdManager.applovinSecondInterstitial.isReady()) {
            InterstitialAdManager.showAppLovinSecondInterstitial(this.owner, this.context, this.callback);
        }
    }
}
