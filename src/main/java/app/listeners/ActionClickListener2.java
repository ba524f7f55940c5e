/*
 * Handles a click in one of four ways, chosen by the type given at construction, with target and
 * extra cast differently in each case. Type 0 opens a file through the adapter's item helper. Type
 * 1 shows a "Deleting..." progress dialog and starts a DeleteTask on a new thread. Type 2 opens
 * the junk files screen, and any other value runs an ActionHandler. Cases 1, 2 and the default
 * also dismiss an AlertDialog.
 */
package app.listeners;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.AllApplicationsActivity;
import com.velvato.clean.fileexplorerapp.Activites.CleanerActivities.JunkFilesActivity;
import com.velvato.clean.fileexplorerapp.Activites.InternalStorageActivity;

import app.handlers.ActionHandler;

import java.io.File;
import java.util.Objects;

/**
 * The casts work only if the constructor got the target and extra pair its type expects; a
 * mismatch throws ClassCastException at click time. Case 0 does nothing for directories. Case 1
 * dismisses the confirming dialog right after starting the thread, without waiting for the delete
 * to finish.
 */
public final class ActionClickListener2 implements View.OnClickListener {public final int type;public final Object target;public final Object extra;public ActionClickListener2(Object target, Object extra, int type) {this.type = type;this.target = target;this.extra = extra;}@Override public final void onClick(View view) {switch (type) {case 0: { AllApplicationsActivity.FileAdapter fileAdapter = (AllApplicationsActivity.FileAdapter) target;  File file = (File) extra;  Objects.requireNonNull(fileAdapter);if (file.isFile()) {fileAdapter.itemHelper.openFile(file, fileAdapter.activity, file.getAbsolutePath());}  return; }case 1: { InternalStorageActivity activity = (InternalStorageActivity) target;  AlertDialog dialog = (AlertDialog) extra;  Objects.requireNonNull(activity);ProgressDialog progress = new ProgressDialog(activity);progress.setMessage("Deleting...");progress.show();new Thread(new DeleteTask(activity, progress, 0)).start();dialog.dismiss();  return; }case 2: { AlertDialog dialog = (AlertDialog) target;  Activity activity = (Activity) extra;  dialog.dismiss();Intent intent = new Intent(activity, JunkFilesActivity.class);intent.putExtra("int_type", "J_files");activity.startActivity(intent);  return; }default: { ActionHandler handler = (ActionHandler) target;  AlertDialog dialog = (AlertDialog) extra;  handler.execute();dialog.dismiss();  return; }}}}
