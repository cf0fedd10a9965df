package com.draverex.zenx.activities;

import app.tasks.DeferredRunnable;

import app.wallpaper.DownloadsClickListener;
import app.wallpaper.PageIndexSetter;
import app.wallpaper.SpacingItemDecoration;

import app.gallery.ImageAdapter;

import app.util.DrawableUtil;
import app.util.ToastUtil;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.ads.AdView;

import com.google.android.material.bottomsheet.BottomSheetDialog;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.draverex.zenx.R;

import java.util.ArrayList;

import results.ResultCallback;

import androidx.viewpager2.widget.MarginPageTransformer;

public class WVDownloadsActivity extends AppCompatActivity {

    public ViewPager2 pager;
    /**
     * Static and shared with DownloadsActivity, which clears it and reloads the grid whenever it
     * finds entries. Nothing in this file adds to it.
     */
    public static final ArrayList deletedPositions = new ArrayList();
    /**
     * Registered only after the adapter is set, and unregistered in onDestroy unless isRecreating
     * is true.
     */
    public final PageIndexSetter pageChangeCallback = new PageIndexSetter(0);

    /**
     * Registering in a field initialiser meets the rule that activity-result launchers must be
     * registered before the activity reaches STARTED.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new ResultCallback(this, 3));

    /**
     * Static so that DownloadsActivity can read it after this screen closes. It is also saved
     * under "pos" across recreation.
     */
    public static int selectedPosition = 0;
    public Dialog wallpaperDialog, loadingDialog;
    /**
     * When true, onDestroy skips unregistering the callback and the launcher and leaves the intent
     * extras in place.
     */
    public boolean isRecreating;
    public ArrayList dataList;

    public LinearLayout setButtonBar, applyButtonBar;
    public WallpaperManager wallpaperManager;

    public ImageAdapter pagerAdapter;

    public FrameLayout adContainer;
    public AdView adView;

    public BottomSheetDialog adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wv_downloads);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setStatusBarColor(ContextCompat.getColor(this, R.color.downloads_surface));
            getWindow().setNavigationBarColor(ContextCompat.getColor(this, R.color.downloads_surface));
            if (!ToastUtil.isNightMode(this)) {
                int flags = 0;
                flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                flags |= View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
                getWindow().getDecorView().setSystemUiVisibility(flags);
            }
        } else {
            getWindow().setStatusBarColor(Color.BLACK);
            getWindow().setNavigationBarColor(Color.BLACK);
        }

        // Only the window style is set here; no content view is given to this dialog.
        wallpaperDialog = new Dialog(this, R.style.FullScreenDialog);

        setButtonBar = findViewById(R.id.wv_set_btn_bar);
        applyButtonBar = findViewById(R.id.apply_btn_bar);
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        pager = findViewById(R.id.pager);

        adContainer = findViewById(R.id.ad_container);
        adView = new AdView(this);
        adContainer.addView(adView);

        adContainer.post(new DeferredRunnable(this, 10));

        adManager = new BottomSheetDialog(this);

        loadingDialog = new Dialog(this, R.style.FullScreenDialog);
        // Non-cancelable, so back presses and outside taps cannot dismiss the loading dialog; the
        // code must dismiss it itself.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.dialog_loading_wallpaper);
        loadingDialog.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());

        // This is an unchecked cast, and the result is null when the extra is absent, which the
        // final else branch handles.
        dataList = (ArrayList) getIntent().getSerializableExtra("dataArrayList");

        findViewById(R.id.back_ic).setOnClickListener(new DownloadsClickListener(this, 0));

        // Leaves a 4-pixel gap between neighbouring pages during a swipe.
        MarginPageTransformer pt = new MarginPageTransformer(4);
        pager.setPageTransformer(pt);
        pager.addItemDecoration(new SpacingItemDecoration(0));

        applyButtonBar.setOnClickListener(new DownloadsClickListener(this, 1));
        setButtonBar.setOnClickListener(new DownloadsClickListener(this, 2));

        // Saved state takes priority over the intent. After a rotation, for example, the position
        // saved under "pos" is restored, not the one the screen was opened with.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("pos");
            dataList = (ArrayList) savedInstanceState.getSerializable("dataArrayList");
            pagerAdapter = new ImageAdapter(getApplicationContext(), dataList);

            pager.setAdapter(pagerAdapter);
            // Keeps one page built on each side of the visible one.
            pager.setOffscreenPageLimit(1);
            pager.registerOnPageChangeCallback(pageChangeCallback);
            // Passing false jumps straight to the page with no scroll animation.
            pager.setCurrentItem(selectedPosition, false);
        } else if (dataList != null) {
            selectedPosition = getIntent().getIntExtra("pos", 0);
            pagerAdapter = new ImageAdapter(getApplicationContext(), dataList);
            pager.setAdapter(pagerAdapter);
            pager.setOffscreenPageLimit(1);
            pager.registerOnPageChangeCallback(pageChangeCallback);
            pager.setCurrentItem(selectedPosition, false);
        } else {
            ToastUtil.show(this, "Something went wrong!");
            // finish() does not stop the rest of onCreate, but no code follows in this branch.
            finish();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();
        // This cleanup runs only when the activity is not being recreated.
        if (!isRecreating) {
            if (pageChangeCallback != null)
                pager.unregisterOnPageChangeCallback(pageChangeCallback);

            // Drops the extras from this activity's intent, so a later read of the intent cannot
            // rebuild the same list.
            getIntent().removeExtra("pos");
            getIntent().removeExtra("dataArrayList");

            if (permissionLauncher != null) permissionLauncher.unregister();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null)
            adView.pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Uses the same keys that onCreate reads in its savedInstanceState branch.
        outState.putSerializable("dataArrayList", dataList);
        outState.putInt("pos", selectedPosition);
    }
}
