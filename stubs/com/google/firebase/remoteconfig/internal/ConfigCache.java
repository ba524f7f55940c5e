// Stand-in for Firebase Remote Config's store of one set of config values.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import configdata.ConfigDefaults;

public class ConfigCache {
    private ConfigDefaults values;

    // The values held; null until some are put.
    public Task<ConfigDefaults> get() {
        return Tasks.forResult(values);
    }

    public Task<ConfigDefaults> put(ConfigDefaults values) {
        this.values = values;
        return Tasks.forResult(values);
    }
}
