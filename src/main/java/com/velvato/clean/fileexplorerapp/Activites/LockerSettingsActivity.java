/*
 * Shows the locker settings screen from the activity_locker_settings layout; this class adds no
 * behaviour of its own.
 */
package com.velvato.clean.fileexplorerapp.Activites;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.velvato.clean.fileexplorerapp.R;

public class LockerSettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_locker_settings);
    }
}
