package com.velvato.clean.fileexplorerapp.Activites;

import android.content.Intent;

import callbacks.Action;

/**
 * Leaves the splash by starting MainActivity, then shows the native and interstitial ads, and
 * finishes the splash.
 */
public class SplashFinishListener implements Action {

    public final SplashActivity splashRef;

    public SplashFinishListener(SplashActivity splashRef) {

        this.splashRef=splashRef;
    }

    @Override
    public void proceed() {
        splashRef.startActivity(new Intent(splashRef, MainActivity.class));
        splashRef.nativeAdManager.showAd(splashRef);
        splashRef.adManager.showInterstitial(splashRef);
        splashRef.finish();
    }
}
