/*
 * A deferred action that starts CatagoriesActivity with the catagory extra naming the category to
 * show, such as Images or Documents. The receiving activity must read the extra under this exact
 * key spelling.
 */
package app.listeners;

import android.content.Intent;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;
import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

import callbacks.Action;

public class OpenCatagoryAction implements Action {

    public final MainActivity activity;
    public final String category;

    public OpenCatagoryAction(MainActivity activity, String category) {
        this.activity = activity;
        this.category = category;
    }

    @Override public void proceed() {
        Intent intent = new Intent(activity, CatagoriesActivity.class);
        intent.putExtra("catagory", category);
        activity.startActivity(intent);
    }
}
