// Stand-in for the getters of Firebase Remote Config, under the name the app casts to.
package remoteconfig;

public interface RemoteConfigValues {
    String getString(String key);

    long getLong(String key);
}
