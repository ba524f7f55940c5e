/*
 * Shows the battery level and the charging source from the ACTION_BATTERY_CHANGED broadcast, which
 * is registered in onCreate and unregistered in onDestroy. A WaveView gets three randomized waves,
 * driven by one AnimatorSet of endlessly looping animators that onPause and onResume pause and
 * resume. A shimmer overlay runs for two seconds after creation. BatteryAppAdapter lists apps by
 * label and icon, and while animationStopped is false it posts an ItemRemovalRunnable for each
 * bound row three seconds after binding.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.velvato.clean.fileexplorerapp.R;
import com.ssynhtn.waveview.WaveView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import callbacks.Callback;

import app.listeners.ClickHandler;
import app.listeners.MultiActionClickListener;

import wave.WaveUpdateListener;

public class BatterySaverActivity extends AppCompatActivity {

    public static final int DEFAULT_PLUG_STATE = 0;
    public ShimmerFrameLayout shimmerLayout;
    public TextView levelText;
    public TextView chargingText;
    public WaveView waveView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_battery_saver);

        shimmerLayout = findViewById(R.id.shimmer_layout);
        levelText = findViewById(R.id.batter_status_tv);
        TextView levelLabel = findViewById(R.id.charging_tv);
        chargingText = findViewById(R.id.charging_using_tv);
        waveView = findViewById(R.id.wave_view);
        // Two waves are created with flag true and one with flag false. All of them must be in
        // waveView.waves before the animator block below, which only covers the waves present at that
        // point.
        for (int i = 0; i < 2; i++) {
            WaveView.WaveData[] waves = {createSimpleWave(true)};
            Collections.addAll(waveView.waves, waves);
            waveView.requestLayout();
        }
        for (int i = 0; i < 1; i++) {
            WaveView.WaveData[] waves = {createSimpleWave(false)};
            Collections.addAll(waveView.waves, waves);
            waveView.requestLayout();
        }

        // start one looping animator per wave, only the first one redraws the view
        if (waveView.animatorSet == null) {
            waveView.animatorSet = new AnimatorSet();
            ArrayList<Animator> animators = new ArrayList<>();
            boolean first = true;
            for (WaveView.WaveData wave : waveView.waves) {
                ValueAnimator animator = ValueAnimator.ofFloat(0.0F, 1.0F);
                // Each wave loops on its own period, its duration times its scale. For example,
                // 2500 ms with scale 1 runs the value from 0 to 1 every 2.5 seconds.
                animator.setDuration((long) (wave.duration * wave.durationScale));
                animator.setInterpolator(new LinearInterpolator());
                animator.setRepeatMode(ValueAnimator.RESTART);
                animator.setRepeatCount(ValueAnimator.INFINITE);
                if (first) {
                    animator.addUpdateListener(new WaveUpdateListener(waveView));
                }
                wave.animator = animator;
                animators.add(animator);
                first = false;
            }
            waveView.animatorSet.playTogether(animators);
            waveView.animatorSet.start();
        }

        View backButton = findViewById(R.id.back_btn);
        View optimizeButton = findViewById(R.id.optimize_btn);

        // Battery broadcasts are sticky, so the receiver gets the current state right after
        // registering and then every change. It stays registered until onDestroy.
        registerReceiver(batteryReceiver
                , new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        shimmerLayout.startShimmer();
        // A Handler built without arguments uses the current thread's looper, here the main
        // thread, so the shimmer is stopped on the UI thread.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                shimmerLayout.stopShimmer();
                shimmerLayout.hideShimmer();
            }
        }, 2000);

        backButton.setOnClickListener(new ClickHandler(this,1));
        optimizeButton.setOnClickListener(new MultiActionClickListener(this,1));
    }

    // battery receiver
    public final BroadcastReceiver batteryReceiver = new BroadcastReceiver() {
        @SuppressLint("SetTextI18n")
        @Override
        public void onReceive(Context context, Intent intent) {
            boolean usbCharge = false;
            boolean acCharge = false;
            // EXTRA_PLUGGED is 0 on battery and -1 when absent. Other plug types, such as
            // wireless, match neither USB nor AC and leave the previous text in place.
            int chargePlug = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, -1);
            usbCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_USB;
            acCharge = chargePlug == BatteryManager.BATTERY_PLUGGED_AC;
            if (chargePlug == 0) {
                chargingText.setText("On battery");
            } else {

                if (usbCharge) {
                    chargingText.setText("Charging using USB");
                }
                if (acCharge) {
                    chargingText.setText("Charging using AC");
                }
            }

            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // The float cast keeps the fraction before truncating. Level 57 of scale 60 gives
            // 95.0, shown as "95%", and 58 of 60 gives 96.67, shown as "96%". If both extras are
            // missing, -1 over -1 shows "100%".
            float batteryPct = level * 100 / (float) scale;
            levelText.setText(String.valueOf((int) batteryPct) + "%");
        }
    };

    @Override
    public void onPause() {
        super.onPause();
        AnimatorSet animatorSet = waveView.animatorSet;
        // waveView.paused records a pause made here. This keeps pause and resume strictly alternating,
        // since isStarted stays true while the set is paused.
        if (animatorSet != null && animatorSet.isStarted() && !waveView.paused) {
            waveView.paused = true;
            AnimatorSet runningSet = waveView.animatorSet;
            if (runningSet != null) {
                runningSet.pause();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        AnimatorSet animatorSet = waveView.animatorSet;
        if (animatorSet != null && animatorSet.isStarted() && waveView.paused) {
            waveView.paused = false;
            AnimatorSet pausedSet = waveView.animatorSet;
            if (pausedSet != null) {
                pausedSet.resume();
            }
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver(batteryReceiver);
    }

    // wave view animation
    private WaveView.WaveData createSimpleWave(boolean flag) {
        // Random ranges: start 800 to 900, amplitude 100 to 120, period 200 to 220, offset 0 to
        // 50, and duration 2000 to 3000 ms. The colors and the 0.3 height are fixed.
        float startX = (float) (800 + 100 * Math.random());
        float amplitude = (float) (100 + 20 * Math.random());
        float horizontalPeriod = (float) (200 + 20 * Math.random());
        float initialOffset = (float) (50 * Math.random());
        int color1 = Color.RED;
        int color2 = Color.BLUE;
        float heightPercent = 0.3f;
        long duration = (long) (2000 + 1000 * Math.random());

        return new WaveView.WaveData(startX, amplitude, horizontalPeriod, initialOffset, color1, color2, heightPercent, duration, flag);
    }


    /**
     * Inner, non-static class, so each instance holds a reference to its activity.
     */
    public class BatteryAppAdapter extends RecyclerView.Adapter {
        public Context context;
        public List<ApplicationInfo> apps;
        public boolean animationStopped;
        public Callback selectionListener;

        public BatteryAppAdapter(Context context, List<ApplicationInfo> apps, Callback selectionListener) {
            this.context = context;
            this.apps = apps;
            this.selectionListener = selectionListener;
        }

        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(context).inflate(R.layout.apps_layout_item, parent, false);
            return new BatteryAppViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            BatteryAppViewHolder appHolder = (BatteryAppViewHolder) holder;

            String packageName = this.apps.get(position).packageName;
            String applicationName;
            try {
                PackageManager packageManager = this.context.getPackageManager();
                applicationName = packageManager.getApplicationLabel(
                        packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA)).toString();
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
                // Falls back to an empty label when the package cannot be found.
                applicationName = "";
            }
            appHolder.nameText.setText(applicationName);

            try {
                Glide.with(this.context)
                        .asDrawable()
                        .load(this.context.getPackageManager()
                                .getApplicationIcon(this.apps.get(position).packageName))
                        .apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.ALL))
                        .into(appHolder.iconView);
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            // post the delayed per-item step unless the animation was stopped
            if (!animationStopped) {
                Handler handler = new Handler();
                final Runnable r = new ItemRemovalRunnable(this, position, appHolder);
                handler.postDelayed(r, 3000);
            }

        }

        @Override
        public int getItemCount() {
            return apps.size();
        }

        public class BatteryAppViewHolder extends RecyclerView.ViewHolder {
            public TextView nameText;
            public ImageView iconView;

            public BatteryAppViewHolder(View itemView) {
                super(itemView);
                nameText = itemView.findViewById(R.id.app_name);
                iconView = itemView.findViewById(R.id.app_icon);
            }
        }
    }
}
