/*
 * Answers a SearchView close by its action code: 9 collapses the search field and consumes the
 * event by returning true, while any other code returns false so the SearchView closes itself.
 */
package handlers;

import androidx.appcompat.widget.SearchView;

/**
 * Search closed in the storage browser: action 9 collapses the search field.
 */
public final class SearchCloseListener implements SearchView.OnCloseListener {
    public final int action;
    public final SearchView searchView;

    public SearchCloseListener(SearchView searchView, int action) {
        this.action = action;
        this.searchView = searchView;
    }

    @Override
    public final boolean onClose() {
        switch (action) {
            case 9:
                searchView.onActionViewCollapsed();
                return true;
        }
        return false;
    }
}
