/*
 * Keeps up to four preloaded native ads in static slots, two filled through the Google Mobile Ads
 * AdLoader and two through AppLovin MAX, and shows one of them inside a caller's FrameLayout.
 * showNativeAd takes the first filled slot in a fixed order and renders it. It then calls
 * requestEmptySlots, which starts a load for every slot that is neither filled nor already
 * loading. The slots and loading flags are static, so all instances share them. Each load sets its
 * slot's flag and each failure callback clears it, which stops duplicate requests. AdMob loads are
 * also capped through the shared requestCount.
 */
package ads;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxError;
import com.applovin.mediation.nativeAds.MaxNativeAdListener;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.velvato.clean.fileexplorerapp.R;

import app.listeners.ClickHandler;
import splash.SplashAdFormats;
import config.ConfigHolder;

import java.util.Objects;

public class NativeAdManager {

    /**
     * Shared slots: each AdMob field holds a ready NativeAd, and each AppLovin ad is paired with
     * the MaxNativeAdView it was rendered into.
     */
    public static NativeAd admobSplashAd;
    public static NativeAd admobInnerAd;
    public static MaxAd appLovinSplashAd;
    public static MaxAd appLovinInnerAd;
    public static MaxNativeAdView appLovinSplashView;
    public static MaxNativeAdView appLovinInnerView;
    /**
     * True while a request for that slot is in flight; requestEmptySlots skips a slot whose flag
     * is set.
     */
    public static boolean admobSplashLoading;
    public static boolean admobInnerLoading;
    public static boolean appLovinSplashLoading;
    public static boolean appLovinInnerLoading;
    /**
     * Incremented by every AdMob load and compared against ADMOB_NATIVE_REQUESTS_CAPPING (default
     * 2), so with the default the third AdMob request in the process is skipped.
     */
    public static int requestCount;

    /**
     * Per-instance fallback ad, shown only when both static AdMob slots are empty; this class does
     * not clear it after showing.
     */
    public NativeAd pendingNativeAd;
    public MaxAd pendingMaxAd;


    /**
     * Tries the slots in this order: AdMob splash, AdMob inner, pendingNativeAd, AppLovin splash,
     * AppLovin inner; only the first non-null one is shown.
     */
    public void showNativeAd(Context context, FrameLayout nativeFrame, RelativeLayout adParent,
                             TextView adText) {
        // The parent is made visible up front and hidden again only in the final branch, where no
        // slot holds an ad.
        if (adParent != null)
            adParent.setVisibility(View.VISIBLE);

        if (admobSplashAd != null) {
            // The AdMob slot stays filled here; the AdListener in loadAdmobSplash nulls it and
            // asks for a replacement when the ad records an impression.
            admobSplashLoading = false;
            populateAdmobView(context, admobSplashAd, nativeFrame);
        } else if (admobInnerAd != null) {
            admobInnerLoading = false;
            populateAdmobView(context, admobInnerAd, nativeFrame);
        } else if (pendingNativeAd != null) {
            populateAdmobView(context, pendingNativeAd, nativeFrame);

        } else if (appLovinSplashAd != null) {
            // An AppLovin slot needs its view as well; if the ad is set but the view is null,
            // nothing is rendered and the parent stays visible.
            if (appLovinSplashView != null) {
                appLovinSplashLoading = false;
                nativeFrame.removeAllViews();
                nativeFrame.addView(appLovinSplashView);
                // cta_button comes from the binder layout; Color.parseColor throws
                // IllegalArgumentException if the configured colour string cannot be parsed.
                Button actionButton = nativeFrame.findViewById(R.id.cta_button);
                actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(
                        ConfigHolder.getConfig().getString("APPLOVIN_CTA_COLOR", "#0ECB27")
                )));
                // The slot is emptied once its view is attached, because an Android view can have
                // only one parent and must not be added to a second frame; the reload then refills
                // the slot.
                if (appLovinSplashAd != null)
                    appLovinSplashAd = null;
                if (appLovinSplashView != null)
                    appLovinSplashView = null;
                loadAppLovinSplash(context);
            }
        } else if (appLovinInnerAd != null) {
            if (appLovinInnerView != null) {
                appLovinInnerLoading = false;
                nativeFrame.removeAllViews();
                nativeFrame.addView(appLovinInnerView);
                Button actionButton = nativeFrame.findViewById(R.id.cta_button);
                actionButton.setBackgroundTintList(ColorStateList.valueOf(Color.parseColor(
                        ConfigHolder.getConfig().getString("APPLOVIN_CTA_COLOR", "#0ECB27")
                )));
                if (appLovinInnerAd != null)
                    appLovinInnerAd = null;
                if (appLovinInnerView != null)
                    appLovinInnerView = null;
                loadAppLovinInner(context);
            }
        } else {
            if (adParent != null)
                adParent.setVisibility(View.GONE);
        }

        // Runs on every path, including when nothing was shown; a slot just reloaded above already
        // has its loading flag set, so it is not requested twice.
        requestEmptySlots(context);

        // adText is not null-checked, unlike adParent, so callers must pass a real view.
        adText.setOnClickListener(new ClickHandler(context, 6));
    }

    /**
     * Requests a slot only when it is empty and no load is pending; the AdMob loads may still do
     * nothing once the request cap is reached.
     */
    public void requestEmptySlots(Context context) {
        if (!admobSplashLoading && admobSplashAd == null) {
            loadAdmobSplash(context);
        }
        if (!admobInnerLoading && admobInnerAd == null) {
            loadAdmobInner(context);
        }
        if (!appLovinSplashLoading && appLovinSplashAd == null) {
            loadAppLovinSplash(context);
        }
        if (!appLovinInnerLoading && appLovinInnerAd == null) {
            loadAppLovinInner(context);
        }
    }

    /**
     * The default APPLOVIN_CTA_TEMPLATE value "bcta" picks the bcta layouts and any other value
     * picks tcta; isSplash true selects the splash layout, false the inner one. Every layout used
     * must contain all the view IDs bound below.
     */
    public final MaxNativeAdViewBinder buildBinder(boolean isSplash) {
        int layout;
        if (ConfigHolder.getConfig().getString("APPLOVIN_CTA_TEMPLATE", "bcta").equals("bcta")) {
            layout = isSplash ? R.layout.applovin_native_splash_bcta : R.layout.applovin_native_inner_bcta;
        } else {
            layout = isSplash ? R.layout.applovin_native_splash_tcta : R.layout.applovin_native_inner_tcta;
        }
        return new MaxNativeAdViewBinder.Builder(layout)
                .setTitleTextViewId(R.id.title_text_view)
                .setBodyTextViewId(R.id.body_text_view)
                .setIconImageViewId(R.id.icon_image_view)
                .setMediaContentViewGroupId(R.id.media_view_container)
                .setOptionsContentViewGroupId(R.id.ad_options_view)
                .setCallToActionButtonId(R.id.cta_button)
                .build();
    }

    /**
     * Inflates a fresh layout on each call and replaces whatever the frame held. The asset views
     * are registered on the NativeAdView before they are filled, and getters throw
     * NullPointerException through requireNonNull if the layout lacks an ID.
     */
    public void populateAdmobView(Context context, NativeAd nativeAd, FrameLayout nativeFrame) {
        NativeAdView adView = (NativeAdView) LayoutInflater.from(context).inflate(R.layout.admob_native_inner_bcta, null);
        nativeFrame.removeAllViews();
        nativeFrame.addView(adView);

        adView.setMediaView(adView.findViewById(R.id.ad_media_admob_splash));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon_admob_splash));
        adView.setBodyView(adView.findViewById(R.id.ad_body_admob_splash));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline_admob_splash));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action_admob_splash));

        // A missing asset is set to INVISIBLE rather than GONE, so it keeps its space and the
        // template layout does not shift.
        if (nativeAd.getBody() == null) {
            Objects.requireNonNull(adView.getBodyView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getBodyView())).setText(nativeAd.getBody());
            adView.getBodyView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getHeadline() == null) {
            Objects.requireNonNull(adView.getHeadlineView()).setVisibility(View.INVISIBLE);
        } else {
            ((TextView) Objects.requireNonNull(adView.getHeadlineView())).setText(nativeAd.getHeadline());
            adView.getHeadlineView().setVisibility(View.VISIBLE);
        }

        if (nativeAd.getCallToAction() == null) {
            Objects.requireNonNull(adView.getCallToActionView()).setVisibility(View.INVISIBLE);
        } else {
            ((android.widget.Button) Objects.requireNonNull(adView.getCallToActionView())).setText(nativeAd.getCallToAction());
        }

        // The icon drawable is read from the ad's image object, and the view is shown only when
        // the ad supplies an icon.
        if (nativeAd.getIcon() == null) {
            Objects.requireNonNull(adView.getIconView()).setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) Objects.requireNonNull(adView.getIconView())).setImageDrawable(nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }

        nativeAd.getImages();

        Objects.requireNonNull(adView.getMediaView()).setVisibility(View.VISIBLE);
        // Attaching the ad comes last, after the asset views are registered, so the SDK links
        // those views to this ad.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Starts a request only while under the cap. For example, with a cap of 2 and requestCount at
     * 1, the call raises the count to 2 and loads; a later call at 2 returns without doing
     * anything.
     */
    public void loadAdmobSplash(Context context) {
        if (requestCount < ConfigHolder.getConfig().getInt("ADMOB_NATIVE_REQUESTS_CAPPING", 2)) {
            admobSplashLoading = true;
            requestCount = requestCount + 1;
            AdLoader.Builder builder = new AdLoader.Builder(context, ConfigHolder.getConfig().getString("ADMOB_NATIVE_AD_ID"));
            // A loaded ad is handed to the listener held in SplashAdFormats rather than being
            // stored by this method.
            builder.forNativeAd(SplashAdFormats.nativeAdLoadedListener);
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);

            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    // Clearing the flag on failure lets the next requestEmptySlots call retry.
                    // Success leaves the flag alone, and showNativeAd clears it when it shows this
                    // slot.
                    admobSplashLoading = false;
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // An impression empties the slot and immediately requests a replacement, which
                    // still counts against the cap.
                    if (admobSplashAd != null) {
                        admobSplashAd = null;
                    }
                    loadAdmobSplash(context);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Same flow as the splash slot, but loaded ads reach SplashAdFormats.innerNativeAdLoadedListener.
     */
    public void loadAdmobInner(Context context) {
        if (requestCount < ConfigHolder.getConfig().getInt("ADMOB_NATIVE_REQUESTS_CAPPING", 2)) {
            admobInnerLoading = true;
            requestCount = requestCount + 1;
            AdLoader.Builder builder = new AdLoader.Builder(context, ConfigHolder.getConfig().getString("ADMOB_NATIVE_AD_ID"));
            builder.forNativeAd(SplashAdFormats.innerNativeAdLoadedListener);
            VideoOptions videoOptions = new VideoOptions.Builder().setStartMuted(true).build();
            NativeAdOptions adOptions = new NativeAdOptions.Builder().setVideoOptions(videoOptions).build();
            builder.withNativeAdOptions(adOptions);
            AdLoader adLoader = builder.withAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    super.onAdFailedToLoad(loadAdError);
                    admobInnerLoading = false;
                }

                @Override
                public void onAdImpression() {
                    super.onAdImpression();
                    // The same impression rule as the splash slot: empty the inner slot and reload
                    // it, subject to the shared cap.
                    if (admobInnerAd != null) {
                        admobInnerAd = null;
                    }
                    loadAdmobInner(context);
                }

                @Override
                public void onAdLoaded() {
                    super.onAdLoaded();
                }
            }).build();
            adLoader.loadAd(new AdRequest.Builder().build());
        }
    }

    /**
     * Unlike the AdMob loads, there is no request cap here: every call builds a new loader and
     * starts a request.
     */
    public void loadAppLovinSplash(Context context) {
        appLovinSplashLoading = true;
        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(context.getString(R.string.applovin_native_id), context);
        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd maxAd) {
                super.onNativeAdClicked(maxAd);
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                super.onNativeAdLoadFailed(s, maxError);
                appLovinSplashLoading = false;
            }

            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                super.onNativeAdLoaded(maxNativeAdView, maxAd);
                // An ad already in the slot is destroyed before it is replaced, so only one
                // AppLovin splash ad is held at a time.
                if (appLovinSplashAd != null) {
                    maxNativeAdLoader.destroy(appLovinSplashAd);
                }
                appLovinSplashAd = maxAd;
                appLovinSplashView = maxNativeAdView;
            }
        });
        // The SDK renders into the MaxNativeAdView passed here and returns it in onNativeAdLoaded,
        // which stores it beside the ad.
        maxNativeAdLoader.loadAd(new MaxNativeAdView(buildBinder(false), context));
    }

    public void loadAppLovinInner(Context context) {
        appLovinInnerLoading = true;
        MaxNativeAdLoader maxNativeAdLoader = new MaxNativeAdLoader(context.getString(R.string.applovin_native_id), context);
        maxNativeAdLoader.setNativeAdListener(new MaxNativeAdListener() {
            @Override
            public void onNativeAdClicked(MaxAd maxAd) {
                super.onNativeAdClicked(maxAd);
            }

            @Override
            public void onNativeAdLoadFailed(String s, MaxError maxError) {
                super.onNativeAdLoadFailed(s, maxError);
                appLovinInnerLoading = false;
            }

            @Override
            public void onNativeAdLoaded(MaxNativeAdView maxNativeAdView, MaxAd maxAd) {
                super.onNativeAdLoaded(maxNativeAdView, maxAd);
                if (appLovinInnerAd != null) {
                    maxNativeAdLoader.destroy(appLovinInnerAd);
                }
                // Ad and view are stored together, because showNativeAd uses the inner slot only
                // when both are set.
                appLovinInnerAd = maxAd;
                appLovinInnerView = maxNativeAdView;
            }
        });
        maxNativeAdLoader.loadAd(new MaxNativeAdView(buildBinder(false), context));
    }
}
