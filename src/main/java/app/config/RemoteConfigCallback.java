/*
 * Bundles several unrelated callbacks into one object whose stored target is cast, in each
 * interface method, to the type that method expects. Each callback then either forwards the target
 * to the listener passed in or updates the target's fields. Only invoke(Object) also reads
 * classId, choosing between a state change and a playback event. Calling a method whose expected
 * type does not match the target fails with ClassCastException at the cast. On a completed,
 * successful task, remote values are copied into the preferences exposed by ConfigHolder.
 */
package app.config;

import pattern.PatternMatcher;
import pattern.PatternUtil;

import android.util.Log;
import android.view.Display;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.util.Consumer;
import com.google.android.exoplayer2.util.ExoFlags;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import config.ConfigHolder;
import events.MediaSource;
import failure.FailureNotifier;
import remoteconfig.RemoteConfigValues;
import video.VideoFrameReleaseHelper;

import java.util.Objects;

public final class RemoteConfigCallback implements ListenerSet.IterationFinishedEvent, MediaSource.SourceListener, Consumer, PatternUtil.PatternListener, ListenerSet.Event, VideoFrameReleaseHelper.DisplayListener.RefreshListener, OnCompleteListener {
    // Selects which captured callback invoke(Object) runs.
    public final int classId;
    public final Object target;


    /**
     * Only invoke(Object) reads classId; the other callbacks depend only on the target's type.
     */
    public RemoteConfigCallback(Object target, int classId) {
        this.classId = classId;
        this.target = target;
    }

    /**
     * Wraps the raw flags in Player.Events and delivers them with the target player, so target
     * must be a SimpleExoPlayer and o a Player.EventListener.
     */
    @Override
    public void invoke(Object o, ExoFlags flags) {
        SimpleExoPlayer controller = (SimpleExoPlayer) this.target;
        Player.EventListener listener = (Player.EventListener) o;
        listener.onEvents(controller, new Player.Events(flags));
    }

    /**
     * Hands the exception fixed at construction to the listener passed in, so every listener given
     * to one instance receives the same exception object.
     */
    @Override
    public void accept(Object o) {
        Exception exception = (Exception) this.target;
        FailureNotifier.FailureListener listener = (FailureNotifier.FailureListener) o;
        listener.onFailure(exception);
    }

    /**
     * Derives the frame interval from the display's refresh rate and sets the release offset to 80
     * percent of that interval; with no display, both fields become C.TIME_UNSET.
     */
    public void updateRefreshRate(Display display) {
        VideoFrameReleaseHelper helper = 
                (VideoFrameReleaseHelper) this.target;
        Objects.requireNonNull(helper);
        long releaseTimeOffsetNs = C.TIME_UNSET;
        if (display != null) {
            // At 60 Hz, 1e9 / 60 is 16666666.67, which the cast truncates to 16666666 ns.
            long sampledRefreshIntervalNs = (long) (1000000000.0d / display.getRefreshRate());
            helper.refreshIntervalNs = sampledRefreshIntervalNs;
            // Multiplying before dividing keeps integer precision: 16666666 * 80 / 100 = 13333332
            // ns.
            releaseTimeOffsetNs = (sampledRefreshIntervalNs * 80) / 100;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            helper.refreshIntervalNs = C.TIME_UNSET;
        }
        // Written after the branch so the offset is set on both paths, and it stays C.TIME_UNSET
        // when display is null.
        helper.releaseTimeOffsetNs = releaseTimeOffsetNs;
    }

    @Override
    public void invoke(Object o) {
        // Only classId 1 takes the state path; any other value, including 0 or a negative number,
        // treats target as a PlaybackEvent.
        switch (this.classId) {
            case 1:
                PlaybackState state = (PlaybackState) this.target;
                PlayerHost.PlayerListener stateListener = (PlayerHost.PlayerListener) o;
                // Listeners receive the state's value field, not the PlaybackState object itself.
                stateListener.onStateChanged(state.value);
                break;
            default:
                PlaybackEvent event = (PlaybackEvent) this.target;
                PlayerHost.PlayerListener eventListener = (PlayerHost.PlayerListener) o;
                eventListener.onEvent(event);
                break;
        }
    }

    @Override
    public int matchPattern(Object o) {
        MatchTarget matchTarget = (MatchTarget) this.target;
        PatternMatcher matcher = (PatternMatcher) o;
        // -1 when the matcher fails
        int result = -1;
        // Yields 1 on a match and 0 otherwise; only PatternUtil.MatchException is caught, so any
        // other exception from matches still reaches the caller.
        try {
            result = matcher.matches(matchTarget) ? 1 : 0;
        } catch (PatternUtil.MatchException e) {
        }
        return result;
    }

    /**
     * Runs once the fetch task ends; a failed task writes nothing, so previously stored preference
     * values remain in place.
     */
    @Override
    public void onComplete(Task task) {
        RemoteConfigValues values = (RemoteConfigValues) target;
        if (task.isSuccessful()) {
            String interstitialId = values.getString("ADMOB_FM_INTERSTITIAL");
            // Each value gets its own edit().apply(), so writes are queued independently; if a
            // later read throws, the earlier keys are already queued.
            ConfigHolder.getConfig().preferences.edit().putString("ADMOB_INTERSTITIAL_AD_ID", interstitialId).apply();
            String nativeId = values.getString("ADMOB_FM_NATIVE");
            ConfigHolder.getConfig().preferences.edit().putString("ADMOB_NATIVE_AD_ID", nativeId).apply();
            String bannerId = values.getString("ADMOB_FM_BANNER");
            ConfigHolder.getConfig().preferences.edit().putString("ADMOB_BANNER_AD_ID", bannerId).apply();
            // Casting the long to int keeps only its low 32 bits, so values outside the int range
            // change when stored.
            int inter = (int) values.getLong("Admob_Interstitial_Request");
            ConfigHolder.getConfig().preferences.edit().putInt("ADMOB_INTER_REQUESTS_CAPPING", inter).apply();
            int nat = (int) values.getLong("Admob_Native_Request");
            ConfigHolder.getConfig().preferences.edit().putInt("ADMOB_NATIVE_REQUESTS_CAPPING", nat).apply();
            int banner = (int) values.getLong("Admobe_Banner_Request");
            ConfigHolder.getConfig().preferences.edit().putInt("ADMOB_BANNER_REQUESTS_CAPPING", banner).apply();
            int interShowCapping = (int) values.getLong("Interstitial_Ad_Capping");
            ConfigHolder.getConfig().preferences.edit().putInt("INTER_SHOW_CAPPING", interShowCapping).apply();
            String applovin_native_color = values.getString("Applovin_Native_Color");
            ConfigHolder.getConfig().preferences.edit().putString("APPLOVIN_CTA_COLOR", applovin_native_color).apply();
            String applovin_native_template = values.getString("Applovin_Native_template");
            ConfigHolder.getConfig().preferences.edit().putString("APPLOVIN_CTA_TEMPLATE", applovin_native_template).apply();
            // Logs the request counts, the show capping and the appearance settings for debugging;
            // the three ids are not included.
            Log.d("F_BASE_CONFIG", "Inter: " + values.getLong("Admob_Interstitial_Request") +
                    "\nNative: " + values.getLong("Admob_Native_Request") +
                    "\nBanner: " + values.getLong("Admobe_Banner_Request") +
                    "\nInterCapping: " + values.getLong("Interstitial_Ad_Capping") +
                    "\nColor: " + values.getString("Applovin_Native_Color") +
                    "\nTemplate: " + values.getString("Applovin_Native_template"));
        }
    }
}
