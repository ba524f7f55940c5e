/*
 * Shows an AdMob native ad on the splash screen once it loads, unless another splash ad has
 * already claimed SplashActivity.skipSplash. The ad itself comes from owner.pendingNativeAd, so
 * that field must be set before onAdLoaded runs. The admob_native_splash layout is inflated, its
 * asset views are registered with the NativeAdView, each asset is filled or hidden, and the ad is
 * bound last. The other callbacks only call through to the base listener.
 */
package ads;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velvato.clean.fileexplorerapp.Activites.SplashActivity;
import com.velvato.clean.fileexplorerapp.R;

import java.util.Objects;

public class NativeSplashAdListener extends AdListener {
    public final Context context;
    public final NativeAdManager owner;
    public final FrameLayout layout;

    public NativeSplashAdListener(NativeAdManager nativeAdManager, Context context, FrameLayout frameLayout) {
        this.owner = nativeAdManager;
        this.context = context;
        this.layout = frameLayout;
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdClosed() {
        super.onAdClosed();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdImpression() {
        super.onAdImpression();
    }

    @Override // com.google.android.gms.ads.AdListener
    public void onAdLoaded() {
        super.onAdLoaded();
        if (!SplashActivity.skipSplash) {
            // Claiming the flag first means a later load from either splash listener will not
            // replace this ad.
            SplashActivity.skipSplash = true;
            NativeAd nativeAd = this.owner.pendingNativeAd;
            // The view is inflated with a null parent and then added to the frame, replacing
            // whatever the frame showed before.
            NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(this.context).inflate(R.layout.admob_native_splash, null);
            this.layout.removeAllViews();
            this.layout.addView(nativeAdView);
            // Asset views are registered before setNativeAd so the SDK knows which view holds
            // which asset; each id must exist in the layout, or the requireNonNull calls below
            // throw NullPointerException.
            nativeAdView.setMediaView(nativeAdView.findViewById(R.id.ad_media_admob_splash));
            nativeAdView.setIconView(nativeAdView.findViewById(R.id.ad_app_icon_admob_splash));
            nativeAdView.setBodyView(nativeAdView.findViewById(R.id.ad_body_admob_splash));
            nativeAdView.setHeadlineView(nativeAdView.findViewById(R.id.ad_headline_admob_splash));
            nativeAdView.setCallToActionView(nativeAdView.findViewById(R.id.ad_call_to_action_admob_splash));
            // A missing asset makes its view INVISIBLE, which keeps its space in the layout; a
            // present asset is filled and made VISIBLE.
            if (nativeAd.getBody() == null) {
                Objects.requireNonNull(nativeAdView.getBodyView()).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) Objects.requireNonNull(nativeAdView.getBodyView())).setText(nativeAd.getBody());
                nativeAdView.getBodyView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getHeadline() == null) {
                Objects.requireNonNull(nativeAdView.getHeadlineView()).setVisibility(View.INVISIBLE);
            } else {
                ((TextView) Objects.requireNonNull(nativeAdView.getHeadlineView())).setText(nativeAd.getHeadline());
                nativeAdView.getHeadlineView().setVisibility(View.VISIBLE);
            }
            if (nativeAd.getCallToAction() == null) {
                Objects.requireNonNull(nativeAdView.getCallToActionView()).setVisibility(View.INVISIBLE);
            } else {
                ((Button) Objects.requireNonNull(nativeAdView.getCallToActionView())).setText(nativeAd.getCallToAction());
            }
            if (nativeAd.getIcon() == null) {
                Objects.requireNonNull(nativeAdView.getIconView()).setVisibility(View.INVISIBLE);
            } else {
                ((ImageView) Objects.requireNonNull(nativeAdView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
                nativeAdView.getIconView().setVisibility(View.VISIBLE);
            }
            nativeAd.getImages();
            // The media view is shown whatever the images are; its content comes from the ad bound
            // on the next line.
            Objects.requireNonNull(nativeAdView.getMediaView()).setVisibility(View.VISIBLE);
            nativeAdView.setNativeAd(nativeAd);
        }
    }
}
