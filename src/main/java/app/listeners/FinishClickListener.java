/*
 * On click, dismisses the given dialog and then finishes the main activity.
 */
package app.listeners;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

import java.util.Objects;

/**
 * The dialog is dismissed first, so it is not left attached to the activity as it finishes.
 */
public final class FinishClickListener implements View.OnClickListener {public final MainActivity activity;public final AlertDialog dialog;public FinishClickListener(MainActivity activity, AlertDialog dialog) {this.activity = activity;this.dialog = dialog;}@Override public final void onClick(View view) {Objects.requireNonNull(activity);dialog.dismiss();activity.finish();}}
