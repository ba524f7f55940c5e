package app.locker;

import android.util.Log;

import app.config.CaptionInfo;
import app.config.ErrorReport;
import app.config.MediaItemFactory;
import app.config.MediaMetadataInfo;
import app.config.PlaybackErrorState;
import app.config.PlayerApi;
import app.config.TimelineInfo;
import app.config.TrackInfoSet;
import app.selection.TrackSelectionList;
import app.source.TrackGroupList;
import app.text.CueGroupInfo;
import app.video.VideoDimensions;

import java.util.List;

public class PlayerListenerAdapter implements PlayerApi.StateListener {

    public PlayerListenerAdapter(FileActions fileActions) {

    }

    @Override
    public void onCommandsChanged(PlayerApi.CommandSet commands) {

    }

    @Override
    public void onStateRefreshed() {

    }

    @Override
    public void onLoadingChanged(boolean isLoading) {

    }

    @Override
    public void onPlayerStateChanged(boolean playWhenReady, int playbackState) {

    }

    @Override
    public void onStateChanged(int state) {

    }

    @Override
    public void onPlayingChanged(boolean isPlaying, int reason) {

    }

    @Override
    public void onModeChanged(int mode) {

    }

    @Override
    public void onShuffleModeEnabledChanged(boolean shuffleModeEnabled) {

    }

    @Override
    public void onMediaItemChanged(MediaItemFactory mediaItem, int reason) {

    }

    @Override
    public void onErrorReported(ErrorReport error) {

    }

    @Override
    public void onPlayerError(PlaybackErrorState error) {

    }

    @Override
    public void onPositionChanged(PlayerApi.PositionSnapshot oldPosition, PlayerApi.PositionSnapshot newPosition, int reason) {

    }

    @Override
    public void onPlayingAdChanged(boolean isPlayingAd) {

    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {

    }

    @Override
    public void onTracksInfoChanged(TrackInfoSet tracks) {
        Log.d("TRACK_INFO_CHANGE", "onTracksInfoChanged: " + tracks);
    }

    @Override
    public void onPeriodChanged(int periodIndex, boolean isDynamic) {

    }

    @Override
    public void onTimelineChanged(TimelineInfo timeline, int reason) {

    }

    @Override
    public void onMediaMetadataChanged(MediaMetadataInfo mediaMetadata) {

    }

    @Override
    public void onPlayerEvents(PlayerApi player, PlayerApi.EventSet events) {

    }

    @Override
    public void onSizeChanged(int width, int height) {

    }

    @Override
    public void onTracksChanged(TrackGroupList trackGroups, TrackSelectionList oldTrackSelections) {

    }

    @Override
    public void onRepeatModeChanged(int repeatMode) {

    }

    @Override
    public void onShuffleModeChanged(int shuffleModeEnabled) {

    }

    @Override
    public void onStateReset() {

    }

    @Override
    public void onMediaMetadataUpdated(MediaMetadataInfo mediaMetadata) {

    }

    @Override
    public void onTrackListChanged(List track) {

    }

    @Override
    public void onCaptionsChanged(CaptionInfo captions) {

    }

    @Override
    public void onAnimatingChanged(boolean isAnimating) {

    }

    @Override
    public void onVolumeChanged(float volume) {

    }

    @Override
    public void onVideoSizeChanged(VideoDimensions videoSize) {

    }

    @Override
    public void onCueGroupChanged(CueGroupInfo cueGroup) {

    }
}
