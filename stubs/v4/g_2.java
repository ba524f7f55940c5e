// Stands in for an ExoPlayer extractor made with flags.
package v4;

public final class g_2 implements o4.h_2 {
    public final int flags;

    public g_2(int flags) {
        this.flags = flags;
    }
}
