// Stands in for an ExoPlayer listener-set marker, SourceListener, that the code implements.
package events;

public interface MediaSource {
    interface SourceListener {
    }
}
