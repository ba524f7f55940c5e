// Stands in for AndroidX's AccessibilityViewCommand as the code names it: a command on a view, with its arguments.
package viewcommands;

import android.view.View;

public interface TouchListener {
    boolean onTouch(View view, Event event);

    class Event {
    }
}
