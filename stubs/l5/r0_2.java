// Stands in for ExoPlayer's TrackGroup: an id and its formats; b gives its bundle keys, e is its creator.
package l5;

import app.config.q0_2;
import s7.o0_2;

public final class r0_2 implements j4.h_2 {
    public static final j4.h_2.a_2<r0_2> e = bundle -> new r0_2(bundle.getString(b(1), ""),
            i6.b_2.b(q0_2.H, bundle.getParcelableArrayList(b(0)), new o0_2<>(new Object[0])).toArray(new q0_2[0]));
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
