// Stands in for ExoPlayer's MediaMetadata: b gives its bundle keys; builder b_2's a() builds it from a copy of its fields.
package app.config;

import android.net.Uri;
import android.os.Bundle;

public final class x0 implements j4.h_2 {
    public final b_2 values;

    x0(b_2 values) {
        this.values = values;
    }

    public static String b(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    public static final class b_2 implements Cloneable {
        public CharSequence a, b, c, d, e, f, g, x, y, z, C, D, E;
        public Uri h, m;
        public m1_2 i, j;
        public byte[] k;
        public Integer l, n, o, p, r, s, t, u, v, w, A, B;
        public Boolean q;
        public Bundle F;

        public x0 a() {
            try {
                return new x0((b_2) clone());
            } catch (CloneNotSupportedException ex) {
                throw new AssertionError(ex);
            }
        }
    }
}
