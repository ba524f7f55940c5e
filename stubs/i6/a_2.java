// Stands in for ExoPlayer's Assertions: b throws when its argument check fails.
package i6;

public final class a_2 {
    public static void b(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
