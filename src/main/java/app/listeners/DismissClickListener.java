/*
 * Dismisses the held dialog on click; both branches of the switch do the same thing, so actionId
 * does not change the behavior.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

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
            dialog.dismiss();
            break;
         default:
            dialog.dismiss();
      }
   }
}
