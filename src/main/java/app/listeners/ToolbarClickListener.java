/*
 * Handles toolbar clicks on several activities; the type fixed at construction chooses the cast
 * and the action. Type 0 leaves the categories screen through an interstitial, and 1 opens the all
 * files list in the cleaner. Type 2 toggles select-all in the junk list, 3 clears the selection in
 * the file picker, and 4 shows the selection menu in internal storage. Any other value navigates
 * back in the locker.
 */
package app.listeners;

import android.content.res.ColorStateList;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.PopupMenu;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.JunkFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.SelectFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;
import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.util.Objects;

public final class ToolbarClickListener implements View.OnClickListener{
    public final int type;
    public final Object target;

    /**
     * The target is typed as any AppCompatActivity, but each case casts it to one class; a
     * mismatch with type throws ClassCastException on click.
     */
    public ToolbarClickListener (
            AppCompatActivity target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0: { CatagoriesActivity catagoriesActivity = (CatagoriesActivity) target;
    // The finisher is passed to the exit helper as the action to run, so the screen is not closed
    // directly here.
    catagoriesActivity.exitHelper.showInterstitial(catagoriesActivity, new ActivityFinisher(catagoriesActivity));}
            return;
            case 1: { CleanerActivity cleanerActivity = (CleanerActivity) target;
        cleanerActivity.openFileList("A_files");
        return;}
        case 2: { JunkFilesActivity junkFilesActivity = (JunkFilesActivity) target;
        // allSelected sets the direction, so one button toggles: when false, every unselected item
        // is selected; when true, every selected item is cleared.
        if (!junkFilesActivity.allSelected) {
            for (int i = 0; i < junkFilesActivity.junkFiles.size(); i++) {
                if (!junkFilesActivity.junkFiles.get(i).selected) {
                    junkFilesActivity.junkFiles.get(i).selected = true;
                    // The icon and button styling is set inside the loop, so it changes only if at
                    // least one item flips. On an empty list the look stays as it was, even though
                    // the flags after the loop still change.
                    junkFilesActivity.checkAll.setImageResource(R.drawable.ic_select_all_green);
                    junkFilesActivity.cleanBtn.setBackgroundTintList(ColorStateList.valueOf(junkFilesActivity.getResources().getColor(R.color.green)));
                    junkFilesActivity.cleanIcon.setImageTintList(ColorStateList.valueOf(junkFilesActivity.getColor(R.color.white)));
                    junkFilesActivity.cleanText.setTextColor(junkFilesActivity.getColor(R.color.white));
                    // Count and bytes move only for items that actually flip, so items already
                    // selected are not counted twice. Bytes come from File.length at click time,
                    // which is 0 for a missing file; for example, selecting files of 100 and 250
                    // bytes adds 350.
                    junkFilesActivity.selectedCount++;
                    junkFilesActivity.selectedBytes += new File(junkFilesActivity.junkFiles.get(i).path).length();
                }
            }
            junkFilesActivity.allSelected = true;
            junkFilesActivity.anySelected = true;
        } else {
            for (int i = 0; i < junkFilesActivity.junkFiles.size(); i++) {
                if (junkFilesActivity.junkFiles.get(i).selected) {
                    junkFilesActivity.junkFiles.get(i).selected = false;
                    junkFilesActivity.checkAll.setImageResource(R.drawable.ic_select_all_grey);
                    junkFilesActivity.cleanBtn.setBackgroundTintList(ColorStateList.valueOf(junkFilesActivity.getResources().getColor(R.color.light_gray)));
                    junkFilesActivity.cleanIcon.setImageTintList(ColorStateList.valueOf(junkFilesActivity.getColor(R.color.gray)));
                    junkFilesActivity.cleanText.setTextColor(junkFilesActivity.getColor(R.color.gray));
                    junkFilesActivity.selectedCount--;
                    // Subtracting the current length undoes the earlier add only if the file's
                    // size has not changed since it was selected.
                    junkFilesActivity.selectedBytes -= new File(junkFilesActivity.junkFiles.get(i).path).length();
                }
            }
            junkFilesActivity.allSelected = false;
            junkFilesActivity.anySelected = false;
        }
        // The whole list is redrawn because any number of rows may have flipped.
        junkFilesActivity.adapter.notifyDataSetChanged();
        junkFilesActivity.updateButtons();
        junkFilesActivity.updateSelectionText();
        // The selection bar shows after select-all and hides after clearing.
        junkFilesActivity.selectionView.setVisibility(junkFilesActivity.anySelected ? View.VISIBLE : View.GONE);
        return;}
        case 3: { SelectFilesActivity selectFilesActivity = (SelectFilesActivity) target;
        // Totals are reset outright rather than subtracted per item, and then each selected file
        // is unticked.
        selectFilesActivity.selectionView.setVisibility(View.GONE);
        selectFilesActivity.selectedCount = 0;
        selectFilesActivity.selectedBytes = 0L;
        selectFilesActivity.allSelected = false;
        selectFilesActivity.anySelected = false;
        for (int i = 0; i < selectFilesActivity.files.size(); i++) {
            if (selectFilesActivity.files.get(i).selected) {
                selectFilesActivity.files.get(i).selected = false;
            }
        }
        selectFilesActivity.updateButtons();
        selectFilesActivity.adapter.notifyDataSetChanged();
        return;}
        case 4: { InternalStorageActivity internalStorageActivity = (InternalStorageActivity) target;
        Objects.requireNonNull(internalStorageActivity);
        // The themed wrapper gives the popup the CustomPopupTheme style. The menu is anchored to
        // the selection menu button, and its item clicks go to InternalStorageMenuListener.
        PopupMenu popupMenu = new PopupMenu(new ContextThemeWrapper(internalStorageActivity, R.style.CustomPopupTheme), internalStorageActivity.selectionMenuButton);
        popupMenu.getMenuInflater().inflate(R.menu.selected_menu, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new InternalStorageMenuListener(internalStorageActivity));
        popupMenu.show();
        return;}
        // The default case covers every type other than 0 to 4, so for those types the target must
        // be a LockerActivity.
        default: { LockerActivity lockerActivity = (LockerActivity) target;
        lockerActivity.navigateBack();}
        return;}

    }
}
