/*
 * Releases the given player when its dialog is dismissed, whether by back press, button or code,
 * freeing the player's playback resources.
 */
package app.locker;

import android.content.DialogInterface;

import com.google.android.exoplayer2.Player;

public final class PlayerReleaseListener implements DialogInterface.OnDismissListener {

    public final Player player;

    public PlayerReleaseListener(Player playerController) {
        this.player = playerController;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.player.release();
    }
}
