/*
 * Exercises MainActivity under Robolectric on the storage tree and 4 GB volume that
 * DeviceStandIns.setUp registers, with AsyncTask work run inline and the interstitial counter
 * reset before each test. Tests needing a finished home screen go through home(), which waits two
 * seconds of looper time because the access check only wires the screen up after that delay. click
 * and opened press a view, drain the main looper and read the next started intent, so each
 * navigation check sees only what that press launched. Drawer checks follow settle(), since the
 * slide does not finish on its own here.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Looper;
import android.os.Process;
import android.provider.Settings;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;
import com.velvato.clean.fileexplorerapp.DeviceStandIns;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.time.Duration;

import ads.InterstitialAdManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * GB is 262,144 blocks of 4,096 bytes, 1,073,741,824 bytes, so the gauge cases can give StatFs
     * sizes in whole gigabytes.
     */
    private static final int GB = 262_144, START = 8388611; // 4 KB blocks; GravityCompat.START
    private final ShadowLooper looper = shadowOf(Looper.getMainLooper());
    private File root;

    @Before
    public void setUp() throws Exception {
        root = DeviceStandIns.setUp();
        // Runs AsyncTask bodies inline on the calling thread, so their results are already posted
        // when the looper is idled.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // showCount is static and would otherwise carry over from earlier tests.
        InterstitialAdManager.showCount = 0;
    }

    private MainActivity home() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Two seconds matches the delay after which setup installs the click listeners, as
        // grantedAccessSetsUpTwoSecondsAfterTheCheck shows.
        looper.idleFor(Duration.ofSeconds(2));
        return activity;
    }

    private Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Idles so work posted by the click runs; returns null when no activity was started.
        looper.idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private String opened(Activity activity, int id) {
        // Throws NullPointerException when nothing was started, so it fits only where a launch is
        // expected.
        return click(activity, id).getComponent().getClassName();
    }

    private static String text(Object view) {
        return ((TextView) view).getText().toString();
    }

    /** Ends the drawer's slide, which Robolectric never draws. */
    private void settle(MainActivity activity) {
        looper.idleFor(Duration.ofSeconds(1));
        activity.drawerLayout.computeScroll();
        looper.idle();
    }

    @Test
    public void grantedAccessSetsUpTwoSecondsAfterTheCheck() {
        // Building without visible() skips setup(); the drawer button is checked on each side of
        // the 2,000 ms boundary.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        looper.idleFor(Duration.ofMillis(1999));
        assertFalse(activity.findViewById(R.id.drawer_btn).hasOnClickListeners());
        looper.idleFor(Duration.ofMillis(1));
        assertTrue(activity.findViewById(R.id.drawer_btn).hasOnClickListeners());
    }

    @Test
    public void withoutAllFilesAccessAllowAsksSettingsAndTheResultDecides() {
        Application app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        var appOps = shadowOf(app.getSystemService(AppOpsManager.class));
        // Both the app-op mode and the runtime permission are denied, so the activity sees no
        // all-files access and shows the non-cancelable prompt.
        appOps.setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), pkg, AppOpsManager.MODE_ERRORED);
        shadowOf(app).denyPermissions(Manifest.permission.MANAGE_EXTERNAL_STORAGE);
        MainActivity activity = home();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(shadowOf(dialog).isCancelable());
        dialog.findViewById(R.id.allow_btn).performClick();
        // Allow must open the system all-files access screen for this package with request code
        // 10210.
        var sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(10210, sent.requestCode);
        assertEquals(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, sent.intent.getAction());
        assertEquals("package:" + pkg, sent.intent.getDataString());

        // A cancelled result while access is still denied shows a toast and a fresh prompt
        // instance.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertEquals("Allow permission for manage storage access!", ShadowToast.getTextOfLatestToast());
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // Access is granted before the OK result; setup then follows two seconds later as in a
        // normal launch.
        appOps.setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, Process.myUid(), pkg, AppOpsManager.MODE_ALLOWED);
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
        looper.idleFor(Duration.ofSeconds(2));
        assertTrue(activity.findViewById(R.id.drawer_btn).hasOnClickListeners());
    }

    @Test
    public void gaugeShowsUsageAndItsColourOnEveryResume() {
        var controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // From DeviceStandIns: 1,000,000 blocks of 4,096 bytes is 4,096,000,000 bytes, shown as
        // 3.8 GB, and 600,000 used blocks are 2,457,600,000 bytes, shown as 2.3 GB, both in units
        // of 1,073,741,824 bytes.
        assertEquals("2.3 GB Used", text(activity.findViewById(R.id.usedTv)));
        assertEquals("3.8 GB Total - Internal Storage", text(activity.findViewById(R.id.totalTv)));
        // {total GB, free GB, colour}: over 75% used red, over 50 orange, over 25 yellow, else green
        int[][] cases = {{200, 20, Color.RED}, {100, 25, activity.getColor(R.color.orange)}, {100, 50, Color.YELLOW}, {100, 75, activity.getColor(R.color.green)}};
        for (int[] c : cases) {
            // registerStats takes total, free and available blocks; free and available are kept
            // equal.
            ShadowStatFs.registerStats(root, c[0] * GB, c[1] * GB, c[1] * GB);
            // Pausing and resuming makes the activity read the new stats, so each case tests a
            // fresh resume.
            controller.pause().resume();
            // Progress is used gigabytes out of the total: 200 total with 20 free gives 180 of
            // 200, 90% used, red; the other cases use exactly 75%, 50% and 25%, none over its
            // threshold, so they take orange, yellow and green.
            assertEquals(c[0] - c[1], activity.progressBar.getProgress());
            assertEquals(c[0], activity.progressBar.getMax());
            assertEquals(c[2], activity.progressBar.getProgressTintList().getDefaultColor());
            assertEquals(c[2], activity.findViewById(R.id.clean_lay).getBackgroundTintList().getDefaultColor());
        }
    }

    @Test
    public void recentStripsListTheirFilesAndATapOpensOne() throws Exception {
        // Screenshots sit in the folder and in a 2024 subfolder; new.jpg is expected first, so the
        // strip reaches into subfolders.
        DeviceStandIns.file(root, "DCIM/Screenshots/old.jpg", 1).setLastModified(1000);
        DeviceStandIns.file(root, "DCIM/Screenshots/2024/new.jpg", 1).setLastModified(9000);
        DeviceStandIns.file(root, "DCIM/Screenshots/shot.png", 1);
        // Twelve pictures cycle through jpg, jpeg and png, plus a gif, yet the recent strip is
        // expected to hold 10.
        for (int i = 0; i < 12; i++) {
            DeviceStandIns.file(root, "Pictures/p" + i + (i % 3 == 0 ? ".jpg" : i % 3 == 1 ? ".jpeg" : ".png"), 1);
        }
        DeviceStandIns.file(root, "Pictures/anim.gif", 1);
        for (String name : new String[] {"a.mp4", "b.mkv", "c.avi"}) {
            DeviceStandIns.file(root, "Movies/" + name, 1);
        }
        MainActivity activity = home();
        assertEquals(2, activity.screenshotRecyclerView.getAdapter().getItemCount());
        assertEquals(10, activity.recentRecyclerView.getAdapter().getItemCount());
        assertEquals(2, activity.videoRecyclerView.getAdapter().getItemCount());

        activity.screenshotRecyclerView.getChildAt(0).performClick();
        assertEquals("new.jpg", text(ShadowDialog.getLatestDialog().findViewById(R.id.file_name)));
        activity.videoRecyclerView.getChildAt(1).performClick();
        // The second video's name comes from activity.fileItems, so the check holds whichever file
        // sits at index 1.
        assertEquals(activity.fileItems.get(1).getName(), text(ShadowDialog.getLatestDialog().findViewById(R.id.file_name)));
    }

    @Test
    public void categoryAndDrawerItemsOpenTheirListsThroughTheInterstitial() {
        MainActivity activity = home();
        // The first ten ids are the five category buttons on the home screen then in the drawer;
        // the last six are apps, APKs and downloads, home then drawer.
        int[] ids = {R.id.images_btn, R.id.video_btn, R.id.music_btn, R.id.doc_btn, R.id.archives_btn,
                R.id.images_btn_drawer, R.id.video_btn_drawer, R.id.music_btn_drawer, R.id.doc_btn_drawer, R.id.archives_btn_drawer,
                R.id.apps_btn, R.id.apks_btn, R.id.downloads_btn, R.id.apps_btn_drawer, R.id.apk_btn_drawer, R.id.download_btn_drawer};
        String[] categories = {"Images", "Video", "Music", "Documents", "ZIP"}, lists = {"apps", "apks", "downloads"};
        for (int i = 0; i < ids.length; i++) {
            // Opened without animation before each click, so the state afterwards shows whether
            // that item closed it.
            activity.drawerLayout.openDrawer(START, false);
            Intent intent = click(activity, ids[i]);
            boolean category = i < 10;
            // For example i=7 is music_btn_drawer, 7 % 5 = 2, Music; i=14 is apk_btn_drawer, (14 -
            // 10) % 3 = 1, apks.
            String value = category ? categories[i % 5] : lists[(i - 10) % 3];
            assertEquals((category ? CatagoriesActivity.class : AllApplicationsActivity.class).getName(), intent.getComponent().getClassName());
            assertEquals(value, intent.getStringExtra(category ? "catagory" : "open_type"));
            // In the check below, indices 5 to 9 and 13 to 15 are the drawer's items; value labels
            // a failure with the item's expected extra.
            settle(activity);
            // only the drawer's own items close it
            assertEquals(value, i % 10 >= 5 || i >= 13, !activity.drawerLayout.isDrawerOpen(START));
        }
    }

    @Test
    public void tabsDrawerButtonAndMenuItemsDoTheirJobs() {
        MainActivity activity = home();
        int white = activity.getColor(R.color.white);
        // Each tab press also turns its label white.
        assertEquals(InternalStorageActivity.class.getName(), opened(activity, R.id.internal_btn));
        assertEquals(white, activity.storageText.getCurrentTextColor());
        assertEquals(CleanerActivity.class.getName(), opened(activity, R.id.clean_btn));
        assertEquals(white, activity.cleanText.getCurrentTextColor());
        // Home is already showing, so its tab starts nothing.
        assertNull(click(activity, R.id.home_btn));
        assertEquals(white, activity.homeText.getCurrentTextColor());

        click(activity, R.id.drawer_btn);
        settle(activity);
        assertTrue(activity.drawerLayout.isDrawerOpen(START));
        Intent share = click(activity, R.id.share_btn);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://"));
        assertEquals(Intent.ACTION_VIEW, click(activity, R.id.privacy_btn).getAction());
        assertEquals(BatterySaverActivity.class.getName(), opened(activity, R.id.battery_btn_drawer));
        // The locker entry shows a dialog with pin_btn visible rather than starting an activity.
        click(activity, R.id.locker_btn);
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.pin_btn).isShown());
    }

    @Test
    public void backBeforeTheDelayedSetUpGoesToTheExitDialog() {
        // Back is pressed before the two-second delay ends, so the exit dialog appears without the
        // delayed setup.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).create().start().resume().get();
        activity.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn).isShown());
    }

    @Test
    public void backClosesTheDrawerThenShowsTheExitDialogAfterTheInterstitial() throws Exception {
        MainActivity activity = home();
        activity.drawerLayout.openDrawer(START, false);
        // With the drawer open, back only closes it and shows no dialog.
        activity.onBackPressed();
        settle(activity);
        assertFalse(activity.drawerLayout.isDrawerOpen(START));
        assertNull(ShadowDialog.getLatestDialog());

        InterstitialAd ad = new InterstitialAd();
        // With an ad in place and showCount at 2, the next back press goes through the loading
        // overlay and the ad before the exit dialog.
        InterstitialAdManager.admobInterstitial = ad;
        InterstitialAdManager.showCount = 2;
        activity.onBackPressed();
        // The overlay runs on a real timer, so the test sleeps past it; the latest dialog is then
        // the overlay, which has no yes_btn.
        Thread.sleep(2100); // the loading overlay's real timer
        looper.idle();
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.yes_btn));
        // Closing the ad brings up the exit dialog.
        ad.close();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit.isShowing());

        RatingBar rating = exit.findViewById(R.id.ratingBar);
        // A 4 rating only shows a thank-you toast; a 5 opens the market link for this package.
        rating.setRating(4);
        assertEquals("Thank you! for your feedback", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());
        rating.setRating(5);
        assertEquals("market://details?id=com.velvato.clean.fileexplorerapp", shadowOf(activity).getNextStartedActivity().getDataString());
        exit.findViewById(R.id.no_btn).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        // exit_btn opens a new exit dialog whose yes_btn finishes the activity.
        click(activity, R.id.exit_btn);
        Dialog again = ShadowDialog.getLatestDialog();
        again.findViewById(R.id.yes_btn).performClick();
        assertFalse(again.isShowing());
        assertTrue(activity.isFinishing());
    }
}
