/*
 * Decides when to show a full-screen interstitial and keeps four ad slots filled: two AdMob and
 * two AppLovin MAX, held in static fields shared by every instance. showInterstitial counts calls
 * and shows an ad only on capped calls when some slot is usable, then starts loads for empty
 * slots. Each show method displays one slot and attaches a callback that, on close, clears the
 * slot, resumes the caller's action and reloads it. AdMob loads share one request counter plus a
 * pending flag per slot, while AppLovin slots are recreated with no cap.
 */
package ads;

import android.app.Activity;
import android.content.Context;

import com.applovin.mediation.ads.MaxInterstitialAd;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.velvato.clean.fileexplorerapp.R;

import callbacks.Action;
import config.ConfigHolder;
import app.locker.LoadingDialogHelper;

public class InterstitialAdManager {
    public static MaxInterstitialAd applovinInterstitial;
    public static MaxInterstitialAd applovinSecondInterstitial;
    public static InterstitialAd admobInterstitial;
    public static InterstitialAd admobSecondInterstitial;
    /**
     * True from the start of an AdMob load until it fails or its ad is shown, which keeps
     * showInterstitial from requesting the same slot twice.
     */
    public static boolean admobShowPending;
    public static boolean admobSecondShowPending;
    /**
     * Shared by both AdMob slots; once it reaches the configured cap neither loader requests
     * again, and nothing in this class lowers it.
     */
    public static int admobRequestCount;
    public static int showCount;
    public LoadingDialogHelper presenter = new LoadingDialogHelper();

    // Shows an interstitial only on every INTER_SHOW_CAPPING-th call, then reloads missing ads
    public void showInterstitial(Context context, Action action) {
        // With a cap of 3, calls 1 and 2 leave a non-zero remainder and proceed at once; call 3
        // gives 0 and may show an ad, and the next such call is 6.
        if (++showCount % ConfigHolder.getConfig().getInt("INTER_SHOW_CAPPING", 3) != 0) {
            action.proceed();
            return;
        }
        // AdMob slots count when non-null, AppLovin slots only when isReady too;
        // InterstitialShowRunnable later chooses which one is shown.
        if (admobInterstitial != null || admobSecondInterstitial != null || ((applovinInterstitial != null && applovinInterstitial.isReady()) || (applovinSecondInterstitial != null && applovinSecondInterstitial.isReady()))) {
            this.presenter.showLoading((Activity) context, (new InterstitialShowRunnable(this, context, action)));
        } else {
            action.proceed();
        }
        // Loads start after the show decision, so an ad requested here serves a later capped call.
        if (!admobShowPending && admobInterstitial == null) {
            loadAdmobInterstitial(context);
        }
        if (!admobSecondShowPending && admobSecondInterstitial == null) {
            loadAdmobSecondInterstitial(context);
        }
        if (applovinInterstitial == null) {
            loadAppLovinInterstitial(context);
        }
        if (applovinSecondInterstitial == null) {
            loadAppLovinSecondInterstitial(context);
        }
    }

    public static void showAdmobInterstitial(InterstitialAdManager interstitialAdManager, Context context, Action action) {
        if (admobInterstitial != null) {
            admobShowPending = false;
            // Clearing the flag lets showInterstitial request this slot again once dismissal has
            // emptied it.
            admobInterstitial.show((Activity) context);
            admobInterstitial.setFullScreenContentCallback(new AdmobInterstitialCallback(interstitialAdManager, action, context));
        } else {
            action.proceed();
        }
    }

    public static void showAdmobSecondInterstitial(InterstitialAdManager interstitialAdManager, Context context, Action action) {
        if (admobSecondInterstitial != null) {
            admobSecondShowPending = false;
            admobSecondInterstitial.show((Activity) context);
            admobSecondInterstitial.setFullScreenContentCallback(new AdmobSecondInterstitialCallback(interstitialAdManager, action, context));
        } else {
            action.proceed();
        }
    }

    public static void showAppLovinInterstitial(InterstitialAdManager interstitialAdManager, Context context, Action action) {
        if (applovinInterstitial == null || !applovinInterstitial.isReady()) {
            action.proceed();
            return;
        }
        applovinInterstitial.showAd();
        applovinInterstitial.setListener(new AppLovinInterstitialListener(interstitialAdManager, action, context));
    }

    public static void showAppLovinSecondInterstitial(InterstitialAdManager interstitialAdManager, Context context, Action action) {
        if (applovinSecondInterstitial == null || !applovinSecondInterstitial.isReady()) {
            action.proceed();
            return;
        }
        applovinSecondInterstitial.showAd();
        applovinSecondInterstitial.setListener(new AppLovinSecondInterstitialListener(interstitialAdManager, action, context));
    }

    public void loadAdmobInterstitial(Context context) {
        // The cap is checked before anything changes, so past the cap the slot stays empty and its
        // pending flag keeps its last value.
        if (admobRequestCount < ConfigHolder.getConfig().getInt("ADMOB_INTER_REQUESTS_CAPPING", 2)) {
            admobShowPending = true;
            admobRequestCount++;
            AdRequest build = new AdRequest.Builder().build();
            InterstitialAd.load(context, ConfigHolder.getConfig().getString("ADMOB_INTERSTITIAL_AD_ID"), build, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    InterstitialAdManager.admobInterstitial = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    // Clearing the flag lets a later showInterstitial retry while the shared count
                    // is still under the cap.
                    InterstitialAdManager.admobInterstitial = null;
                    InterstitialAdManager.admobShowPending = false;
                }
            });
        }
    }

    public void loadAdmobSecondInterstitial(Context context) {
        if (admobRequestCount < ConfigHolder.getConfig().getInt("ADMOB_INTER_REQUESTS_CAPPING", 2)) {
            admobSecondShowPending = true;
            // Uses the same counter as the first slot: with a cap of 2, one request per slot uses
            // it up, and later reloads after dismissal send nothing.
            admobRequestCount++;
            AdRequest build = new AdRequest.Builder().build();
            InterstitialAd.load(context, ConfigHolder.getConfig().getString("ADMOB_INTERSTITIAL_AD_ID"), build, new InterstitialAdLoadCallback() {
                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                    InterstitialAdManager.admobSecondInterstitial = interstitialAd;
                }

                @Override
                public void onAdFailedToLoad(LoadAdError loadAdError) {
                    InterstitialAdManager.admobSecondInterstitial = null;
                    InterstitialAdManager.admobSecondShowPending = false;
                }
            });
        }
    }

    public void loadAppLovinInterstitial(Context context) {
        // Each call replaces the slot with a fresh MAX instance, so the context must be an
        // Activity; the listener set here carries no action until a show replaces it.
        applovinInterstitial = new MaxInterstitialAd(context.getString(R.string.applovin_interstitial_id), (Activity) context);
        applovinInterstitial.setListener(new AppLovinInterstitialListener(this, null, context));
        applovinInterstitial.loadAd();
    }

    public void loadAppLovinSecondInterstitial(Context context) {
        applovinSecondInterstitial = new MaxInterstitialAd(context.getString(R.string.applovin_interstitial_id), (Activity) context);
        applovinSecondInterstitial.setListener(new AppLovinSecondInterstitialListener(this, null, context));
        applovinSecondInterstitial.loadAd();
    }
}
