/*
 * On click, opens the category popup menu anchored to the row's more button. The chosen item goes
 * to a FileMenuClickListener built from the adapter, the row position and the file.
 */
package app.listeners;

import android.view.View;
import android.widget.PopupMenu;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;
import com.velvato.clean.fileexplorerapp.Activites.FileMenuClickListener;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;
import java.util.Objects;

public final class CategoryMenuListener implements View.OnClickListener {public final AllApplicationsActivity.FileAdapter adapter;public final AllApplicationsActivity.FileAdapter.FileViewHolder holder;public final int position;public final File file;
    public CategoryMenuListener(AllApplicationsActivity.FileAdapter adapter, AllApplicationsActivity.FileAdapter.FileViewHolder holder, int position, File file) {this.adapter = adapter;this.holder = holder;this.position = position;this.file = file;}

        @Override
        public final void onClick(View view) {
            // Position and file are the values captured when this listener was made, so the menu
            // handler gets the row as it was at bind time, not as it is at click time.
            AllApplicationsActivity.FileAdapter fileAdapter = this.adapter;  Objects.requireNonNull(fileAdapter);PopupMenu popupMenu = new PopupMenu(fileAdapter.activity, holder.moreButton);popupMenu.inflate(R.menu.catagory_menu);popupMenu.setOnMenuItemClickListener(new FileMenuClickListener(fileAdapter, position, file));popupMenu.show();
        
    }}
