// Stands in for ExoPlayer's Extractor.
package o4;

public interface h_2 {
}
