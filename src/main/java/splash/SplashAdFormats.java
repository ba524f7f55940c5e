package splash;

import com.google.android.gms.ads.nativead.NativeAd;

import ads.NativeAdManager;
import callbacks.Action;

/**
 * The ad listeners and continuations that keep no state of their own.
 */
public final class SplashAdFormats {
    // AdMob native ads for the splash slot; NativeAdManager shows them.
    public static final NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener = nativeAd -> NativeAdManager.admobSplashAd = nativeAd;
    // AdMob native ads for the inner slot.
    public static final NativeAd.OnNativeAdLoadedListener innerNativeAdLoadedListener = nativeAd -> NativeAdManager.admobInnerAd = nativeAd;
    // After the interstitial that follows closing the image or video viewer: the screen beneath is
    // back already, so nothing is left to do.
    public static final Action VIEWER_CLOSED = () -> { };
}
