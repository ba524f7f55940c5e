package app.explorer;

import android.view.View;
import android.widget.Toast;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;

import java.io.File;

/**
 * Handles a tap on a row in the storage browser: folders are entered and files are opened. Nothing
 * happens while selection mode is on.
 */
public final class FileRowClickListener implements View.OnClickListener {
    public final int position;
    public final InternalStorageAdapter adapter;

    public FileRowClickListener(InternalStorageAdapter adapter, int position) {

        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        InternalStorageAdapter storageAdapter = adapter;
        int i = position;
        InternalStorageAdapter.RefreshCallback refreshCallback = storageAdapter.refresher;
        String name = storageAdapter.items.get(i).file.getName();
        // The adapter's refresher must be the InternalStorageActivity.
        InternalStorageActivity internalStorageActivity = (InternalStorageActivity) refreshCallback;
        if (!InternalStorageActivity.selectionMode) {
            internalStorageActivity.invalidateOptionsMenu();
            // currentPath is extended before the target is inspected. For anything but a
            // folder, navigateUp steps back first so currentPath again names the folder. openFile
            // receives the path of the file itself, as its other callers pass.
            internalStorageActivity.currentPath = internalStorageActivity.currentPath + "/" + name;
            File file = new File(internalStorageActivity.currentPath);
            if (!file.isDirectory()) {
                String str = "Unable to open";
                internalStorageActivity.navigateUp();
                if (file.isFile()) {
                    try {
                        internalStorageActivity.fileActions.openFile(file, internalStorageActivity, file.getPath());
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        str = "Unable to open " + e.getMessage();
                    }
                }
                // This runs when the path is neither a folder nor a file, or when openFile throws.
                Toast.makeText(internalStorageActivity, str, Toast.LENGTH_SHORT).show();
                return;
            }
            internalStorageActivity.loadFiles();
            internalStorageActivity.updateEmptyView();
            // After the folder is loaded, an empty result shows emptyView and hides the list.
            if (internalStorageActivity.files.size() > 0) {
                internalStorageActivity.emptyView.setVisibility(View.GONE);
                return;
            }
            internalStorageActivity.emptyView.setVisibility(View.VISIBLE);
            internalStorageActivity.recyclerView.setVisibility(View.GONE);
        }
    }
}
