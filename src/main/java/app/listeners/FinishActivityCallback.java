package app.listeners;

import callbacks.Action;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;

/**
 * Action that finishes the given activity when proceed is called.
 */
public class FinishActivityCallback implements Action {
    public final AllApplicationsActivity activity;

    public FinishActivityCallback(AllApplicationsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void proceed() {
        activity.finish();
    }
}
