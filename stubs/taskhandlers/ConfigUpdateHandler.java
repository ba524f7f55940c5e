// Stand-in for Firebase Remote Config's step that activates the values a fetch brought.
package taskhandlers;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;

import configdata.ConfigDefaults;
import configsync.RemoteConfigValues;

public class ConfigUpdateHandler implements SuccessContinuation<Void, ConfigDefaults> {
    private final RemoteConfigValues remoteConfig;

    // The int picks nothing here: activation is the one step.
    public ConfigUpdateHandler(RemoteConfigValues remoteConfig, int kind) {
        this.remoteConfig = remoteConfig;
    }

    @Override
    public Task<ConfigDefaults> then(Void fetched) {
        return remoteConfig.activate();
    }
}
