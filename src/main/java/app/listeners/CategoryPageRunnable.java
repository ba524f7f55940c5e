/*
 * Runs when the categories pager settles on a page. It reloads the static filePaths list from the
 * path of the category at that position, then has the page fragment rebuild its layout and list.
 */
package app.listeners;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;

import java.util.Objects;

public final class CategoryPageRunnable implements Runnable {
    public final CatagoriesActivity.PageChangeCallback owner;
    public final int position;

    public CategoryPageRunnable(CatagoriesActivity.PageChangeCallback outer, int idx) {
        this.owner = outer;
        this.position = idx;
    }

    @Override
    public final void run() {
        CatagoriesActivity.PageChangeCallback callback = this.owner;
        CatagoriesActivity activity = callback.outer;
        // A null category entry at this position throws NullPointerException here, before any
        // files are loaded.
        Objects.requireNonNull(CatagoriesActivity.categories.get(position));
        CatagoriesActivity.filePaths = activity.getFilesFor(CatagoriesActivity.categories.get(position).path);

        // pageFragment must be a CategoryFragment, or this cast throws.
        CatagoriesActivity.CategoryFragment adapter = (CatagoriesActivity.CategoryFragment)callback.outer.pageFragment;
        adapter.updateLayout();
        adapter.refreshList();
    }
}
