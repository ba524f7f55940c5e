/*
 * No-argument continuation; BackDismissAction and CancelAction close dialogs in it.
 */
package callbacks;

public interface Action {
    void proceed();
}
