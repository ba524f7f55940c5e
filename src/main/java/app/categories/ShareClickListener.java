/*
 * Handles the popup menu of one row on a category page, for the file at a given position of the
 * shared filePaths list. Open with and share go to FileActions.chooseApp with the row's Uri.
 * Rename and delete build an inflated dialog whose buttons get listeners carrying the fragment,
 * file and position. Details uses the fragment's FileActions, and lock hands the fragment and
 * position to RefreshCallback.
 */
package app.categories;

import android.app.Activity;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.PopupMenu;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;
import com.velvato.clean.fileexplorerapp.R;

import app.listeners.ConfirmDeleteClickListener;
import app.listeners.DialogCancelClickListener;
import app.listeners.DialogCloseClickListener;
import app.listeners.RefreshCallback;
import app.listeners.RenameClickListener;
import app.locker.FileActions;

import java.io.File;

/**
 * Row menu of a category list: open with, share, rename, delete, details and lock for one file.
 */
public final class ShareClickListener implements PopupMenu.OnMenuItemClickListener {
    public final CatagoriesActivity.CategoryFragment fragment;
    public final Uri uri;
    public final File file;
    public final int position;

    public ShareClickListener(CatagoriesActivity.CategoryFragment fragment, Uri uri, File file, int position) {
        this.fragment = fragment;
        this.uri = uri;
        this.file = file;
        this.position = position;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        Activity activity = fragment.requireActivity();
        String name = file.getName();
        // lastIndexOf gives -1 when there is no dot; for photo.jpg dot is 5, so rename shows photo
        // and passes .jpg as the suffix.
        int dot = name.lastIndexOf('.');
        switch (item.getItemId()) {
            case R.id.open_with:
                FileActions.chooseApp(activity, uri, name, false);
                break;
            case R.id.share:
                FileActions.chooseApp(activity, uri, name, true);
                break;
            case R.id.rename: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity, R.style.Custom_Dailog_bg);
                View view = activity.getLayoutInflater().inflate(R.layout.rename_alertdialog_layout, null);
                builder.setView(view);
                EditText nameInput = view.findViewById(R.id.newfolder);
                // A leading dot counts here: .nomedia gives dot 0, so the field is empty and the
                // whole name becomes the suffix.
                nameInput.setText(dot >= 0 ? name.substring(0, dot) : name);
                // The dialog is created before wiring so both button listeners hold the same
                // instance to close.
                AlertDialog dialog = builder.create();
                view.findViewById(R.id.rename_btn).setOnClickListener(new RenameClickListener(fragment, file, nameInput, dot >= 0 ? name.substring(dot) : "", position, dialog));
                view.findViewById(R.id.cancel_btn).setOnClickListener(new DialogCloseClickListener(dialog, 1));
                dialog.show();
                break;
            }
            case R.id.delete: {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                // Back and outside taps cannot close it; only the two buttons act.
                builder.setCancelable(false);
                View view = activity.getLayoutInflater().inflate(R.layout.delete_all_conformation, null);
                builder.setView(view);
                AlertDialog dialog = builder.create();
                view.findViewById(R.id.delete_btn).setOnClickListener(new ConfirmDeleteClickListener(fragment, file.getPath(), position, dialog, 0));
                view.findViewById(R.id.cancel_btn).setOnClickListener(new DialogCancelClickListener(dialog, 1));
                dialog.show();
                break;
            }
            case R.id.details:
                fragment.fileOpener.showDetailsDialog(activity, file.getPath());
                break;
            case R.id.lock:
                new RefreshCallback(fragment, position).onRenameRequested();
                break;
        }
        // Returns true for every id, so each click is reported as handled, even an unknown one.
        return true;
    }
}
