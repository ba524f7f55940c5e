package app.listeners;

import android.app.Activity;
import android.view.View;

import androidx.appcompat.app.d_2;

import com.velvato.clean.fileexplorerapp.Activites.MainActivity;

import app.dialogs.LockDialog;

import java.util.Objects;

/**
 * The dialog is dismissed before the activity finishes, so it is not shown over a finishing
 * screen.
 */
public final class FinishClickListener implements View.OnClickListener {public final MainActivity activity;public final d_2 dialog;public FinishClickListener(MainActivity activity, d_2 dialog) {this.activity = activity;this.dialog = dialog;}@Override public final void onClick(View view) {Activity activity = this.activity;  d_2 dialog = this.dialog;  int i = MainActivity.defaultIndex;  Objects.requireNonNull(activity);((LockDialog) dialog).dismiss();activity.finish();}}
