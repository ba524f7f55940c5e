/*
 * Builds the locker's dialogs: choosing a lock type, creating a password or PIN, a
 * remember-password warning, unlocking, settings, and picking a target folder for a file. Lock
 * state lives in the preferences of the config from ConfigHolder: openLocker treats an empty
 * LOCKER_TYPE as no lock set up, otherwise pin or anything else selects the unlock dialog. Many
 * buttons get small listener classes that receive this builder and the dialog they act on.
 */
package app.locker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.gne.www.lib.PinView;
import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;
import com.velvato.clean.fileexplorerapp.R;

import app.callbacks.LockCompleteCallback;
import app.callbacks.LockSettings;
import app.handlers.ActionHandler;
import app.callbacks.UnlockCallback;
import config.ConfigHolder;
import app.listeners.ActionClickListener3;
import app.listeners.DialogActionClickListener;
import app.listeners.LockerDialogClickListener;
import app.listeners.MultiActionClickListener;
import app.listeners.PermissionClickListener;
import app.pin.PinInputListener;
import app.prefs.RemoteConfig;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Objects;

public class LockScreenDialogs {
    public String folderName;


    /**
     * Shows a warning that a forgotten password can't be recovered; its only button gets a
     * PermissionClickListener holding the callback, this dialog and code 1.
     */
    public void showRememberPassDialog(Activity activity, ActionHandler passwordCreatedCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Custom_Dailog_bg);
        LayoutInflater inflater = activity.getLayoutInflater();
        // A non-cancelable dialog ignores back presses and outside taps, so the button is the only
        // way onward.
        builder.setCancelable(false);

        View view = inflater.inflate(R.layout.remember_pass_pin, null);

        builder.setView(view);
        Button got_it_btn = view.findViewById(R.id.got_it_btn);
        TextView pin_head = view.findViewById(R.id.pin_head);
        TextView pin_dis = view.findViewById(R.id.pin_dis);

        AlertDialog alertDialog = builder.create();


        pin_head.setText("Remember your Password");
        pin_dis.setText("You will not able to reopen folder if you forgot the Password");


        got_it_btn.setOnClickListener(new PermissionClickListener(passwordCreatedCallback, alertDialog, 1));
        alertDialog.show();

    }

    /**
     * Entry point: with no LOCKER_TYPE saved it offers PIN or password setup, otherwise it opens
     * the unlock dialog for the saved type. The unlock callback is used only in that second
     * branch.
     */
    public void openLocker(Activity activity, UnlockCallback unlockCallback) {

        RemoteConfig appConfig = ConfigHolder.getConfig();
        if (appConfig.getString("LOCKER_TYPE").isEmpty()) {

            // Passed to both setup options; when a lock setting is saved, as the create-password
            // handlers do, it starts LockerActivity, so first-time setup enters the locker without
            // an unlock step.
            LockSettings callback = new LockSettings() {
                @Override
                public void onLockSettingsChanged() {
                    Intent intent = new Intent(activity, LockerActivity.class);
                    activity.startActivity(intent);
                }
            };
            Dialog dialog = new Dialog(activity, -1);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
            dialog.setContentView(R.layout.safe_choice_list_layout);
            TextView optionOne = dialog.findViewById(R.id.pin_btn);
            TextView optionTwo = dialog.findViewById(R.id.pass_btn);
            ImageView backBtn = dialog.findViewById(R.id.back_press);
            // These checks throw at once if the layout lacks a view with the expected id, before
            // any listener is attached.
            Objects.requireNonNull(backBtn);
            backBtn.setOnClickListener(new ActionClickListener3(dialog, 6));
            Objects.requireNonNull(optionOne);
            optionOne.setOnClickListener(new OptionOneClickListener(this, dialog, activity, callback));
            Objects.requireNonNull(optionTwo);
            optionTwo.setOnClickListener(new OptionTwoClickListener(this, dialog, activity, callback));
            dialog.show();

        } else {
            // Any non-empty type other than pin, such as password or an unknown value, falls
            // through to the password dialog.
            if (ConfigHolder.getConfig().getString("LOCKER_TYPE").equals("pin")) {
                showPinUnlockDialog(activity, unlockCallback);
            } else {
                showPasswordUnlockDialog(activity, unlockCallback);
            }


        }

    }

    /** The locker's settings: change the PIN or password, or switch between the two. */
    public void showLockerSettingsDialog(Activity activity) {
        Dialog dialog = new Dialog(activity, -1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setContentView(R.layout.locker_settings_dialog);
        dialog.findViewById(R.id.back_press).setOnClickListener(new ActionClickListener3(dialog, 6));
        dialog.findViewById(R.id.change_btn).setOnClickListener(new DialogActionClickListener(this, activity, dialog, 1));
        dialog.findViewById(R.id.switch_btn).setOnClickListener(new LockerDialogClickListener(this, activity, dialog, 1));
        dialog.show();
    }

    /**
     * Copies the source into the destination, which FileOutputStream creates or truncates, in 1 KB
     * chunks. Both streams are closed by try-with-resources even when a read or write throws, and
     * any IOException, such as a missing source, reaches the caller.
     */
    public void copyFile(File source, File destination) throws IOException {
        try (InputStream inputStream = new FileInputStream(source);
             OutputStream outputStream = new FileOutputStream(destination)) {

            byte[] buffer = new byte[1024];
            int bytesRead;
            // read returns -1 at end of file; with a non-empty buffer it doesn't return 0 before
            // then. A 2500-byte file is written as 1024, 1024 and 452 bytes.
            while ((bytesRead = inputStream.read(buffer)) > 0) {
                outputStream.write(buffer, 0, bytesRead);
            }
        }
    }
   /**
    * Two-step password creation: once the first entry has six or more characters it is swapped for
    * a confirmation field, and when both match the remember-password warning opens; its handler
    * saves the password and sets LOCKER_TYPE to password. Enter on either field drives the steps,
    * and the confirm button goes through PasswordClickListener.
    */
   public final void showCreatePasswordDialog(final Activity activity,final LockSettings settings) {
        final Dialog create_pass_dialog = new Dialog( activity, -1);
        create_pass_dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(create_pass_dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        create_pass_dialog.setContentView(R.layout.create_pass_layout);
        EditText pass_txt = create_pass_dialog.findViewById(R.id.pass_txt);
        TextView title = create_pass_dialog.findViewById(com.applovin.sdk.R.id.title);
        EditText confrm_pass_txt = create_pass_dialog.findViewById(R.id.confrm_pass_txt);
        ImageView back_press = create_pass_dialog.findViewById(R.id.back_press);
        TextView conform_btn = create_pass_dialog.findViewById(R.id.conform_btn);

        pass_txt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //If the keyevent is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // More than five means at least six: a five-character entry gets the toast and
                    // stays on the first field, a six-character one moves on.
                    if (pass_txt.getText().toString().length() > 5) {
                        title.setText("Confirm your Password");
                        confrm_pass_txt.setVisibility(View.VISIBLE);
                        // Hiding the first field keeps its text, which the confirm step still
                        // reads for comparison and saving.
                        pass_txt.setVisibility(View.GONE);

                    } else {
                        Toast.makeText(activity, "Please enter at least 6 characters", Toast.LENGTH_SHORT).show();

                    }
                    return true;
                }
                return false;
            }
        });
        confrm_pass_txt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                //If the keyevent is a key-down event on the "enter" button
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    if (pass_txt.getText().toString().length() > 5) {
                        // Nothing is saved here; a match only opens the warning, and saving waits
                        // until the user presses its button.
                        if (confrm_pass_txt.getText().toString().length() > 5
                                && !(TextUtils.isEmpty(pass_txt.getText().toString()))
                                && pass_txt.getText().toString().equals(confrm_pass_txt.getText().toString())) {
                            showRememberPassDialog(
                                    activity, new ActionHandler() {
                                        @Override
                                        public void execute() {
                                            Toast.makeText(activity, "Password created", Toast.LENGTH_SHORT).show();
                                            RemoteConfig appConfig = ConfigHolder.getConfig();
                                            String password = pass_txt.getText().toString();
                                            appConfig.preferences.edit().putString("PASS_FOR_FILE_MANAGER_APP", password).apply();
                                            ConfigHolder.getConfig().preferences.edit().putString("LOCKER_TYPE", "password").apply();
                                            // The callback runs before the dialog closes; when
                                            // reached from openLocker it starts LockerActivity.
                                            settings.onLockSettingsChanged();
                                            create_pass_dialog.dismiss();
                                        }
                                    });
                        } else if (confrm_pass_txt.getVisibility() == View.VISIBLE) {
                            Toast.makeText(activity, "Password didn't match", Toast.LENGTH_SHORT).show();
                        }
                        // These run after a match too, so the confirm step stays on screen behind
                        // the warning.
                        title.setText("Confirm your Password");
                        confrm_pass_txt.setVisibility(View.VISIBLE);
                        pass_txt.setVisibility(View.GONE);
                    } else {
                        Toast.makeText(activity, "Please enter at least 6 characters", Toast.LENGTH_SHORT).show();

                    }
                    return true;
                }
                return false;
            }
        });
        back_press.setOnClickListener(new DismissClickListener(create_pass_dialog, 1));


        conform_btn.setOnClickListener(new PasswordClickListener(this, pass_txt, confrm_pass_txt, activity, settings, create_pass_dialog, title));


        create_pass_dialog.show();


    }
   /**
    * Starts PIN creation with only the first PIN view visible; PinSetupCallback gets both views,
    * the title, the callback and the dialog, and is called when the first PIN is complete.
    */
   public final void showCreatePinDialog(final Activity activity,final LockSettings settings) {
        final Dialog dialog = new Dialog(activity, -1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setContentView(R.layout.create_pin_layout);
        PinView pinView = dialog.findViewById(R.id.pinview);
        PinView confirm_pinView = dialog.findViewById(R.id.pinview_confirm);
        ImageView back_press = dialog.findViewById(R.id.back_press);
        TextView title = dialog.findViewById(com.applovin.sdk.R.id.title);

        back_press.setOnClickListener(new DismissClickListener(dialog, 2));

        pinView.setVisibility(View.VISIBLE);
        confirm_pinView.setVisibility(View.GONE);

        pinView.setOnPinCompletionListener(new PinSetupCallback(this, confirm_pinView, pinView, title, activity, settings, dialog));

        dialog.show();
    }
   /**
    * Lists the sub-folders of .FileLockerManager inside the public DCIM directory so the user can
    * pick one for a file or create a new one. The source path, file name and completion callback
    * are only passed on to the two listeners.
    */
   public void showMoveDirectoryDialog(Activity activity, String sourcePath, String fileName, LockCompleteCallback lockCompleteCallback) {
        AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Custom_Dailog_bg);
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = inflater.inflate(R.layout.select_dir_to_move, null);

        builder.setView(view);
        TextView new_folder_btn = view.findViewById(R.id.new_folder_btn);
        ListView listView = view.findViewById(R.id.list_view);


        AlertDialog alertDialog = builder.create();


        String folder_path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM) + File.separator + ".FileLockerManager";
        ArrayList<String> al_directories = new ArrayList<String>();


        File f = new File(folder_path);


        // listFiles returns null if the folder doesn't exist or can't be read; the list then stays
        // empty and no folders are shown.
        File file[] = f.listFiles();
        if (file != null) {
            for (int i = 0; i < file.length; i++) {
                // Only directories are listed, in the order listFiles gives, which isn't sorted.
                if (file[i].isDirectory())
                    al_directories.add(file[i].getName());
            }
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(activity, R.layout.listview_item, al_directories);
        listView.setAdapter(adapter);


        // The list holds bare folder names, so the base path is passed along for building the full
        // target.
        listView.setOnItemClickListener(new FolderItemClickListener(this, folder_path, fileName, sourcePath, activity, lockCompleteCallback, alertDialog));


        new_folder_btn.setOnClickListener(new NewFolderClickListener(this, alertDialog, activity, fileName, folder_path, sourcePath, lockCompleteCallback));
        alertDialog.show();


    }

    /**
     * Unlocks by PIN: when the pad is complete, its text is compared with the value under
     * PIN_FOR_FILE_MANAGER_AP; a match calls the unlock callback and closes the dialog, a mismatch
     * clears the pad and shows a toast.
     */
    public void showPinUnlockDialog(Activity activity, UnlockCallback unlockCallback) {
        Dialog dialog = new Dialog(activity, -1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setContentView(R.layout.unlock_pin_layout);
        ImageView back_press = dialog.findViewById(R.id.back_press);
        com.gne.www.lib.PinView pinView = dialog.findViewById(R.id.pinview);
        back_press.setOnClickListener(new MultiActionClickListener(dialog, 7));
        pinView.setOnPinCompletionListener(new PinInputListener() {
            @Override
            public void onPinEntered(String pin) {
                // The pad's current text is checked rather than the pin argument; an empty pad
                // gets the prompt toast instead of a comparison.
                if (pinView.getText().length() > 0) {
                    if (pinView.getText().equals(ConfigHolder.getConfig().getString("PIN_FOR_FILE_MANAGER_AP"))) {
                        // Unlock is reported before the dismiss, while the dialog is still
                        // showing.
                        unlockCallback.onUnlocked();
                        dialog.dismiss();
                    } else {
                        pinView.setText("");

                        Toast.makeText(activity, "You entered wrong pass", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(activity, "Please enter password to continue", Toast.LENGTH_SHORT).show();

                }
            }
        });
        dialog.show();

    }

    /**
     * Password unlock: enter on the keyboard compares the text with PASS_FOR_FILE_MANAGER_APP,
     * while the done button is handled by PasswordOrCleanListener. A wrong entry clears the field
     * and shows a red warning hint, which the text watcher turns back into the grey prompt on the
     * next edit.
     */
    public void showPasswordUnlockDialog(Activity activity, UnlockCallback unlockCallback) {
        Dialog dialog = new Dialog(activity, -1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setContentView(R.layout.unlock_password_layout);
        ImageView backBtn = dialog.findViewById(R.id.back_press);
        EditText password_txt = dialog.findViewById(R.id.enter_pass);
        Button done_btn = dialog.findViewById(R.id.done_btn);


        password_txt.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if ((event.getAction() == KeyEvent.ACTION_DOWN) &&
                        (keyCode == KeyEvent.KEYCODE_ENTER)) {
                    // An empty field is never compared; it only turns the existing hint red and
                    // shows the prompt toast.
                    if (password_txt.getText().length() > 0) {
                        if (password_txt.getText().toString().equals(ConfigHolder.getConfig().getString("PASS_FOR_FILE_MANAGER_APP"))) {
                            unlockCallback.onUnlocked();
                            dialog.dismiss();
                        } else {
                            password_txt.setText("");
                            // Clearing the text fires the text watcher, which resets the hint to
                            // the grey prompt; setting the warning hint and red color after it is
                            // what keeps them visible.
                            password_txt.setHint("You entered WRONG PASSWORD");
                            password_txt.setHintTextColor(Color.RED);

                            Toast.makeText(activity, "You entered wrong pass", Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        password_txt.setHintTextColor(Color.RED);

                        Toast.makeText(activity, "Please enter password to continue", Toast.LENGTH_SHORT).show();

                    }
                    return true;
                }
                return false;
            }
        });

        backBtn.setOnClickListener(new DismissClickListener(dialog, 0));
        password_txt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Any edit, typing or clearing, restores the normal prompt and grey color.
                password_txt.setHint("Enter Password");
                password_txt.setHintTextColor(Color.parseColor("#B1AFAF"));

            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        done_btn.setOnClickListener(new PasswordOrCleanListener(password_txt, unlockCallback, dialog, activity));

        dialog.show();

    }
}
