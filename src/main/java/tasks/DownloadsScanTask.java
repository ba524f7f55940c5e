package tasks;

import android.os.AsyncTask;

import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;

import app.explorer.ImageAdapter;

import java.io.File;

/**
 * Collects every file under the Downloads folder, subfolders too, as SelectFilesActivity does for
 * "D_files", and shows count, size and files in the dashboard's Downloads strip.
 */
public class DownloadsScanTask extends AsyncTask<Void, Void, Void> {
    public final CleanerActivity activity;
    public final File directory;

    public DownloadsScanTask(CleanerActivity activity, File directory) {
        this.activity = activity;
        this.directory = directory;
    }

    public final void scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else {
                activity.downloadFiles.add(file);
                activity.downloadBytes += file.length();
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
        activity.downloadsItemCount.setText(activity.downloadFiles.size() + " items");
        activity.downloadsSizeText.setText(activity.sizeFormatter.formatByteCount(activity.downloadBytes));
        activity.downloadsRecycler.setAdapter(new ImageAdapter(activity, activity.downloadFiles));
    }
}
