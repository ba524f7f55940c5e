/*
 * Creates the shared RemoteConfig once, as the application process starts.
 */
package com.velvato.clean.fileexplorerapp;

import android.app.Application;

import config.ConfigHolder;

public class App extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        ConfigHolder.init(this);
    }
}
