package app.locker;

import android.content.DialogInterface;

import app.config.PlayerController;

public final class PlayerReleaseListener implements DialogInterface.OnDismissListener {

    public final PlayerController player;

    public PlayerReleaseListener(PlayerController playerController) {
        this.player = playerController;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        this.player.release();
    }
}
