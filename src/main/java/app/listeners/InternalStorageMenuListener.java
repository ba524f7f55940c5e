/*
 * Handles the InternalStorageActivity popup menu. The details entry shows a full-screen summary of
 * the selected files and folders, and the share entry sends them in one ACTION_SEND_MULTIPLE
 * intent. Both walk the activity's files list and act only on entries whose selected flag is set,
 * so the selection must be current when the menu is clicked. Folders are read at most two levels
 * deep for details and one level deep for sharing.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.PopupMenu;

import app.listeners.DialogActionClickListener;
import app.locker.DismissClickListener;
import app.locker.FileActions;
import app.model.FileItem2;
import app.provider.FileProviderHelper;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.List;

public class InternalStorageMenuListener implements PopupMenu.OnMenuItemClickListener {

    public final InternalStorageActivity activity;

    public InternalStorageMenuListener(InternalStorageActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMenuItemClick(MenuItem item) {
        // Any other item id does nothing and still returns true, which marks the click as handled.
        switch (item.getItemId()) {
            case R.id.details:
                FileActions fileActions = activity.fileActions;
                List<FileItem2> files = activity.files;
                showDetailsDialog(activity, fileActions, files);
                break;
            case R.id.share:
                InternalStorageActivity internalStorageActivity = activity;
                List<FileItem2> files2 = internalStorageActivity.files;
                shareMultipleFiles(internalStorageActivity, files2);
                break;
        }
        return true;
    }

    private void showDetailsDialog(InternalStorageActivity activity, FileActions fileActions, List<FileItem2> files) {
        Dialog dialog = new Dialog(activity, -1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.detail_dialog_layout);
        ImageView backButton = dialog.findViewById(R.id.back_press);
        ImageView iconView = dialog.findViewById(R.id.imageView);
        TextView nameView = dialog.findViewById(R.id.file_name);
        TextView pathView = dialog.findViewById(R.id.file_path);
        TextView pathLabel = dialog.findViewById(R.id.path_indicators);
        TextView sizeView = dialog.findViewById(R.id.file_size);
        TextView sizeLabel = dialog.findViewById(R.id.size_indicator);
        Button nextButton = dialog.findViewById(R.id.next_btn);
        ((LinearLayout) dialog.findViewById(R.id.date_parent)).setVisibility(View.GONE);
        iconView.setImageResource(R.drawable.ic_fille);
        // itemCount counts selected entries plus every entry inside their subfolders, while
        // fileCount and folderCount cover selected entries and their direct children only.
        // Example: one selected folder holding a file and a subfolder with three entries gives 4
        // items, 1 file and 2 folders.
        long totalSize = 0L;
        int fileCount = 0;
        int folderCount = 0;
        int itemCount = 0;
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).selected) {
                itemCount++;
                if (files.get(i).file.isFile()) {
                    totalSize = files.get(i).file.length() + totalSize;
                    fileCount++;
                } else {
                    folderCount++;
                    // listFiles returns null when the folder cannot be read, and such a folder
                    // adds only to the folder count.
                    File[] children = files.get(i).file.listFiles();
                    if (children != null) {
                        for (File child : children) {
                            if (child.isFile()) {
                                totalSize = child.length() + totalSize;
                                fileCount++;
                            } else {
                                folderCount++;
                                File[] grandChildren = child.listFiles();
                                if (grandChildren != null) {
                                    // entries of nested folders are added to the item count
                                    for (File grandChild : grandChildren) {
                                        itemCount++;
                                        // Grandchildren add their length() whether they are files
                                        // or folders, and they are never split into the file or
                                        // folder counts.
                                        totalSize = grandChild.length() + totalSize;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        sizeLabel.setText("Total size");
        pathLabel.setText("Contains");
        // formatByteCount receives the summed byte total and produces the text shown.
        sizeView.setText(fileActions.formatByteCount(Long.parseLong(String.valueOf(totalSize))));
        nameView.setText("(" + itemCount + ") items selected");
        // The text is exactly as concatenated, for example "1files  2folders".
        pathView.setText(fileCount + "files  " + folderCount + "folders");
        // Both buttons get a DismissClickListener for this dialog; only the action numbers 3 and 0
        // differ.
        nextButton.setOnClickListener(new DismissClickListener(dialog, 3));
        backButton.setOnClickListener(new DismissClickListener(dialog, 0));
        dialog.show();
    }

    /**
     * Builds the URI list and the MIME type in one pass over the selected entries, then fires the
     * chooser-less share intent.
     */
    private void shareMultipleFiles(InternalStorageActivity activity, List<FileItem2> files) {
        Intent shareIntent = new Intent();
        shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, "Share from File Manager");
        ArrayList<Uri> uris = new ArrayList<>();
        for (int i = 0; i < files.size(); i++) {
            if (files.get(i).selected) {
                if (files.get(i).file.isFile()) {
                    // guessContentTypeFromName gives null for unknown extensions. The type stays
                    // that of the first file while every file shares it, and becomes */* for an
                    // unknown or a second kind.
                    String type = URLConnection.guessContentTypeFromName(files.get(i).file.getName());
                    shareIntent.setType(type != null && (uris.isEmpty() || type.equals(shareIntent.getType())) ? type : "*/*");
                    // activity.files is the same list that onMenuItemClick passes in as files, so
                    // index i names the same entry. The URI is issued through the app's provider
                    // authority.
                    uris.add(FileProviderHelper.getUriForFile(activity, "com.velvato.clean.fileexplorerapp.provider", activity.files.get(i).file));
                } else {
                    File[] listFiles = files.get(i).file.listFiles();
                    if (listFiles != null) {
                        for (File file2 : listFiles) {
                            if (file2.isFile() && !file2.getName().startsWith(".")) {
                                String type = URLConnection.guessContentTypeFromName(file2.getName());
                                shareIntent.setType(type != null && (uris.isEmpty() || type.equals(shareIntent.getType())) ? type : "*/*");
                                uris.add(FileProviderHelper.getUriForFile(activity, "com.velvato.clean.fileexplorerapp.provider", file2));
                            }
                        }
                    }
                }
            }
        }
        // If no selected entry yields a file, setType is never called and uris stays empty. The
        // toast shows only when resolveActivity finds no handler for the intent as built.
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris);
        if (shareIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivity(shareIntent);
        } else {
            Toast.makeText(activity, "Can't share empty folder", Toast.LENGTH_SHORT).show();
        }
    }
}
