package ads;

import android.content.Context;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

import callbacks.Action;

public class AppLovinInterstitialListener implements MaxAdListener {
    public final Action callback;
    public final InterstitialAdManager owner;
    public final Context context;

    public AppLovinInterstitialListener(InterstitialAdManager interstitialAdManager, Action action, Context context) {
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
     * The caller continues from here, also after a display failure. The slot is nulled and
     * immediately replaced by a fresh instance that starts loading.
     */
    @Override // com.applovin.mediation.MaxAdListener
    public void onAdHidden(MaxAd maxAd) {
        this.callback.proceed();
        if (InterstitialAdManager.applovinInterstitial != null) {
            InterstitialAdManager.applovinInterstitial = null;
        }
        this.owner.loadAppLovinInterstitial(this.context);
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoadFailed(String str, MaxError maxError) {
        // An empty slot is loaded again by the next showInterstitial.
        InterstitialAdManager.applovinInterstitial = null;
    }

    @Override // com.applovin.mediation.MaxAdListener
    public void onAdLoaded(MaxAd maxAd) {
    }
}
