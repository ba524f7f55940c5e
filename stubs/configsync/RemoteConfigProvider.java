// Stand-in for Firebase Remote Config's component that hands out the one remote config instance.
package configsync;

import android.content.Context;

public class RemoteConfigProvider {
    private final RemoteConfigValues remoteConfig;

    public RemoteConfigProvider(Context context) {
        this.remoteConfig = new RemoteConfigValues(context);
    }

    public RemoteConfigValues getRemoteConfig() {
        return remoteConfig;
    }
}
