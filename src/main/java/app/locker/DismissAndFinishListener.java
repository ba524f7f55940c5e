/*
 * Click listener that dismisses its dialog first and then, only when finishOnClick is set,
 * finishes the activity as well.
 */
package app.locker;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

public final class DismissAndFinishListener implements View.OnClickListener {

  public final Dialog dialog;
  public final boolean finishOnClick;
  public final Activity activity;

  public DismissAndFinishListener(Dialog dialog, boolean finishOnClick, Activity activity) {
    this.dialog = dialog;
    this.finishOnClick = finishOnClick;
    this.activity = activity;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
    if (finishOnClick) {
      activity.finish();
    }
  }
}
