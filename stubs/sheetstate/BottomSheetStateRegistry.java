// Stands in for the material bottom-sheet type whose marker StateListener the code implements.
package sheetstate;

public final class BottomSheetStateRegistry {
    public interface StateListener {
    }
}
