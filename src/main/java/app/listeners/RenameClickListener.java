package app.listeners;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;

import java.io.File;
import java.util.Objects;

/**
 * Renames a category file to the typed name plus extension, keeping it in the same folder.
 */
public final class RenameClickListener implements View.OnClickListener {
   public final CatagoriesActivity.CategoryFragment adapter;
   public final File file;
   public final EditText nameInput;
   public final String extension;
   public final int position;
   public final AlertDialog dialog;

   public RenameClickListener(
      CatagoriesActivity.CategoryFragment adapter, File file, EditText input, String ext, int pos, AlertDialog dialog) {
      this.adapter = adapter;
      this.file = file;
      this.nameInput = input;
      this.extension = ext;
      this.position = pos;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      CatagoriesActivity.CategoryFragment ctx = this.adapter;
      File srcFile = this.file;
      EditText input = this.nameInput;
      String ext = this.extension;
      int pos = this.position;
      AlertDialog dialogInstance = this.dialog;
      Objects.requireNonNull(ctx);
      // ext is appended unchanged. For example, "notes" and ".txt" give <parent>/notes.txt.
      File newFile = new File(
         srcFile.getParent() + File.separator + input.getText().toString() + ext);
      // filePaths at pos gets the new path only when the rename took place. A name taken by
      // another file is left alone, since renameTo would replace it; a change of letter case
      // only, which device storage sees as the same name, still renames.
      if ((!newFile.exists() || newFile.getPath().equalsIgnoreCase(srcFile.getPath())) && srcFile.renameTo(newFile)) {
         CatagoriesActivity.filePaths.set(pos, newFile.getPath());
      }
      ctx.refreshList();
      dialogInstance.dismiss();
   }
}
