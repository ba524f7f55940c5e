/*
 * Another action-coded click listener: each code casts target to one screen and takes one
 * navigation step. The steps run from back and finish, through the junk files sort menu and the
 * splash exit, to opening an outside page. Codes 0 to 6 are specific; any other code treats target
 * as a Dialog and dismisses it.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.PopupMenu;
import android.widget.Toast;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;
import com.velvato.clean.fileexplorerapp.Activites.BatterySaverActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.CleanerActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.JunkFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.SelectFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.SplashActivity;
import com.velvato.clean.fileexplorerapp.Activites.SplashFinishListener;
import com.velvato.clean.fileexplorerapp.R;

import app.cleaner.SortMenuClickListener;

/**
 * One click handler for several screens; action fixes the type of target.
 */
public final class ClickHandler implements View.OnClickListener {
    public final int action;
    public final Object target;

    public ClickHandler(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                ((AllApplicationsActivity) target).onBackPressed();
                break;
            case 1:
                ((BatterySaverActivity) target).finish();
                break;
            case 2:
                ((CleanerActivity) target).onBackPressed();
                break;
            case 3:
                JunkFilesActivity junkFilesActivity = (JunkFilesActivity) target;
                // Anchored to sortBtn; the chosen item sorts junkFiles and rebuilds the list.
                PopupMenu popupMenu = new PopupMenu(junkFilesActivity, junkFilesActivity.sortBtn);
                popupMenu.inflate(R.menu.cleaner_menu);
                popupMenu.setOnMenuItemClickListener(new SortMenuClickListener(junkFilesActivity));
                popupMenu.show();
                break;
            case 4:
                ((SelectFilesActivity) target).finish();
                break;
            case 5:
                SplashActivity splashActivity = (SplashActivity) target;
                // Leaves the splash only once the terms are accepted.
                if (splashActivity.termsRead) {
                    new SplashFinishListener(splashActivity).proceed();
                } else {
                    Toast.makeText(splashActivity, "Please accept the terms and conditions", Toast.LENGTH_SHORT).show();
                }
                break;
            case 6:
                // The label beside a native ad opens the policy page, as the drawer's privacy item does.
                try {
                    ((Context) target).startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/home")));
                } catch (Exception e) {
                    // Any failure to start the view intent, such as no app to open it, is only
                    // logged.
                    e.printStackTrace();
                }
                break;
            // Any other code: target must be a Dialog.
            default:
                ((Dialog) target).dismiss();
                break;
        }
    }
}
