/*
 * Opens the more-options popup for a category file row, anchored to the row's more button. It
 * takes the path from the static CatagoriesActivity.filePaths at the row's position, builds a Uri
 * for it and hides the select, copy and move items. It then hands the fragment, Uri, file and
 * position to ShareClickListener.
 */
package app.explorer;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.PopupMenu;

import app.provider.FileProviderHelper;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;
import com.velvato.clean.fileexplorerapp.R;

import java.io.File;

import app.categories.ShareClickListener;

public final class MoreMenuClickListener implements View.OnClickListener {
    public final FileAdapter.FileViewHolder holder;
    public final FileAdapter adapter;
    public final int position;

    public MoreMenuClickListener(FileAdapter adapter, int position, FileAdapter.FileViewHolder holder) {

        this.adapter = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        FileAdapter fileAdapter = adapter;
        int i = position;
        FileAdapter.FileViewHolder viewHolder = holder;
        FileAdapter.SelectionListener selectionListener = fileAdapter.selectionListener;
        ImageView moreButton = viewHolder.moreButton;
        // The adapter's selectionListener must be a CategoryFragment, whose activity themes the
        // popup and supplies the package name.
        CatagoriesActivity.CategoryFragment fragment = (CatagoriesActivity.CategoryFragment) selectionListener;
        // The path comes from CatagoriesActivity.filePaths, not from the adapter's own paths list.
        File file = new File(CatagoriesActivity.filePaths.get(i));
        ContextThemeWrapper contextThemeWrapper = new ContextThemeWrapper(fragment.getActivity(), R.style.CustomPopupTheme);
        PopupMenu popupMenu = new PopupMenu(contextThemeWrapper, moreButton);
        popupMenu.getMenuInflater().inflate(R.menu.popunmenu, popupMenu.getMenu());
        Uri uri = null;
        try {
            // Build.VERSION_CODES.Q is API level 29.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // Use FileProvider on Android 10 and above to format the Uri
                File sharedFile = file;
                Context requireActivity = fragment.requireActivity();
                uri = FileProviderHelper.getUriForFile(requireActivity, fragment.requireActivity().getApplicationContext().getPackageName() + ".provider", sharedFile);
            } else {
                // For Android 9 (P) and below, Uri can be generated from the file; fromFile
                // encodes characters such as '#', '?' and '%' in its path
                uri = Uri.fromFile(file);
            }
        } catch (Exception e) {
            // If building the Uri throws, uri stays null and the menu is still shown with that
            // null passed on.
            e.printStackTrace();
        }
        // These three items are hidden for category rows, leaving the rest of popunmenu.
        popupMenu.getMenu().findItem(R.id.select).setVisible(false);
        popupMenu.getMenu().findItem(R.id.copy).setVisible(false);
        popupMenu.getMenu().findItem(R.id.move).setVisible(false);
        popupMenu.setOnMenuItemClickListener(new ShareClickListener(fragment, uri, file, i));
        popupMenu.show();
    }
}
