/*
 * Notified by DismissLoadingRunnable after the loading overlay is gone.
 */
package app.callbacks;

public interface InterstitialReadyCallback {
    void onReady();
}
