/*
 * Single no-argument step; RememberPinHelper implements it to store a new PIN.
 */
package app.handlers;

public interface ActionHandler {
    void execute();
}
