// Stands in for ExoPlayer's VideoFrameReleaseHelper: the display refresh interval and release offset it keeps.
package video;

import android.view.Display;

public class VideoFrameReleaseHelper {
    public long refreshIntervalNs;
    public long releaseTimeOffsetNs;

    public interface DisplayListener {
        interface RefreshListener {
            void updateRefreshRate(Display display);
        }
    }
}
