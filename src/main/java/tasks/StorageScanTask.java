package tasks;

import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;

import java.io.File;

/** The .mp3 files of the whole external storage, as for "A_files": the audio strip. */
public class StorageScanTask extends ScanTask {
    public StorageScanTask(CleanerActivity activity, File directory) {
        super(activity, directory, activity.audioFiles);
    }

    @Override
    boolean accepts(File file) {
        return file.getName().toLowerCase().endsWith(".mp3");
    }

    @Override
    void show() {
        activity.audioBytes += bytes;
        show(activity.audioItemCount, activity.audioSizeText, activity.audioRecycler);
    }
}
