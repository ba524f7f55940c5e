package app.listeners;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

import callbacks.Action;
import app.callbacks.SearchCloseListener;

/**
 * Deferred action that opens the locker, passing a SearchCloseListener of type 10 as its
 * callback.
 */
public class OpenCategoryAction implements Action {

    public final MainActivity activity;

    public OpenCategoryAction(MainActivity activity) {this.activity = activity;}

    @Override public void proceed() {
        activity.lockScreenDialogs.openLocker(activity, new SearchCloseListener(this, 10));
    }
}
