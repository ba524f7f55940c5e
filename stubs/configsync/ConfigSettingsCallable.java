// Stand-in for Firebase Remote Config's task that stores its settings.
package configsync;

import java.util.concurrent.Callable;

public class ConfigSettingsCallable implements Callable<Void> {
    private final RemoteConfigValues remoteConfig;
    private final RemoteConfigSettings settings;

    public ConfigSettingsCallable(RemoteConfigValues remoteConfig, RemoteConfigSettings settings) {
        this.remoteConfig = remoteConfig;
        this.settings = settings;
    }

    @Override
    public Void call() {
        // Only the minimum fetch interval is written, whereas Firebase also stores the fetch
        // timeout.
        remoteConfig.fetchHandler.metadata.preferences.edit()
                .putLong("minimum_fetch_interval_in_seconds", settings.minimumFetchInterval).apply();
        return null;
    }
}
