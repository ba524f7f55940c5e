// Stands in for ExoPlayer's BundleUtil (R8 placed it in Shimmer's package): h reads a binder from a bundle.
package com.facebook.shimmer;

import android.os.Bundle;
import android.os.IBinder;

public final class a_2 {
    public static IBinder h(Bundle bundle, String key) {
        return bundle.getBinder(key);
    }
}
