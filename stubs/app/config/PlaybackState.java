// Stands in for ExoPlayer's playback info: value is the playback state.
package app.config;

public class PlaybackState {
    public int value;
}
