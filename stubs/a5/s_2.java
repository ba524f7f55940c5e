// Stands in for ExoPlayer's MediaCodecUtil: a is its codec profile pattern, g_2 scores a codec.
package a5;

import java.util.regex.Pattern;

public final class s_2 {
    public static final Pattern a = Pattern.compile("^\\D?(\\d+)$");

    public interface g_2 {
        int e(Object codec);
    }
}
