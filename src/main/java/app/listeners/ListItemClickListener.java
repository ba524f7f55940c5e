/*
 * Handles a tap on a row of one of three RecyclerView adapters, with the action number telling
 * which kind the stored holder is. Action 0 launches the app at that position, 1 opens a category
 * file, and any other value forwards the position to a JunkFilesAdapter listener. The holder is
 * stored as Object and cast in each branch, so a mismatched action and adapter throws
 * ClassCastException.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.explorer.FileAdapter;
import app.explorer.JunkFilesAdapter;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;
import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;

import java.io.File;

public final class ListItemClickListener implements View.OnClickListener {
    public final int action;
    public final Object holder;
    public final int position;

    public ListItemClickListener(RecyclerView.Adapter holder, int position, int action) {
        this.action = action;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: {
                AllApplicationsActivity.AppAdapter adapter = (AllApplicationsActivity.AppAdapter) holder;
                // getLaunchIntentForPackage returns null for packages with no launcher entry, and
                // such taps do nothing.
                Intent launchIntent = adapter.activity.getPackageManager().getLaunchIntentForPackage(adapter.apps.get(position).packageName);
                if (launchIntent != null) {
                    adapter.activity.startActivity(launchIntent);
                    break;
                }
                break;
            }
            case 1: {
                FileAdapter adapter = (FileAdapter) holder;
                CatagoriesActivity.CategoryFragment fragment = (CatagoriesActivity.CategoryFragment) adapter.listener;
                try {
                    // The path comes from the static CatagoriesActivity.filePaths list at the same
                    // position, not from the adapter, so both must stay in the same order.
                    File file = new File(CatagoriesActivity.filePaths.get(position));
                    if (file.isFile()) {
                        fragment.fileOpener.openFile(file, fragment.requireActivity(), CatagoriesActivity.filePaths.get(position));
                        break;
                    }
                    Toast.makeText(fragment.requireActivity(), "Is folder", Toast.LENGTH_SHORT).show();
                    break;
                } catch (Exception ex) {
                    ex.printStackTrace();
                    Toast.makeText(fragment.requireActivity(), "Unable to open", Toast.LENGTH_SHORT).show();
                    break;
                }
            }
            default: {
                JunkFilesAdapter adapter = (JunkFilesAdapter) holder;
                adapter.listener.onItemClick(position);
                break;
            }
        }
    }
}
