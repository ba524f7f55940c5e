// Stands in for ExoPlayer's Util: a is the device's SDK level.
package i6;

import android.os.Build;

public final class e0_2 {
    public static final int a = Build.VERSION.SDK_INT;
}
