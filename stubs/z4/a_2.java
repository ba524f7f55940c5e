// Stands in for an ExoPlayer extractor.
package z4;

public final class a_2 implements o4.h_2 {
}
