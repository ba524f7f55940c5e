/*
 * Handles "Remove from Safe". It copies the file under the same name into an UnLockedFiles folder
 * at the root of external storage, then schedules DeleteLockedCopyTask to delete the original half
 * a second later. If copying throws IOException, the trace is printed, nothing is scheduled and
 * the original stays.
 */
package app.explorer;

import android.os.Environment;
import android.os.Handler;
import android.view.MenuItem;
import android.widget.PopupMenu;

import java.io.File;
import java.io.IOException;

public class RestoreMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final FileListAdapter adapter;
    public final File file;
    public final int position;

    public RestoreMenuItemListener(FileListAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }



    @Override
    public boolean onMenuItemClick(MenuItem item) {

        File destinationDirectory = new File(Environment.getExternalStorageDirectory() + File.separator + "UnLockedFiles");
        // If the folder cannot be made, opening the destination in copyFile throws IOException and
        // the catch below handles it.
        if (!destinationDirectory.exists())
            destinationDirectory.mkdir();

        try {
            File restoredFile = new File(destinationDirectory + File.separator + file.getName());
            adapter.copyFile(file, restoredFile);


            // new Handler() binds to the calling thread's looper, so the delete runs 500 ms later
            // on the thread that handled the menu click.
            Handler handler=new Handler();
            handler.postDelayed(new DeleteLockedCopyTask(this,file,position),500);




        } catch (IOException e) {
            e.printStackTrace();
        }

        return false;
    }

}
