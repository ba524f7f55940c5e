/*
 * An Action whose proceed call finishes the categories activity it was created with.
 */
package app.listeners;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;

import callbacks.Action;

public class ActivityFinisher implements Action {
    public final CatagoriesActivity activity;

    public ActivityFinisher(CatagoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void proceed() {
        this.activity.finish();
    }

}
