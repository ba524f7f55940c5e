/*
 * Told by RememberPinHelper once the new PIN and locker type are stored.
 */
package app.callbacks;

public interface LockSettings {
    void onLockSettingsChanged();
}
