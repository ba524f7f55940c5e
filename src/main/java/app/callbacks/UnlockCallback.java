/*
 * Run once the current lock is passed; the shown implementations switch on an action code.
 */
package app.callbacks;

public interface UnlockCallback {
    void onUnlocked();
}
