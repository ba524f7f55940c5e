/*
 * Dispatches clicks for several activities from one listener. The action number given at
 * construction says what the Object target is, and each branch casts it before acting. The
 * branches toggle the app list layout, build the battery optimisation dialog, open a cleaner list,
 * finish the junk screen, show the sort menu, select or clear all internal-storage files, show the
 * locker new-folder dialog, or dismiss a Dialog. A target that does not match its action number
 * fails on the cast.
 */
package app.listeners;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import app.cleaner.SortMenuClickListener;
import config.ConfigHolder;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;
import com.velvato.clean.fileexplorerapp.Activites.BatterySaverActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.JunkFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.SelectFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;
import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;
import com.velvato.clean.fileexplorerapp.R;

import java.util.ArrayList;
import java.util.List;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int action;
    public final Object target;

    public MultiActionClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                AllApplicationsActivity activity = (AllApplicationsActivity) target;
                // Flips the stored grid flag, which counts as false when unset, so the first tap
                // stores true. applyViewType runs after the new value is stored.
                if (ConfigHolder.getConfig().getBoolean("Grid_view_type_FManager", false)) {
                    ConfigHolder.getConfig().putBoolean("Grid_view_type_FManager", false);
                } else {
                    ConfigHolder.getConfig().putBoolean("Grid_view_type_FManager", true);
                }
                activity.applyViewType();
                break;
            case 1:
                BatterySaverActivity saverActivity = (BatterySaverActivity) target;
                final Dialog dialog = new Dialog(saverActivity, -1);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
                dialog.setContentView(R.layout.optimization_dialog_layout );
                TextView wifi_status = dialog.findViewById(R.id.wifi_str);
                RecyclerView dialogListView = dialog.findViewById(R.id.recyclerView);
                dialogListView.setLayoutManager(new BatteryLayoutManager(saverActivity, saverActivity));
                ArrayList<ApplicationInfo> user_applist = new ArrayList<>();
                // getInstalledApplications(0) lists the installed apps, and the loop keeps only
                // those without FLAG_SYSTEM and other than this app's own package.
                List<ApplicationInfo> applist = saverActivity.getPackageManager().getInstalledApplications(0);
                ActivityManager act = (ActivityManager) saverActivity.getSystemService(Context.ACTIVITY_SERVICE);
                for(ApplicationInfo info:applist){
                    if(!((info.flags & ApplicationInfo.FLAG_SYSTEM) == ApplicationInfo.FLAG_SYSTEM) && !info.packageName.equals("com.velvato.clean.fileexplorerapp")) {
                        // killBackgroundProcesses runs for each kept package while the list is
                        // built, so it happens on this tap, before the dialog is shown.
                        act.killBackgroundProcesses(info.packageName);
                        user_applist.add(info);
                        Log.d("PKGS_NAME_OF_APPS", "PKG: " + info.packageName);
                    }
                }
                // The callback holds the wifi_str TextView and is handed to the adapter together
                // with the kept app list.
                BatteryStatusCallback statusCallback = new BatteryStatusCallback(saverActivity, wifi_status);
                    dialogListView.setAdapter(saverActivity.new BatteryAppAdapter(saverActivity, user_applist, statusCallback));
                    dialog.show();
                break;
            case 2:
                CleanerActivity activity1 = (CleanerActivity) target;
                activity1.openFileList("D_files");
                break;
            case 3:
                JunkFilesActivity junkFilesActivity = (JunkFilesActivity) target;
                junkFilesActivity.finish();
                break;
            case 4:
                SelectFilesActivity selectFilesActivity = (SelectFilesActivity) target;
                PopupMenu popupMenu = new PopupMenu(selectFilesActivity, selectFilesActivity.sortBtn);
                popupMenu.inflate(R.menu.cleaner_menu);
                popupMenu.setOnMenuItemClickListener(new SortMenuClickListener(selectFilesActivity));
                popupMenu.show();
                break;
            case 5:
                InternalStorageActivity internalStorageActivity = (InternalStorageActivity) target;
                // allSelected picks the direction. When it is false, each unselected file is
                // marked and selectedCount grows by one per file. Example: 5 files with 2 selected
                // and a count of 2 gives 3 increments and a count of 5.
                if (!internalStorageActivity.allSelected) {
                    for (int i = 0; i < internalStorageActivity.files.size(); i++) {
                        if (!internalStorageActivity.files.get(i).selected) {
                            internalStorageActivity.files.get(i).selected = true;
                            internalStorageActivity.selectedCount++;
                        }
                    }
                    internalStorageActivity.selectAllButton.setImageResource(R.drawable.ic_select_allfill);
                    internalStorageActivity.allSelected = true;
                } else {
                    // Clearing sets selectedCount to 0 whenever a selected file is found. If none
                    // is selected, the count keeps its old value.
                    for (int i2 = 0; i2 < internalStorageActivity.files.size(); i2++) {
                        if (internalStorageActivity.files.get(i2).selected) {
                            internalStorageActivity.files.get(i2).selected = false;
                            internalStorageActivity.selectedCount = 0;
                        }
                    }
                    internalStorageActivity.selectAllButton.setImageResource(R.drawable.ic_select_all);
                    internalStorageActivity.allSelected = false;
                }
                // The count label and the whole adapter are refreshed after the loop, since any
                // number of rows may have flipped.
                internalStorageActivity.updateSelectedCount(internalStorageActivity.selectedCount);
                internalStorageActivity.fileAdapter.notifyDataSetChanged();
                break;
            case 6:
                LockerActivity lockerActivity = (LockerActivity) target;

                // Any exception while inflating or building the dialog is shown as a long toast
                // with its text.
                try {
                    final AlertDialog.Builder builder = new AlertDialog.Builder(lockerActivity);
                    final View inflate = lockerActivity.getLayoutInflater().inflate(R.layout.newfolder_layout, null);
                    builder.setView(inflate);
                    final EditText editText = inflate.findViewById(R.id.newfolder);
                    final TextView textView = inflate.findViewById(R.id.create_btn);
                    final TextView textView2 = inflate.findViewById(R.id.cancel_btn);
                    final AlertDialog alertDialog = builder.create();
                    // Action 0 of LockerDialogClickListener casts its three objects as the
                    // activity, the EditText and the AlertDialog, so they must be passed in this
                    // order.
                    textView.setOnClickListener(new LockerDialogClickListener(lockerActivity, editText, alertDialog, 0));
                    textView2.setOnClickListener(new DialogCloseClickListener(alertDialog, 2));
                    alertDialog.show();
                } catch (Exception e) {
                    Toast.makeText(lockerActivity.getApplicationContext(), e.toString(), Toast.LENGTH_LONG).show();
                }
                break;
            default:
                ((Dialog) target).dismiss();
                break;
        }
    }
}
