/*
 * Drives the locker flows through MainActivity's real dialogs and checks their toasts, the values
 * stored in the remote config and the started activity. First use picks PIN or password, enforces
 * confirmation and, for passwords, a six-character minimum, then stores the secret with
 * LOCKER_TYPE and opens LockerActivity; later presses compare entries with the stored secret.
 * Locking moves a file into an existing or newly named folder under DCIM/.FileLockerManager
 * beneath the root DeviceStandIns.setUp returns, and a file that cannot be deleted makes either
 * path toast Failed and keep it.
 */
package app.locker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.gne.www.lib.PinView;
import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;
import com.velvato.clean.fileexplorerapp.Activites.MainActivity;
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
import org.robolectric.shadows.ShadowToast;

import ads.InterstitialAdManager;
import config.ConfigHolder;

/** The home screen's locker button (first use, later unlocks) and locking a file as the file menus do. */
@RunWith(RobolectricTestRunner.class)
public class LockScreenDialogsTest {
    private MainActivity home;
    private File root;

    @Before
    public void setUp() throws Exception {
        root = DeviceStandIns.setUp();
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private Dialog openLocker() {
        // Zeroing showCount before each press keeps it off the every-third interstitial turn, so
        // no ad stands between the click and the dialog.
        InterstitialAdManager.showCount = 0;
        home.lockerBtn.performClick();
        // Idling runs anything the click posted before the newest dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        return ShadowDialog.getLatestDialog();
    }

    private void assertLockerOpened() {
        // getNextStartedActivity consumes the recorded intent, so each check sees the next launch
        // in order.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(LockerActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void firstUseWithPin() {
        openLocker().findViewById(R.id.pin_btn).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        ((PinView) create.findViewById(R.id.pinview)).setText("1234");
        // Four digits in the first PinView alone move the dialog to its confirm step.
        assertEquals("Confirm your PIN", ((TextView) create.findViewById(R.id.title)).getText().toString());
        PinView confirm = create.findViewById(R.id.pinview_confirm);
        confirm.setText("9999");
        assertEquals("PIN didn't match", ShadowToast.getTextOfLatestToast());
        // Emptying the box first makes "1234" a fresh full entry, which matches and opens the
        // success dialog.
        confirm.setText("");
        confirm.setText("1234");
        // Pressing got_it_btn on the success dialog is followed by the stored PIN, the pin type
        // and the LockerActivity launch.
        ShadowDialog.getLatestDialog().findViewById(R.id.got_it_btn).performClick();
        assertEquals("1234", ConfigHolder.getConfig().getString("PIN_FOR_FILE_MANAGER_AP"));
        assertEquals("pin", ConfigHolder.getConfig().getString("LOCKER_TYPE"));
        assertLockerOpened();
    }

    @Test
    public void firstUseWithPassword() {
        openLocker().findViewById(R.id.pass_btn).performClick();
        Dialog create = ShadowDialog.getLatestDialog();
        EditText pass = create.findViewById(R.id.pass_txt);
        EditText confirm = create.findViewById(R.id.confrm_pass_txt);
        // Five characters is one short of the required six.
        pass.setText("abc12");
        create.findViewById(R.id.conform_btn).performClick();
        assertEquals("Please enter at least 6 characters", ShadowToast.getTextOfLatestToast());
        pass.setText("abc123");
        // The valid password is submitted with the confirmation still empty; only the later
        // mismatch's toast is asserted.
        create.findViewById(R.id.conform_btn).performClick();
        confirm.setText("abc999");
        create.findViewById(R.id.conform_btn).performClick();
        assertEquals("Password didn't match", ShadowToast.getTextOfLatestToast());
        confirm.setText("abc123");
        create.findViewById(R.id.conform_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.got_it_btn).performClick();
        assertEquals("abc123", ConfigHolder.getConfig().getString("PASS_FOR_FILE_MANAGER_APP"));
        assertEquals("password", ConfigHolder.getConfig().getString("LOCKER_TYPE"));
        assertLockerOpened();
    }

    @Test
    public void laterUsesUnlockWithTheStoredPinOrPassword() {
        // Both secrets are stored up front so the same preferences serve the PIN unlock now and
        // the password unlock after LOCKER_TYPE changes.
        ConfigHolder.getConfig().preferences.edit().putString("LOCKER_TYPE", "pin")
                .putString("PIN_FOR_FILE_MANAGER_AP", "1234").putString("PASS_FOR_FILE_MANAGER_APP", "secret1").apply();
        PinView pin = openLocker().findViewById(R.id.pinview);
        // A wrong full PIN toasts and clears the box for another try.
        pin.setText("1111");
        assertEquals("You entered wrong pass", ShadowToast.getTextOfLatestToast());
        assertEquals("", pin.getText());
        pin.setText("1234");
        assertLockerOpened();

        ConfigHolder.getConfig().preferences.edit().putString("LOCKER_TYPE", "password").apply();
        Dialog unlock = openLocker();
        EditText pass = unlock.findViewById(R.id.enter_pass);
        // An empty field gets its own prompt rather than the wrong-password toast.
        unlock.findViewById(R.id.done_btn).performClick();
        assertEquals("Please enter password to continue", ShadowToast.getTextOfLatestToast());
        pass.setText("wrong1");
        unlock.findViewById(R.id.done_btn).performClick();
        assertEquals("You entered wrong pass", ShadowToast.getTextOfLatestToast());
        assertEquals("", pass.getText().toString());
        pass.setText("secret1");
        unlock.findViewById(R.id.done_btn).performClick();
        assertLockerOpened();
    }

    @Test
    public void lockingAFileMovesItIntoAChosenOrNewFolder() throws Exception {
        // Folders are created under this locker path, and the moved files are checked there.
        File locker = new File(root, "DCIM/.FileLockerManager");
        // One existing folder, so the picker lists exactly one entry.
        new File(locker, "Trip").mkdirs();
        File photo = DeviceStandIns.file(root, "Pictures/a.jpg", 100);
        File clip = DeviceStandIns.file(root, "Movies/b.mp4", 200);
        int[] done = {0};
        // The callback counts successful locks and ends at 2.
        home.lockScreenDialogs.showMoveDirectoryDialog(home, photo.getPath(), photo.getName(), () -> done[0]++);
        ListView folders = ShadowDialog.getLatestDialog().findViewById(R.id.list_view);
        assertEquals(1, folders.getCount());
        folders.performItemClick(null, 0, 0);
        // 500 ms of looper time lets the delayed move and its toast complete.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Locked Successfully", ShadowToast.getTextOfLatestToast());
        // The photo arrives with its 100 bytes and is gone from Pictures, so locking moves rather
        // than copies.
        assertEquals(100, new File(locker, "Trip/a.jpg").length());
        assertFalse(photo.exists());

        home.lockScreenDialogs.showMoveDirectoryDialog(home, clip.getPath(), clip.getName(), () -> done[0]++);
        // The second file takes the new-folder path: a name dialog whose create button makes Films
        // and moves the clip into it.
        ShadowDialog.getLatestDialog().findViewById(R.id.new_folder_btn).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.newfolder)).setText("Films");
        name.findViewById(R.id.create_btn).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals("Locked Successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(200, new File(locker, "Films/b.mp4").length());
        assertFalse(clip.exists());
        assertEquals(2, done[0]);
    }

    @Test
    public void lockingAFileThatCannotBeDeletedSaysFailed() throws Exception {
        new File(root, "DCIM/.FileLockerManager/Trip").mkdirs();
        File photo = DeviceStandIns.file(root, "Pictures/a.jpg", 100);
        int[] done = {0};
        // Protected so its deletion fails; the finally block lifts this even if an assertion
        // throws, so the file stays removable afterwards.
        DeviceStandIns.protect(photo, true);
        try {
            home.lockScreenDialogs.showMoveDirectoryDialog(home, photo.getPath(), photo.getName(), () -> done[0]++);
            ((ListView) ShadowDialog.getLatestDialog().findViewById(R.id.list_view)).performItemClick(null, 0, 0);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("Failed", ShadowToast.getTextOfLatestToast());

            home.lockScreenDialogs.showMoveDirectoryDialog(home, photo.getPath(), photo.getName(), () -> done[0]++);
            ShadowDialog.getLatestDialog().findViewById(R.id.new_folder_btn).performClick();
            Dialog name = ShadowDialog.getLatestDialog();
            ((EditText) name.findViewById(R.id.newfolder)).setText("Films");
            name.findViewById(R.id.create_btn).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
            assertEquals("Failed", ShadowToast.getTextOfLatestToast());
        } finally {
            DeviceStandIns.protect(photo, false);
        }
        assertTrue(photo.exists());
        // Neither failed path deletes the original or calls the completion callback.
        assertEquals(0, done[0]);
    }
}
