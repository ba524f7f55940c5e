package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sheet.SheetSlideHandler;

/**
 * Forwards each animated Float to the slide handler set on this listener (the behavior keeps its
 * own private), skipping frames while none is set.
 */
public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  public final BottomSheetBehavior behavior;
  public SheetSlideHandler slideHandler;

  public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator it) {
    float value = (Float) it.getAnimatedValue();
    SheetSlideHandler holder = slideHandler;
    if (holder != null) {
      holder.onSlide(value);
    }
  }
}
