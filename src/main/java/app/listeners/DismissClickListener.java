package app.listeners;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;

/**
 * Closes its dialog. Both actionId branches do the same thing, so any value gives the same result.
 */
public final class DismissClickListener implements View.OnClickListener {
   public final AlertDialog dialog;

   public final int actionId;

   public DismissClickListener(AlertDialog dialog, int ctrl) {
      this.actionId = ctrl;
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View view) {
      switch(actionId){
         case 0:
            AlertDialog dialogInstance = this.dialog;
            TextView emptyView = InternalStorageActivity.nothingFoundView;
            dialogInstance.dismiss();
            break;
         default:
            dialogInstance = this.dialog;
            emptyView = InternalStorageActivity.nothingFoundView;
            dialogInstance.dismiss();
      }
   }
}
