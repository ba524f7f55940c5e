package app.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.animation.ValueAnimator;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import viewcommands.TouchListener;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetListenersTest {
    @Test
    public void stateClickSetsTheState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        assertTrue(new BottomSheetStateClickListener(behavior, BottomSheetBehavior.STATE_EXPANDED)
                .onTouch(new View(RuntimeEnvironment.getApplication()), new TouchListener.Event()));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }

    @Test
    public void animationForwardsEachValueToTheSlideHandler() {
        BottomSheetAnimationListener listener = new BottomSheetAnimationListener(new BottomSheetBehavior<>());
        List<Float> slides = new ArrayList<>();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setInterpolator(null);
        animator.addUpdateListener(listener);
        animator.setCurrentFraction(0.5f);
        listener.slideHandler = slides::add;
        animator.setCurrentFraction(0.25f);
        animator.setCurrentFraction(1f);
        assertEquals(List.of(0.25f, 1f), slides);
    }
}
