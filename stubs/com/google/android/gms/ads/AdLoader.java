// Stand-in for the AdMob SDK's native AdLoader: with no server a load fails unless a test hands in an ad.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    /** Test hook: the ad the next native load delivers; cleared by that load. */
    public static NativeAd next;

    private final Builder builder;

    private AdLoader(Builder builder) {
        this.builder = builder;
    }

    /**
     * The request is ignored, and the builder's ad unit id and options never shape the load,
     * whereas the SDK sends them to its server.
     */
    public void loadAd(AdRequest request) {
        NativeAd ad = next;
        next = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                builder.adListener.onAdFailedToLoad(new LoadAdError());
            } else {
                builder.nativeAdLoadedListener.onNativeAdLoaded(ad);
                builder.adListener.onAdLoaded();
            }
        });
    }

    public static final class Builder {
        private final String adUnitId;
        private NativeAdOptions nativeAdOptions;
        private NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        private AdListener adListener;

        public Builder(Context context, String adUnitId) {
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
