// Stand-in for AppLovin MAX's banner MaxAdView: a real View; with no server a load fills only with what a test hands in.
package com.applovin.mediation.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;

public class MaxAdView extends FrameLayout {
    /** Test hook: the ad the next banner load delivers; cleared by that load. */
    public static MaxAd next;

    private final String adUnitId;
    private MaxAdViewAdListener listener;

    public MaxAdView(String adUnitId, Context context) {
        super(context);
        this.adUnitId = adUnitId;
    }

    public void setListener(MaxAdViewAdListener listener) {
        this.listener = listener;
    }

    // Reported from the main looper, as a real load is; the app sets its listener after loadAd.
    public void loadAd() {
        MaxAd ad = next;
        next = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener == null) {
                return;
            }
            if (ad == null) {
                listener.onAdLoadFailed(adUnitId, MaxError.NO_FILL);
            } else {
                listener.onAdLoaded(ad);
            }
        });
    }
}
