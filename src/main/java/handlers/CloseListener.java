package handlers;

import android.view.View;

import androidx.appcompat.widget.SearchView;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;

/**
 * Search closed on the app list: action 8 shows the title again, which ActionClickListener 0 hid.
 */
public final class CloseListener implements SearchView.OnCloseListener {
    public final int action;
    public final AllApplicationsActivity activity;

    public CloseListener(AllApplicationsActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final boolean onClose() {
        switch (action) {
            case 8:
                activity.titleText.setVisibility(View.VISIBLE);
                break;
        }
        // false lets the SearchView collapse itself.
        return false;
    }
}
