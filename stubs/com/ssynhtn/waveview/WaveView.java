// Stand-in for the ssynhtn WaveView library: draws each of its waves as a filled sine path.
package com.ssynhtn.waveview;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class WaveView extends View {
    private static final int STEP = 8;

    // The waves, drawn in order.
    public final List<WaveData> waves = new ArrayList<>();
    // The animators of the waves, played together.
    public AnimatorSet animatorSet;
    // Whether the animation is paused.
    public boolean paused;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        for (WaveData wave : waves) {
            // One run of the animator moves the wave by one period.
            float fraction = wave.animator == null ? 0f : wave.animator.getAnimatedFraction();
            float shift = wave.startX + (wave.toRight ? fraction : -fraction) * wave.period;
            float level = height * (1f - wave.heightPercent) + wave.offset;
            path.reset();
            path.moveTo(0, height);
            for (int x = 0; x < width + STEP; x += STEP) {
                path.lineTo(x, level + wave.amplitude * (float) Math.sin(2 * Math.PI * (x - shift) / wave.period));
            }
            path.lineTo(width, height);
            path.close();
            paint.setShader(new LinearGradient(0, level - wave.amplitude, 0, height,
                    wave.topColor, wave.bottomColor, Shader.TileMode.CLAMP));
            canvas.drawPath(path, paint);
        }
    }

    public static class WaveData {
        // Duration of one period of movement, in milliseconds.
        public final long duration;
        // Scale applied to that duration.
        public float durationScale = 1f;
        // Drives the wave's movement.
        public ValueAnimator animator;
        private final float startX;
        private final float amplitude;
        private final float period;
        private final float offset;
        private final int topColor;
        private final int bottomColor;
        private final float heightPercent;
        private final boolean toRight;

        public WaveData(float startX, float amplitude, float period, float offset, int topColor, int bottomColor,
                   float heightPercent, long duration, boolean toRight) {
            this.startX = startX;
            this.amplitude = amplitude;
            this.period = period;
            this.offset = offset;
            this.topColor = topColor;
            this.bottomColor = bottomColor;
            this.heightPercent = heightPercent;
            this.duration = duration;
            this.toRight = toRight;
        }
    }
}
