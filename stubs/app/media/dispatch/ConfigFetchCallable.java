// Stand-in for Firebase Remote Config's fetch: with no server it succeeds and brings nothing new.
package app.media.dispatch;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import configdata.ConfigDefaults;

public class ConfigFetchCallable implements Continuation<ConfigDefaults, Task<ConfigDefaults>> {

    // With no server to ask, neither the handler, the interval nor the kind changes the outcome.
    public ConfigFetchCallable(ConfigFetchHandler fetchHandler, long minimumFetchIntervalInSeconds, int kind) {
    }

    // The values fetched before stay the fetched values.
    @Override
    public Task<ConfigDefaults> then(Task<ConfigDefaults> fetched) {
        return fetched;
    }
}
