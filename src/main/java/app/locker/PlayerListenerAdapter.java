/*
 * Receives ExoPlayer events and ignores nearly all of them: the one handler with a body is the
 * track-change callback, which passes the new track groups to onTracksInfoChanged, where they are
 * written to the debug log under the TRACK_INFO_CHANGE tag. The class has no fields, so it holds
 * no state between events.
 */
package app.locker;

import android.util.Log;

import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.PlaybackParameters;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.Timeline;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.text.Cue;
import com.google.android.exoplayer2.trackselection.TrackSelectionArray;
import com.google.android.exoplayer2.video.VideoSize;

import java.util.List;

public class PlayerListenerAdapter implements Player.Listener {

    public PlayerListenerAdapter(FileActions fileActions) {

    }

    @Override
    public void onAvailableCommandsChanged(Player.Commands commands) {

    }

    public void onStateRefreshed() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    /**
     * The older combined state callback is empty too, so buffering, ready and ended states trigger
     * nothing here.
     */
    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    public void onStateChanged(int state) {

    }

    @Override
    public void onPlayWhenReadyChanged(boolean playWhenReady, int reason) {

    }

    public void onModeChanged(int mode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onMediaItemTransition(MediaItem mediaItem, int reason) {

    }

    public void onErrorReported(ExoPlaybackException error) {

    }

    /**
     * Playback errors are neither logged nor handled in this listener, so a failing player shows
     * no sign through it.
     */
    @Override
    public void onPlayerError(ExoPlaybackException error) {

    }

    @Override
    public void onPositionDiscontinuity(Player.PositionInfo oldPosition, Player.PositionInfo newPosition, int reason) {

    }

    public void onPlayingAdChanged(boolean isPlayingAd) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    /**
     * Logs the string form of the track groups at debug level; this is the only output the adapter
     * produces.
     */
    public void onTracksInfoChanged(TrackGroupArray tracks) {
        Log.d("TRACK_INFO_CHANGE", "onTracksInfoChanged: " + tracks);
    }

    @Override
    public void onDeviceVolumeChanged(int volume, boolean muted) {

    }

    @Override
    public void onTimelineChanged(Timeline timeline, int reason) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadata mediaMetadata) {

    }

    /**
     * The batched event callback is left empty and adds nothing beyond the individual handlers.
     */
    @Override
    public void onEvents(Player player, Player.Events events) {

    }

    @Override
    public void onSurfaceSizeChanged(int width, int height) {

    }

    @Override
    public void onTracksChanged(TrackGroupArray trackGroups, TrackSelectionArray oldTrackSelections) {
        // Only the track groups are passed on; the old track selections are dropped, so the log
        // shows which tracks exist, not which are selected.
        onTracksInfoChanged(trackGroups);
    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    public void onShuffleModeChanged(int shuffleModeEnabled) {

    }

    public void onStateReset() {

    }

    public void onMediaMetadataUpdated(MediaMetadata mediaMetadata) {

    }

    public void onTrackListChanged(List track) {

    }

    public void onCaptionsChanged(PlaybackParameters captions) {

    }

    public void onAnimatingChanged(boolean isAnimating) {

    }

    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onVideoSizeChanged(VideoSize videoSize) {

    }

    public void onCueGroupChanged(List<Cue> cueGroup) {

    }
}
