/*
 * Opens the system app-details settings screen for one app in the applications list when its popup
 * menu item is chosen. AppItemPopupClickListener builds one per popup, passing the adapter and the
 * row position. The click reads the package name from the adapter's apps list and starts the
 * settings intent from the adapter's activity.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.MenuItem;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;

public final class AppInfoMenuClickListener implements MenuItem.OnMenuItemClickListener {
    public final AllApplicationsActivity.AppAdapter adapter;
    public final int position;

    public AppInfoMenuClickListener(AllApplicationsActivity.AppAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final boolean onMenuItemClick(MenuItem item) {
        Context context = this.adapter.activity;
        // The position is fixed when the listener is built, so it must still index the same app in
        // apps when the item is clicked.
        String packageName = this.adapter.apps.get(position).packageName;
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", packageName, null));
        context.startActivity(intent);
        // Returning false leaves the click unconsumed.
        return false;
    }
}
