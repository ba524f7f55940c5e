/*
 * A click listener that runs one of several actions, chosen by actionId, against a target whose
 * type depends on that action. Action 0 flips the grid/list preview flag and redraws the category
 * fragment. Action 1 opens a clean-confirm dialog showing an estimate of the cache size. Action 2
 * deletes the selected junk files, action 3 toggles select-all, action 4 goes back, action 5 opens
 * a web page, and any other id dismisses target as a Dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.JunkFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.SelectFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;
import com.velvato.clean.fileexplorerapp.Activites.SplashActivity;
import com.velvato.clean.fileexplorerapp.R;

import config.ConfigHolder;
import app.locker.CleanerController;
import app.locker.FileActions;
import app.locker.PasswordOrCleanListener;
import app.prefs.RemoteConfig;

import java.io.File;
import java.util.Objects;

/**
 * The runtime type of target must match what actionId expects, since each case casts target to its
 * own type and a mismatch throws ClassCastException.
 */
public final class ActionClickListener3 implements View.OnClickListener {
   public final Object target;
   public final int actionId;

   public ActionClickListener3(Object target, int actionId) {
      this.actionId = actionId;
      this.target = target;
   }

   @Override
   public final void onClick(View view) {
      // Only action 0 uses enabled, as the value it writes back to the preference; it starts true
      // and is cleared only when the stored flag is already true.
      boolean enabled = true;
      int gone = View.GONE;
      int action = this.actionId;
      int index = 0;
      switch(action) {
      case 0:
         CatagoriesActivity categoriesActivity = (CatagoriesActivity)this.target;
         Objects.requireNonNull(categoriesActivity);

         try {
            CatagoriesActivity.CategoryFragment holder = (CatagoriesActivity.CategoryFragment)categoriesActivity.activeFragment;
            Objects.requireNonNull(holder);
            RemoteConfig preferenceEditor;
            // Toggles the flag: a stored false writes true, and a stored true writes false. Both
            // branches read the same config object, so only enabled differs.
            if (!ConfigHolder.getConfig().getBoolean("list_preview_type_grid_or_list", false)) {
               preferenceEditor = ConfigHolder.getConfig();
            } else {
               preferenceEditor = ConfigHolder.getConfig();
               enabled = false;
            }

            preferenceEditor.putBoolean("list_preview_type_grid_or_list", enabled);
            // The layout is switched to match the new flag before the list is refreshed.
            holder.updateLayout();
            holder.refreshList();
            holder.refreshList();
            return;
         } catch (Exception e) {
            e.printStackTrace();
            return;
         }
      case 1:
         CleanerActivity cleanerActivity = (CleanerActivity)this.target;
         Objects.requireNonNull(cleanerActivity);
         // isLoading is a static flag on CleanerActivity; while it is set, a toast is shown
         // instead of the confirm dialog.
         if (!CleanerActivity.isLoading) {
            CleanerController controller = cleanerActivity.storageHelper;
            Objects.requireNonNull(controller);
            AlertDialog.Builder builder = new AlertDialog.Builder(cleanerActivity, R.style.Custom_Dailog_bg);
            View dialogView = cleanerActivity.getLayoutInflater().inflate(R.layout.free_space_confirm_dialog_bg, null);
            builder.setView(dialogView);
            TextView seeJunkBtn = dialogView.findViewById(R.id.see_junk_files_btn);
            TextView cleanBtn = dialogView.findViewById(R.id.clean_btn);
            TextView cancelBtn = dialogView.findViewById(R.id.cancel_btn);
            TextView freeUpToText = dialogView.findViewById(R.id.free_up_to);
            FileActions fileActions = controller.fileActions;
            Objects.requireNonNull(fileActions);


            // Cache directory size plus the size of its direct children
            File cacheDir = cleanerActivity.getCacheDir();
            long length = cacheDir.length();
            // listFiles returns null when the path cannot be listed, and then only the directory's
            // own length counts. Only direct children are added, so a subfolder adds its own
            // length() but not its contents. For example, two files of 1000 and 500 bytes add
            // 1500.
            File[] list = cacheDir.listFiles();
            if (list != null) {
               for (int i = 0; i < list.length; ++i) {
                  length += list[i].length();
               }
            }

            // The same formatted string is handed to the clean listener.
            String formattedSize = fileActions.formatByteCount(length);

            // The estimate is shown as "Free upto " followed by the formatted size, such as "Free
            // upto 1.5 KB".
            freeUpToText.setText("Free upto "+ formattedSize);

            SpannableString text = new SpannableString("See junk files");
            // The underline spans the whole label, from 0 to its length.
            text.setSpan(new UnderlineSpan(), 0, text.length(), 0);
            seeJunkBtn.setText(text);


            // The dialog is built before the button listeners are made, so each listener can hold
            // it and dismiss it.
            AlertDialog dialog = builder.create();

            cancelBtn.setOnClickListener(new DialogCancelClickListener(dialog,4));

            // The clean button gets the controller, the activity, the formatted size and the
            // dialog, so it can act on the same figure the dialog shows.
            cleanBtn.setOnClickListener(new PasswordOrCleanListener(controller,cleanerActivity,formattedSize,dialog));



            seeJunkBtn.setOnClickListener(new ActionClickListener2(dialog,cleanerActivity,2));



            dialog.show();


         } else {
            Toast.makeText(cleanerActivity, "Already cleaned", Toast.LENGTH_SHORT).show();
         }

         return;
      case 2:
         JunkFilesActivity junkFilesActivity = (JunkFilesActivity)this.target;
         // When nothing is selected, action 2 does nothing.
         if (junkFilesActivity.anySelected) {
            junkFilesActivity.selectionView.setVisibility(View.GONE);

            // Walks every junk entry and deletes each selected one whose path still exists on
            // disk.
            for(index = 0; index < junkFilesActivity.junkFiles.size(); ++index) {
               if (junkFilesActivity.junkFiles.get(index).selected) {
                  File file = new File(junkFilesActivity.junkFiles.get(index).path);
                  if (file.exists()) {
                     file.delete();
                  }
               }
            }

            // The animation is given selectedBytes formatted as text, together with 6000 and true,
            // and the selection label is then refreshed.
            junkFilesActivity.storageHelper.showCleanerAnimation(junkFilesActivity, junkFilesActivity.sizeFormatter.formatByteCount(junkFilesActivity.selectedBytes), 6000, true);
            junkFilesActivity.updateSelectionText();
         }

         return;
      case 3:
         SelectFilesActivity selectFilesActivity = (SelectFilesActivity)this.target;
         // allSelected decides the direction: when false, every item is selected, and when true,
         // every item is cleared.
         if (!selectFilesActivity.allSelected) {
            for(index = 0; index < selectFilesActivity.files.size(); ++index) {
               // Only unselected items are changed, so items that were already counted are not
               // added twice. For example, with 5 files and 2 already selected, selectedCount
               // rises by 3 and selectedBytes grows by the on-disk lengths of those 3 files.
               if (!selectFilesActivity.files.get(index).selected) {
                  selectFilesActivity.files.get(index).selected = true;
                  selectFilesActivity.checkAll.setImageResource(R.drawable.ic_select_all_green);
                  selectFilesActivity.deleteBtn.setBackgroundTintList(ColorStateList.valueOf(selectFilesActivity.getResources().getColor(R.color.red_color)));
                  selectFilesActivity.deleteText.setTextColor(selectFilesActivity.getColor(R.color.white));
                  selectFilesActivity.deleteIcon.setImageResource(R.drawable.ic_delete_btn_cleaner);
                  selectFilesActivity.selectedCount++;
                  long size = selectFilesActivity.selectedBytes;
                  selectFilesActivity.selectedBytes = size + (new File(selectFilesActivity.files.get(index).path)).length();
               }
            }

            // Both flags are set after the loop, even if the list was empty and no item changed.
            selectFilesActivity.allSelected = true;
            selectFilesActivity.anySelected = true;
         } else {
            // Clearing mirrors selecting: each selected item is unmarked, the count drops by one
            // and the file's current length is subtracted.
            for(index = 0; index < selectFilesActivity.files.size(); ++index) {
               if (selectFilesActivity.files.get(index).selected) {
                  selectFilesActivity.files.get(index).selected = false;
                  selectFilesActivity.checkAll.setImageResource(R.drawable.ic_select_all_grey);
                  selectFilesActivity.deleteBtn.setBackgroundTintList(ColorStateList.valueOf(selectFilesActivity.getResources().getColor(R.color.light_gray)));
                  selectFilesActivity.deleteText.setTextColor(selectFilesActivity.getColor(R.color.gray));
                  selectFilesActivity.deleteIcon.setImageResource(R.drawable.ic_delete_btn_cleaner_dull);
                  selectFilesActivity.selectedCount--;
                  long size = selectFilesActivity.selectedBytes;
                  selectFilesActivity.selectedBytes = size - (new File(selectFilesActivity.files.get(index).path)).length();
               }
            }

            selectFilesActivity.allSelected = false;
            selectFilesActivity.anySelected = false;
         }

         // notifyDataSetChanged rebinds every row, so each check mark matches its item's selected
         // field.
         selectFilesActivity.adapter.notifyDataSetChanged();
         selectFilesActivity.updateSelectionText();
         boolean anySelected = selectFilesActivity.anySelected;
         // The selection bar is shown only while anySelected is true.
         selectFilesActivity.selectionView.setVisibility(anySelected ? View.VISIBLE : gone);
         return;
      case 4:
         InternalStorageActivity internalStorageActivity = (InternalStorageActivity)this.target;
         internalStorageActivity.handleBackPress();
         return;
      case 5:
         SplashActivity splashActivity = (SplashActivity)this.target;
         Objects.requireNonNull(splashActivity);
         // Opens a fixed web page through ACTION_VIEW. startActivity throws
         // ActivityNotFoundException if no installed app can handle the intent.
         Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home"));
         splashActivity.startActivity(intent);
         return;
      // Any actionId other than 0 to 5 treats target as a Dialog and dismisses it.
      default:
         ((Dialog)this.target).dismiss();
      }
   }


}
