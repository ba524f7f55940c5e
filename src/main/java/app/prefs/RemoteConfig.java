/*
 * Thin wrapper over one private SharedPreferences file named file_manager_prefs. The getters pass
 * the caller's default straight through. putBoolean writes with apply, so later reads see the
 * value at once while the disk write happens in the background. getString without a default
 * returns an empty string for an absent key.
 */
package app.prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's settings and the ad values copied from Remote Config, in one SharedPreferences file. */
public class RemoteConfig {
    public final SharedPreferences preferences;

    public RemoteConfig(Context context) {
        preferences = context.getSharedPreferences("file_manager_prefs", Context.MODE_PRIVATE);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return preferences.getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        return preferences.getInt(key, defaultValue);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }
}
