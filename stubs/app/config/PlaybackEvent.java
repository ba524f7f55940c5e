// Stands in for the ExoPlayer value a player listener is told of.
package app.config;

public class PlaybackEvent {
}
