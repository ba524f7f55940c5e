package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

/**
 * Deletes a file or folder by running the system rm binary, then drops its row from the adapter
 * once rm has succeeded.
 */
public final class DeleteFileListener implements View.OnClickListener {
    public final AllApplicationsActivity.FileAdapter adapter;public  final String path;public  final int position;public  final AlertDialog dialog;public DeleteFileListener(AllApplicationsActivity.FileAdapter adapter, String path, int position, AlertDialog dialog) {this.adapter = adapter;this.path = path;this.position = position;this.dialog = dialog;}@Override public final void onClick(View view) {
        
            AllApplicationsActivity.FileAdapter fileAdapter = this.adapter;  Objects.requireNonNull(fileAdapter);ArrayList<String> command = new ArrayList<>();try {
                command.clear();
                // the path is passed as a separate argument, no shell is involved
                command.add("/system/bin/rm");
                // -r removes directories with their contents, and -f keeps rm quiet when the path
                // is already gone.
                command.add("-rf");
                command.add(path);
                // rm runs on a worker thread, since a large folder takes a while. Its row goes, on
                // the UI thread, only once rm has exited with status 0; a nonzero status shows
                // "Failed" and an exception its text, as a long toast.
                new Thread(() -> {
                    String failure = null;
                    try {
                        if (new ProcessBuilder(command).start().waitFor() != 0) failure = "Failed";
                    } catch (Exception e) {
                        failure = e.toString();
                    }
                    String shown = failure;
                    fileAdapter.activity.runOnUiThread(() -> {
                        if (shown != null) {
                            Toast.makeText(fileAdapter.activity, shown, Toast.LENGTH_LONG).show();
                            return;
                        }
                        // The row is found by its path, as the list may have changed while rm ran.
                        // During a search the full list behind it loses the entry too.
                        File gone = new File(path);
                        int at = fileAdapter.files.indexOf(gone);
                        if (fileAdapter.sourceList[0] != null) fileAdapter.sourceList[0].remove(gone);
                        if (at < 0) return;
                        fileAdapter.files.remove(gone);
                        fileAdapter.notifyItemRangeRemoved(at, 1);
                        fileAdapter.notifyItemRangeChanged(at, fileAdapter.files.size());
                    });
                }).start();
            } catch (Exception e) {
                // An exception before the worker starts is shown as a long toast. The dialog is
                // dismissed either way.
                Toast.makeText(fileAdapter.activity, e.toString(), Toast.LENGTH_LONG).show();
            }dialog.dismiss();}
    
}
