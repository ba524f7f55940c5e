// Stands in for ExoPlayer's ListenerSet; a_2 is an event, c delivers it to one listener.
package i6;

public final class o_2 {
    public interface a_2 {
        void c(Object listener);
    }
}
