package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.velvato.clean.fileexplorerapp.Activites.SplashActivity;

/**
 * Splash clicks; action 5 is the terms link, which opens the policy page.
 */
public final class ClickAction implements View.OnClickListener {
    public final int action;
    public final SplashActivity activity;

    public ClickAction(SplashActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 5:
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy-policy.example/home")));
                break;
        }
    }
}
