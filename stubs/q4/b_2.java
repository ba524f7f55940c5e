// Stands in for an ExoPlayer extractor made with flags.
package q4;

public final class b_2 implements o4.h_2 {
    public final int flags;

    public b_2(int flags) {
        this.flags = flags;
    }
}
