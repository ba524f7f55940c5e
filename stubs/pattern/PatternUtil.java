// Stands in for ExoPlayer's MediaCodecUtil: a scoring callback and its query failure.
package pattern;

public final class PatternUtil {
    public interface PatternListener {
        int matchPattern(Object matcher);
    }

    public static class MatchException extends Exception {
    }
}
