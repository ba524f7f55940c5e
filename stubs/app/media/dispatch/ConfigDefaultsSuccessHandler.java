// Stand-in for Firebase Remote Config's step that ends setting defaults once they are stored.
package app.media.dispatch;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configdata.ConfigDefaults;

public class ConfigDefaultsSuccessHandler implements SuccessContinuation<ConfigDefaults, Void> {
    public static final ConfigDefaultsSuccessHandler ON_SUCCESS = new ConfigDefaultsSuccessHandler();

    @Override
    public Task<Void> then(ConfigDefaults stored) {
        return Tasks.forResult(null);
    }
}
