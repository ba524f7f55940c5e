/*
 * Checks SplashActivity's first-run terms gate, its timed hand-off to MainActivity and the
 * remote-config defaults it writes into ConfigHolder's preferences. The TermsRead flag in those
 * preferences picks the path. Unset, the checkbox and terms link show and Get Started only
 * proceeds after the box is ticked. Set, both are hidden and MainActivity starts after four
 * seconds of looper time. The last test follows those defaults through RemoteConfigCallback into
 * the banner cap that BannerAdLoader obeys.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.tasks.Tasks;

import com.velvato.clean.fileexplorerapp.DeviceStandIns;
import com.velvato.clean.fileexplorerapp.R;

import java.time.Duration;
import java.util.TreeMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import ads.BannerAdLoader;
import ads.InterstitialAdManager;
import app.config.RemoteConfigCallback;
import configsync.RemoteConfigProvider;
import configsync.RemoteConfigValues;
import platform.AppInstance;
import config.ConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    @Before
    public void setUp() throws Exception {
        DeviceStandIns.setUp();
        // showCount is static, so it is zeroed for each test.
        InterstitialAdManager.showCount = 0;
    }

    @Test
    public void firstLaunchAsksForTermsThenGetStartedOpensHome() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        View box = splash.findViewById(R.id.chck_box);
        TextView link = splash.findViewById(R.id.p_policy);
        View getStarted = splash.findViewById(R.id.get_started_btn);
        assertEquals(View.VISIBLE, box.getVisibility());
        assertEquals(View.VISIBLE, link.getVisibility());
        assertEquals("Terms and conditions", link.getText().toString());
        // The link text carries exactly one underline span.
        assertEquals(1, ((Spanned) link.getText()).getSpans(0, link.length(), UnderlineSpan.class).length);
        link.performClick();
        // The link opens a view intent while the splash stays in place.
        assertEquals(Intent.ACTION_VIEW, shadowOf(splash).getNextStartedActivity().getAction());

        // Get Started is checked only after four seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertEquals(View.VISIBLE, getStarted.getVisibility());
        getStarted.performClick();
        // Without the box ticked, Get Started shows a toast and starts nothing.
        assertEquals("Please accept the terms and conditions", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(splash).getNextStartedActivity());

        box.performClick();
        // Ticking the box stores TermsRead, the flag the second-launch test seeds.
        assertTrue(ConfigHolder.getConfig().getBoolean("TermsRead", false));
        getStarted.performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // The splash finishes as MainActivity starts.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void secondLaunchHidesTermsAndMovesOnAfterFourSeconds() {
        ConfigHolder.getConfig().putBoolean("TermsRead", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(View.GONE, splash.findViewById(R.id.chck_box).getVisibility());
        assertEquals(View.GONE, splash.findViewById(R.id.p_policy).getVisibility());
        // 3,900 ms and then 100 ms more pin the hand-off at exactly 4,000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void remoteConfigDefaultsReachThePreferencesTheAdManagersRead() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // TreeMap sorts the keys so the string is stable; after setup the preferences hold exactly
        // these nine entries.
        assertEquals("{ADMOB_BANNER_AD_ID=ca-app-pub-3940256099942544/6300978111, ADMOB_BANNER_REQUESTS_CAPPING=2, "
                + "ADMOB_INTERSTITIAL_AD_ID=ca-app-pub-3940256099942544/1033173712, ADMOB_INTER_REQUESTS_CAPPING=2, "
                + "ADMOB_NATIVE_AD_ID=ca-app-pub-3940256099942544/2247696110, ADMOB_NATIVE_REQUESTS_CAPPING=2, "
                + "APPLOVIN_CTA_COLOR=#0ECB27, APPLOVIN_CTA_TEMPLATE=bcta, INTER_SHOW_CAPPING=3}",
                new TreeMap<>(ConfigHolder.getConfig().preferences.getAll()).toString());
        // a changed default: a failed fetch copies nothing, a completed one reaches the banner cap
        RemoteConfigValues rm = ((RemoteConfigProvider) AppInstance.getInstance().components.get(RemoteConfigProvider.class)).getRemoteConfig();
        // Edits one entry of the cached remote defaults; the two callbacks below decide whether it
        // reaches the preferences.
        rm.defaultsCache.get().getResult().configs.put("Admobe_Banner_Request", "0");
        new RemoteConfigCallback(rm, 7).onComplete(Tasks.forException(new Exception()));
        // The failed task leaves the banner cap at its default of 2.
        assertEquals(2, ConfigHolder.getConfig().getInt("ADMOB_BANNER_REQUESTS_CAPPING", -1));
        // A completed task, even with a null result, copies the defaults, bringing the banner cap
        // to 0.
        new RemoteConfigCallback(rm, 7).onComplete(Tasks.forResult(null));
        // requestCount is static and is reset so earlier loads do not count against the cap.
        BannerAdLoader.requestCount = 0;
        FrameLayout banner = new FrameLayout(splash);
        new BannerAdLoader().loadBanner(splash, banner, null);
        // With a cap of 0, loadBanner adds nothing to the container.
        assertEquals(0, banner.getChildCount());
    }
}
