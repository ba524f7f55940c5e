/*
 * Drives LockerActivity under Robolectric against a real temporary folder tree. setUp seeds the
 * locker folder with a Trip folder holding a 100-byte photo and a 10-byte note. Each test then
 * clicks views and dialogs and checks the rows shown and the files left on disk. row and names
 * drain the main looper and force a layout before reading rows, so list checks see the state after
 * the last action. The settings tests store the locker type and PIN in ConfigHolder's preferences
 * first, then follow the dialog chain through ShadowDialog.getLatestDialog, the most recently
 * shown dialog.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import com.gne.www.lib.PinView;
import com.velvato.clean.fileexplorerapp.DeviceStandIns;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import ads.InterstitialAdManager;
import app.explorer.FileListAdapter;
import config.ConfigHolder;

@RunWith(RobolectricTestRunner.class)
public class LockerActivityTest {
    private File root;
    private File locker;
    private LockerActivity activity;

    @Before
    public void setUp() throws Exception {
        root = DeviceStandIns.setUp();
        locker = new File(root, "DCIM/.FileLockerManager");
        // Files are written before the activity is built, so its first listing already holds them;
        // note.txt's 10 bytes are checked again after it is restored.
        DeviceStandIns.file(locker, "Trip/photo.jpg", 100);
        DeviceStandIns.file(locker, "note.txt", 10);
        // setup() runs create, start and resume and makes the activity visible, so the list is
        // filled before any step.
        activity = Robolectric.buildActivity(LockerActivity.class).setup().get();
    }

    private View row(int position) {
        shadowOf(Looper.getMainLooper()).idle();
        // RecyclerView only creates and binds rows during a layout pass; measuring and laying out
        // on a 1080 by 1920 frame makes its children match the adapter's current data, so
        // getChildAt(position) is the row for that position.
        activity.recyclerView.measure(0, 0);
        activity.recyclerView.layout(0, 0, 1080, 1920);
        return activity.recyclerView.getChildAt(position);
    }

    private String names() {
        StringBuilder names = new StringBuilder();
        // Joins the row names with single spaces in adapter order; an empty adapter gives the
        // empty string checked at the end of rowMenuDeletesAFolderAndRestoresAFile.
        for (int i = 0; i < activity.recyclerView.getAdapter().getItemCount(); i++) {
            names.append(((TextView) row(i).findViewById(R.id.file_name)).getText()).append(' ');
        }
        return names.toString().trim();
    }

    @Test
    public void lockerScreenListsCreatesEntersAndLeaves() {
        assertEquals("note.txt Trip", names());
        activity.createFolderButton.performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        EditText name = create.findViewById(R.id.newfolder);
        // An empty name must keep the dialog open and turn the hint red instead of making a
        // folder.
        create.findViewById(R.id.create_btn).performClick();
        assertTrue(create.isShowing());
        assertEquals(Color.RED, name.getCurrentHintTextColor());
        name.setText("Work");
        create.findViewById(R.id.create_btn).performClick();
        assertFalse(create.isShowing());
        assertEquals("note.txt Trip Work", names());

        // Row 1 is Trip; clicking it enters the folder, whose only entry is photo.jpg.
        row(1).performClick();
        assertEquals("photo.jpg", names());
        // Clicking a file opens a dialog naming it rather than changing the list.
        row(0).performClick();
        assertEquals("photo.jpg", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.file_name)).getText().toString());
        activity.backButton.performClick();
        assertEquals("note.txt Trip Work", names());
        // showCount is static, so it is zeroed here; back at the top level is expected to show one
        // interstitial and finish.
        InterstitialAdManager.showCount = 0;
        activity.onBackPressed();
        assertEquals(1, InterstitialAdManager.showCount);
        assertTrue(activity.isFinishing());
    }

    /** Opens the settings button's dialog, taps one choice and returns the unlock dialog it shows. */
    private Dialog settings(int choice) {
        activity.settingsButton.performClick();
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void settingsChangeThePin() {
        ConfigHolder.getConfig().preferences.edit().putString("LOCKER_TYPE", "pin").putString("PIN_FOR_FILE_MANAGER_AP", "1234").apply();
        ((PinView) settings(R.id.change_btn).findViewById(R.id.pinview)).setText("1234");
        // Typing the correct old PIN into the PinView, with no button press, brought up this
        // dialog for the new PIN.
        Dialog create = ShadowDialog.getLatestDialog();
        ((PinView) create.findViewById(R.id.pinview)).setText("5678");
        ((PinView) create.findViewById(R.id.pinview_confirm)).setText("5678");
        ShadowDialog.getLatestDialog().findViewById(R.id.got_it_btn).performClick();

        // A second change proves the new PIN took effect: 1234 leaves the unlock dialog open and
        // 5678 closes it.
        Dialog unlock = settings(R.id.change_btn);
        ((PinView) unlock.findViewById(R.id.pinview)).setText("1234");
        assertTrue(unlock.isShowing());
        ((PinView) unlock.findViewById(R.id.pinview)).setText("5678");
        assertFalse(unlock.isShowing());
    }

    @Test
    public void settingsSwitchFromPinToPassword() {
        ConfigHolder.getConfig().preferences.edit().putString("LOCKER_TYPE", "pin").putString("PIN_FOR_FILE_MANAGER_AP", "1234").apply();
        ((PinView) settings(R.id.switch_btn).findViewById(R.id.pinview)).setText("1234");
        Dialog create = ShadowDialog.getLatestDialog();
        ((EditText) create.findViewById(R.id.pass_txt)).setText("abc123");
        // Pressed once with only pass_txt filled, then again once the confirmation matches; the
        // switch is checked only after the second press.
        create.findViewById(R.id.conform_btn).performClick();
        ((EditText) create.findViewById(R.id.confrm_pass_txt)).setText("abc123");
        create.findViewById(R.id.conform_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.got_it_btn).performClick();
        assertEquals("password", ConfigHolder.getConfig().getString("LOCKER_TYPE"));

        // After the switch, unlocking takes a typed password and done_btn instead of a PinView.
        Dialog unlock = settings(R.id.change_btn);
        ((EditText) unlock.findViewById(R.id.enter_pass)).setText("abc123");
        unlock.findViewById(R.id.done_btn).performClick();
        assertFalse(unlock.isShowing());
    }

    @Test
    public void aRowRecycledFromAPhotoToAFolderKeepsTheFolderIcon() throws Exception {
        // Entering Trip puts photo.jpg at position 0, an image whose bound row starts a thumbnail
        // load.
        row(1).performClick();
        FileListAdapter.FileViewHolder holder = (FileListAdapter.FileViewHolder) activity.recyclerView.getChildViewHolder(row(0));
        activity.listAdapter.bindViewHolder(holder, 0); // the photo's thumbnail starts loading
        // Replaces the entry in place with the Trip folder, so the same holder is rebound while
        // the photo's load is pending.
        activity.files.set(0, new File(locker, "Trip"));
        activity.listAdapter.bindViewHolder(holder, 0); // the row shows a folder before that load ends
        // About 500 ms of real time, draining the looper after each pause, lets the background
        // load finish and post its result.
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(R.drawable.ic_folder, shadowOf(holder.icon.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void rowMenuDeletesAFolderAndRestoresAFile() throws Exception {
        File photo = new File(locker, "Trip/photo.jpg");
        // Makes photo.jpg undeletable and Trip read-only, so deleting Trip fails.
        DeviceStandIns.protect(photo, true);
        try {
            row(1).findViewById(R.id.more_btn).performClick();
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
            ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        } finally {
            // Protection is undone even if a step throws, so the later delete and removal of the
            // temporary tree are not blocked.
            DeviceStandIns.protect(photo, false);
        }
        // a folder that rm cannot remove keeps its row
        assertEquals("note.txt Trip", names());
        row(1).findViewById(R.id.more_btn).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Delete", menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        ShadowDialog.getLatestDialog().findViewById(R.id.delete_btn).performClick();
        assertFalse(new File(locker, "Trip").exists());
        assertEquals("note.txt", names());

        row(0).findViewById(R.id.more_btn).performClick();
        menu = ShadowPopupMenu.getLatestPopupMenu();
        assertEquals("Remove from Safe", menu.getMenu().getItem(0).getTitle().toString());
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().getItem(0));
        // The restore gets 500 ms of looper time before the disk is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // A restored file lands in UnLockedFiles at the storage root with its 10 bytes and leaves
        // the locker, emptying the list.
        assertEquals(10, new File(root, "UnLockedFiles/note.txt").length());
        assertFalse(new File(locker, "note.txt").exists());
        assertEquals("", names());
    }
}
