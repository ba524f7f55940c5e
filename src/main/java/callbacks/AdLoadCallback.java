/*
 * One-method callback interface; loadFallback takes no arguments and returns nothing.
 */
package callbacks;

public interface AdLoadCallback {
    void loadFallback();
}
