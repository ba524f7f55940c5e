// Stands in for the bottom sheet's slide handler, told each animated slide value.
package sheet;

public interface SheetSlideHandler {
    void onSlide(float value);
}
