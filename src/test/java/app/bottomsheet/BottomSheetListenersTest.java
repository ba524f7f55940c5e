/*
 * Checks that BottomSheetStateClickListener.perform, called with a plain view and null arguments,
 * returns true and moves the BottomSheetBehavior to the state given at construction, here
 * STATE_EXPANDED.
 */
package app.bottomsheet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BottomSheetListenersTest {
    @Test
    public void stateClickSetsTheState() {
        BottomSheetBehavior<View> behavior = new BottomSheetBehavior<>();
        assertTrue(new BottomSheetStateClickListener(behavior, BottomSheetBehavior.STATE_EXPANDED)
                .perform(new View(RuntimeEnvironment.getApplication()), null));
        assertEquals(BottomSheetBehavior.STATE_EXPANDED, behavior.getState());
    }
}
