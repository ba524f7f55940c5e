// Stands in for ExoPlayer's Format as the codec check takes it.
package app.config;

public class MatchTarget {
}
