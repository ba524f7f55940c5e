/*
 * Robolectric tests of the ad flows: the every-third-call cadence of interstitials and when the
 * caller's continuation runs, reloading after failed loads or shows, native ads filling the home,
 * exit-dialog and splash layouts, and the banner falling back to AppLovin. The tests set and read
 * the static slots of NativeAdManager and InterstitialAdManager directly and queue what the next
 * SDK load returns through the static next fields. Those statics outlive a test, so setUp clears
 * every slot, flag and counter first, and main-looper idling lets posted loads and dialogs run.
 */
package ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.applovin.mediation.nativeAds.MaxNativeAdLoader;
import com.applovin.mediation.nativeAds.MaxNativeAdView;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.velvato.clean.fileexplorerapp.Activites.MainActivity;
import com.velvato.clean.fileexplorerapp.Activites.SplashActivity;
import com.velvato.clean.fileexplorerapp.DeviceStandIns;
import com.velvato.clean.fileexplorerapp.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import config.ConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class AdFlowsTest {
    @Before
    public void setUp() throws Exception {
        DeviceStandIns.setUp();
        NativeAdManager.admobSplashAd = NativeAdManager.admobInnerAd = null;
        NativeAdManager.appLovinSplashAd = NativeAdManager.appLovinInnerAd = null;
        NativeAdManager.admobSplashLoading = NativeAdManager.admobInnerLoading = false;
        InterstitialAdManager.admobInterstitial = InterstitialAdManager.admobSecondInterstitial = null;
        InterstitialAdManager.applovinInterstitial = InterstitialAdManager.applovinSecondInterstitial = null;
        InterstitialAdManager.admobShowPending = InterstitialAdManager.admobSecondShowPending = false;
        // Zeroed counters restart both the every-third-call cadence and the AdMob request count
        // that later steps rely on.
        NativeAdManager.requestCount = InterstitialAdManager.admobRequestCount = InterstitialAdManager.showCount = 0;
    }

    /**
     * Runs everything already posted to the main looper, such as ad loads and dismissals queued by
     * the code under test.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void everyThirdCallTriesAnAdAndProceedsAtOnceOrWhenItIsDismissed() throws Exception {
        ConfigHolder.getConfig().putBoolean("TermsRead", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        InterstitialAd ad = new InterstitialAd();
        // The next AdMob interstitial load returns this ad, which lets the refilled slot be
        // checked by identity after idling.
        InterstitialAd.next = ad;
        int[] proceeded = {0};
        // No interstitial is loaded yet, so every call runs its continuation at once and no dialog
        // opens, giving 3.
        for (int call = 1; call <= 3; call++) {
            splash.adManager.showInterstitial(splash, () -> proceeded[0]++);
        }
        assertEquals(3, proceeded[0]);
        assertNull(ShadowDialog.getLatestDialog());
        // the third call found no fill and refilled the empty slots
        idle();
        assertSame(ad, InterstitialAdManager.admobInterstitial);

        // Calls 4 and 5 are off the cadence's turn, so they proceed immediately and the loaded ad
        // stays unused; the counter is 5.
        splash.adManager.showInterstitial(splash, () -> proceeded[0]++);
        splash.adManager.showInterstitial(splash, () -> proceeded[0]++);
        // the hand-off after 4 s is the sixth call: the overlay shows, then the ad
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        Dialog overlay = ShadowDialog.getLatestDialog();
        assertTrue(overlay.isShowing());
        // About 2.3 s of real time, not only looper time, must pass before idling removes the
        // overlay; the ad is up after that.
        Thread.sleep(2300);
        idle();
        assertFalse(overlay.isShowing());
        // The splash's own continuation waits for the ad to be dismissed.
        assertFalse(splash.isFinishing());
        // both AdMob requests are used up, so the dismissed slot is not refilled
        InterstitialAd.next = new InterstitialAd();
        // Closing the ad runs the hand-off continuation, which finishes the splash; it is not a
        // counting lambda, so the total stays 5.
        ad.close();
        assertTrue(splash.isFinishing());
        idle();
        assertNull(InterstitialAdManager.admobInterstitial);
        assertEquals(5, proceeded[0]);
        // setUp does not reset InterstitialAd.next, so the queued ad is cleared here to keep it
        // out of later tests.
        InterstitialAd.next = null;
    }

    @Test
    public void aFailedAppLovinLoadIsAskedAgainAndAnAdThatFailsToShowStillLetsTheCallerOn() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the loads the splash posted at startup, before this test queues any AppLovin ad.
        idle();
        // the splash's load found no fill: its slot is asked again by the next refill
        MaxInterstitialAd.next = new MaxAd();
        int[] proceeded = {0};
        // The third call's refill now gets the queued MaxAd, so the AppLovin slot is ready after
        // idling.
        for (int call = 1; call <= 3; call++) {
            splash.adManager.showInterstitial(splash, () -> proceeded[0]++);
        }
        idle();
        MaxInterstitialAd max = InterstitialAdManager.applovinInterstitial;
        assertTrue(max.isReady());
        // Shows the AppLovin slot directly, outside the every-third cadence.
        InterstitialAdManager.showAppLovinInterstitial(splash.adManager, splash, () -> proceeded[0]++);
        idle();
        // A display failure still runs the continuation, taking the counter to 4, and puts a new
        // MaxInterstitialAd in the slot.
        max.failToDisplay();
        assertEquals(4, proceeded[0]);
        assertNotSame(max, InterstitialAdManager.applovinInterstitial);

        MaxInterstitialAd.next = new MaxAd();
        InterstitialAdManager.applovinSecondInterstitial = null;
        splash.adManager.loadAppLovinSecondInterstitial(splash);
        idle();
        max = InterstitialAdManager.applovinSecondInterstitial;
        InterstitialAdManager.showAppLovinSecondInterstitial(splash.adManager, splash, () -> proceeded[0]++);
        idle();
        max.failToDisplay();
        assertEquals(5, proceeded[0]);

        // Both AdMob slots are set by hand and shown directly; each failToShow runs its
        // continuation, 5 to 7, and leaves its slot empty.
        InterstitialAd ad = new InterstitialAd(), second = new InterstitialAd();
        InterstitialAdManager.admobInterstitial = ad;
        InterstitialAdManager.admobSecondInterstitial = second;
        InterstitialAdManager.showAdmobInterstitial(splash.adManager, splash, () -> proceeded[0]++);
        InterstitialAdManager.showAdmobSecondInterstitial(splash.adManager, splash, () -> proceeded[0]++);
        idle();
        ad.failToShow();
        second.failToShow();
        assertEquals(7, proceeded[0]);
        assertNull(InterstitialAdManager.admobInterstitial);
        assertNull(InterstitialAdManager.admobSecondInterstitial);
    }

    @Test
    public void withNoFillTheNativeParentHidesAndTheBannerFallsBackToAppLovin() {
        // Only an AppLovin banner is queued, so with no AdMob fill the native parent is GONE and
        // the banner frame holds one MaxAdView.
        MaxAdView.next = new MaxAd();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.GONE, main.findViewById(R.id.native_parent).getVisibility());
        FrameLayout banner = main.findViewById(R.id.bannerView);
        assertEquals(1, banner.getChildCount());
        assertTrue(banner.getChildAt(0) instanceof MaxAdView);
    }

    @Test
    public void handedInNativeAdsFillTheLayoutAndTheCtaTakesTheConfiguredColour() {
        MaxNativeAdLoader.next = new MaxAd();
        // Preloads an AppLovin native ad into the shared slot before MainActivity is built.
        new NativeAdManager().loadAppLovinSplash(RuntimeEnvironment.getApplication());
        idle();
        // Written straight to the preferences; "#123456" has no alpha digits and parses as opaque,
        // hence 0xFF123456 below.
        ConfigHolder.getConfig().preferences.edit().putString("APPLOVIN_CTA_COLOR", "#123456").apply();
        NativeAd admobAd = new NativeAd("Headline", "Body", "Install", new NativeAd.Image(new ColorDrawable(0)), null);
        // Queued for the AdMob native load made while MainActivity is set up.
        AdLoader.next = admobAd;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Button cta = main.findViewById(R.id.native_View).findViewById(R.id.cta_button);
        assertEquals(0xFF123456, cta.getBackgroundTintList().getDefaultColor());
        // the AdMob ad the refill brought shows in the exit dialog
        main.onBackPressed();
        // The exit dialog's native view binds the headline, body, CTA text and the very icon
        // drawable of the AdMob ad.
        View dialog = ShadowDialog.getLatestDialog().findViewById(R.id.native_View);
        assertEquals("Headline", text(dialog, R.id.ad_headline_admob_splash));
        assertEquals("Body", text(dialog, R.id.ad_body_admob_splash));
        assertEquals("Install", text(dialog, R.id.ad_call_to_action_admob_splash));
        assertSame(admobAd.getIcon().getDrawable(), ((ImageView) dialog.findViewById(R.id.ad_app_icon_admob_splash)).getDrawable());
    }

    @Test
    public void onlyTheFirstSplashAdToLoadIsShownAndMissingAssetsKeepTheirSpace() {
        // Only the headline is set; the null body, CTA and icon must become INVISIBLE, not GONE,
        // so the layout keeps its size.
        AdLoader.next = new NativeAd("Headline", null, null, null, null);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        FrameLayout container = splash.nativeAdContainer;
        View shown = container.getChildAt(0);
        assertEquals("Headline", text(shown, R.id.ad_headline_admob_splash));
        for (int id : new int[] {R.id.ad_body_admob_splash, R.id.ad_call_to_action_admob_splash, R.id.ad_app_icon_admob_splash}) {
            assertEquals(View.INVISIBLE, shown.findViewById(id).getVisibility());
        }
        // An AppLovin ad delivered after the AdMob one is shown does not replace it; the listener
        // parks it in pendingMaxAd.
        MaxAd late = new MaxAd();
        new MaxNativeSplashListener(splash.nativeAdManager, new MaxNativeAdLoader("id", splash), container)
                .onNativeAdLoaded(new MaxNativeAdView(splash.nativeAdManager.buildBinder(true), splash), late);
        assertEquals(1, container.getChildCount());
        assertSame(shown, container.getChildAt(0));
        assertSame(late, splash.nativeAdManager.pendingMaxAd);
    }
}
