package app.listeners;

import android.content.Intent;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

import java.util.Objects;

/**
 * Dispatches on type, fixed at construction: 0 opens the Documents category, 1 opens the locker,
 * 2 opens the app list in downloads mode, 3 highlights the internal tab, and any other value
 * shares a plain-text link. Cases 0 to 2 run their action through the interstitial.
 */
public final class MainMenuClickListener implements View.OnClickListener {public final int type;public final MainActivity activity;public MainMenuClickListener(MainActivity activity, int type) {this.type = type;this.activity = activity;}@Override public final void onClick(View view) {switch (type) {case 0: { activity.interstitialAdManager.showInterstitial(activity, new app.listeners.OpenCatagoryAction(activity, "Documents"));  return; }case 1: { activity.drawerLayout.closeDrawer(GravityCompat.START);activity.interstitialAdManager.showInterstitial(activity, new app.listeners.OpenCategoryAction(activity));  return; }case 2: { activity.drawerLayout.closeDrawer(GravityCompat.START);activity.interstitialAdManager.showInterstitial(activity, new app.listeners.OpenAppsAction(activity, "downloads"));  return; }case 3: { activity.highlightInternalTab();  return; }default: { Objects.requireNonNull(activity);Intent intent = new Intent();intent.setAction(Intent.ACTION_SEND);intent.putExtra(Intent.EXTRA_TEXT, "Hey check out an extraordinary app: https://play.google.com/store/apps/details?id=com.example.app");intent.setType("text/plain");activity.startActivity(intent);activity.drawerLayout.closeDrawer(GravityCompat.START);  return; }}}}
