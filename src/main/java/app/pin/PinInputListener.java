package app.pin;

/**
 * Called by a PinView with the entered PIN once it has all its digits.
 */
public interface PinInputListener {
    void onPinEntered(String pin);
}
