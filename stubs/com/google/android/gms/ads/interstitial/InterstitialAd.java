// Stand-in for the AdMob SDK's InterstitialAd: with no server a load fails unless a test hands in an ad.
package com.google.android.gms.ads.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAd {
    /** Test hook: the ad the next load delivers; cleared by that load. */
    public static InterstitialAd next;

    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, InterstitialAdLoadCallback loadCallback) {
        InterstitialAd ad = next;
        next = null;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad == null) {
                loadCallback.onAdFailedToLoad(new LoadAdError());
            } else {
                loadCallback.onAdLoaded(ad);
            }
        });
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // Reported from the main looper, as the app sets its callback after show.
    public void show(Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdShowedFullScreenContent());
    }

    /** Test hook: the user closes the ad shown. */
    public void close() {
        callback.onAdDismissedFullScreenContent();
    }

    /** Test hook: the ad shown cannot be shown after all (expired or used). */
    public void failToShow() {
        callback.onAdFailedToShowFullScreenContent(new AdError());
    }
}
