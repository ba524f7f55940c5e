package app.bottomsheet;

import android.animation.ValueAnimator;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.shape.MaterialShapeDrawable;

/**
 * Forwards each animated Float to the shape drawable's interpolation set on this listener (the
 * behavior keeps its own private), skipping frames while none is set.
 */
public class BottomSheetAnimationListener implements ValueAnimator.AnimatorUpdateListener {

  public final BottomSheetBehavior behavior;
  public MaterialShapeDrawable materialShapeDrawable;

  public BottomSheetAnimationListener(BottomSheetBehavior behavior) {
    this.behavior = behavior;
  }

  @Override
  public void onAnimationUpdate(ValueAnimator it) {
    float value = (Float) it.getAnimatedValue();
    MaterialShapeDrawable holder = materialShapeDrawable;
    if (holder != null) {
      holder.setInterpolation(value);
    }
  }
}
