/*
 * Serves as both the rename-request listener and the lock-complete callback for one row of a
 * category fragment. A rename request opens the move-to-locker dialog for the path at position in
 * the static filePaths list. When locking completes, the row at that position is removed from the
 * fragment.
 */
package app.listeners;

import com.velvato.clean.fileexplorerapp.Activites.CatagoriesActivity;

import app.callbacks.LockCompleteCallback;
import app.callbacks.RenameRequestListener;

import java.io.File;

public final class RefreshCallback implements RenameRequestListener, LockCompleteCallback {
   public final CatagoriesActivity.CategoryFragment adapter;
   public final int position;

   public RefreshCallback(CatagoriesActivity.CategoryFragment outer, int idx) {
      this.adapter = outer;
      this.position = idx;
   }

   @Override
   public void onRenameRequested() {
      CatagoriesActivity.CategoryFragment fragment = this.adapter;
      // A new callback with the same fragment and position is passed, so onLockComplete removes the entry
      // that was locked.
      fragment.lockHelper.showMoveDirectoryDialog(fragment.getActivity(), CatagoriesActivity.filePaths.get(position),
         (new File(CatagoriesActivity.filePaths.get(position))).getName(),
         new RefreshCallback(fragment, position));
   }

   @Override
   public void onLockComplete() {
      CatagoriesActivity.CategoryFragment fragment = this.adapter;
      // position was fixed when this callback was created, so the fragment's list must not have
      // shifted in the meantime for the right row to be removed.
      fragment.removeItem(position);
   }
}
