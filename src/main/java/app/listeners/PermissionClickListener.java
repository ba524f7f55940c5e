/*
 * Handles a permission dialog button. Type 0 sends the user to the all-files access settings for
 * this package, using request code 10210 so the result returns to MainActivity. Any other type
 * runs an ActionHandler and dismisses the dialog.
 */
package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

import app.handlers.ActionHandler;

import java.util.Objects;

/**
 * If the per-app settings screen can't be started, the catch falls back to the general all-files
 * access list with the same request code. In the default case the field named activity holds an
 * ActionHandler.
 */
public final class PermissionClickListener implements View.OnClickListener {public final int type;public final Object activity;public final AlertDialog dialog;public PermissionClickListener(Object activity, AlertDialog dialog, int type) {this.type = type;this.activity = activity;this.dialog = dialog;}@Override public final void onClick(View view) {switch (type) {case 0: { MainActivity activity = (MainActivity) this.activity;  Objects.requireNonNull(activity);dialog.dismiss();try {Intent intent = new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION);intent.addCategory(Intent.CATEGORY_DEFAULT);intent.setData(Uri.parse(String.format("package:%s", activity.getApplicationContext().getPackageName())));activity.startActivityForResult(intent, 10210);} catch (Exception e) {Intent intent = new Intent();intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION);activity.startActivityForResult(intent, 10210);}  return; }default: { ActionHandler handler = (ActionHandler) this.activity;  handler.execute();dialog.dismiss();  return; }}}}
