// Stands in for ExoPlayer's PlaybackParameters: speed and pitch; a gives its bundle keys.
package app.config;

public final class i1_2 implements j4.h_2 {
    public final float speed;
    public final float pitch;

    public i1_2(float speed, float pitch) {
        this.speed = speed;
        this.pitch = pitch;
    }

    public static String a(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
