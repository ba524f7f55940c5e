/*
 * Tests CatagoriesActivity, which shows the files of one category, chosen by the "catagory" extra,
 * in a ViewPager of CategoryFragment pages. The current page is reached through activeFragment.
 * The static filePaths holds paths in row order, so tests use it to find which row holds which
 * file. Rows get a popup with share, rename, delete, lock and details. idle() moves the main
 * looper's clock one second ahead so posted work and short timers run.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.velvato.clean.fileexplorerapp.DeviceStandIns;
import com.velvato.clean.fileexplorerapp.R;

import ads.InterstitialAdManager;
import app.explorer.FileAdapter;
import config.ConfigHolder;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

@RunWith(RobolectricTestRunner.class)
public class CatagoriesActivityTest {
    private File root;

    @Before
    public void setUp() throws Exception {
        root = DeviceStandIns.setUp();
    }

    private static void idle() {
        // Runs every task due within the next second of the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    private static CatagoriesActivity open(String category) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CatagoriesActivity.class).putExtra("catagory", category);
        // setup() resumes the activity and idle() lets the first scan fill the list before the
        // activity is returned.
        CatagoriesActivity activity = Robolectric.buildActivity(CatagoriesActivity.class, intent).setup().get();
        idle();
        return activity;
    }

    private static RecyclerView list(CatagoriesActivity activity) {
        // The cast holds only while the active page is a CategoryFragment.
        return ((CatagoriesActivity.CategoryFragment) activity.activeFragment).recyclerView;
    }

    private static List<String> names(CatagoriesActivity activity) {
        RecyclerView rows = list(activity);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getChildCount(); i++) {
            names.add(text(rows.getChildAt(i), R.id.file_name));
        }
        // Sorted, so comparisons do not depend on the order files were found in.
        Collections.sort(names);
        return names;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    private static Dialog dialog() {
        return ShadowDialog.getLatestDialog();
    }

    private static String dialogText(int id) {
        // Reads through the dialog's decor view, since the text lives in the dialog, not in the
        // activity.
        return text(dialog().getWindow().getDecorView(), id);
    }

    /** Taps a row's more button and the popup entry with the given id. */
    private static void menu(CatagoriesActivity activity, int row, int id) {
        list(activity).getChildAt(row).findViewById(R.id.more_btn).performClick();
        idle();
        // The popup is the newest view in the window manager; first children are followed down to
        // its ListView of entries.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(activity.getWindowManager())).getViews();
        View popup = windows.get(windows.size() - 1);
        while (!(popup instanceof ListView)) popup = ((ViewGroup) popup).getChildAt(0);
        ListView entries = (ListView) popup;
        for (int i = 0; i < entries.getCount(); i++) {
            // Each entry is a MenuItem; the one with the matching id is clicked, passing its
            // position as the id too.
            if (((MenuItem) entries.getItemAtPosition(i)).getItemId() == id) entries.performItemClick(null, i, i);
        }
        idle();
    }

    @Test
    public void eachCategoryListsItsFilesFoundUnderStorage() throws Exception {
        // Besides one file per category: b.PNG checks an uppercase extension and a nested folder;
        // g.bin belongs to no category; .h.zip starts with a dot; i.jpg sits under
        // .FileLockerManager. None of the last three may appear.
        for (String path : new String[] {"Pictures/a.jpg", "DCIM/Screenshots/b.PNG", "Movies/c.mp4", "Music/d.mp3",
                "Download/e.pdf", "Download/f.zip", "Download/g.bin", "Download/.h.zip", "DCIM/.FileLockerManager/A/i.jpg"}) {
            DeviceStandIns.file(root, path, 10);
        }
        for (String[] category : new String[][] {{"Images", "a.jpg", "b.PNG"}, {"Video", "c.mp4"}, {"Music", "d.mp3"},
                {"Documents", "e.pdf"}, {"ZIP", "f.zip"}}) {
            CatagoriesActivity activity = open(category[0]);
            assertEquals(category[0], activity.titleText.getText().toString());
            // The names after the category name, such as a.jpg and b.PNG for Images, already
            // sorted like names() sorts.
            assertEquals(Arrays.asList(category).subList(1, category.length), names(activity));
        }
    }

    @Test
    public void swipingToTheNextCategoryReloadsTheList() throws Exception {
        DeviceStandIns.file(root, "Pictures/a.jpg", 10);
        DeviceStandIns.file(root, "Movies/c.mp4", 10);
        CatagoriesActivity activity = open("Images");
        activity.viewPager.beginFakeDrag();
        // A leftward drag over 80% of the width lands on the next page, Video after Images, which
        // must retitle and reload.
        activity.viewPager.fakeDragBy(-activity.viewPager.getWidth() * 0.8f);
        activity.viewPager.endFakeDrag();
        idle();
        assertEquals("Video", activity.titleText.getText().toString());
        assertEquals(Arrays.asList("c.mp4"), names(activity));
    }

    @Test
    public void gridListToggleFlipsTheFlagAndLaysTheListOutAgain() throws Exception {
        DeviceStandIns.file(root, "Pictures/a.jpg", 10);
        CatagoriesActivity activity = open("Images");
        // The first click switches to the list layout (flag true) and the second back to the grid
        // (flag false).
        for (boolean listView : new boolean[] {true, false}) {
            activity.findViewById(R.id.view_btn).performClick();
            idle();
            RecyclerView rows = list(activity);
            // The default is the opposite value, so a missing key fails the check.
            assertEquals(listView, ConfigHolder.getConfig().getBoolean("list_preview_type_grid_or_list", !listView));
            assertEquals(!listView, rows.getLayoutManager() instanceof GridLayoutManager);
            // List rows use view type 0 and grid rows 1.
            assertEquals(listView ? 0 : 1, rows.getChildViewHolder(rows.getChildAt(0)).getItemViewType());
        }
    }

    @Test
    public void tappingAFileOpensItAndAFolderSaysSo() throws Exception {
        File image = DeviceStandIns.file(root, "Pictures/a.jpg", 10);
        CatagoriesActivity activity = open("Images");
        // Tapping a file opens a dialog naming it; once the same path is a folder, the tap shows
        // "Is folder" instead, so the check is made at tap time.
        list(activity).getChildAt(0).performClick();
        assertEquals("a.jpg", dialogText(R.id.file_name));
        assertTrue(image.delete() && image.mkdir());
        list(activity).getChildAt(0).performClick();
        assertEquals("Is folder", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareSendsTheFileUri() throws Exception {
        DeviceStandIns.file(root, "Download/e.pdf", 10);
        CatagoriesActivity activity = open("Documents");
        menu(activity, 0, R.id.share);
        // The chooser wraps the ACTION_SEND intent in EXTRA_INTENT; the stream is a content URI
        // under the .provider authority, with the root shown as "external".
        Intent send = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.parse("content://com.velvato.clean.fileexplorerapp.provider/external/Download/e.pdf"),
                send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void renameKeepsTheExtensionAndUpdatesTheRow() throws Exception {
        File file = DeviceStandIns.file(root, "Download/report.v1.pdf", 10);
        CatagoriesActivity activity = open("Documents");
        menu(activity, 0, R.id.rename);
        Dialog dialog = dialog();
        EditText name = dialog.findViewById(R.id.newfolder);
        // Only the last extension is stripped from "report.v1.pdf", and it is added back, so
        // "final" gives final.pdf.
        assertEquals("report.v1", name.getText().toString());
        name.setText("final");
        dialog.findViewById(R.id.rename_btn).performClick();
        idle();
        // After a rename that succeeds, the old file is gone and the dialog has closed.
        assertFalse(file.exists() || dialog.isShowing());
        assertTrue(new File(root, "Download/final.pdf").isFile());
        assertEquals(Arrays.asList("final.pdf"), names(activity));
    }

    @Test
    public void renameToATakenNameKeepsBothFilesAndRows() throws Exception {
        File file = DeviceStandIns.file(root, "Download/e.pdf", 10);
        File taken = DeviceStandIns.file(root, "Download/f.pdf", 20);
        new File(root, "Download/g.pdf").mkdir();
        CatagoriesActivity activity = open("Documents");
        // Rows follow filePaths, so the row of e.pdf is looked up instead of assumed.
        int row = CatagoriesActivity.filePaths.indexOf(file.getPath());
        // "f" meets an existing file and "g" an existing folder; both renames must fail without
        // overwriting, as the lengths 10 and 20 show.
        for (String name : new String[] {"f", "g"}) {
            menu(activity, row, R.id.rename);
            ((EditText) dialog().findViewById(R.id.newfolder)).setText(name);
            dialog().findViewById(R.id.rename_btn).performClick();
            idle();
        }
        assertEquals(10, file.length());
        assertEquals(20, taken.length());
        // The g.pdf folder is not a listed file, so only the two documents remain.
        assertEquals(Arrays.asList("e.pdf", "f.pdf"), names(activity));
    }

    @Test
    public void aRowRecycledFromAVideoShowsNeitherPlayButtonNorTheVideosThumbnail() throws Exception {
        DeviceStandIns.file(root, "Movies/c.mp4", 10);
        CatagoriesActivity activity = open("Video");
        FileAdapter adapter = ((CatagoriesActivity.CategoryFragment) activity.activeFragment).adapter;
        FileAdapter.FileViewHolder holder = (FileAdapter.FileViewHolder) list(activity).getChildViewHolder(list(activity).getChildAt(0));
        adapter.bindViewHolder(holder, 0); // the video's thumbnail starts loading
        // filePaths is changed in place so the rebind shows a different file in the same holder.
        CatagoriesActivity.filePaths.set(0, DeviceStandIns.file(root, "Download/e.pdf", 10).getPath());
        adapter.bindViewHolder(holder, 0); // the row shows a pdf before that load ends
        // About half a second lets the video thumbnail load finish; it must not put back the play
        // button or replace the pdf icon.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            idle();
        }
        assertEquals(View.GONE, holder.playButtonDes.getVisibility());
        assertEquals(R.drawable.ic_pdf, shadowOf(holder.icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void deleteAsksThenRemovesTheFileAndItsRowAndCancelOrAFailedRmKeepsThem() throws Exception {
        DeviceStandIns.file(root, "Download/e.pdf", 10);
        DeviceStandIns.file(root, "Download/f.txt", 10);
        CatagoriesActivity activity = open("Documents");
        // The rows follow filePaths, so row 0's file and row 1's name are read from it.
        File first = new File(CatagoriesActivity.filePaths.get(0));
        String second = new File(CatagoriesActivity.filePaths.get(1)).getName();
        menu(activity, 0, R.id.delete);
        // Cancelling keeps both the file and its row.
        dialog().findViewById(R.id.cancel_btn).performClick();
        assertTrue(first.exists());
        assertEquals(2, names(activity).size());
        // Protection makes the delete fail, and the toast shows the exception text; the finally
        // block lifts it even if a step throws.
        DeviceStandIns.protect(first, true);
        try {
            menu(activity, 0, R.id.delete);
            dialog().findViewById(R.id.delete_btn).performClick();
            idle();
        } finally {
            DeviceStandIns.protect(first, false);
        }
        assertEquals("java.io.IOException: Delete failed", ShadowToast.getTextOfLatestToast());
        assertEquals(2, names(activity).size());
        menu(activity, 0, R.id.delete);
        dialog().findViewById(R.id.delete_btn).performClick();
        idle();
        assertFalse(first.exists());
        // After a real delete, only the other file's row is left.
        assertEquals(Arrays.asList(second), names(activity));
    }

    @Test
    public void lockMovesTheFileIntoTheLockerAndRemovesItsRow() throws Exception {
        DeviceStandIns.file(root, "Pictures/a.jpg", 10);
        DeviceStandIns.file(root, "Pictures/b.png", 10);
        CatagoriesActivity activity = open("Images");
        File locked = new File(CatagoriesActivity.filePaths.get(0));
        String kept = new File(CatagoriesActivity.filePaths.get(1)).getName();
        // Lock opens a folder picker; its new-folder button opens a create dialog, and creating
        // "Vault" moves the file into DCIM/.FileLockerManager/Vault.
        menu(activity, 0, R.id.lock);
        dialog().findViewById(R.id.new_folder_btn).performClick();
        Dialog folder = dialog();
        ((EditText) folder.findViewById(R.id.newfolder)).setText("Vault");
        folder.findViewById(R.id.create_btn).performClick();
        idle();
        assertFalse(locked.exists());
        assertTrue(new File(root, "DCIM/.FileLockerManager/Vault/" + locked.getName()).isFile());
        assertEquals(Arrays.asList(kept), names(activity));
        // The row left behind now acts on its own file.
        menu(activity, 0, R.id.details);
        assertEquals(kept, dialogText(R.id.file_name));
    }

    @Test
    public void detailsShowNamePathSizeAndDate() throws Exception {
        File file = DeviceStandIns.file(root, "Download/f.zip", 3072);
        // GregorianCalendar months start at 0, so 2 is March, shown as 05/03/2024 with day first.
        file.setLastModified(new GregorianCalendar(2024, 2, 5, 10, 30).getTimeInMillis());
        menu(open("ZIP"), 0, R.id.details);
        assertEquals("f.zip", dialogText(R.id.file_name));
        assertEquals(file.getPath(), dialogText(R.id.file_path));
        // 3072 bytes divided by 1024 shows as "3 KB".
        assertEquals("3 KB", dialogText(R.id.file_size));
        assertEquals("05/03/2024  10:30:00 AM", dialogText(R.id.file_date));
    }

    @Test
    public void backShowsTheInterstitialThenFinishes() throws Exception {
        CatagoriesActivity activity = open("Images");
        InterstitialAdManager.showCount = 2; // the third call of a cap of 3 tries an ad
        // The assigned ad is the one shown, and closing it is what ends the activity.
        InterstitialAd ad = InterstitialAdManager.admobInterstitial = new InterstitialAd();
        activity.findViewById(R.id.back_press).performClick();
        Dialog loading = dialog(); // closed by a real 2 s timer
        // Waits up to 100 rounds of 100 ms for the loading dialog to close; the activity must
        // still be open while the ad shows.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(100);
            idle();
        }
        assertFalse(activity.isFinishing());
        ad.close();
        // Closing the ad finishes the activity.
        assertTrue(activity.isFinishing());
    }
}
