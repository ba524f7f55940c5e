/*
 * Drives AllApplicationsActivity under Robolectric in the three modes picked by the "open_type"
 * extra: "apps" lists installed user apps, "apks" finds .apk files under the root, and "downloads"
 * lists the files in Download. Each test first installs packages in the shadow package manager or
 * creates files under the root from DeviceStandIns.setUp(). It then opens the activity and reads
 * the RecyclerView rows. Helpers lay the list out so that rows exist and wait for worker threads
 * with settle(). They also pick popup menu items by calling the listener directly.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;

import com.velvato.clean.fileexplorerapp.DeviceStandIns;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPackageManager;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import ads.InterstitialAdManager;
import config.ConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class AllApplicationsActivityTest {
    /**
     * Directory returned by DeviceStandIns.setUp(); every file a test creates lives under it.
     */
    private File root;
    private AllApplicationsActivity activity;
    /**
     * Shadow of the application's package manager, used to install apps, icons and activities that
     * intents can resolve to.
     */
    private ShadowPackageManager pm;

    @Before
    public void setUp() throws Exception {
        root = DeviceStandIns.setUp();
        pm = shadowOf(RuntimeEnvironment.getApplication().getPackageManager());
    }

    private void open(String type) {
        // setup() takes the activity through create, start and resume, so the list is loaded
        // before the test reads it.
        activity = Robolectric.buildActivity(AllApplicationsActivity.class,
                new Intent().putExtra("open_type", type)).setup().get();
    }

    /** Lets Glide and the search filter finish on their worker threads. */
    private void settle() throws InterruptedException {
        // Ten rounds of 50 ms give background work about half a second; each round idles the main
        // looper so results posted from other threads are delivered.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView creates child views only during layout, so it is measured and laid out at a
        // fixed 1080x1920 size before a child is read.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        // getChildAt counts laid-out children, so the position matches the adapter position only
        // while every row fits on screen.
        return activity.recyclerView.getChildAt(position);
    }

    private String names(int textId) {
        // One entry per adapter item, joined with single spaces, so expected strings list row
        // texts in row order.
        String[] names = new String[activity.recyclerView.getAdapter().getItemCount()];
        for (int i = 0; i < names.length; i++) {
            names[i] = ((TextView) row(i).findViewById(textId)).getText().toString();
        }
        return String.join(" ", names);
    }

    /**
     * Builds a minimal package whose flags decide whether it counts as a system app. The returned
     * icon bitmap lets a test check by identity that this exact image reached a row.
     */
    private Bitmap install(String name, String label, int flags) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.example." + name;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = info.packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        pm.installPackage(info);
        Bitmap icon = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        pm.setApplicationIcon(info.packageName, new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), icon));
        return icon;
    }

    private void menu(int position, int item) {
        // Taps the row's more button, then calls the newest popup's click listener with the wanted
        // item, as a tap on that entry would.
        row(position).findViewById(R.id.more_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(item));
    }

    @Test
    public void appsListsUserAppsLaunchesShowsInfoAndSearches() throws Exception {
        // Notes and Maps are user apps; Phone carries FLAG_SYSTEM and Camera
        // FLAG_UPDATED_SYSTEM_APP, and neither shows up below, so both flags keep an app out.
        install("Notes", "Notepad", 0);
        Bitmap mapsIcon = install("Maps", "Weather", 0);
        install("Phone", "Phone", ApplicationInfo.FLAG_SYSTEM);
        install("Camera", "Camera", ApplicationInfo.FLAG_UPDATED_SYSTEM_APP);
        // Only Maps gets a launcher activity, so only its row has a launch intent to resolve.
        ComponentName main = new ComponentName("com.example.Maps", "com.example.Maps.Main");
        IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
        launcher.addCategory(Intent.CATEGORY_LAUNCHER);
        pm.addActivityIfNotPresent(main);
        pm.addIntentFilterForActivity(main, launcher);
        open("apps");
        // Rows follow label order (File Explorer, Notepad, Weather), not package names, under
        // which Maps would come before Notes.
        assertEquals("File Explorer Notepad Weather", names(R.id.app_name));
        settle();
        // After settle(), the very bitmap set as Maps's icon must sit in row 2's ImageView.
        assertSame(mapsIcon, ((BitmapDrawable) ((ImageView) row(2).findViewById(R.id.imageView)).getDrawable()).getBitmap());

        // Row 2 is Weather, the label of com.example.Maps, so the launch goes to its Main
        // activity.
        row(2).performClick();
        assertEquals(main, shadowOf(activity).getNextStartedActivity().getComponent());
        // Row 1 is Notepad, whose package is com.example.Notes, hence the package: URI checked
        // below.
        row(1).findViewById(R.id.option_btn).performClick();
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("App info", popup.getMenu().getItem(0).getTitle());
        // performIdentifierAction runs the item's click handling as if the entry were tapped.
        popup.getMenu().performIdentifierAction(popup.getMenu().getItem(0).getItemId(), 0);
        Intent info = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, info.getAction());
        assertEquals("package:com.example.Notes", info.getDataString());

        // The lowercase query still matches the label "Weather"; clearing the query must bring
        // back the full list.
        activity.searchView.setQuery("weather", false);
        settle();
        assertEquals("Weather", names(R.id.app_name));
        activity.searchView.setQuery("", false);
        settle();
        assertEquals("File Explorer Notepad Weather", names(R.id.app_name));
    }

    @Test
    public void apksAreFoundInSubfoldersOrTheEmptyViewShows() throws Exception {
        // Running each AsyncTask inline makes the scan of the still-empty root finish inside
        // open().
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        open("apks");
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        // One apk at the root, one two folders down, and a .txt file that must be skipped.
        DeviceStandIns.file(root, "game.apk", 10);
        DeviceStandIns.file(root, "Download/old/tool.apk", 10);
        DeviceStandIns.file(root, "Download/tool.txt", 10);
        List<Runnable> scans = new ArrayList<>();
        // Queued tasks let the test run the scans itself and check what happens before the main
        // looper runs.
        ShadowPausedAsyncTask.overrideExecutor(scans::add);
        open("apks");
        // One scan after another, as AsyncTask's serial executor runs them; the finds reach the
        // list only on the main thread.
        while (!scans.isEmpty()) scans.remove(0).run();
        // The finds are still not in the list, since they are applied only on the main thread.
        assertTrue(activity.files.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        // Scan order is not fixed, so names are sorted before comparing.
        String[] found = names(R.id.file_name).split(" ");
        Arrays.sort(found);
        assertEquals("game.apk tool.apk", String.join(" ", found));
        assertEquals(View.GONE, activity.emptyView.getVisibility());
    }

    @Test
    public void downloadsListFlipDeleteRenameAndOpen() throws Exception {
        open("downloads");
        assertEquals(View.VISIBLE, activity.emptyView.getVisibility());

        DeviceStandIns.file(root, "Download/report.pdf", 10);
        DeviceStandIns.file(root, "Download/notes.txt", 10);
        DeviceStandIns.file(root, "Download/song.mp3", 10);
        // A folder in Download, absent from the expected names, so folders are left out.
        new File(root, "Download/folder").mkdir();
        open("downloads");
        assertEquals(View.GONE, activity.emptyView.getVisibility());
        assertEquals("notes.txt report.pdf song.mp3", names(R.id.file_name));
        assertTrue(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        // The saved flag becomes true while the layout changes away from a grid, so true goes with
        // the non-grid layout.
        activity.viewToggleButton.performClick();
        assertTrue(ConfigHolder.getConfig().getBoolean("Grid_view_type_FManager", false));
        assertFalse(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);
        // Reopening reads the saved flag, so the chosen layout lasts past this activity.
        open("downloads");
        assertFalse(activity.recyclerView.getLayoutManager() instanceof GridLayoutManager);

        // Row 2 is song.mp3; the delete dialog must be confirmed before anything is removed.
        menu(2, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        settle();
        assertFalse(new File(root, "Download/song.mp3").exists());
        assertEquals("notes.txt report.pdf", names(R.id.file_name));

        menu(0, R.id.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        EditText name = rename.findViewById(R.id.newfolder);
        assertEquals("notes", name.getText().toString());
        name.setText("todo");
        rename.findViewById(R.id.rename_btn).performClick();
        assertTrue(new File(root, "Download/todo.txt").exists());
        assertEquals("todo.txt report.pdf", names(R.id.file_name));

        // A PDF viewer is registered so the ACTION_VIEW intent for row 1, still report.pdf, has an
        // activity to resolve to.
        ComponentName viewer = new ComponentName("com.example.Pdf", "com.example.Pdf.View");
        IntentFilter pdf = new IntentFilter(Intent.ACTION_VIEW, "application/pdf");
        pdf.addCategory(Intent.CATEGORY_DEFAULT);
        pm.addActivityIfNotPresent(viewer);
        pm.addIntentFilterForActivity(viewer, pdf);
        row(1).performClick();
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("application/pdf", view.getType());
        // Only the last path segment is checked, so the check holds whatever URI scheme carries
        // the file.
        assertEquals("report.pdf", view.getData().getLastPathSegment());
    }

    @Test
    public void renameAndDeleteDuringASearchStayAfterItIsCleared() throws Exception {
        DeviceStandIns.file(root, "Download/archive.zip", 10);
        DeviceStandIns.file(root, "Download/notes.txt", 10);
        open("downloads");
        activity.searchView.setQuery("zip", false);
        settle();
        // With the "zip" filter, row 0 is archive.zip; after the rename and the cleared query, the
        // full list shows backup.zip, so edits during a search reach the unfiltered list too.
        menu(0, R.id.rename);
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.newfolder)).setText("backup");
        rename.findViewById(R.id.rename_btn).performClick();
        activity.searchView.setQuery("", false);
        settle();
        assertEquals("backup.zip notes.txt", names(R.id.file_name));

        // Row 0 of the filtered list is now backup.zip; after the delete and the cleared query,
        // only notes.txt is left.
        activity.searchView.setQuery("zip", false);
        settle();
        menu(0, R.id.delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        settle();
        activity.searchView.setQuery("", false);
        settle();
        assertEquals("notes.txt", names(R.id.file_name));
    }

    @Test
    public void aDeleteThatRmCannotDoKeepsTheFileAndItsRow() throws Exception {
        File kept = DeviceStandIns.file(root, "Download/report.pdf", 10);
        open("downloads");
        // Protection makes the delete fail; the finally block lifts it even if a step throws.
        DeviceStandIns.protect(kept, true);
        try {
            menu(0, R.id.delete);
            ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
            settle();
        } finally {
            DeviceStandIns.protect(kept, false);
        }
        assertTrue(kept.exists());
        assertEquals("report.pdf", names(R.id.file_name));
        // A failed delete keeps both the file and its row and shows a "Failed" toast.
        assertEquals("Failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void searchHidesAndRestoresTheTitleAndBackFinishes() {
        open("downloads");
        // Expanding the appcompat SearchView hides the title, and its close button shows the title
        // again.
        activity.searchView.findViewById(androidx.appcompat.R.id.search_button).performClick();
        assertEquals(View.GONE, activity.titleText.getVisibility());
        activity.searchView.findViewById(androidx.appcompat.R.id.search_close_btn).performClick();
        assertEquals(View.VISIBLE, activity.titleText.getVisibility());

        // The count is reset so a value of exactly 1 shows the back button went through
        // InterstitialAdManager once before finishing.
        InterstitialAdManager.showCount = 0;
        activity.backButton.performClick();
        assertEquals(1, InterstitialAdManager.showCount);
        assertTrue(activity.isFinishing());
    }
}
