// Stands in for the ExoPlayer listener-set callbacks: SourceBinder hands a listener the event flags; SourceListener is a marker.
package events;

public interface MediaSource {
    interface SourceBinder {
        void bindSource(Object listener, SourceEvent event);
    }

    interface SourceListener {
    }
}
