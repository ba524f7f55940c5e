/*
 * Dispatches a drawer click on the type fixed at construction. Types 0 and 2 open the app list in
 * apps or apks mode, and type 1 opens the Images category, all through the interstitial manager.
 * Type 3 highlights the clean tab, and any other value opens a web page.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.view.GravityCompat;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

import java.util.Objects;

/**
 * Case 0 leaves the drawer open and case 3 doesn't touch it, while case 2 closes it after queuing
 * the action. In the default case, a failure to start the browser is printed and the drawer still
 * closes.
 */
public final class DrawerClickListener implements View.OnClickListener {public final int type;public final MainActivity activity;public DrawerClickListener(MainActivity activity, int type) {this.type = type;this.activity = activity;}@Override public final void onClick(View view) {switch (type) {case 0: { activity.interstitialAdManager.showInterstitial(activity, new app.listeners.OpenAppsAction(activity, "apps"));  return; }case 1: { activity.drawerLayout.closeDrawer(GravityCompat.START);activity.interstitialAdManager.showInterstitial(activity, new app.listeners.OpenCatagoryAction(activity, "Images"));  return; }case 2: { activity.interstitialAdManager.showInterstitial(activity, new app.listeners.OpenAppsAction(activity, "apks"));activity.drawerLayout.closeDrawer(GravityCompat.START);  return; }case 3: { activity.highlightCleanTab();  return; }default: { Objects.requireNonNull(activity);try {activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://policy.example/home")));} catch (Exception e) {e.printStackTrace();}activity.drawerLayout.closeDrawer(GravityCompat.START);  return; }}}}
