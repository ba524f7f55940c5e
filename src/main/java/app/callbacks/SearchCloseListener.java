/*
 * Unlock callback that, for action 10, starts LockerActivity from the activity held by the given
 * OpenCategoryAction. Any other code leaves the unlock with no follow-up, so the code fixed at
 * construction decides whether anything opens.
 */
package app.callbacks;

import android.content.Intent;

import com.velvato.clean.fileexplorerapp.Activites.LockerActivity;

import app.listeners.OpenCategoryAction;

/**
 * Runs after the locker is unlocked from home: action 10 opens the locker screen.
 */
public final class SearchCloseListener implements UnlockCallback {
    public final int action;
    public final OpenCategoryAction owner;

    public SearchCloseListener(OpenCategoryAction owner, int action) {
        this.action = action;
        this.owner = owner;
    }

    @Override
    public final void onUnlocked() {
        switch (action) {
            case 10:
                owner.activity.startActivity(new Intent(owner.activity, LockerActivity.class));
                break;
        }
    }
}
