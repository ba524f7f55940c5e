/*
 * Tests RemoteConfigCallback, which wraps a target object and a class id and acts on that target
 * in four roles: updating a video frame helper's timing from a display, dispatching state or
 * events to a player listener, matching against a pattern, and passing an error to a failure
 * listener.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.view.Display;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDisplay;

import failure.FailureNotifier;
import pattern.PatternMatcher;
import pattern.PatternUtil;
import video.VideoFrameReleaseHelper;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigCallbackTest {
    @Test
    public void refreshIntervalFollowsTheDisplay() {
        Display display = ShadowDisplay.getDefaultDisplay();
        shadowOf(display).setRefreshRate(60f);
        VideoFrameReleaseHelper helper = new VideoFrameReleaseHelper();
        RemoteConfigCallback callback = new RemoteConfigCallback(helper, 0);
        callback.updateRefreshRate(display);
        // At 60 Hz the interval is 1e9 / 60 = 16,666,666 ns after truncation, and the release
        // offset is 80 % of it, 13,333,332.8, truncated to 13,333,332.
        assertEquals(16_666_666L, helper.refreshIntervalNs);
        assertEquals(13_333_332L, helper.releaseTimeOffsetNs);
        // With no display both fields fall back to Long.MIN_VALUE + 1.
        callback.updateRefreshRate(null);
        assertEquals(Long.MIN_VALUE + 1, helper.refreshIntervalNs);
        assertEquals(Long.MIN_VALUE + 1, helper.releaseTimeOffsetNs);
    }

    @Test
    public void dispatchesByClassId() {
        List<Object> told = new ArrayList<>();
        PlayerHost.PlayerListener listener = new PlayerHost.PlayerListener() {
            @Override
            public void onStateChanged(int state) {
                told.add(state);
            }

            @Override
            public void onEvent(PlaybackEvent event) {
                told.add(event);
            }
        };
        PlaybackState state = new PlaybackState();
        state.value = 3;
        // Class id 1 sends the state's value to onStateChanged and id 0 sends the event to
        // onEvent; the list records them in call order.
        new RemoteConfigCallback(state, 1).invoke(listener);
        PlaybackEvent event = new PlaybackEvent();
        new RemoteConfigCallback(event, 0).invoke(listener);
        assertEquals(List.of(3, event), told);
    }

    @Test
    public void matchGivesOneZeroOrMinusOne() {
        MatchTarget format = new MatchTarget();
        RemoteConfigCallback callback = new RemoteConfigCallback(format, 0);
        // A true match gives 1, false gives 0 and a thrown MatchException gives -1 instead of
        // propagating.
        assertEquals(1, callback.matchPattern((PatternMatcher) target -> target == format));
        assertEquals(0, callback.matchPattern((PatternMatcher) target -> false));
        assertEquals(-1, callback.matchPattern((PatternMatcher) target -> {
            throw new PatternUtil.MatchException();
        }));
    }

    @Test
    public void tellsTheFailureListener() {
        Exception error = new Exception("x");
        List<Exception> told = new ArrayList<>();
        new RemoteConfigCallback(error, 0).accept((FailureNotifier.FailureListener) told::add);
        assertEquals(List.of(error), told);
    }
}
