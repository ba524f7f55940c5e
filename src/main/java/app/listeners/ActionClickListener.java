/*
 * Shared View.OnClickListener for several screens. The action code given at construction picks the
 * branch, and the branch casts target to the activity it expects, so a mismatched pair throws
 * ClassCastException on click. Codes 0 to 4 each serve one screen. Every other code falls to the
 * default branch, which treats target as a LockerActivity and opens its settings dialog. The
 * branches write the screen's public fields directly and then ask it to redraw.
 */
package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.JunkFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.SelectFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;
import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;

/**
 * One click handler for several screens; action fixes the type of target.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                // The search field takes the title's place while it is open; CloseListener 8 brings it back.
                ((AllApplicationsActivity) target).titleText.setVisibility(View.GONE);
                break;
            case 1:
                ((CleanerActivity) target).openFileList("W_files");
                break;
            case 2:
                // Clears the selection, as ToolbarClickListener 3 does on the select files screen.
                JunkFilesActivity junkFilesActivity = (JunkFilesActivity) target;
                // Counters and flags are reset before the rows are unmarked, so updateButtons sees
                // a state with nothing selected.
                junkFilesActivity.selectionView.setVisibility(View.GONE);
                junkFilesActivity.selectedCount = 0;
                junkFilesActivity.selectedBytes = 0L;
                junkFilesActivity.allSelected = false;
                junkFilesActivity.anySelected = false;
                for (int i = 0; i < junkFilesActivity.junkFiles.size(); i++) {
                    junkFilesActivity.junkFiles.get(i).selected = false;
                }
                junkFilesActivity.updateButtons();
                // Full redraw, since any row's mark may have changed.
                junkFilesActivity.adapter.notifyDataSetChanged();
                break;
            case 3:
                // Deletes the selected files, as ActionClickListener3 2 does for junk files.
                SelectFilesActivity selectFilesActivity = (SelectFilesActivity) target;
                // With nothing selected, the click does nothing.
                if (selectFilesActivity.anySelected) {
                    selectFilesActivity.selectionView.setVisibility(View.GONE);
                    for (int i = 0; i < selectFilesActivity.files.size(); i++) {
                        if (selectFilesActivity.files.get(i).selected) {
                            File file = new File(selectFilesActivity.files.get(i).path);
                            // Only existing paths are deleted, and delete's result is not checked;
                            // the animation below still reports selectedBytes.
                            if (file.exists()) {
                                file.delete();
                            }
                        }
                    }
                    // The formatted selectedBytes is shown in the cleaner animation before
                    // updateSelectionText refreshes the label.
                    selectFilesActivity.storageHelper.showCleanerAnimation(selectFilesActivity, selectFilesActivity.sizeFormatter.formatByteCount(selectFilesActivity.selectedBytes), 6000, true);
                    selectFilesActivity.updateSelectionText();
                }
                break;
            case 4:
                // Asks before deleting the selection; delete runs ActionClickListener2 1.
                InternalStorageActivity activity = (InternalStorageActivity) target;
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Custom_Dailog_bg);
                builder.setCancelable(false);
                View view = activity.getLayoutInflater().inflate(R.layout.delete_all_conformation, null);
                builder.setView(view);
                TextView cancelButton = view.findViewById(R.id.cancel_btn);
                TextView deleteButton = view.findViewById(R.id.delete_btn);
                // Created before the listeners so both buttons hold this dialog.
                AlertDialog dialog = builder.create();
                deleteButton.setOnClickListener(new ActionClickListener2(activity, dialog, 1));
                cancelButton.setOnClickListener(new DialogCancelClickListener(dialog, 2));
                dialog.show();
                break;
            default:
                // Reached by any code other than 0 to 4.
                LockerActivity lockerActivity = (LockerActivity) target;
                lockerActivity.lockScreenDialogs.showLockerSettingsDialog(lockerActivity);
                break;
        }
    }
}
