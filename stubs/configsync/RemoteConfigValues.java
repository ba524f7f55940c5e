// Stand-in for Firebase Remote Config, under the name the app uses: no server, so values come from the defaults handed in.
package configsync;

import android.content.Context;

import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigCache;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;

import java.util.concurrent.Executor;

import configdata.ConfigDefaults;

public class RemoteConfigValues implements remoteconfig.RemoteConfigValues {
    // Runs each task at once on the calling thread.
    public final Executor executor = Runnable::run;
    public final Context context;
    public final ConfigCache defaultsCache = new ConfigCache();
    public final ConfigFetchHandler fetchHandler;
    private final ConfigCache activeCache = new ConfigCache();

    public RemoteConfigValues(Context context) {
        this.context = context;
        this.fetchHandler = new ConfigFetchHandler(context, executor);
    }

    // Makes the fetched values the active ones.
    public Task<ConfigDefaults> activate() {
        return activeCache.put(fetchHandler.fetchedConfigsCache.get().getResult());
    }

    // The active value, else the default, else "".
    @Override
    public String getString(String key) {
        for (ConfigCache cache : new ConfigCache[] {activeCache, defaultsCache}) {
            ConfigDefaults values = cache.get().getResult();
            if (values != null && values.configs.has(key)) {
                return values.configs.optString(key);
            }
        }
        return "";
    }

    // As getString, read as a number; 0 when there is no value.
    @Override
    public long getLong(String key) {
        String value = getString(key);
        return value.isEmpty() ? 0L : Long.parseLong(value);
    }
}
