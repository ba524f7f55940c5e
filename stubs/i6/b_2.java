// Stands in for ExoPlayer's BundleableUtil: b builds items from their bundles, or gives the default when there are none.
package i6;

import android.os.Bundle;

import java.util.List;

import s7.o0_2;
import s7.w_2;

public final class b_2 {
    public static <T> w_2<T> b(j4.h_2.a_2<T> creator, List<Bundle> bundles, w_2<T> defaultValue) {
        if (bundles == null) {
            return defaultValue;
        }
        Object[] items = new Object[bundles.size()];
        for (int i = 0; i < items.length; i++) {
            items[i] = creator.f(bundles.get(i));
        }
        return new o0_2<>(items);
    }
}
