package app.listeners;

import android.app.ProgressDialog;
import android.widget.Toast;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;

import java.util.ArrayList;

/**
 * Action 0 runs on a worker thread and removes every selected entry with rm -rf, as the single
 * delete does; it then posts action 1 to the UI thread, which closes the progress and reloads.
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
                try {
                    new ProcessBuilder(args).start().waitFor();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                activity.runOnUiThread(new DeleteTask(activity, progress, 1));
                break;
            case 1:
                progress.dismiss();
                Toast.makeText(activity, "Deleted", Toast.LENGTH_SHORT).show();
                activity.clearSelection();
                activity.loadFiles();
                activity.updateEmptyView();
                break;
        }
    }
}
