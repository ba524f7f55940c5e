/*
 * Sorts a cleaner screen's list in place and then rebuilds that screen's adapter through its
 * static setupAdapter. The constructor used fixes the bound list: files for SelectFilesActivity,
 * junkFiles for JunkFilesActivity. ClickHandler 3 attaches it to the junk files sort button.
 */
package app.cleaner;

import android.app.Activity;
import android.view.MenuItem;
import android.widget.PopupMenu;

import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.JunkFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.SelectFilesActivity;
import com.velvato.clean.fileexplorerapp.R;

import app.model.FileItem;

import java.io.File;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import namesort.FileComparators;

/**
 * Sort menu (cleaner_menu) of the cleaner lists: name A to Z, largest first or newest first, then
 * the list is shown again.
 */
public final class SortMenuClickListener implements PopupMenu.OnMenuItemClickListener {
    public final Activity activity;
    public final List<FileItem> files;

    public SortMenuClickListener(SelectFilesActivity activity) {
        this.activity = activity;
        this.files = activity.files;
    }

    public SortMenuClickListener(JunkFilesActivity activity) {
        this.activity = activity;
        this.files = activity.junkFiles;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Comparator<File> order;
        switch (item.getItemId()) {
            case R.id.name_sort:
                order = FileComparators.byFileName;
                break;
            case R.id.size_sort:
                // Reversing bySize puts the largest file first.
                order = FileComparators.bySize.reversed();
                break;
            case R.id.date_sort:
                order = FileComparators.newestFirst;
                break;
            default:
                // Unknown items return false and leave the list untouched.
                return false;
        }
        // Each comparison builds Files from the items' paths; Collections.sort is stable, so equal
        // keys keep their prior order.
        Collections.sort(files, (a, b) -> order.compare(new File(a.path), new File(b.path)));
        // activity is typed as Activity, so the instanceof picks which screen to refresh.
        if (activity instanceof SelectFilesActivity) {
            SelectFilesActivity.setupAdapter((SelectFilesActivity) activity);
        } else {
            JunkFilesActivity.setupAdapter((JunkFilesActivity) activity);
        }
        return true;
    }
}
