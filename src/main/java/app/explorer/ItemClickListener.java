/*
 * Serves both ImageAdapter and InternalStorageAdapter, storing the adapter as Object and casting
 * it by mode when tapped, so a mismatched mode and adapter fails at click time with a
 * ClassCastException.
 */
package app.explorer;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;

public final class ItemClickListener implements View.OnClickListener {
    /**
     * Captured at bind time; it indexes files in mode 0 and items otherwise.
     */
    public final int position;
    public final Object target;
    public final int mode;

    public ItemClickListener(RecyclerView.Adapter target, int position, int mode) {
        this.mode = mode;

        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 opens an image item, any other mode toggles a row's selection
        switch (mode) {
            case 0:{
                ImageAdapter imageAdapter = (ImageAdapter) target;
                int i = position;
                imageAdapter.actions.openFile(imageAdapter.files.get(i), imageAdapter.context, imageAdapter.files.get(i).getAbsolutePath());
                return;
            }
            default:{
                InternalStorageAdapter internalStorageAdapter = (InternalStorageAdapter) target;
                InternalStorageActivity internalStorageActivity = (InternalStorageActivity) internalStorageAdapter.opener;
                // items may be a filtered subset, so the row is located in the activity's files;
                // its selected flag and selectedCount change together by one.
                int i2 = internalStorageActivity.files.indexOf(internalStorageAdapter.items.get(position));
                if (internalStorageActivity.files.get(i2).selected) {
                    internalStorageActivity.files.get(i2).selected = false;
                    internalStorageActivity.selectedCount--;
                } else {
                    internalStorageActivity.files.get(i2).selected = true;
                    internalStorageActivity.selectedCount++;
                }
                // The activity's fileAdapter is redrawn so the check box icons show the new flag.
                internalStorageActivity.updateSelectedCount(internalStorageActivity.selectedCount);
                internalStorageActivity.fileAdapter.notifyDataSetChanged();
                return;
            }
        }
    }
}
