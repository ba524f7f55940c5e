package app.listeners;

import android.os.AsyncTask;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

import app.explorer.ImageAdapter;
import app.utils.FileExtensionUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Collects .mp4 and .mkv files under directory into activity.fileItems, then shows them in a
 * horizontal list.
 */
public class VideoScanTask extends AsyncTask<Void, Void, Void> {
    public final MainActivity activity;
    public final File directory;

    // This task's own finds, added to activity.fileItems on the main thread.
    public final List<File> found = new ArrayList<>();

    public VideoScanTask(MainActivity activity, File directory) {
        this.activity = activity;
        this.directory = directory;
    }

    @Override
    protected Void doInBackground(Void... voids) {

        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {

                    // Each subdirectory gets its own task. This task's onPostExecute does not wait
                    // for them, and each of them sets a new adapter when it finishes.
                    new VideoScanTask(activity, file).execute();
                } else {
                    if (FileExtensionUtils.hasExtension(file, ".mp4") || FileExtensionUtils.hasExtension(file, ".mkv")) {
                        found.add(file);
                    }
                }
            }


        }

        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // fileItems is shared by every task in the scan.
        activity.fileItems.addAll(found);

        activity.videoRecyclerView.setLayoutManager(
                new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));


        // The same adapter is also stored in activity.imageAdapter.
        ImageAdapter imageAdapter = new ImageAdapter(activity, activity.fileItems);
        activity.imageAdapter=imageAdapter;
           activity.videoRecyclerView.setAdapter(imageAdapter);

    }
}
