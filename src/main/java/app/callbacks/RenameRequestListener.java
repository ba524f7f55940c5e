/*
 * One no-argument hook; the category row menu's lock item calls it on RefreshCallback.
 */
package app.callbacks;

public interface RenameRequestListener {
    void onRenameRequested();
}
