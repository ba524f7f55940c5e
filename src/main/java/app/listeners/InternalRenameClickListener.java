/*
 * Renames the entry at position in the storage browser to the typed name plus the kept extension,
 * inside the current folder. A toast appears only when renameTo succeeds. The listing is reloaded,
 * the empty view updated, the clipboard reset and the dialog dismissed either way.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;

import java.io.File;
import java.util.Objects;

public final class InternalRenameClickListener implements View.OnClickListener {
   public final InternalStorageActivity activity;
   public final int position;
   public final EditText nameInput;
   public final String extension;
   public final AlertDialog dialog;

   public InternalRenameClickListener(
      InternalStorageActivity ctx, int pos, EditText nameInput, String ext, AlertDialog dialog) {
      this.activity = ctx;
      this.position = pos;
      this.nameInput = nameInput;
      this.extension = ext;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      InternalStorageActivity outerActivity = this.activity;
      String ext = this.extension;
      AlertDialog dialogInstance = this.dialog;
      Objects.requireNonNull(outerActivity);
      // The source path is read from the activity's files list at position, so that list must
      // still match the row that opened the dialog.
      File src = new File(outerActivity.files.get(position).file.getPath());
      // The extension is appended unchanged; for example, "notes" with ".txt" becomes
      // currentPath/notes.txt.
      File dst = new File(outerActivity.currentPath + "/" + nameInput.getText().toString() + ext);
      // renameTo returns false when the rename fails, and in that case no message is shown.
      if (src.renameTo(dst)) {
         Toast.makeText(outerActivity, "Renamed Successfully!", Toast.LENGTH_SHORT).show();
      }

      outerActivity.loadFiles();
      outerActivity.updateEmptyView();
      outerActivity.resetClipboard();
      dialogInstance.dismiss();
   }
}
