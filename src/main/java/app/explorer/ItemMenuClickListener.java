/*
 * Opens the more-options popup for a folder-listing row, anchored to its more button and themed
 * with CustomPopupTheme. For folders the menu hides open_with. It builds a content Uri for the
 * entry through FileProviderHelper. It then hands the activity, the entry's index in files and
 * that Uri to OpenWithClickListener, which acts on the chosen item.
 */
package app.explorer;

import android.net.Uri;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import app.config.OpenWithClickListener;

import app.provider.FileProviderHelper;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;
import com.velvato.clean.fileexplorerapp.R;

public final class ItemMenuClickListener implements View.OnClickListener {
    public final InternalStorageAdapter.ItemViewHolder holder;
    public final InternalStorageAdapter adapter;
    public final int position;

    public ItemMenuClickListener(InternalStorageAdapter adapter, int position, InternalStorageAdapter.ItemViewHolder holder) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;

    }

    @Override
    public final void onClick(View view) {
        InternalStorageAdapter storageAdapter = adapter;
        InternalStorageAdapter.ItemViewHolder viewHolder = holder;
        InternalStorageAdapter.ActivityHost activityHost = storageAdapter.host;
        ImageView moreButton = viewHolder.moreButton;
        // host must be the InternalStorageActivity. A search leaves fewer items than files, so the
        // row's entry is looked up in files.
        InternalStorageActivity fileManagerActivity = (InternalStorageActivity) activityHost;
        int i = fileManagerActivity.files.indexOf(storageAdapter.items.get(position));
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(fileManagerActivity, R.style.CustomPopupTheme); // Apply your custom theme
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, moreButton);
        popupMenu.getMenuInflater().inflate(R.menu.popunmenu, popupMenu.getMenu());
        // Folders keep every other menu item; only open_with is hidden.
        if (fileManagerActivity.files.get(i).file.isDirectory()) {

            popupMenu.getMenu().findItem(R.id.open_with).setVisible(false);

        }
        // The authority is the app's package name plus '.provider', so package 'a.b' gives
        // 'a.b.provider'; the Uri is built before the menu shows, for folders too.
        Uri uri = FileProviderHelper.getUriForFile(fileManagerActivity, fileManagerActivity.getApplicationContext().getPackageName() + ".provider", fileManagerActivity.files.get(i).file);
        // Passes i, the index in files, not the adapter position.
        popupMenu.setOnMenuItemClickListener(new OpenWithClickListener(fileManagerActivity, i, uri));
        popupMenu.show();
    }
}
