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
 * Collects jpg, jpeg and png files under a directory into the activity's shared scannedFiles
 * list.
 */
public class ImageScanTask extends AsyncTask<Void, Void, Void> {

    public final MainActivity activity;
    public final File directory;

    // This task's own finds, added to scannedFiles on the main thread.
    public final List<File> found = new ArrayList<>();

    public ImageScanTask(MainActivity activity, File directory) {
        this.activity = activity;
        this.directory = directory;
    }

    @Override
    public Void doInBackground(Void... voids) {
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isDirectory()) {
                    // Each subdirectory gets its own task, so files arrive from many tasks. Every
                    // task's onPostExecute rebuilds the strip from whatever has been found so far.
                    new ImageScanTask(activity, file).execute();
                } else if (FileExtensionUtils.hasExtension(file,".jpg") || FileExtensionUtils.hasExtension(file,".jpeg") || FileExtensionUtils.hasExtension(file,".png")) {
                    found.add(file);
                }
            }
            activity.scannedFiles.size();
        }

        return null;
    }

    @Override
    public void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.scannedFiles.addAll(found);
        // show at most the first 10 images found
        ArrayList<File> recentImages = new ArrayList<>();
        for (int i = 0; i < activity.scannedFiles.size() && i < 10; i++) {
            recentImages.add(activity.scannedFiles.get(i));
        }
        activity.recentRecyclerView.setLayoutManager(new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false));
        // The same adapter is stored in imageAdapter and attached to the recycler view.
        ImageAdapter adapter = activity.imageAdapter = new ImageAdapter(activity, recentImages);
        activity.recentRecyclerView.setAdapter(adapter);
    }
}
