// Stands in for ExoPlayer's ExtractorsFactory: a() makes new extractors, g those for a given source.
package o4;

import android.net.Uri;

import java.util.Map;

public interface l_2 {
    h_2[] a();

    h_2[] g(Uri uri, Map responseHeaders);
}
