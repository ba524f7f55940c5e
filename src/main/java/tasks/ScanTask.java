package tasks;

import android.os.AsyncTask;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;

import app.explorer.ImageAdapter;

import java.io.File;
import java.util.List;

/**
 * Walks a folder and its subfolders for the files one dashboard strip shows, as
 * SelectFilesActivity does for the same list, then shows count, size and files in the strip.
 */
public abstract class ScanTask extends AsyncTask<Void, Void, Void> {
    public final CleanerActivity activity;
    public final File directory;
    public final List<File> files;
    public long bytes;

    ScanTask(CleanerActivity activity, File directory, List<File> files) {
        this.activity = activity;
        this.directory = directory;
        this.files = files;
    }

    abstract boolean accepts(File file);

    /** Stores the total in the activity and fills the strip. */
    abstract void show();

    public final void scan(File folder) {
        File[] list = folder.listFiles();
        if (list == null) return;
        for (File file : list) {
            if (file.isDirectory()) {
                scan(file);
            } else if (accepts(file)) {
                files.add(file);
                bytes += file.length();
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
        show();
    }

    final void show(TextView itemCount, TextView sizeText, RecyclerView recycler) {
        itemCount.setText(files.size() + " items");
        sizeText.setText(activity.sizeFormatter.formatByteCount(bytes));
        recycler.setAdapter(new ImageAdapter(activity, files));
    }
}
