package com.velvato.clean.fileexplorerapp.Activites.CleanerActivities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velvato.clean.fileexplorerapp.DeviceStandIns;
import com.velvato.clean.fileexplorerapp.R;

import ads.InterstitialAdManager;
import app.model.FileItem;

import config.ConfigHolder;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CleanerTest {
    private File root, cache;

    @Before
    public void setUp() throws Exception {
        root = DeviceStandIns.setUp();
        cache = RuntimeEnvironment.getApplication().getCacheDir();
        // The scan tasks run at once; their results are posted to the main looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Advancing the clock 7 seconds also runs delayed posts, such as timed dialogs and progress
     * steps, that a plain idle would leave queued.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
    }

    /**
     * Indexes the laid-out children, so row means the visible position in the list shown.
     */
    private static void tap(Activity a, int row) {
        ((RecyclerView) a.findViewById(R.id.recyclerView)).getChildAt(row).performClick();
    }

    private static List<String> names(List<FileItem> items) {
        List<String> names = new ArrayList<>();
        for (FileItem item : items) names.add(item.name);
        return names;
    }

    /**
     * Calls the listener of the latest popup directly, so a sort button must have been clicked
     * first to open that popup.
     */
    private static void sort(int id) {
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(id));
    }

    /**
     * Builds the list for one category type ("D_files", "W_files" or "A_files"), then returns it
     * with its scan results already delivered.
     */
    private SelectFilesActivity select(String type) {
        List<Runnable> scans = new ArrayList<>();
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectFilesActivity.class).putExtra("int_type", type);
        SelectFilesActivity a = Robolectric.buildActivity(SelectFilesActivity.class, intent).setup().get();
        // Every folder's scan runs; the items reach the list only on the main thread.
        while (!scans.isEmpty()) scans.remove(0).run();
        // Every scan has finished here, yet the list is still empty, which proves the items are
        // handed over through the main looper.
        assertTrue(a.files.isEmpty());
        // Restores inline running so later scans, such as the one a re-sort starts, finish at
        // once.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        idle();
        return a;
    }

    @Test
    public void dashboardShowsStorageRamCacheAndStripsAndOpensTheLists() throws Exception {
        // Downloads hold 1 KB and a nested 2 KB file (2 items, 3 KB); the WhatsApp video folder
        // holds 3 KB; Music holds 4 KB.
        DeviceStandIns.file(root, "Download/a.pdf", 1024);
        DeviceStandIns.file(root, "Download/sub/b.zip", 2048);
        DeviceStandIns.file(root, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/v.mp4", 3072);
        DeviceStandIns.file(root, "Music/s.mp3", 4096);
        ActivityManager.MemoryInfo memory = new ActivityManager.MemoryInfo();
        // 4 GiB total with 1 GiB free gives 3 GB used and 3/4 = 75%.
        memory.totalMem = 4L << 30;
        memory.availMem = 1L << 30;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setMemoryInfo(memory);
        // An empty file is written first so that the cache directory exists before its own length
        // is read on the next line.
        DeviceStandIns.file(cache, "j.tmp", 0);
        // The cache comes to 50 bytes past 8 KB, so any bytes more would show as "8.1 KB" or above.
        DeviceStandIns.file(cache, "j.tmp", 8 * 1024 + 50 - (int) cache.length());
        CleanerActivity a = Robolectric.buildActivity(CleanerActivity.class).setup().get();
        idle();
        // Percent in whole gigabytes, as FileActions computes it: 3 GB total, 1 GB free.
        String[] expected = {"2.3 GB Used", "3.8 GB Total - Internal Storage", "66%", "3 GB Used", "4 GB Total- RAM Memory", "75%",
                "8 KB", "2 items", "3 KB", "1 items", "3 KB", "1 items", "4 KB"};
        // Paired index by index with the expected strings above.
        int[] ids = {R.id.inter_used_tv, R.id.inter_total_tv, R.id.inter_percent, R.id.used_ram_tv, R.id.total_ram_tv, R.id.ram_percent,
                R.id.cache_space, R.id.d_item_count, R.id.d_size_tv, R.id.w_app_item_count, R.id.w_app_size_tv, R.id.a_item_count, R.id.a_size_tv};
        for (int i = 0; i < ids.length; i++) assertEquals(expected[i], text(a, ids[i]));
        // Each category button must start SelectFilesActivity with its own type extra;
        // getNextStartedActivity hands back the intents in the order they were started.
        int[] buttons = {R.id.download_btn, R.id.whatsapp_btn, R.id.audio_btn};
        String[] types = {"D_files", "W_files", "A_files"};
        for (int i = 0; i < buttons.length; i++) {
            a.findViewById(buttons[i]).performClick();
            Intent next = shadowOf(a).getNextStartedActivity();
            assertEquals(SelectFilesActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("int_type"));
        }
        InterstitialAd ad = new InterstitialAd();
        InterstitialAdManager.admobInterstitial = ad;
        // With the counter one short of the capping value (3 by default), the back press reaches
        // the cap and shows the ad, so the finish waits until the ad closes.
        InterstitialAdManager.showCount = ConfigHolder.getConfig().getInt("INTER_SHOW_CAPPING", 3) - 1;
        a.findViewById(R.id.back_press).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Polls with real sleeps, since idling the looper alone does not advance that timer.
        while (loading.isShowing()) { // LoadingDialogHelper waits on a real timer
            Thread.sleep(100);
            idle();
        }
        assertFalse(a.isFinishing());
        ad.close();
        assertTrue(a.isFinishing());
    }

    @Test
    public void freeSpaceCleansTheCacheFilesOnce() throws Exception {
        // 3000 bytes of junk, one file at the top and one in a subfolder, so that deletion has to
        // reach nested files.
        DeviceStandIns.file(cache, "a.tmp", 1000);
        DeviceStandIns.file(cache, "sub/b.tmp", 2000);
        CleanerActivity a = Robolectric.buildActivity(CleanerActivity.class).setup().get();
        idle();
        a.freeSpaceBtn.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Cancel and "see junk files" both dismiss the dialog; the second one also opens
        // JunkFilesActivity.
        dialog.findViewById(R.id.cancel_btn).performClick();
        assertFalse(dialog.isShowing());
        a.freeSpaceBtn.performClick();
        dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.see_junk_files_btn).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(JunkFilesActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        a.freeSpaceBtn.performClick();
        dialog = ShadowDialog.getLatestDialog();
        // The dialog offers exactly the size the dashboard shows.
        assertEquals("Free upto " + text(a, R.id.cache_space), ((TextView) dialog.findViewById(R.id.free_up_to)).getText().toString());
        dialog.findViewById(R.id.clean_btn).performClick();
        assertFalse(new File(cache, "a.tmp").exists() || new File(cache, "sub/b.tmp").exists());
        // Only files are removed, and the emptied subfolder stays.
        assertTrue(new File(cache, "sub").isDirectory());
        // The size resets while the click is still running, before the looper is idled.
        assertEquals("0 KB", text(a, R.id.cache_space));
        Dialog progress = ShadowDialog.getLatestDialog();
        // Idling lets the progress count run up to 100%.
        idle();
        assertEquals("100%", ((TextView) progress.findViewById(R.id.progress_tv)).getText().toString());
        progress.findViewById(R.id.done_btn_cleaner).performClick();
        // Done closes the dialog but leaves the dashboard open, unlike the junk list, which
        // finishes.
        assertFalse(progress.isShowing() || a.isFinishing());
        a.freeSpaceBtn.performClick();
        // A second clean finds the flag set and only toasts.
        assertEquals("Already cleaned", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void junkFilesSelectSortAndClean() throws Exception {
        // Sizes 1000, 3000 and 2000 give a different order for every sort.
        File b = DeviceStandIns.file(cache, "b.tmp", 1000);
        File log = DeviceStandIns.file(cache, "sub/a.log", 3000);
        File c = DeviceStandIns.file(cache, "c.tmp", 2000);
        JunkFilesActivity a = Robolectric.buildActivity(JunkFilesActivity.class).setup().get();
        idle();
        a.sortBtn.performClick();
        sort(R.id.size_sort);
        idle();
        // Largest first: a.log 3000, then c.tmp 2000, then b.tmp 1000.
        assertEquals(List.of("a.log", "c.tmp", "b.tmp"), names(a.junkFiles));
        tap(a, 0);
        assertEquals("1 files selected", text(a, R.id.sel_txt));
        // 3000 / 1024 = 2.93, shown with one decimal as 2.9 KB.
        assertEquals("2.9 KB", text(a, R.id.size_txt));
        assertTrue(a.anySelected && a.selectionView.getVisibility() == View.VISIBLE);
        a.checkAll.performClick();
        assertEquals("3 files selected", text(a, R.id.sel_txt));
        // All three come to 6000 bytes, and 6000 / 1024 = 5.86, shown as 5.9 KB.
        assertEquals("5.9 KB", text(a, R.id.size_txt));
        a.crossSelectBtn.performClick();
        assertTrue(a.selectedCount == 0 && a.selectedBytes == 0 && !a.anySelected && a.selectionView.getVisibility() == View.GONE);
        // Rows 0 and 2 are a.log and b.tmp: 4000 bytes, so 3.9 KB is freed and c.tmp stays.
        tap(a, 0);
        tap(a, 2);
        a.cleanBtn.performClick();
        assertFalse(log.exists() || b.exists());
        assertTrue(c.exists());
        Dialog progress = ShadowDialog.getLatestDialog();
        assertEquals("3.9 KB", ((TextView) progress.findViewById(R.id.space_tv)).getText().toString());
        idle();
        progress.findViewById(R.id.done_btn_cleaner).performClick();
        // Done in the progress dialog finishes the junk list.
        assertTrue(a.isFinishing());
    }

    @Test
    public void selectFilesListSelectSortAndDelete() throws Exception {
        // Downloads hold a.pdf 1024, sub/b.zip 2048 and T.MP3 10; the WhatsApp folder also holds a
        // non-video n.txt.
        File pdf = DeviceStandIns.file(root, "Download/a.pdf", 1024);
        File zip = DeviceStandIns.file(root, "Download/sub/b.zip", 2048);
        DeviceStandIns.file(root, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/v.mp4", 10);
        DeviceStandIns.file(root, "Android/media/com.whatsapp/WhatsApp/Media/WhatsApp Video/n.txt", 10);
        DeviceStandIns.file(root, "Music/s.mp3", 10);
        DeviceStandIns.file(root, "Download/T.MP3", 10);
        // The WhatsApp list keeps only the video and leaves out n.txt.
        assertEquals(List.of("v.mp4"), names(select("W_files").files));
        List<String> audio = names(select("A_files").files);
        // Audio is matched by extension regardless of case, and also outside Music, so T.MP3 from
        // Downloads is included.
        assertTrue(audio.size() == 2 && audio.contains("s.mp3") && audio.contains("T.MP3"));
        SelectFilesActivity a = select("D_files");
        a.sortBtn.performClick();
        sort(R.id.name_sort);
        idle();
        // The name sort ignores case; in plain code-point order T.MP3 would come first.
        assertEquals(List.of("a.pdf", "b.zip", "T.MP3"), names(a.files));
        tap(a, 1);
        assertEquals("1 files selected", text(a, R.id.sel_txt));
        assertEquals(View.VISIBLE, a.selectionView.getVisibility());
        // Tapping the same row again deselects it, and with nothing selected the bar hides.
        tap(a, 1);
        assertEquals(View.GONE, a.selectionView.getVisibility());
        tap(a, 0);
        a.checkAll.performClick();
        assertEquals("3 files selected", text(a, R.id.sel_txt));
        // 1024 + 2048 + 10 = 3082 bytes, shown as 3 KB.
        assertEquals("3 KB", text(a, R.id.size_txt));
        // Check-all toggles: when everything is already selected, it clears the selection.
        a.checkAll.performClick();
        assertTrue(a.selectedCount == 0 && a.selectedBytes == 0 && a.selectionView.getVisibility() == View.GONE);
        a.checkAll.performClick();
        a.crossSelectBtn.performClick();
        assertTrue(a.selectedCount == 0 && a.selectedBytes == 0 && !a.anySelected && a.selectionView.getVisibility() == View.GONE);
        // Rows 0 and 1 are a.pdf and b.zip, so 3072 bytes (3 KB) are reported freed.
        tap(a, 0);
        tap(a, 1);
        a.deleteBtn.performClick();
        assertFalse(pdf.exists() || zip.exists());
        assertEquals("3 KB", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.space_tv)).getText().toString());
    }
}
