// Stand-in for AppLovin MAX's MaxInterstitialAd: with no server a load fills only with what a test hands in.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxError;

public class MaxInterstitialAd {
    /** Test hook: the ad the next interstitial load delivers; cleared by that load. */
    public static MaxAd next;

    private final String adUnitId;
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        MaxAd loaded = next;
        next = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            ad = loaded;
            if (listener == null) {
                return;
            }
            if (loaded == null) {
                listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
            } else {
                listener.onAdLoaded(loaded);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    // Reported from the main looper, as the app sets its listener after showAd.
    public void showAd() {
        new Handler(Looper.getMainLooper()).post(() -> listener.onAdDisplayed(ad));
    }

    /** Test hook: the user closes the ad shown, which is then used up. */
    public void close() {
        MaxAd shown = ad;
        ad = null;
        listener.onAdHidden(shown);
    }

    /** Test hook: the ad shown fails to display (reported with the stand-in's only error). */
    public void failToDisplay() {
        listener.onAdDisplayFailed(ad, MaxError.NO_FILL);
    }
}
