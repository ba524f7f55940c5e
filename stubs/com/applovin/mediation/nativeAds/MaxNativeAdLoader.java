// Stand-in for AppLovin MAX's MaxNativeAdLoader: with no server a load fills only with what a test hands in.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    /** Test hook: the ad the next native load delivers into its view; cleared by that load. */
    public static MaxAd next;

    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) {
        this.adUnitId = adUnitId;
    }

    public void setNativeAdListener(MaxNativeAdListener listener) {
        this.listener = listener;
    }

    public void loadAd(MaxNativeAdView view) {
        MaxAd ad = next;
        next = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                listener.onNativeAdLoadFailed(adUnitId, MaxError.NO_FILL);
            } else {
                listener.onNativeAdLoaded(view, ad);
            }
        });
    }

    public void destroy(MaxAd maxAd) {
        // A stand-in ad holds no resources to free.
    }
}
