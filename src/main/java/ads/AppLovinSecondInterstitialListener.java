/*
 * Listens to the second AppLovin MAX interstitial slot and ties its display outcome back to the
 * caller. A hidden ad and a failed display both end in onAdHidden, which runs the caller's action
 * and then rebuilds the slot. A load failure only clears the slot, so a later showInterstitial
 * recreates it.
 */
package ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import callbacks.Action;

public class AppLovinSecondInterstitialListener implements MaxAdListener {
    public final Action callback;
    public final InterstitialAdManager owner;
    public final Context context;

    public AppLovinSecondInterstitialListener(InterstitialAdManager interstitialAdManager, Action action, Context context) {
        this.owner = interstitialAdManager;
        this.callback = action;
        this.context = context;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
        onAdHidden(maxAd);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdDisplayed(MaxAd maxAd) {
    }

    /**
     * The caller continues from here, also after a display failure. The second slot is nulled
     * and at once replaced by a new instance that starts loading.
     */
    @Override // com.applovin.mediation.MaxAdListener
    public void onAdHidden(MaxAd maxAd) {
        // This runs before the slot is cleared, so code started by the action still finds the old
        // instance in applovinSecondInterstitial.
        this.callback.proceed();
        if (InterstitialAdManager.applovinSecondInterstitial != null) {
            InterstitialAdManager.applovinSecondInterstitial = null;
        }
        this.owner.loadAppLovinSecondInterstitial(this.context);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoadFailed(String str, MaxError maxError) {
        // There is no reload here; the empty slot is refilled by the next showInterstitial call
        // that finds it null.
        InterstitialAdManager.applovinSecondInterstitial = null;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoaded(MaxAd maxAd) {
    }
}
