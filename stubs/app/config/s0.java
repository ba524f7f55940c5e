// Stands in for ExoPlayer's HeartRating: unrated, or rated as heart or not; a gives its bundle keys.
package app.config;

public final class s0 extends m1_2 {
    public final boolean rated;
    public final boolean isHeart;

    public s0() {
        rated = false;
        isHeart = false;
    }

    public s0(boolean isHeart) {
        rated = true;
        this.isHeart = isHeart;
    }

    public static String a(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
