/*
 * Handles an AppLovin MAX native ad for the splash screen. Each loaded ad replaces the one kept in
 * the owner's pendingMaxAd, and the old one is destroyed through the loader. Of this listener and
 * the AdMob splash listener, which share SplashActivity.skipSplash, only the first native ad to
 * load is placed in the frame, with its call-to-action button tinted from config.
 */
package ads;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.Log;
import android.widget.Button;
import android.widget.FrameLayout;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.velvato.clean.fileexplorerapp.Activites.SplashActivity;
import com.velvato.clean.fileexplorerapp.R;

import config.ConfigHolder;

public class MaxNativeSplashListener extends MaxNativeAdListener {
    public final FrameLayout layout;
    public final MaxNativeAdLoader loader;
    public final NativeAdManager owner;

    public MaxNativeSplashListener(NativeAdManager nativeAdManager, MaxNativeAdLoader maxNativeAdLoader, FrameLayout frameLayout) {
        this.owner = nativeAdManager;
        this.loader = maxNativeAdLoader;
        this.layout = frameLayout;
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public void onNativeAdClicked(MaxAd maxAd) {
        super.onNativeAdClicked(maxAd);
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public void onNativeAdLoadFailed(String str, MaxError maxError) {
        super.onNativeAdLoadFailed(str, maxError);
        Log.d("TAG_MAx_native", new StringBuilder("maxError: ").append(maxError.getCode()).toString());
    }

    @Override // com.applovin.mediation.nativeAds.MaxNativeAdListener
    public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
        super.onNativeAdLoaded(maxNativeAdView, maxAd);
        MaxAd previousAd = this.owner.pendingMaxAd;
        // Without this, the old ad would stay allocated with no reference left to destroy it.
        if (previousAd != null) {
            this.loader.destroy(previousAd);
        }
        this.owner.pendingMaxAd = maxAd;
        // The flag is set before the view goes in, so a later load from either network leaves the
        // frame alone.
        if (!SplashActivity.skipSplash) {
            SplashActivity.skipSplash = true;
            // The tint that follows looks up cta_button inside the newly added view, and
            // Color.parseColor throws IllegalArgumentException if the configured color string
            // cannot be parsed.
            this.layout.removeAllViews();
            this.layout.addView(maxNativeAdView);
            ((Button) this.layout.findViewById(R.id.cta_button))
                    .setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(ConfigHolder.getConfig().getString("APPLOVIN_CTA_COLOR", "#0ECB27"))));
        }
    }
}
