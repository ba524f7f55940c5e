package tasks;

import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;

import java.io.File;

/** The .mp4 files under the WhatsApp video folder, as for "W_files": the WhatsApp strip. */
public class WhatsAppScanTask extends ScanTask {
    public WhatsAppScanTask(CleanerActivity activity, File directory) {
        super(activity, directory, activity.whatsappFiles);
    }

    @Override
    boolean accepts(File file) {
        return file.getName().toLowerCase().endsWith(".mp4");
    }

    @Override
    void show() {
        activity.junkBytes += bytes;
        show(activity.whatsappItemCount, activity.whatsappSizeText, activity.whatsappRecycler);
    }
}
