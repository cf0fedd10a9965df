/*
 * Applies the saved dark-mode preference, shows the launcher layout with matching bar colors, then
 * after one second runs a DeferredRunnable.
 */
package com.draverex.zenx;

import app.tasks.DeferredRunnable;

import common.PrefsHolder;

import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.core.content.ContextCompat;

public class LauncherActivity extends AppCompatActivity {

    @Override
    public final void onCreate(Bundle savedInstanceState) {

        // Reads 0 when the key has never been written.
        int i = PrefsHolder.getInstance(getApplicationContext()).sharedPreferences.getInt("darkMode", 0);

        // 1 selects MODE_NIGHT_YES (2), 2 selects MODE_NIGHT_NO (1) and 0 follows the system (-1);
        // any other value leaves the default night mode unchanged.
        if (i != 0) {
            switch(i) {
                case 1 : 
                    AppCompatDelegate.setDefaultNightMode(2);
                    break;
                case 2 : 
                    AppCompatDelegate.setDefaultNightMode(1);
                    break;
            }
        } else {
            AppCompatDelegate.setDefaultNightMode(-1);
        }

        // Night mode is set before super.onCreate so the activity is created with the matching
        // theme.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        // Set Status Bar Color
        getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorCenterBackground));

        // Set Navigation Bar Color
        getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorCenterBackground));

         // Delay in millis before the deferred task runs
        int LAUNCHER_DELAY = 1000;

        // DeferredRunnable kind 8 runs on the main thread once the delay has passed.
        new Handler().postDelayed(new DeferredRunnable(this, 8), LAUNCHER_DELAY);
    }




}
