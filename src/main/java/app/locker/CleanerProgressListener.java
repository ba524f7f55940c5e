/*
 * Animator listener that copies each integer frame value into a progress bar and a percent label,
 * and once the value passes 99 shows the hidden container and tints the label and bar green.
 */
package app.locker;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class CleanerProgressListener implements ValueAnimator.AnimatorUpdateListener {

    public final ProgressBar progressBar;
    public final TextView percentText;
    public final LinearLayout container;

    public CleanerProgressListener(CleanerController cleanerController, ProgressBar progressBar, TextView progressText, LinearLayout linearLayout) {
        this.progressBar = progressBar;
        this.percentText = progressText;
        this.container = linearLayout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        int progress = (Integer) valueAnimator.getAnimatedValue();

        progressBar.setProgress(progress);
        percentText.setText(progress + "%");

        // Of the 0 to 100 range only the final value, 100, passes this test, so the container
        // appears and the colours switch exactly at completion.
        if (progress > 99) {
            container.setVisibility(View.VISIBLE);
            int color = Color.parseColor("#01EE77");
            percentText.setTextColor(color);
            color = Color.parseColor("#01EE77");
            progressBar.getIndeterminateDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
            progressBar.getProgressDrawable().setColorFilter(color, PorterDuff.Mode.SRC_IN);
        }
    }
}
