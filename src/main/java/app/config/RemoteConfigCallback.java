package app.config;

import pattern.PatternMatcher;
import pattern.PatternUtil;

import android.util.Log;
import android.view.Display;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.source.rtsp.b_2;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import config.ConfigHolder;
import events.EventSink;
import events.MediaSource;
import events.SourceEvent;
import failure.FailureNotifier;
import app.prefs.RemoteConfig;
import remoteconfig.RemoteConfigValues;
import video.VideoFrameReleaseHelper;

import java.util.Objects;
import java.util.regex.Pattern;

/**
 * One instance serves several callback interfaces, and each method casts target to its own type,
 * so a target that doesn't match the method that gets called throws ClassCastException.
 */
public final class RemoteConfigCallback implements MediaSource.SourceBinder, MediaSource.SourceListener, EventSink, PatternUtil.PatternListener, b_2.a_2, VideoFrameReleaseHelper.DisplayListener.RefreshListener, OnCompleteListener {
    // Selects which captured callback dispatchEvent runs.
    public final int classId;
    public final Object target;


    /**
     * Only dispatchEvent reads classId; the other callbacks depend only on the target's type.
     */
    public RemoteConfigCallback(Object obj, int i) {
        this.classId = i;
        this.target = obj;
    }

    @Override
    public void bindSource(Object o, SourceEvent event) {
        SimpleExoPlayer controller = (SimpleExoPlayer) this.target;
        PlayerHost.PlayerListener listener = (PlayerHost.PlayerListener) o;
        listener.onBind(controller, new PlayerHost.PlayerListenerWrapper(event));
    }

    @Override
    public void accept(Object o) {
        Exception exception = (Exception) this.target;
        FailureNotifier.FailureListener listener = (FailureNotifier.FailureListener) o;
        listener.onFailure(exception);
    }

    public void updateRefreshRate(Display display) {
        VideoFrameReleaseHelper helper = 
                (VideoFrameReleaseHelper) this.target;
        Objects.requireNonNull(helper);
        // The same sentinel (Long.MIN_VALUE + 1) goes into both fields when no display is
        // available.
        long j = -9223372036854775807L;
        if (display != null) {
            // The cast truncates: at 60 Hz, 1e9 / 60 gives 16,666,666 ns.
            long sampledRefreshIntervalNs = (long) (1000000000.0d / ((double) display.getRefreshRate()));
            helper.refreshIntervalNs = sampledRefreshIntervalNs;
            // The offset is 80% of the interval, so 16,666,666 * 80 / 100 gives 13,333,332 ns.
            j = (sampledRefreshIntervalNs * 80) / 100;
        } else {
            Log.w("VideoFrameReleaseHelper", "Unable to query display refresh rate");
            helper.refreshIntervalNs = -9223372036854775807L;
        }
        helper.releaseTimeOffsetNs = j;
    }

    @Override
    public void dispatchEvent(Object o) {
        switch (this.classId) {
            case 1:
                PlaybackState state = (PlaybackState) this.target;
                PlayerHost.PlayerListener stateListener = (PlayerHost.PlayerListener) o;
                stateListener.onStateChanged(state.value);
                break;
            // Any classId other than 1, including 0, expects a PlaybackEvent target.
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
        Pattern pattern = PatternUtil.PATTERN;
        // -1 when the matcher fails
        int result = -1;
        try {
            // The result is 1 on a match and 0 on no match.
            result = matcher.matches(matchTarget) ? 1 : 0;
        } catch (PatternUtil.MatchException e) {
        }
        return result;
    }

    @Override
    public void onComplete(Task task) {
        RemoteConfigValues values = (RemoteConfigValues) target;
        // A failed fetch writes nothing, so the values stored earlier stay in place.
        if (task.isSuccessful()) {
            RemoteConfig editor = ConfigHolder.getConfig();
            // Each value is applied in its own edit, so a later failure leaves the earlier keys
            // already written.
            String str = values.getString("ADMOB_FM_INTERSTITIAL");
            ((RemoteConfig) editor).preferences.edit().putString("ADMOB_INTERSTITIAL_AD_ID", str).apply();
            editor = ConfigHolder.getConfig();
            String str2 = values.getString("ADMOB_FM_NATIVE");
            ((RemoteConfig) editor).preferences.edit().putString("ADMOB_NATIVE_AD_ID", str2).apply();
            editor = ConfigHolder.getConfig();
            String str3 = values.getString("ADMOB_FM_BANNER");
            ((RemoteConfig) editor).preferences.edit().putString("ADMOB_BANNER_AD_ID", str3).apply();
            editor = ConfigHolder.getConfig();
            // Narrowing to int wraps any remote value outside the int range.
            int inter = (int) values.getLong("Admob_Interstitial_Request");
            ((RemoteConfig) editor).preferences.edit().putInt("ADMOB_INTER_REQUESTS_CAPPING", inter).apply();
            editor = ConfigHolder.getConfig();
            int nat = (int) values.getLong("Admob_Native_Request");
            ((RemoteConfig) editor).preferences.edit().putInt("ADMOB_NATIVE_REQUESTS_CAPPING", nat).apply();
            editor = ConfigHolder.getConfig();
            int banner = (int) values.getLong("Admobe_Banner_Request");
            ((RemoteConfig) editor).preferences.edit().putInt("ADMOB_BANNER_REQUESTS_CAPPING", banner).apply();
            editor = ConfigHolder.getConfig();
            int interShowCapping = (int) values.getLong("Interstitial_Ad_Capping");
            ((RemoteConfig) editor).preferences.edit().putInt("INTER_SHOW_CAPPING", interShowCapping).apply();
            editor = ConfigHolder.getConfig();
            String applovin_native_color = values.getString("Applovin_Native_Color");
            ((RemoteConfig) editor).preferences.edit().putString("APPLOVIN_CTA_COLOR", applovin_native_color).apply();
            editor = ConfigHolder.getConfig();
            String applovin_native_template = values.getString("Applovin_Native_template");
            ((RemoteConfig) editor).preferences.edit().putString("APPLOVIN_CTA_TEMPLATE", applovin_native_template).apply();
            // The log reads the values again as longs, so an out-of-range number shows here
            // unwrapped even though the stored int differs.
            Log.d("F_BASE_CONFIG", "Inter: " + values.getLong("Admob_Interstitial_Request") +
                    "\nNative: " + values.getLong("Admob_Native_Request") +
                    "\nBanner: " + values.getLong("Admobe_Banner_Request") +
                    "\nInterCapping: " + values.getLong("Interstitial_Ad_Capping") +
                    "\nColor: " + values.getString("Applovin_Native_Color") +
                    "\nTemplate: " + values.getString("Applovin_Native_template"));
        }
    }
}
