/*
 * Holds one static RemoteConfig built from the application context; getConfig returns null until
 * init runs.
 */
package config;

import android.content.Context;

import app.prefs.RemoteConfig;

public class ConfigHolder {
    private static RemoteConfig config;

    public static void init(Context context) {
        config = new RemoteConfig(context.getApplicationContext());
    }

    public static RemoteConfig getConfig() {
        return config;
    }
}
