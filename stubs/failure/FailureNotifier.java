// Stands in for the ExoPlayer failure callback; FailureListener is told of an exception.
package failure;

public final class FailureNotifier {
    public interface FailureListener {
        void onFailure(Exception exception);
    }
}
