package app.listeners;

import android.os.AsyncTask;
import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

import namesort.FileComparators;
import app.explorer.ImageAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Collects .jpg files under a directory into the activity's files list, sorted with
 * FileComparators.newestFirst.
 */
public class FileScanTask extends AsyncTask<Void, Void, Void> {
    public final MainActivity activity;
    public final File directory;
    public static final int DEFAULT_SORT = 0;

    public FileScanTask(MainActivity activity, File directory) {
        this.activity = activity;
        this.directory = directory;
    }

    // This task's own finds, added to the activity's list on the main thread.
    public final List<File> found = new ArrayList<>();

    @Override
    public void onPreExecute() {
        // Only the task for the screenshot folder itself starts the list afresh; the tasks for its
        // subfolders add to it.
        if (directory.equals(new File(activity.screenshotPath))) {
            activity.files.clear();
        }
    }

    @Override
    public Void doInBackground(Void... params) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                // Directories start their own task. Of plain files, only names ending exactly in
                // lowercase .jpg are kept, so .jpeg and .png are skipped here.
                if (file.isDirectory()) {
                    new FileScanTask(activity, file).execute();
                } else if (file.getName().endsWith(".jpg")) {
                    found.add(file);
                }
            }
            Log.d("SS_PATH", "Path: " + found.size());
        }

        return null;
    }

    @Override
    public void onPostExecute(Void result) {
        super.onPostExecute(result);
        activity.files.addAll(found);
        // Sorting is skipped for zero or one file, where the order cannot change.
        if (activity.files.size() > 1) {
            Collections.sort(activity.files, FileComparators.newestFirst);
        }
        // Runs on the main thread after every task, nested ones included, and each run replaces
        // the layout manager and adapter.
        activity.screenshotRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        activity.imageAdapter = new ImageAdapter(activity, activity.files);
        activity.screenshotRecyclerView.setAdapter(activity.imageAdapter);
    }
}
