package app.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;

import java.util.ArrayList;

/**
 * Action 0 runs on a worker thread and removes every selected entry with rm -rf, as the single
 * delete does; it then posts action 1 (rm succeeded) or 2 (it failed) to the UI thread, which
 * closes the progress, says which, and reloads.
 */
public final class DeleteTask implements Runnable {
    public final int action;
    public final InternalStorageActivity activity;
    public final ProgressDialog progress;

    public DeleteTask(InternalStorageActivity activity, ProgressDialog progress, int action) {
        this.action = action;
        this.activity = activity;
        this.progress = progress;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                ArrayList<String> args = new ArrayList<>();
                args.add("/system/bin/rm");
                args.add("-rf");
                for (int i = 0; i < activity.files.size(); i++) {
                    if (activity.files.get(i).selected) {
                        args.add(activity.files.get(i).file.getPath());
                    }
                }
                boolean deleted = false;
                try {
                    deleted = new ProcessBuilder(args).start().waitFor() == 0;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new DeleteTask(activity, progress, deleted ? 1 : 2));
                break;
            case 1:
            case 2:
                progress.dismiss();
                Toast.makeText(activity, action == 1 ? "Deleted" : "Failed", Toast.LENGTH_SHORT).show();
                activity.clearSelection();
                activity.loadFiles();
                activity.updateEmptyView();
                break;
        }
    }
}
