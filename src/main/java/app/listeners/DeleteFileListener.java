package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;

import java.util.ArrayList;
import java.util.Objects;

/**
 * Deletes a file or folder by running the system rm binary, then drops its row from the adapter.
 */
public final class DeleteFileListener implements View.OnClickListener {
    public final AllApplicationsActivity.FileAdapter adapter;public  final String path;public  final int position;public  final AlertDialog dialog;public DeleteFileListener(AllApplicationsActivity.FileAdapter adapter, String path, int position, AlertDialog dialog) {this.adapter = adapter;this.path = path;this.position = position;this.dialog = dialog;}@Override public final void onClick(View view) {
        
            AllApplicationsActivity.FileAdapter fileAdapter = this.adapter;  String path = this.path;  int position = this.position;  AlertDialog dialog = this.dialog;  Objects.requireNonNull(fileAdapter);ArrayList<String> command = new ArrayList<>();try {
                command.clear();
                // the path is passed as a separate argument, no shell is involved
                command.add("/system/bin/rm");
                // -r removes directories with their contents, and -f keeps rm quiet when the path
                // is already gone.
                command.add("-rf");
                command.add(path);
                // During a search the full list behind it loses the entry too.
                if (fileAdapter.filteredModelList[0] != null) fileAdapter.filteredModelList[0].remove(fileAdapter.files.get(position));
                fileAdapter.files.remove(position);
                fileAdapter.notifyItemRangeRemoved(position, 1);
                fileAdapter.notifyItemRangeChanged(position, fileAdapter.files.size());
                // Blocks until rm exits. The exit code is not read, so only exceptions reach the
                // toast.
                new ProcessBuilder(command).start().waitFor();
            } catch (Exception e) {
                // Any exception thrown in the block, including one from an out-of-range position,
                // is shown as a long toast. The dialog is dismissed either way.
                Toast.makeText(fileAdapter.activity, e.toString(), Toast.LENGTH_LONG).show();
            }((AlertDialog) dialog).dismiss();}
    
}
