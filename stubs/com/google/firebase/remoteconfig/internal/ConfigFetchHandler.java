// Stand-in for Firebase Remote Config's fetch handler.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public class ConfigFetchHandler {
    // Minimum fetch interval in seconds when none is set: 12 hours.
    public static final long DEFAULT_MINIMUM_FETCH_INTERVAL_IN_SECONDS = 43200L;

    public final Executor executor;
    // The values fetched; with no server none ever are.
    public final ConfigCache fetchedConfigsCache = new ConfigCache();
    public final Metadata metadata;

    public ConfigFetchHandler(Context context, Executor executor) {
        this.executor = executor;
        this.metadata = new Metadata(context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE));
    }

    public static class Metadata {
        public final SharedPreferences preferences;

        Metadata(SharedPreferences preferences) {
            this.preferences = preferences;
        }
    }
}
