/*
 * Dismiss listener that, however the dialog closes, requests a VIEWER_CLOSED interstitial from the
 * controller's ad manager with the stored context; the dismissed dialog itself is not used.
 */
package app.locker;

import android.content.Context;
import android.content.DialogInterface;

import splash.SplashAdFormats;

public final class ResumeDismissListener implements DialogInterface.OnDismissListener {

    public final FileActions controller;

    public final Context context;

    public ResumeDismissListener(FileActions fileActions, Context context) {
        this.controller = fileActions;
        this.context = context;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.controller.adManager.showInterstitial(this.context, SplashAdFormats.VIEWER_CLOSED);
    }
}
