/*
 * Renames the file at a row to the path built from folderPath, "/", the typed name and the kept
 * extension. It then puts the new File in the adapter's list and, while a search is active, in the
 * full list behind it.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;

import app.utils.FileExtensionUtils;

import java.io.File;
import java.util.Objects;

/**
 * When renameTo returns false, no list changes and no toast is shown, but the dialog is still
 * dismissed. On success only the renamed row is redrawn.
 */
public final class RenameFileListener implements View.OnClickListener {public  final AllApplicationsActivity.FileAdapter adapter;public  final int position;public  final String folderPath;public  final EditText nameInput;public  final String extension;public  final AlertDialog dialog;public RenameFileListener(AllApplicationsActivity.FileAdapter adapter, int position, String folderPath, EditText nameInput, String extension, AlertDialog dialog) {this.adapter = adapter;this.position = position;this.folderPath = folderPath;this.nameInput = nameInput;this.extension = extension;this.dialog = dialog;}@Override public final void onClick(View view) {Objects.requireNonNull(adapter);File file = new File(adapter.files.get(position).getPath());File renamed = new File(FileExtensionUtils.joinPath(folderPath, "/").append(nameInput.getText().toString()).append(extension).toString());if (file.renameTo(renamed)) {adapter.files.set(position, renamed);if (adapter.sourceList[0] != null) adapter.sourceList[0].set(adapter.sourceList[0].indexOf(file), renamed);adapter.notifyItemRangeChanged(position, 1);Toast.makeText(adapter.activity, "Renamed Successfully!", Toast.LENGTH_SHORT).show();}  dialog.dismiss();}}
