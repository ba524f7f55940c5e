// Stand-in for Firebase Remote Config's step that ends a fetch once its values are stored.
package app.media.dispatch;

import com.google.android.gms.tasks.SuccessContinuation;

import configdata.ConfigDefaults;

public class ConfigFetchSuccessHandler {
    public static final SuccessContinuation<ConfigDefaults, Void> ON_SUCCESS = ConfigDefaultsSuccessHandler.ON_SUCCESS;
}
