package tasks;

import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;

import callbacks.Action;

/**
 * Runs after the exit interstitial of the cleaner dashboard and closes it.
 */
public final class ExitListener implements Action {
    public final CleanerActivity activity;

    public ExitListener(CleanerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void proceed() {
        activity.finish();
    }
}
