// Stands in for ExoPlayer's event flags passed to a player's listeners.
package events;

public class SourceEvent {
}
