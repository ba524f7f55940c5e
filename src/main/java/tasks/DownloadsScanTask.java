package tasks;

import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;

import java.io.File;

/** Every file under the Downloads folder, as for "D_files": the Downloads strip. */
public class DownloadsScanTask extends ScanTask {
    public DownloadsScanTask(CleanerActivity activity, File directory) {
        super(activity, directory, activity.downloadFiles);
    }

    @Override
    boolean accepts(File file) {
        return true;
    }

    @Override
    void show() {
        activity.downloadBytes += bytes;
        show(activity.downloadsItemCount, activity.downloadsSizeText, activity.downloadsRecycler);
    }
}
