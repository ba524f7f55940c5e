package tasks;

import android.os.AsyncTask;

import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;

import app.explorer.ImageAdapter;

import java.io.File;

/**
 * Collects the .mp3 files of the whole external storage, as SelectFilesActivity does for
 * "A_files", and shows count, size and files in the dashboard's audio strip.
 */
public class StorageScanTask extends AsyncTask<Void, Void, Void> {
    public final CleanerActivity activity;
    public final File directory;

    public StorageScanTask(CleanerActivity activity, File directory) {
        this.activity = activity;
        this.directory = directory;
    }

    public final void scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else if (file.getName().toLowerCase().endsWith(".mp3")) {
                activity.audioFiles.add(file);
                activity.audioBytes += file.length();
            }
        }
    }

    @Override
    protected Void doInBackground(Void... voids) {
        scan(directory);
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        activity.audioItemCount.setText(activity.audioFiles.size() + " items");
        activity.audioSizeText.setText(activity.sizeFormatter.formatByteCount(activity.audioBytes));
        activity.audioRecycler.setAdapter(new ImageAdapter(activity, activity.audioFiles));
    }
}
