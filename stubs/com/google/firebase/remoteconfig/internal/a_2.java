// Stand-in for Firebase Remote Config's fetch handler, under the name the app uses.
package com.google.firebase.remoteconfig.internal;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.concurrent.Executor;

public class a_2 {
    // Minimum fetch interval in seconds when none is set: 12 hours.
    public static final long j = 43200L;

    public final Executor c;
    // The values fetched; with no server none ever are.
    public final ConfigCache f = new ConfigCache();
    public final Metadata h;

    public a_2(Context context, Executor executor) {
        this.c = executor;
        this.h = new Metadata(context.getSharedPreferences("remote_config_metadata", Context.MODE_PRIVATE));
    }

    public static class Metadata {
        public final SharedPreferences a;

        Metadata(SharedPreferences preferences) {
            this.a = preferences;
        }
    }
}
