/*
 * Registry state listener that carries a bottom sheet behavior and an expanded flag, both fixed
 * when it is constructed.
 */
package app.bottomsheet;

import sheetstate.BottomSheetStateRegistry;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

public class BottomSheetCallbackHolder implements BottomSheetStateRegistry.StateListener {

  public final BottomSheetBehavior behavior;
  public final boolean expanded;

  public BottomSheetCallbackHolder(
      BottomSheetBehavior behavior,
      boolean expanded) {
    this.behavior = behavior;
    this.expanded = expanded;
  }
}
