/*
 * Shows the settings screen. It fades the layout in, colors the system bars for the current theme
 * and attaches a SettingsClickListener to the return icon and to each of the seven option rows.
 * Each listener gets this activity, whose public fields hold the prefs, both dialogs and the
 * downloads and cache directories. HomeActivity.onResume reads and clears the static
 * settingsChanged flag. deleteRecursive is a static helper that removes a file or a whole
 * directory tree.
 */
package com.draverex.zenx;

import app.ui.SettingsClickListener;

import app.util.ToastUtil;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import common.PrefsHolder;

import java.io.File;

public class SettingsActivity extends AppCompatActivity {

    /**
     * HomeActivity.onResume reads this flag, refreshes its adapter when one exists and resets it
     * to false.
     */
    public static boolean settingsChanged = false;
    /**
     * Built from ToastUtil.downloadDir when the activity object is constructed, before onCreate
     * runs.
     */
    public final File downloadsDir = new File(ToastUtil.downloadDir);
    public RelativeLayout layoutOne, layoutTwo, layoutThree, layoutFour, layoutFive, layoutSix, layoutSeven;
    public BottomSheetDialog helper;
    public PrefsHolder prefs;
    public Dialog dialog;
    public File cacheDir;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Set Status Bar Color
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.colorNavigation));

            // Set Navigation Bar Color
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.colorNavigation));

            // Use dark status and navigation bar icons when the theme is not dark
            if (!ToastUtil.isNightMode(this))
                getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
        } else {
            // Set Status Bar Color
            getWindow().setStatusBarColor(Color.BLACK);

            // Set Navigation Bar Color
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        RelativeLayout mainParent = findViewById(R.id.settingsLayout);
        // Scale is set to 1.0 and animated to 1.0, so only the fade from fully transparent to
        // opaque is visible.
        mainParent.setScaleX(1.0f);
        mainParent.setScaleY(1.0f);
        mainParent.setAlpha(0.0f);
        mainParent.animate().alpha(1.0f).setDuration(400).setInterpolator(new AccelerateInterpolator()).start();
        mainParent.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).setInterpolator(new AccelerateInterpolator()).start();

        prefs = PrefsHolder.getInstance(getApplicationContext());

        // Both dialogs are created once per activity and kept in public fields.
        helper = new BottomSheetDialog(SettingsActivity.this);
        dialog = new Dialog(SettingsActivity.this, R.style.Theme_ModalDialog_WithAnimation);

        layoutOne = findViewById(R.id.layoutOne);
        layoutTwo = findViewById(R.id.layoutTwo);
        layoutThree = findViewById(R.id.layoutThree);
        layoutFour = findViewById(R.id.layoutFour);
        layoutFive = findViewById(R.id.layoutFive);
        layoutSix = findViewById(R.id.layoutSix);
        layoutSeven = findViewById(R.id.layoutSeven);

        TextView textView = findViewById(R.id.default_quality);
        // setSelected(true) is what starts marquee scrolling for a TextView whose ellipsize mode
        // is marquee.
        textView.setSelected(true);

        TextView appVersion = findViewById(R.id.version);
        // A fixed string, not read from the package info.
        appVersion.setText("Version v1.1");

        findViewById(R.id.returnIcon).setOnClickListener(new SettingsClickListener(this, 0));

        layoutOne.setOnClickListener(new SettingsClickListener(this, 1));

        layoutTwo.setOnClickListener(new SettingsClickListener(this, 2));

        // Captured before the listener for row three is attached.
        cacheDir = getCacheDir();
        layoutThree.setOnClickListener(new SettingsClickListener(this, 3));

        layoutFour.setOnClickListener(new SettingsClickListener(this, 4));

        layoutFive.setOnClickListener(new SettingsClickListener(this, 5));

        layoutSix.setOnClickListener(new SettingsClickListener(this, 6));

        layoutSeven.setOnClickListener(new SettingsClickListener(this, 7));

    }


    /**
     * Deletes depth first: children go before their parent, and the first failure returns false at
     * once and leaves the rest in place. A null path, or one that is neither a file nor a
     * directory, also gives false. For a directory d holding file a and folder b with file c,
     * listed in that order, the deletions run a, c, b, then d.
     */
    public static boolean deleteRecursive(File dir) {
        //recursively delete the directory and its contents

        if (dir != null && dir.isDirectory()) {
            String[] children = dir.list();
            for (int i = 0; i < children.length; i++) {
                boolean success = deleteRecursive(new File(dir, children[i]));
                if (!success) {
                    return false;
                }
            }
            // Reached only when every child was removed, so the directory is empty at this point.
            return dir.delete();
        } else if (dir != null && dir.isFile()) {
            // A plain file needs only a single delete, whose result is returned as is.
            return dir.delete();
        } else {
            return false;
        }
    }

}
