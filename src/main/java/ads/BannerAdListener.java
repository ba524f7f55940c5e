/*
 * Watches an AdMob banner load and, when it fails, hands control to the fallback supplied by
 * BannerAdLoader, which builds an AppLovin banner instead. A successful load needs no further
 * action here.
 */
package ads;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

import callbacks.AdLoadCallback;

public class BannerAdListener extends AdListener {
    public final AdLoadCallback fallback;

    public BannerAdListener(BannerAdLoader bannerAdLoader, AdLoadCallback adLoadCallback) {
        this.fallback = adLoadCallback;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.fallback.loadFallback();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
