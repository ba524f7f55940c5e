/*
 * Follows the same flow as the first-slot callback, but for
 * InterstitialAdManager.admobSecondInterstitial. On dismissal or a failed show it empties the
 * second AdMob slot, runs the caller's action, then requests a replacement through
 * loadAdmobSecondInterstitial, which does nothing once the shared AdMob request count has reached
 * its cap.
 */
package ads;

import android.content.Context;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import callbacks.Action;

public class AdmobSecondInterstitialCallback extends FullScreenContentCallback {
    public final Action callback;
    public final InterstitialAdManager owner;
    public final Context context;

    public AdmobSecondInterstitialCallback(InterstitialAdManager interstitialAdManager, Action action, Context context) {
        this.owner = interstitialAdManager;
        this.callback = action;
        this.context = context;
    }

    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdDismissedFullScreenContent() {
        super.onAdDismissedFullScreenContent();
        if (InterstitialAdManager.admobSecondInterstitial != null) {
            InterstitialAdManager.admobSecondInterstitial = null;
        }
        this.callback.proceed();
        // The reload comes after proceed, so the caller resumes even when no new request is made.
        this.owner.loadAdmobSecondInterstitial(this.context);
    }

    // An ad that cannot be shown (expired or used) is dropped and the caller continues.
    @Override // com.google.android.gms.ads.FullScreenContentCallback
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        super.onAdFailedToShowFullScreenContent(adError);
        onAdDismissedFullScreenContent();
    }
}
