package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import sheet.SheetSlideHandler;

/**
 * Forwards each animated Float to the slide handler held by the behavior, skipping frames while
 * none is set.
 */
public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  public final BottomSheetBehavior behavior;

  public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator it) {
    float value = (Float) it.getAnimatedValue();
    SheetSlideHandler holder = behavior.i;
    if (holder != null) {
      holder.onSlide(value);
    }
  }
}
