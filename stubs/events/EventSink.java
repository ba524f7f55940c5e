// Stands in for the ExoPlayer callback that hands an exception on to a failure listener.
package events;

public interface EventSink {
    void accept(Object listener);
}
