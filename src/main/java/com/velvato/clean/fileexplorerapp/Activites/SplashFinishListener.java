package com.velvato.clean.fileexplorerapp.Activites;

import android.content.Intent;

import callbacks.Action;

/**
 * Leaves the splash by starting MainActivity, then requests the native ads the next screen shows
 * and finishes the splash once the interstitial flow is over.
 */
public class SplashFinishListener implements Action {

    public final SplashActivity splashRef;

    public SplashFinishListener(SplashActivity splashRef) {

        this.splashRef=splashRef;
    }

    @Override
    public void proceed() {
        splashRef.startActivity(new Intent(splashRef, MainActivity.class));
        splashRef.nativeAdManager.requestEmptySlots(splashRef);
        splashRef.adManager.showInterstitial(splashRef, splashRef::finish);
    }
}
