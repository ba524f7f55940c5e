/*
 * Shows a one-item popup menu anchored on a list row's option button and wires its "App info"
 * entry to AppInfoMenuClickListener for the same adapter and position. The adapter supplies the
 * activity context, and the view holder supplies the anchor view.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupMenu;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;

public final class AppItemPopupClickListener implements View.OnClickListener {
    public final AllApplicationsActivity.AppAdapter holder;
    public final AllApplicationsActivity.AppAdapter.AppViewHolder itemHolder;
    public final int position;

    public AppItemPopupClickListener(AllApplicationsActivity.AppAdapter holder, AllApplicationsActivity.AppAdapter.AppViewHolder itemHolder, int position) {
        this.holder = holder;
        this.itemHolder = itemHolder;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        PopupMenu popupMenu = new PopupMenu(holder.activity, itemHolder.optionButton);
        popupMenu.getMenu().add("App info");
        popupMenu.show();
        // getItem(0) relies on the single add above being the menu's only entry. The listener is
        // set right after show(), before any tap can reach the item.
        popupMenu.getMenu().getItem(0).setOnMenuItemClickListener(new AppInfoMenuClickListener(holder, position));
    }
}
