/*
 * Handed to showMoveDirectoryDialog; the storage browser reloads its listing in it.
 */
package app.callbacks;

public interface LockCompleteCallback {
    void onLockComplete();
}
