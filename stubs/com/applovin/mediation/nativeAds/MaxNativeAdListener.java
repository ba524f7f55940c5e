// Stand-in for AppLovin MAX's MaxNativeAdListener: each event does nothing unless overridden.
package com.applovin.mediation.nativeAds;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;

public abstract class MaxNativeAdListener {
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
    }

    public void onNativeAdLoadFailed(String adUnitId, MaxError maxError) {
    }

    public void onNativeAdClicked(MaxAd maxAd) {
    }
}
