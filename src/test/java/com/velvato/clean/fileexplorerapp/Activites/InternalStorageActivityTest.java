package com.velvato.clean.fileexplorerapp.Activites;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.MimeTypeMap;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.GridLayoutManager;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.ui.PlayerView;
import com.velvato.clean.fileexplorerapp.DeviceStandIns;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.util.stream.Collectors;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;

import ads.InterstitialAdManager;
import app.prefs.RemoteConfig;
import config.ConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class InternalStorageActivityTest {
    File root;
    InternalStorageActivity activity;

    @Before
    public void setUp() throws Exception {
        root = DeviceStandIns.setUp();
        // 1536 bytes give the "1.5 KB" checked later; the hidden file and the empty folder cover
        // the dot-name and empty-listing cases.
        DeviceStandIns.file(root, "Download/report.pdf", 1536);
        DeviceStandIns.file(root, ".hidden", 1);
        // a.txt is the newest and smallest, b.txt the oldest and largest, and c.txt is in the
        // middle of both, so every sort order differs.
        DeviceStandIns.file(root, "b.txt", 300).setLastModified(1_000_000);
        DeviceStandIns.file(root, "a.txt", 100).setLastModified(3_000_000);
        DeviceStandIns.file(root, "c.txt", 200).setLastModified(2_000_000);
        new File(root, "Empty").mkdirs();
        // Reset so that the back-press test can expect exactly one show.
        InterstitialAdManager.showCount = 0;
        activity = Robolectric.buildActivity(InternalStorageActivity.class).setup().get();
    }

    static void idle() {
        // Runs only the tasks already due, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    View row(String name) {
        // A 1080 by 4000 layout gives each row of these small listings a child view; a row below
        // that height would not be found.
        activity.recyclerView.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0);
        activity.recyclerView.layout(0, 0, 1080, 4000);
        for (int i = 0; i < activity.recyclerView.getChildCount(); i++) {
            if (text(activity.recyclerView.getChildAt(i), R.id.file_name).equals(name)) return activity.recyclerView.getChildAt(i);
        }
        throw new AssertionError(name);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    View dialog() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Clicks an item of the popup menu shown last. */
    void popup(int id) {
        // The popup comes from the application's latest popup window, whose content is a list of
        // menu items; the item is clicked by the position of the matching id.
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
        // Each name is followed by a comma, e.g. "a.txt,b.txt,", which lets tests match on
        // prefixes and suffixes.
        return activity.fileAdapter.items.stream().map(f -> f.file.getName() + ",").collect(Collectors.joining());
    }

    /** Another app views and shares files. */
    void handles() throws Exception {
        ComponentName app = new ComponentName("other.app", "other.app.Main");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(app);
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addAction(Intent.ACTION_SEND_MULTIPLE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("*/*");
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(app, filter);
    }

    @Test
    public void listsEntersGoesBackAndLeaves() {
        assertEquals(9, activity.files.size());
        // Download holds only report.pdf.
        assertEquals("(1) Items", text(row("Download"), R.id.count));
        row("Download").performClick();
        assertTrue(activity.pathView.getText().toString().endsWith("Internal storage>Download"));
        assertEquals("1.5 KB", text(row("report.pdf"), R.id.size));
        // Back from a subfolder returns to its parent; at the root it counts one interstitial show
        // and finishes.
        activity.onBackPressed();
        row("Empty").performClick();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        activity.onBackPressed();
        assertTrue(activity.pathView.getText().toString().endsWith("Internal storage"));
        activity.onBackPressed();
        assertEquals(1, InterstitialAdManager.showCount);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void sortMenu() {
        int[] ids = {R.id.dec_order, R.id.newest_first, R.id.oldest_first, R.id.largest_first, R.id.smallest_first, R.id.asc_order};
        // Orders of the three text files: for example newest first is a (3,000,000), c
        // (2,000,000), b (1,000,000), giving "acb", and largest first is b 300, c 200, a 100,
        // giving "bca".
        String[] orders = {"cba", "acb", "bca", "bca", "acb", "abc"};
        for (int i = 0; i < ids.length; i++) {
            shadowOf(activity).clickMenuItem(ids[i]);
            // The regex turns "cba" into "c.txt,b.txt,a.txt,", which must end the listing.
            assertTrue(names().endsWith(orders[i].replaceAll("(.)", "$1.txt,")));
        }
        // Folders stay ahead of the files, in name order.
        assertTrue(names().startsWith("DCIM,Download,Empty,"));
    }

    int icon() {
        // Identifies the icon by the drawable resource it was loaded from.
        return shadowOf(activity.toolbar.getMenu().findItem(R.id.grid).getIcon()).getCreatedFromResId();
    }

    @Test
    public void gridToggle() {
        // The listing starts as a grid, with the icon offering the list view; the toggle swaps
        // both and stores the choice in the remote config.
        assertTrue(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_list_view, icon());
        shadowOf(activity).clickMenuItem(R.id.grid);
        idle();
        assertFalse(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        assertEquals(R.drawable.ic_grid, icon());
        assertTrue(((RemoteConfig) ConfigHolder.getConfig()).getBoolean("Internal_storage_grid_handle", false));
    }

    String count() {
        return activity.selectedCountText.getText().toString();
    }

    void query(SearchView search, String query) throws InterruptedException {
        // Submitting is off, so the filter runs on the text change.
        search.setQuery(query, false);
        settle();
    }

    /** Lets work of other threads post back to the main looper. */
    static void settle() throws InterruptedException {
        // Ten rounds of 50 ms give background work about half a second to post back.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
    }

    @Test
    public void search() throws Exception {
        SearchView search = (SearchView) activity.toolbar.getMenu().findItem(R.id.search).getActionView();
        // Matching ignores case: "A.T" finds only a.txt.
        query(search, "A.T");
        assertEquals("a.txt,", names());
        // Row menu and checks act on the row shown, not on the unfiltered entry at its position.
        rowMenu("a.txt", R.id.select);
        assertTrue(activity.files.stream().filter(f -> f.selected).allMatch(f -> f.file.getName().equals("a.txt")));
        // Checking the only selected row again clears the selection.
        row("a.txt").findViewById(R.id.chck_box).performClick();
        assertTrue(activity.files.stream().noneMatch(f -> f.selected));
        activity.onBackPressed();
        // ".T" matches the three text files.
        query(search, ".T");
        assertEquals(3, activity.fileAdapter.getItemCount());
        // Opening a folder from filtered results lists all of that folder's content.
        query(search, "DOWN");
        row("Download").performClick();
        assertEquals("report.pdf,", names());
        query(search, "zzz");
        assertEquals(View.VISIBLE, InternalStorageActivity.nothingFoundView.getVisibility());
        // Clearing the query shows Download's one item again and hides the static nothing-found
        // view.
        query(search, "");
        assertEquals(1, activity.fileAdapter.getItemCount());
        assertEquals(View.GONE, InternalStorageActivity.nothingFoundView.getVisibility());
    }

    @Test
    public void createFolder() {
        // An empty name is rejected and the dialog stays open with a red hint; the first "New" is
        // created; the duplicate "New" closes the dialog and toasts "Failed".
        for (String name : new String[] {"", "New", "New"}) {
            shadowOf(activity).clickMenuItem(R.id.create);
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText input = dialog.findViewById(R.id.newfolder);
            input.setText(name);
            dialog.findViewById(R.id.create_btn).performClick();
            assertEquals(name.isEmpty(), dialog.isShowing());
            if (name.isEmpty()) assertEquals(0xffff0000, input.getCurrentHintTextColor());
            else assertTrue(names().contains("New,"));
        }
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    Intent chosen() {
        // The started intent is a chooser, and the real intent sits in its EXTRA_INTENT.
        return shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
    }

    @Test
    public void rowMenuActions() throws Exception {
        // Copies a.txt into the empty folder.
        rowMenu("a.txt", R.id.copy);
        row("Empty").performClick();
        shadowOf(activity).clickMenuItem(R.id.paste);
        // The copy runs off the main thread, which reloads the listing once it is done.
        assertEquals(0, activity.files.size());
        settle();
        assertTrue(new File(root, "Empty/a.txt").exists() && new File(root, "a.txt").exists());
        assertEquals("Copied successfully", text(activity.coordinatorLayout, R.id.snackbar_text));
        // Pasting into a folder that was empty shows the list again.
        assertEquals(View.VISIBLE, activity.recyclerView.getVisibility());
        // Moves b.txt from the root into Download, so the source disappears.
        activity.onBackPressed();
        rowMenu("b.txt", R.id.move);
        row("Download").performClick();
        shadowOf(activity).clickMenuItem(R.id.paste);
        settle();
        assertTrue(new File(root, "Download/b.txt").exists() && !new File(root, "b.txt").exists());
        assertEquals("Moved successfully", text(activity.coordinatorLayout, R.id.snackbar_text));
        rowMenu("b.txt", R.id.rename);
        EditText input = dialog().findViewById(R.id.newfolder);
        // The rename field holds the name without its extension, and the new name "d" keeps
        // ".txt".
        assertEquals("b", input.getText().toString());
        input.setText("d");
        dialog().findViewById(R.id.rename_btn).performClick();
        rowMenu("d.txt", R.id.delete);
        dialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(new File(root, "Download/d.txt").exists());
        assertEquals("Deleted", ShadowToast.getTextOfLatestToast());
        rowMenu("report.pdf", R.id.details);
        // The details dialog shows 1536 bytes as 1.5 KB.
        assertEquals("1.5 KB", text(dialog(), R.id.file_size));
        rowMenu("report.pdf", R.id.share);
        assertEquals(Intent.ACTION_SEND, chosen().getAction());
        rowMenu("report.pdf", R.id.open_with);
        // Open-with takes its type from the file's extension.
        assertEquals("application/pdf", chosen().getType());
        new File(root, "DCIM/.FileLockerManager/Safe").mkdirs();
        // The first entry of the lock dialog's list is taken as the target; a second of clock time
        // lets the delayed work finish, after which Download is empty.
        rowMenu("report.pdf", R.id.lock);
        ((ListView) dialog().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(new File(root, "DCIM/.FileLockerManager/Safe/report.pdf").exists());
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
    }

    @Test
    public void failedPasteOrDeleteReportsNoSuccess() throws Exception {
        // The source is deleted before the paste, so the copy fails and its exception text is
        // toasted.
        rowMenu("a.txt", R.id.copy);
        new File(root, "a.txt").delete();
        shadowOf(activity).clickMenuItem(R.id.paste);
        settle();
        assertEquals("java.io.IOException: Copy failed", ShadowToast.getTextOfLatestToast());
        rowMenu("b.txt", R.id.move);
        new File(root, "b.txt").delete();
        shadowOf(activity).clickMenuItem(R.id.paste);
        settle();
        assertEquals("java.io.IOException: Move failed", ShadowToast.getTextOfLatestToast());
        // Neither failure shows a success snackbar.
        assertNull(activity.coordinatorLayout.findViewById(R.id.snackbar_text));
        rowMenu("c.txt", R.id.select);
        // While c.txt is protected, its deletion fails; the finally block lifts the protection
        // whatever the outcome.
        DeviceStandIns.protect(new File(root, "c.txt"), true);
        try {
            activity.deleteButton.performClick();
            dialog().findViewById(R.id.delete_btn).performClick();
            settle();
        } finally {
            DeviceStandIns.protect(new File(root, "c.txt"), false);
        }
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void vanishedEntryAndEmptyStart() throws Exception {
        // The row is taken before its file is deleted, so the click reaches an entry that is gone.
        View gone = row("a.txt");
        new File(root, "a.txt").delete();
        gone.performClick();
        assertEquals("Unable to open", ShadowToast.getTextOfLatestToast());
        row("Download").performClick();
        assertEquals("report.pdf,", names());
        // Restarting with the empty folder as storage shows the empty view; search finds nothing
        // there, and select-all counts zero.
        ShadowEnvironment.setExternalStorageDirectory(new File(root, "Empty").toPath());
        activity = Robolectric.buildActivity(InternalStorageActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());
        query((SearchView) activity.toolbar.getMenu().findItem(R.id.search).getActionView(), "a");
        assertEquals(View.VISIBLE, InternalStorageActivity.nothingFoundView.getVisibility());
        shadowOf(activity).clickMenuItem(R.id.select_all);
        assertEquals("0 files selected", count());
    }

    Intent share() {
        activity.selectionMenuButton.performClick();
        popup(R.id.share);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void shareTypeFitsEveryFile() throws Exception {
        DeviceStandIns.file(root, "Music/a.mp3", 10);
        DeviceStandIns.file(root, "Music/b.mp3", 10);
        DeviceStandIns.file(root, "Music/notes", 10);
        handles();
        row("Music").performClick();
        rowMenu("a.mp3", R.id.select);
        row("b.mp3").findViewById(R.id.chck_box).performClick();
        assertEquals("audio/mpeg", share().getType());
        row("notes").findViewById(R.id.chck_box).performClick();
        Intent mixed = share();
        assertEquals("*/*", mixed.getType());
        assertEquals(3, mixed.getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void selectionMode() throws Exception {
        // sub holds a 5-byte file, so the details count its contents.
        DeviceStandIns.file(root, "Music/a.mp3", 10);
        DeviceStandIns.file(root, "Music/b.mp3", 20);
        DeviceStandIns.file(root, "Music/sub/c.mp3", 5);
        row("Music").performClick();
        rowMenu("a.mp3", R.id.select);
        row("b.mp3").findViewById(R.id.chck_box).performClick();
        assertEquals("2 files selected", count());
        row("b.mp3").findViewById(R.id.chck_box).performClick();
        assertEquals("1 files selected", count());
        activity.selectAllButton.performClick();
        // Select-all covers a.mp3, b.mp3 and the folder sub.
        assertEquals("3 files selected", count());
        activity.selectionMenuButton.performClick();
        popup(R.id.details);
        assertEquals("(3) items selected", text(dialog(), R.id.file_name));
        // Details count files inside the folder too: three files, one folder and 10 + 20 + 5 = 35
        // bytes.
        assertEquals("3files  1folders", text(dialog(), R.id.file_path));
        assertEquals("35 Byte", text(dialog(), R.id.file_size));
        handles();
        activity.selectionMenuButton.performClick();
        popup(R.id.share);
        assertEquals(3, shadowOf(activity).getNextStartedActivity().getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
        // Select-all toggles: when everything is selected, it clears the selection.
        activity.selectAllButton.performClick();
        assertEquals("0 files selected", count());
        // Back leaves selection mode but stays in Music.
        activity.onBackPressed();
        assertFalse(InternalStorageActivity.selectionMode);
        assertTrue(activity.pathView.getText().toString().endsWith(">Music"));
        rowMenu("b.mp3", R.id.select);
        row("sub").findViewById(R.id.chck_box).performClick();
        activity.deleteButton.performClick();
        dialog().findViewById(R.id.delete_btn).performClick();
        ProgressDialog progress = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("Deleting...", shadowOf(progress).getMessage().toString());
        // Waits up to 50 rounds of 50 ms for the background delete to close the progress dialog.
        for (int i = 0; i < 50 && progress.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals("a.mp3,", names());
        assertFalse(InternalStorageActivity.selectionMode);
    }

    @Test
    public void opensFiles() throws Exception {
        // One file of each kind the browser opens differently.
        for (String name : new String[] {"p.jpg", "v.mp4", "s.mp3", "app.apk", "doc.pdf"}) {
            DeviceStandIns.file(root, "Pictures/" + name, 10);
        }
        row("Pictures").performClick();
        row("p.jpg").performClick();
        assertEquals("p.jpg", text(dialog(), R.id.file_name));
        // Video and audio open a player dialog; closing it by its button or by the back key
        // dismisses it, counts an interstitial show and lets the playback thread end within 2
        // seconds.
        for (String name : new String[] {"v.mp4", "s.mp3"}) {
            row(name).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            Thread playback = ((ExoPlayer) ((PlayerView) dialog.findViewById(R.id.player_view)).getPlayer()).getPlaybackLooper().getThread();
            int shown = InterstitialAdManager.showCount;
            if (name.equals("v.mp4")) dialog.findViewById(R.id.back_press).performClick();
            else dialog.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
            idle();
            assertFalse(dialog.isShowing());
            assertEquals(shown + 1, InterstitialAdManager.showCount);
            playback.join(2000);
            assertFalse(playback.isAlive());
        }
        row("app.apk").performClick();
        // An apk starts an intent with the package-archive type.
        assertEquals("application/vnd.android.package-archive", shadowOf(activity).getNextStartedActivity().getType());
        row("doc.pdf").performClick();
        // With no handler registered and no MIME mapping for pdf, opening the pdf only toasts.
        assertEquals("No Application found", ShadowToast.getTextOfLatestToast());
        handles();
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("pdf", "application/pdf");
        // Once a handler and the pdf mapping exist, a VIEW intent is started with the file's path
        // and type.
        row("doc.pdf").performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals("application/pdf", view.getType());
        assertTrue(view.getData().getPath().endsWith("/Pictures/doc.pdf"));
    }
}
