// Stands in for ExoPlayer's MediaCodecInfo: a is the codec name.
package a5;

public final class n_2 {
    public final String a;

    public n_2(String name) {
        a = name;
    }
}
