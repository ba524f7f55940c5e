// Stand-in for Firebase Remote Config's settings and their builder, under the names the app uses.
package configsync;

import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

public class RemoteConfigSettings {
    public final long minimumFetchInterval;

    public RemoteConfigSettings(Builder builder, Void none) {
        this.minimumFetchInterval = builder.minimumFetchInterval;
    }

    public static class Builder {
        // In seconds.
        public long minimumFetchInterval = ConfigFetchHandler.DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS;
    }
}
