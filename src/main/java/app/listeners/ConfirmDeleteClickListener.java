/*
 * Confirm button of a delete dialog. It runs rm -rf on the path and, when rm exits with 0, removes
 * the row at position from the owning list: the category fragment for actionId 0, or the locker
 * activity for any other value. An exception or a nonzero exit shows the error in a toast and
 * leaves the list unchanged. The dialog is dismissed in every case.
 */
package app.listeners;

import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;
import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

/**
 * target is a CategoryFragment when actionId is 0 and a LockerActivity otherwise.
 */
public final class ConfirmDeleteClickListener implements View.OnClickListener {
   public final Object target;
   public final AlertDialog dialog;
   public final String path;
   /**
    * position is the index of the row being deleted in the owning list.
    */
   public final int position;
   public final int actionId;

   public ConfirmDeleteClickListener(
      Object outer, String path, int pos, AlertDialog dialog, int ctrl) {
      this.actionId = ctrl;
      this.target = outer;
      this.path = path;
      this.position = pos;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(actionId){
         case 0:
            CatagoriesActivity.CategoryFragment fragment = (CatagoriesActivity.CategoryFragment)target;
            String filePath = this.path;
            int itemPosition = this.position;
            AlertDialog dialogInstance = this.dialog;
            Objects.requireNonNull(fragment);
            ArrayList<String> command = new ArrayList<>();

            try {
               command.clear();
               // rm -rf deletes directories recursively, and waitFor blocks the calling thread
               // until rm exits. An exception or a nonzero exit status skips the list update.
               command.add("/system/bin/rm");
               command.add("-rf");
               command.add(filePath);
               if ((new ProcessBuilder(command)).start().waitFor() != 0) throw new IOException("Delete failed");
               // The row is removed and the list redrawn only after rm exits with 0.
               fragment.removeItem(itemPosition);
               fragment.updateLayout();
               fragment.refreshList();
            } catch (Exception e) {
               // requireActivity throws if the fragment is no longer attached.
               Toast.makeText(fragment.requireActivity(), e.toString(), Toast.LENGTH_LONG).show();
            }

            // The dialog is dismissed whether or not the delete succeeded.
            dialogInstance.dismiss();

            break;
         default:
            LockerActivity lockerActivity = (LockerActivity)this.target;
            String lockedPath = this.path;
            int clickedDepth = this.position;
            AlertDialog dialogInstance2 = this.dialog;
            Objects.requireNonNull(lockerActivity);
            ArrayList<String> deleteCommand = new ArrayList<>();

            try {
               deleteCommand.clear();
               deleteCommand.add("/system/bin/rm");
               deleteCommand.add("-rf");
               deleteCommand.add(lockedPath);
               // The same rm -rf call as in case 0; a nonzero exit status skips the list update.
               if ((new ProcessBuilder(deleteCommand)).start().waitFor() != 0) throw new IOException("Delete failed");
               // clickedDepth is an int, so remove(int) drops the entry at that index rather than
               // searching for an equal object.
               lockerActivity.files.remove(clickedDepth);
               lockerActivity.listAdapter.notifyItemRangeRemoved(clickedDepth, 1);
               RecyclerView.Adapter<?> adapter = lockerActivity.listAdapter;
               int itemCount = lockerActivity.files.size();
               // After one row is removed, the rows from that index onward shift up by one, so
               // they are rebound from the removed index with the new list size as the count.
               adapter.notifyItemRangeChanged(clickedDepth, itemCount);

            } catch (Exception e) {
               Toast.makeText(lockerActivity, e.toString(), Toast.LENGTH_LONG).show();
            }

            // The empty view is updated even when the delete failed.
            lockerActivity.updateEmptyView();
            dialogInstance2.dismiss();
      }
   }
}
