// Stands in for ExoPlayer's MediaCodecUtil: its profile PATTERN, a scoring callback and its query failure.
package pattern;

import java.util.regex.Pattern;

public final class PatternUtil {
    public static final Pattern PATTERN = Pattern.compile("^\\D?(\\d+)$");

    public interface PatternListener {
        int matchPattern(Object matcher);
    }

    public static class MatchException extends Exception {
    }
}
