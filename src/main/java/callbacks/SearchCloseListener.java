package callbacks;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.NativeAdManager;

/**
 * Receives the splash's AdMob native ad: action 11 keeps it as the manager's pending ad, which
 * NativeSplashAdListener shows once loading ends.
 */
public final class SearchCloseListener implements NativeAd.OnNativeAdLoadedListener {
    public final int action;
    public final NativeAdManager nativeAdManager;

    public SearchCloseListener(NativeAdManager nativeAdManager, int action) {
        this.action = action;
        this.nativeAdManager = nativeAdManager;
    }

    @Override
    public final void onNativeAdLoaded(NativeAd ad) {
        switch (action) {
            case 11:
                nativeAdManager.pendingNativeAd = ad;
                break;
        }
    }
}
