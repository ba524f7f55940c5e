/*
 * Click listener that closes the dialog it holds; the int code only picks a branch in onClick's
 * switch.
 */
package app.locker;

import android.app.Dialog;
import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
    public final int code;
    public final Dialog dialog;

    /**
     * The dialog comes first and the code second, the reverse of the field order.
     */
    public DismissClickListener(Dialog dialog, int i) {
        this.code = i;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Every case just dismisses the dialog
        switch (this.code) {
            case 0:
                dialog.dismiss();
                return;
            case 1:
                dialog.dismiss();
                return;
            case 2:
                dialog.dismiss();
                return;
            case 3:
                dialog.dismiss();
                return;
            default:
                dialog.dismiss();
                return;
        }
    }
}
