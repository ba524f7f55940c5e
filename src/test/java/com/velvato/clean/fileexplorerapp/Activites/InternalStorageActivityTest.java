package com.velvato.clean.fileexplorerapp.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velvato.clean.fileexplorerapp.DeviceStandIns;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import ads.InterstitialAdManager;
import app.model.FileItem2;

@RunWith(RobolectricTestRunner.class)
public class InternalStorageActivityTest {
    File root;
    InternalStorageActivity activity;

    @Before
    public void setUp() throws Exception {
        root = DeviceStandIns.setUp();
        DeviceStandIns.file(root, "Download/report.pdf", 1536);
        DeviceStandIns.file(root, ".hidden", 1);
        DeviceStandIns.file(root, "b.txt", 300).setLastModified(1_000_000);
        DeviceStandIns.file(root, "a.txt", 100).setLastModified(3_000_000);
        DeviceStandIns.file(root, "c.txt", 200).setLastModified(2_000_000);
        new File(root, "Empty").mkdirs();
        InterstitialAdManager.showCount = 0;
        // FileProvider keeps the storage root of the first test that asked; each test has its own.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
        activity = Robolectric.buildActivity(InternalStorageActivity.class).setup().get();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(String name) {
        RecyclerView list = activity.recyclerView;
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View v = list.getChildAt(i);
            if (((TextView) v.findViewById(R.id.file_name)).getText().toString().equals(name)) return v;
        }
        throw new AssertionError(name);
    }

    String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Clicks the item of the popup menu shown last. */
    void popup(int id) {
        ListView list = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getCount(); i++) {
            if (((MenuItem) list.getItemAtPosition(i)).getItemId() == id) list.performItemClick(null, i, 0);
        }
        idle();
    }

    void rowMenu(String name, int id) {
        row(name).findViewById(R.id.more_btn).performClick();
        popup(id);
    }

    String names() {
        StringBuilder b = new StringBuilder();
        for (FileItem2 f : activity.fileAdapter.items) b.append(f.file.getName()).append(',');
        return b.toString();
    }

    void handles(String action, String type) {
        ComponentName app = new ComponentName("other.app", "other.app.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(action);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            filter.addDataType(type);
        } catch (IntentFilter.MalformedMimeTypeException e) {
            throw new AssertionError(e);
        }
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void listsEntersFoldersAndGoesBackToTheRootThenLeavesThroughTheInterstitial() throws Exception {
        assertEquals(9, activity.files.size());
        assertTrue(activity.pathView.getText().toString().endsWith("Internal storage"));
        assertEquals("(1) Items", text(row("Download"), R.id.count));
        row("Download").performClick();
        assertTrue(activity.pathView.getText().toString().endsWith("Internal storage>Download"));
        assertEquals("1.5 KB", text(row("report.pdf"), R.id.size));
        assertFalse(text(row("report.pdf"), R.id.date).isEmpty());
        activity.onBackPressed();
        row("Empty").performClick();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        activity.onBackPressed();
        assertEquals(9, activity.files.size());
        InterstitialAdManager.showCount = 2;
        InterstitialAdManager.admobInterstitial = new InterstitialAd();
        activity.onBackPressed();
        Thread.sleep(2500);
        idle();
        assertFalse(activity.isFinishing());
        InterstitialAdManager.admobInterstitial.close();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortMenuReordersAsNamedWithFoldersFirst() {
        int[] ids = {R.id.asc_order, R.id.dec_order, R.id.newest_first, R.id.oldest_first, R.id.largest_first, R.id.smallest_first};
        String[] orders = {"a,b,c", "c,b,a", "a,c,b", "b,c,a", "b,c,a", "a,c,b"};
        for (int i = 0; i < ids.length; i++) {
            shadowOf(activity).clickMenuItem(ids[i]);
            String names = names();
            assertTrue(names, names.endsWith(orders[i].replace(",", ".txt,") + ".txt,"));
        }
        shadowOf(activity).clickMenuItem(R.id.asc_order);
        assertTrue(names().startsWith("DCIM,Download,Empty,"));
    }

    @Test
    public void gridToggleIsStoredAndTheIconFollows() {
        MenuItem grid = activity.toolbar.getMenu().findItem(R.id.grid);
        assertTrue(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_list_view, shadowOf(grid.getIcon()).getCreatedFromResId());
        shadowOf(activity).clickMenuItem(R.id.grid);
        idle();
        grid = activity.toolbar.getMenu().findItem(R.id.grid);
        assertFalse(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_grid, shadowOf(grid.getIcon()).getCreatedFromResId());
        assertTrue(((app.prefs.RemoteConfig) config.ConfigHolder.getConfig()).getBoolean("Internal_storage_grid_handle", false));
    }

    void query(SearchView search, String query) throws InterruptedException {
        search.setQuery(query, false);
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void searchFiltersShowsNothingFoundAndClearingRestores() throws Exception {
        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.search).getActionView();
        query(search, "A.T");
        assertEquals("a.txt,", names());
        // The row menu acts on the row shown, not on the unfiltered list's entry at that position.
        rowMenu("a.txt", R.id.select);
        assertTrue(activity.files.stream().filter(f -> f.selected).allMatch(f -> f.file.getName().equals("a.txt")));
        activity.onBackPressed();
        query(search, ".T");
        assertEquals(3, activity.fileAdapter.getItemCount());
        query(search, "DOWN");
        row("Download").performClick();
        assertEquals("report.pdf,", names());
        query(search, "zzz");
        assertEquals(View.VISIBLE, InternalStorageActivity.nothingFoundView.getVisibility());
        query(search, "");
        assertEquals(1, activity.fileAdapter.getItemCount());
        assertEquals(View.GONE, InternalStorageActivity.nothingFoundView.getVisibility());
    }

    @Test
    public void createFolderReportsCreatedFailedOrKeepsTheDialogForAnEmptyName() {
        String[] names = {"", "New", "New"};
        for (String name : names) {
            shadowOf(activity).clickMenuItem(R.id.create);
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText input = dialog.findViewById(R.id.newfolder);
            input.setText(name);
            dialog.findViewById(R.id.create_btn).performClick();
            if (name.isEmpty()) {
                assertTrue(dialog.isShowing());
                assertEquals(0xffff0000, input.getCurrentHintTextColor());
            } else {
                assertFalse(dialog.isShowing());
            }
        }
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        assertTrue(new File(root, "New").isDirectory());
        assertTrue(names().contains("New,"));
    }

    boolean shows(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return true;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (shows(((android.view.ViewGroup) view).getChildAt(i), text)) return true;
            }
        }
        return false;
    }

    @Test
    public void rowMenuCopiesMovesRenamesDeletesSharesAndLocks() throws Exception {
        rowMenu("a.txt", R.id.copy);
        assertTrue(activity.toolbar.getMenu().findItem(R.id.paste).isVisible());
        row("Empty").performClick();
        shadowOf(activity).clickMenuItem(R.id.paste);
        idle();
        assertTrue(new File(root, "Empty/a.txt").exists() && new File(root, "a.txt").exists());
        assertTrue(shows(activity.coordinatorLayout, "Copied successfully"));
        // Pasting into a folder that was empty shows the list again.
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        assertEquals("a.txt,", names());
        activity.onBackPressed();
        rowMenu("b.txt", R.id.move);
        row("Download").performClick();
        shadowOf(activity).clickMenuItem(R.id.paste);
        idle();
        assertTrue(new File(root, "Download/b.txt").exists() && !new File(root, "b.txt").exists());
        assertTrue(shows(activity.coordinatorLayout, "Moved successfully"));
        rowMenu("b.txt", R.id.rename);
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText input = dialog.findViewById(R.id.newfolder);
        assertEquals("b", input.getText().toString());
        input.setText("d");
        dialog.findViewById(R.id.rename_btn).performClick();
        assertTrue(new File(root, "Download/d.txt").exists());
        rowMenu("d.txt", R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(new File(root, "Download/d.txt").exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        rowMenu("report.pdf", R.id.details);
        assertEquals("1.5 KB", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.file_size));
        rowMenu("report.pdf", R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        rowMenu("report.pdf", R.id.open_with);
        Intent view = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
        new File(root, "DCIM/.FileLockerManager/Safe").mkdirs();
        rowMenu("report.pdf", R.id.lock);
        ListView folders = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        folders.performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(new File(root, "DCIM/.FileLockerManager/Safe/report.pdf").exists());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void selectionModeCountsSelectsAllShowsDetailsSharesAndDeletes() throws Exception {
        DeviceStandIns.file(root, "Music/a.mp3", 10);
        DeviceStandIns.file(root, "Music/b.mp3", 20);
        DeviceStandIns.file(root, "Music/sub/c.mp3", 5);
        row("Music").performClick();
        rowMenu("a.mp3", R.id.select);
        assertEquals(View.VISIBLE, activity.selectedLayer.getVisibility());
        row("b.mp3").findViewById(R.id.chck_box).performClick();
        assertEquals("2 files selected", activity.selectedCountText.getText().toString());
        row("b.mp3").findViewById(R.id.chck_box).performClick();
        assertEquals("1 files selected", activity.selectedCountText.getText().toString());
        activity.selectAllButton.performClick();
        assertEquals("3 files selected", activity.selectedCountText.getText().toString());
        activity.selectionMenuButton.performClick();
        popup(R.id.details);
        View details = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("(3) items selected", text(details, R.id.file_name));
        assertEquals("3files  1folders", text(details, R.id.file_path));
        assertEquals("35 Byte", text(details, R.id.file_size));
        handles(Intent.ACTION_SEND_MULTIPLE, "audio/*");
        activity.selectionMenuButton.performClick();
        popup(R.id.share);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(3, share.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        activity.selectAllButton.performClick();
        assertEquals("0 files selected", activity.selectedCountText.getText().toString());
        activity.onBackPressed();
        assertFalse(InternalStorageActivity.selectionMode);
        assertTrue(activity.pathView.getText().toString().endsWith(">Music"));
        rowMenu("b.mp3", R.id.select);
        row("sub").findViewById(R.id.chck_box).performClick();
        activity.deleteButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        for (int i = 0; i < 50 && progress.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("a.mp3,", names());
        assertFalse(InternalStorageActivity.selectionMode);
    }

    @Test
    public void opensImagesMediaApksAndOtherFiles() throws Exception {
        for (String name : new String[] {"p.jpg", "v.mp4", "s.mp3", "app.apk", "doc.pdf"}) {
            DeviceStandIns.file(root, "Pictures/" + name, 10);
        }
        row("Pictures").performClick();
        row("p.jpg").performClick();
        assertNotNull(ShadowDialog.getLatestDialog().findViewById(R.id.imageView));
        for (String name : new String[] {"v.mp4", "s.mp3"}) {
            int shown = InterstitialAdManager.showCount;
            row(name).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            ExoPlayer player = (ExoPlayer) ((PlayerView) dialog.findViewById(R.id.player_view)).getPlayer();
            Thread playback = player.getPlaybackLooper().getThread();
            if (name.equals("v.mp4")) {
                dialog.findViewById(R.id.back_press).performClick();
            } else {
                dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            }
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(shown + 1, InterstitialAdManager.showCount);
            playback.join(2000);
            assertFalse(playback.isAlive());
        }
        row("app.apk").performClick();
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        row("doc.pdf").performClick();
        assertEquals("No Application found", ShadowToast.getTextOfLatestToast());
        handles(Intent.ACTION_VIEW, "application/pdf");
        shadowOf(android.webkit.MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        row("doc.pdf").performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertEquals("content", view.getData().getScheme());
    }
}
