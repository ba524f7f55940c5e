/*
 * Puts an AppLovin MAX banner on screen only after it has loaded. onAdLoaded swaps the container's
 * content for the ad view, and every other callback does nothing, so a failed load leaves the
 * container as it was.
 */
package ads;

import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.ads.MaxAdView;

public class MaxBannerListener implements MaxAdViewAdListener {
    public final MaxAdView adView;
    public final FrameLayout container;

    public MaxBannerListener(BannerAdLoader bannerAdLoader, FrameLayout frameLayout, MaxAdView maxAdView) {
        this.container = frameLayout;
        this.adView = maxAdView;
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdClicked(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdCollapsed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdDisplayFailed(MaxAd maxAd, MaxError maxError) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdDisplayed(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdExpanded(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdHidden(MaxAd maxAd) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdLoadFailed(String str, MaxError maxError) {
    }

    @Override // com.applovin.mediation.MaxAdViewAdListener
    public void onAdLoaded(MaxAd maxAd) {
        // Emptying first replaces any AdMob view BannerAdLoader put there, and lets a repeat load
        // re-add the same view, since addView throws for a child that already has a parent.
        this.container.removeAllViews();
        this.container.addView(this.adView);
    }
}
