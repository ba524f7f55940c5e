// Stands in for ExoPlayer's Bundleable; a_2 is its creator, f builds an instance from a Bundle.
package j4;

import android.os.Bundle;

public interface h_2 {
    interface a_2<T> {
        T f(Bundle bundle);
    }
}
