// Stands in for ExoPlayer's player listener and the event set it is handed.
package app.config;

import com.google.android.exoplayer2.Player;

import events.SourceEvent;

public final class PlayerHost {
    public interface PlayerListener {
        void onBind(Player player, PlayerListenerWrapper events);

        void onStateChanged(int state);

        void onEvent(PlaybackEvent event);
    }

    public static final class PlayerListenerWrapper {
        public final SourceEvent event;

        public PlayerListenerWrapper(SourceEvent event) {
            this.event = event;
        }
    }
}
