package app.listeners;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;

import java.io.File;

/**
 * Create button of the storage browser's new-folder dialog: makes the folder in currentPath and
 * reloads the listing. An empty name keeps the dialog open with a red hint.
 */
public final class CreateFolderClickListener implements View.OnClickListener {
    public final InternalStorageActivity activity;
    public final EditText input;
    public final AlertDialog dialog;

    public CreateFolderClickListener(InternalStorageActivity activity, EditText input, AlertDialog dialog) {
        this.activity = activity;
        this.input = input;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String name = input.getText().toString();
        if (!TextUtils.isEmpty(name)) {
            // mkdirs returns false when the folder already exists, which reports "Failed".
            Toast.makeText(activity, new File(activity.currentPath + "/" + name).mkdirs() ? "Created" : "Failed", Toast.LENGTH_SHORT).show();
            activity.loadFiles();
            activity.setupAdapter();
            activity.recyclerView.setVisibility(View.VISIBLE);
            dialog.dismiss();
        } else {
            input.setHintTextColor(Color.RED);
            input.setHint("Can't create empty folder");
        }
    }
}
