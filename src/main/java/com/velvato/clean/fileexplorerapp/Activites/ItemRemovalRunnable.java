package com.velvato.clean.fileexplorerapp.Activites;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.velvato.clean.fileexplorerapp.R;

import app.listeners.BatteryStatusCallback;
import app.listeners.HideViewRunnable;

/**
 * Removes the entries of adapter.apps one by one at position, animating the row icon, until the
 * list is empty.
 */
public class ItemRemovalRunnable implements Runnable {
    public final BatterySaverActivity.BatteryAppAdapter adapter;
    public final int position;
    public final BatterySaverActivity.BatteryAppAdapter.BatteryAppViewHolder holder;

    public ItemRemovalRunnable(BatterySaverActivity.BatteryAppAdapter adapter, int position, BatterySaverActivity.BatteryAppAdapter.BatteryAppViewHolder holder) {
        this.adapter=adapter;
        this.position=position;
        this.holder=holder;
    }
    @Override
    public void run() {
        // Each pass removes whichever entry has shifted into position, or the last entry once the
        // list is no longer than position.
        while (adapter.apps.size()>0){
            adapter.animationStopped = true;
            int index=Math.min(position, adapter.apps.size() - 1);
            Animation animation= AnimationUtils.loadAnimation(adapter.context, R.anim.center_to_left);
            holder.iconView.startAnimation(animation);
            adapter.apps.remove(index);
            adapter.notifyItemRangeRemoved(index, 1);
            // Rebinds the rows from position to the end so that shifted rows pick up their new
            // indexes.
            adapter.notifyItemRangeChanged(index, adapter.apps.size() - index);
            // this is for deactivating wifi
            BatteryStatusCallback callback = (BatteryStatusCallback) adapter.selectionListener;
            // Below API 29 only. Wifi is turned off on the first pass that finds it on, and
            // label is hidden 2000 ms later.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                WifiManager wifiManager = (WifiManager) callback.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
                if (wifiManager.isWifiEnabled()) {
                    callback.label.setVisibility(View.VISIBLE);
                    wifiManager.setWifiEnabled(false);
                    new Handler().postDelayed(new HideViewRunnable(callback), 2000L);
                }
            }


        }
    }
}
