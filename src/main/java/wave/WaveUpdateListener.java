package wave;

import android.animation.ValueAnimator;

import com.ssynhtn.waveview.WaveView;

/**
 * Redraws the wave view on every frame of the wave animation.
 */
public class WaveUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final WaveView waveView;

    public WaveUpdateListener(WaveView waveView) {
        this.waveView = waveView;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        waveView.postInvalidateOnAnimation();
    }
}
