// Stands in for ExoPlayer's player listener as the code's state and event callbacks tell it.
package app.config;

public final class PlayerHost {
    public interface PlayerListener {
        void onStateChanged(int state);

        void onEvent(PlaybackEvent event);
    }
}
