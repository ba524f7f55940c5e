// Stands in for ExoPlayer's MediaCodecUtil: g_2 scores a codec.
package a5;

public final class s_2 {
    public interface g_2 {
        int e(Object codec);
    }
}
