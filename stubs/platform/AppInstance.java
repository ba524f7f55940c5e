// Stand-in for FirebaseApp: the app instance of the running application and its components.
package platform;

import android.app.AppGlobals;
import android.app.Application;

import java.util.HashMap;
import java.util.Map;

import configsync.RemoteConfigProvider;

public class AppInstance {
    private static AppInstance instance;

    public final Map<Class<?>, Object> components = new HashMap<>();
    private final Application application;

    private AppInstance(Application application) {
        this.application = application;
    }

    // One per application; Robolectric makes a new application for each test.
    public static synchronized AppInstance getInstance() {
        Application application = AppGlobals.getInitialApplication();
        if (instance == null || instance.application != application) {
            instance = new AppInstance(application);
        }
        return instance;
    }

    public void initialize() {
        components.computeIfAbsent(RemoteConfigProvider.class, key -> new RemoteConfigProvider(application));
    }
}
