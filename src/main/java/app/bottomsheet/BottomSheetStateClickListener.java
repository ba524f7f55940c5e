/*
 * Accessibility command that sets the bottom sheet behavior to the one state given at
 * construction, ignoring the view and arguments, and always reports the action as handled.
 */
package app.bottomsheet;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetStateClickListener implements AccessibilityViewCommand {

  public final BottomSheetBehavior behavior;
  public final int state;

  public BottomSheetStateClickListener(BottomSheetBehavior behavior, int state) {
    this.behavior = behavior;
    this.state = state;
  }

  @Override
  public boolean perform(View view, CommandArguments arguments) {
    behavior.setState(state);
    return true;
  }
}
