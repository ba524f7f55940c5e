// Stands in for ExoPlayer's Timeline: s gives its bundle keys, a reads bundled items, d_2/b_2 are window/period, c_2 the bundled timeline.
package app.config;

import android.os.Bundle;
import android.os.IBinder;

import com.google.android.exoplayer2.BundleListRetriever;

import java.util.List;

import s7.o0_2;
import s7.w_2;

public abstract class x1_2 implements j4.h_2 {
    public static <T> w_2<T> a(j4.h_2.a_2<T> creator, IBinder binder) {
        List<Bundle> bundles = binder == null ? null : BundleListRetriever.getList(binder);
        return i6.b_2.b(creator, bundles, new o0_2<>(new Object[0]));
    }

    public static String s(int field) {
        return Integer.toString(field, Character.MAX_RADIX);
    }

    public static final class d_2 implements j4.h_2 {
        /**
         * This stub reads only the duration, while ExoPlayer's Window creator also reads the media
         * item, the times and the flags.
         */
        public static final j4.h_2.a_2<d_2> u = bundle -> new d_2(bundle.getLong(s(0), -9223372036854775807L));
        public final long durationUs;

        public d_2(long durationUs) {
            this.durationUs = durationUs;
        }
    }

    public static final class b_2 implements j4.h_2 {
        public static final j4.h_2.a_2<b_2> h = bundle -> new b_2(bundle.getInt(s(0), 0));
        public final int windowIndex;

        public b_2(int windowIndex) {
            this.windowIndex = windowIndex;
        }
    }

    public static final class c_2 extends x1_2 {
        public final w_2<d_2> windows;
        public final w_2<b_2> periods;
        public final int[] shuffledOrder;

        public c_2(w_2<d_2> windows, w_2<b_2> periods, int[] shuffledOrder) {
            this.windows = windows;
            this.periods = periods;
            this.shuffledOrder = shuffledOrder;
        }
    }
}
