// Stands in for ExoPlayer's TrackGroup: an id and its formats; b gives its bundle keys.
package l5;

import app.config.q0_2;

public final class r0_2 implements j4.h_2 {
    public final String id;
    public final q0_2[] formats;

    public r0_2(String id, q0_2... formats) {
        this.id = id;
        this.formats = formats;
    }

    public static String b(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }
}
