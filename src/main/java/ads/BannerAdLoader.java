/*
 * Fills a banner container with an AdMob banner while a shared request count stays under a
 * configured cap. Otherwise, or when that AdMob load fails, it fills the container with an
 * AppLovin MAX banner.
 */
package ads;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.applovin.mediation.ads.MaxAdView;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.velvato.clean.fileexplorerapp.R;

import callbacks.AdLoadCallback;
import config.ConfigHolder;

public class BannerAdLoader {
    /**
     * Shared by all loaders and counted up on each AdMob attempt; nothing here resets it. With a
     * cap of 2, the first two calls try AdMob and every later call goes straight to AppLovin.
     */
    public static int requestCount;

    public void loadBanner(Context context, FrameLayout frameLayout, RelativeLayout relativeLayout) {
        // Falls back to an AppLovin banner when AdMob is capped or fails
        AdLoadCallback fallback = new AdLoadCallback() {
            public void loadFallback() {
                MaxAdView maxAdView = new MaxAdView(context.getString(R.string.applovin_banner_id), context);
                maxAdView.loadAd();
                maxAdView.setListener(new MaxBannerListener(BannerAdLoader.this, frameLayout, maxAdView));
            }
        };
        if (requestCount < ConfigHolder.getConfig().getInt("ADMOB_BANNER_REQUESTS_CAPPING", 2)) {
            requestCount++;
            AdView adView = new AdView(context);
            adView.setAdUnitId(ConfigHolder.getConfig().getString("ADMOB_BANNER_AD_ID"));
            // The AdMob view replaces the container's content before it loads, while the MAX
            // fallback view is added only after loading, by MaxBannerListener.
            frameLayout.removeAllViews();
            frameLayout.addView(adView);
            adView.setAdSize(AdSize.BANNER);
            adView.loadAd(new AdRequest.Builder().build());
            adView.setAdListener(new BannerAdListener(this, fallback));
            return;
        }
        fallback.loadFallback();
    }
}
