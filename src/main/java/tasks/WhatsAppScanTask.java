package tasks;

import android.os.AsyncTask;

import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;

import app.explorer.ImageAdapter;

import java.io.File;

/**
 * Collects the .mp4 files under the WhatsApp video folder, as SelectFilesActivity does for
 * "W_files", and shows count, size and files in the dashboard's WhatsApp strip.
 */
public class WhatsAppScanTask extends AsyncTask<Void, Void, Void> {
    public final CleanerActivity activity;
    public final File directory;

    public WhatsAppScanTask(CleanerActivity activity, File directory) {
        this.activity = activity;
        this.directory = directory;
    }

    public final void scan(File folder) {
        File[] files = folder.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isDirectory()) {
                scan(file);
            } else if (file.getName().toLowerCase().endsWith(".mp4")) {
                activity.whatsappFiles.add(file);
                activity.junkBytes += file.length();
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
        activity.whatsappItemCount.setText(activity.whatsappFiles.size() + " items");
        activity.whatsappSizeText.setText(activity.sizeFormatter.formatByteCount(activity.junkBytes));
        activity.whatsappRecycler.setAdapter(new ImageAdapter(activity, activity.whatsappFiles));
    }
}
