/*
 * Tests BatterySaverActivity on three fronts. Battery broadcasts update the level and
 * charging-source texts. A wave view animates only while the screen is resumed. An optimize dialog
 * lists user apps, kills their background processes and then removes its rows, with a Wi-Fi step
 * below API 29. The Choreographer is paused, so animations advance only through idle(ms), which
 * steps the main looper's clock in 16 ms frames. The last test reaches the screen from
 * MainActivity's drawer.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.animation.ValueAnimator;
import android.app.ActivityManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Build;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvato.clean.fileexplorerapp.DeviceStandIns;
import com.velvato.clean.fileexplorerapp.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import ads.InterstitialAdManager;

@RunWith(RobolectricTestRunner.class)
public class BatterySaverActivityTest {
    private Application app;
    private ActivityController<BatterySaverActivity> controller;
    private BatterySaverActivity activity;

    @Before
    public void setUp() throws Exception {
        DeviceStandIns.setUp();
        // Frames follow the clock, so the wave animators run only as the test advances it.
        ShadowChoreographer.setPaused(true);
        app = RuntimeEnvironment.getApplication();
        // setup() runs the lifecycle up to resume, so the battery receiver and the wave animators
        // are live.
        controller = Robolectric.buildActivity(BatterySaverActivity.class).setup();
        activity = controller.get();
    }

    // A paused Choreographer runs one frame per idle call.
    private static void idle(long ms) {
        // Steps of 16 ms until ms is reached: idle(100) runs at t = 0, 16 … 96, seven steps or 112
        // ms in all.
        for (long t = 0; t < ms; t += 16) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private void battery(int level, int scale, int plugged) {
        // A plain broadcast; the idle that follows lets the main looper deliver it to the
        // activity's receiver.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, level)
                .putExtra(BatteryManager.EXTRA_SCALE, scale).putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        idle(100);
    }

    /**
     * Gives each package the label name + " app" and a plain icon, which the optimize list shows
     * and checks.
     */
    private void install(String name, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = name;
        info.applicationInfo.flags = flags;
        info.applicationInfo.nonLocalizedLabel = name + " app";
        shadowOf(app.getPackageManager()).installPackage(info);
        shadowOf(app.getPackageManager()).setApplicationIcon(name, new ColorDrawable());
    }

    @Test
    public void batteryBroadcastShowsLevelAndSourceUntilDestroyed() {
        // 45 of 50 shows 90%; 7 of 8 is 87.5 and shows 87%, so the fraction is dropped, not
        // rounded.
        battery(45, 50, 0);
        assertEquals("90%", text(R.id.batter_status_tv));
        // A plugged value of 0 is shown as running on battery.
        assertEquals("On battery", text(R.id.charging_using_tv));
        battery(7, 8, BatteryManager.BATTERY_PLUGGED_USB);
        assertEquals("87%", text(R.id.batter_status_tv));
        assertEquals("Charging using USB", text(R.id.charging_using_tv));
        battery(50, 50, BatteryManager.BATTERY_PLUGGED_AC);
        assertEquals("Charging using AC", text(R.id.charging_using_tv));
        controller.pause().stop().destroy();
        // Once destroyed, no receiver is left for ACTION_BATTERY_CHANGED, so the activity
        // unregisters it by then.
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent(Intent.ACTION_BATTERY_CHANGED)).isEmpty());
    }

    @Test
    public void waveAnimatesPausesAndResumesWithTheScreen() {
        ValueAnimator wave = activity.waveView.waves.get(0).animator;
        idle(300);
        float at = wave.getAnimatedFraction();
        // The fraction must have moved and the view must have been invalidated, so frames lead to
        // redraws.
        assertTrue(at > 0 && shadowOf(activity.waveView).wasInvalidated());
        controller.pause();
        idle(300);
        // While paused the animator stands still, compared with zero tolerance.
        assertEquals(at, wave.getAnimatedFraction(), 0f);
        controller.resume();
        idle(300);
        // Resuming carries on from the frozen fraction.
        assertTrue(wave.getAnimatedFraction() > at);
    }

    @Test
    public void optimizeListsKillsAndRemovesTheUserApps() {
        install("com.example.a", 0);
        install("com.example.b", 0);
        // The system app is the third install and must not be listed, so only two rows appear.
        install("com.android.sys", ApplicationInfo.FLAG_SYSTEM);
        activity.findViewById(R.id.optimize_btn).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView list = dialog.findViewById(R.id.recyclerView);
        idle(100);
        assertEquals(2, list.getChildCount());
        assertEquals("com.example.a app", ((TextView) list.getChildAt(0).findViewById(R.id.app_name)).getText().toString());
        assertEquals("com.example.b app", ((TextView) list.getChildAt(1).findViewById(R.id.app_name)).getText().toString());
        // The shadow ActivityManager keeps the last package whose background processes were
        // killed; b, the last row, is that package.
        assertEquals("com.example.b", shadowOf((ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
        // The icon view is kept so its removal animation can be checked after the rows are gone.
        View icon = list.getChildAt(0).findViewById(R.id.app_icon);
        // The Wi-Fi step runs below API 29 only; SDK 35 is the only android-all here.
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 28);
        try {
            // 2900 ms, then up to 300 ms more in 16 ms frames until the adapter is empty.
            idle(2900);
            for (int t = 0; t < 300 && list.getAdapter().getItemCount() > 0; t += 16) idle(16);
        } finally {
            // SDK_INT is put back in finally so later tests do not run with the lowered level.
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 35);
        }
        assertEquals(0, list.getAdapter().getItemCount());
        assertNotNull(icon.getAnimation());
        // The step run below API 29 has turned Wi-Fi off and shows the wifi_str label.
        assertFalse(((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).isWifiEnabled());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.wifi_str).getVisibility());
        // A further 2100 ms empties the list's views and hides wifi_str again.
        idle(2100);
        assertEquals(0, list.getChildCount());
        assertEquals(View.GONE, dialog.findViewById(R.id.wifi_str).getVisibility());
    }

    @Test
    public void aLaterRowsRemovalAlsoEmptiesTheList() {
        install("com.example.a", 0);
        install("com.example.b", 0);
        activity.findViewById(R.id.optimize_btn).performClick();
        RecyclerView list = ShadowDialog.getLatestDialog().findViewById(R.id.recyclerView);
        idle(100);
        BatterySaverActivity.BatteryAppAdapter adapter = (BatterySaverActivity.BatteryAppAdapter) list.getAdapter();
        // The removal runnable for row 1 is run by hand while row 0 is still there, and the count
        // still drops from 2 to 0.
        new ItemRemovalRunnable(adapter, 1, (BatterySaverActivity.BatteryAppAdapter.BatteryAppViewHolder) list.findViewHolderForAdapterPosition(1)).run();
        assertEquals(0, adapter.getItemCount());
    }

    @Test
    public void startsFromTheHomeDrawerAndBackFinishes() {
        InterstitialAdManager.showCount = 0; // this call proceeds without an ad
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The drawer's battery button starts the saver; the started intent is then used to build
        // it.
        home.findViewById(R.id.battery_btn_drawer).performClick();
        Intent started = shadowOf(home).getNextStartedActivity();
        BatterySaverActivity saver = Robolectric.buildActivity(BatterySaverActivity.class, started).setup().get();
        saver.findViewById(R.id.back_btn).performClick();
        assertTrue(saver.isFinishing());
    }
}
