package app.bottomsheet;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import viewcommands.TouchListener;

public class BottomSheetStateClickListener implements TouchListener {

  public final BottomSheetBehavior behavior;
  public final int state;

  public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
    this.behavior = behavior;
    this.state = state;
  }

  @Override
  public boolean onTouch(View view, TouchListener.Event event) {
    behavior.setState(state);
    return true;
  }
}
