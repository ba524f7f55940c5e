/*
 * Handles the item chosen in a folder's popup menu by asking for confirmation before deleting.
 * Menu.NONE is the id that items added by title alone carry, as the "Delete" item from
 * FileOptionsListener does. It builds a non-cancellable dialog from a layout and wires its delete
 * button to ConfirmDeleteClickListener, which gets the path, position and dialog. Its cancel
 * button goes to DialogCancelClickListener.
 */
package app.explorer;

import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.PopupMenu;

import androidx.appcompat.app.AlertDialog;

import app.listeners.ConfirmDeleteClickListener;
import app.listeners.DialogCancelClickListener;

import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;
import com.velvato.clean.fileexplorerapp.R;

public class DeleteMenuItemListener implements PopupMenu.OnMenuItemClickListener {

    public final FileListAdapter adapter;
    public final int position;

    public DeleteMenuItemListener(FileListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        if (menuItem.getItemId() == Menu.NONE) {


            {
                // menuListener is cast to LockerActivity, so the adapter must hold one. The path
                // is read from the activity's own file list at the stored position.
                final LockerActivity activity = (LockerActivity) adapter.menuListener;
                {
                    String dir = activity.files.get(position).getAbsolutePath();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Custom_Dailog_bg);
                    // Back presses and touches outside the dialog cannot close it, so it closes
                    // through its buttons.
                    builder.setCancelable(false);
                    View v = activity.getLayoutInflater().inflate(R.layout.del_dialog_layout, null);
                    builder.setView(v);
                    Button cancelButton = v.findViewById(R.id.cancel_btn);
                    Button deleteButton = v.findViewById(R.id.delete_btn);


                    AlertDialog alertDialog = builder.create();

                    deleteButton.setOnClickListener(new ConfirmDeleteClickListener(activity, dir, position, alertDialog,1));

                    cancelButton.setOnClickListener(new DialogCancelClickListener(alertDialog,3));

                    alertDialog.show();

                }
            }


        }
        // Returning false reports the click as not consumed.
        return false;
    }
}
