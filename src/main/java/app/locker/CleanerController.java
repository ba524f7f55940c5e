/*
 * Shows a full-screen white dialog with a native ad slot, where a progress bar counts from 0 to
 * 100 over a given duration before a done button appears, and deletes files under a directory
 * tree. A ValueAnimator drives CleanerProgressListener, which updates the bar and percent label
 * and reveals the done button at the end. DismissAndFinishListener then closes the dialog and,
 * when isExit is set, the activity too.
 */
package app.locker;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvato.clean.fileexplorerapp.R;

import ads.NativeAdManager;

import java.io.File;

public class CleanerController {

    public FileActions fileActions = new FileActions();
    public NativeAdManager adHelper = new NativeAdManager();

    public void showCleanerAnimation(Activity activity, String spaceText, int time, boolean isExit) {

        Dialog dialog = new Dialog(activity, -1);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        dialog.setContentView(R.layout.clearner_anim_bg);
        dialog.setCancelable(false);

        ProgressBar progressBar = dialog.findViewById(R.id.cleaner_progress);
        TextView progressText = dialog.findViewById(R.id.progress_tv);
        TextView spaceTextView = dialog.findViewById(R.id.space_tv);
        FrameLayout nativeView = dialog.findViewById(R.id.native_View);

        LinearLayout doneButton = dialog.findViewById(R.id.done_btn_cleaner);
        spaceTextView.setText(spaceText);

        DisplayMetrics displaymetrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The ad slot spans the full screen width and a quarter of its height; e.g. a 1080x2400
        // pixel display gives a 1080x600 slot.
        int height = displaymetrics.heightPixels / 4;
        int width = displaymetrics.widthPixels;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        nativeView.setLayoutParams(params);

        RelativeLayout container = dialog.findViewById(R.id.native_parent);
        TextView noAdBtn = dialog.findViewById(R.id.noAd_btn);
        adHelper.showNativeAd(activity, nativeView, container, noAdBtn);


        // Integer steps from 0 to 100 spread linearly over time milliseconds; e.g. time 6000
        // advances about one percent every 60 ms.
        ValueAnimator progressAnimator = ValueAnimator.ofInt(0, 100);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.setStartDelay(0);
        progressAnimator.setDuration(time);
        progressAnimator
                .addUpdateListener(new CleanerProgressListener(this, progressBar, progressText, doneButton));
        progressAnimator.start();
        // The dialog is not cancelable, so this button is the only way to close it; isExit decides
        // whether the activity is finished as well.
        doneButton.setOnClickListener(new DismissAndFinishListener(dialog, isExit, activity));
        dialog.show();
    }

    /**
     * Deletes every plain file in the directory tree, recursing into subdirectories first, but
     * leaves the directories themselves in place.
     */
    public final void deleteRecursively(File cacheLocation) {
        File[] files = cacheLocation.listFiles();
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory()) {
                deleteRecursively(files[i]);
            } else {
                if (files[i].exists())
                    files[i].delete();
            }
        }
    }
}
