package com.draverex.zenx.activities;

import tasks.DeferredRunnable;

import app.wallpaper.DownloadsClickListener;
import app.wallpaper.PageIndexSetter;
import app.wallpaper.SpacingItemDecoration;

import app.gallery.ImageAdapter;

import utils.ColorUtil;
import utils.DrawableUtil;
import utils.ToastUtil;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.fragment.app.B_2;
import androidx.viewpager2.widget.ViewPager2;

import ads.BannerView;

import adsupport.AdManager;

import base.BaseActivity;

import com.draverex.zenx.R;

import java.util.ArrayList;

import results.ResultCallback;

import transform.PagerTransformer;

public class WVDownloadsActivity extends BaseActivity {

    public ViewPager2 pager;
    /**
     * This static list outlives the activity. DownloadsActivity checks it on resume and empties
     * it.
     */
    public static final ArrayList pendingDownloads = new ArrayList();
    public final PageIndexSetter pageChangeCallback = new PageIndexSetter(0);

    public final androidx.activity.result.c_2 permissionLauncher = registerForResult(new B_2(2), new ResultCallback(this, 3));

    /**
     * This static field is shared with DownloadsActivity, which reads it on resume and resets it
     * to 0.
     */
    public static int selectedPosition = 0;
    public Dialog wallpaperDialog, loadingDialog;
    /**
     * While this is true, onDestroy skips the final teardown so the pager callback, intent extras
     * and launcher survive a recreate.
     */
    public boolean isRecreating;
    public ArrayList dataList;

    public LinearLayout setButtonBar, applyButtonBar;
    public WallpaperManager wallpaperManager;

    public ImageAdapter pagerAdapter;

    public FrameLayout adContainer;
    public BannerView adView;

    public AdManager adManager;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wv_downloads);

        // Same bar colouring as the grid screen: surface colour with dark icons in day mode on API
        // 26 and above, black bars below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            getWindow().setStatusBarColor(ColorUtil.getColor(this, R.color.downloads_surface));
            getWindow().setNavigationBarColor(ColorUtil.getColor(this, R.color.downloads_surface));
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

        wallpaperDialog = new Dialog(this, R.style.FullScreenDialog);

        setButtonBar = findViewById(R.id.wv_set_btn_bar);
        applyButtonBar = findViewById(R.id.apply_btn_bar);
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        pager = findViewById(R.id.pager);

        adContainer = findViewById(R.id.ad_container);
        adView = new BannerView(this);
        adContainer.addView(adView);

        adContainer.post(new DeferredRunnable(this, 10));

        adManager = new AdManager(this);

        loadingDialog = new Dialog(this, R.style.FullScreenDialog);
        // The loading dialog cannot be dismissed by the user; only code closes it.
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.dialog_loading_wallpaper);
        loadingDialog.getWindow().setBackgroundDrawable(DrawableUtil.getBackground());

        dataList = (ArrayList) getIntent().getSerializableExtra("dataArrayList");

        findViewById(R.id.back_ic).setOnClickListener(new DownloadsClickListener(this, 0));

        PagerTransformer pt = new PagerTransformer(4);
        pager.setPageTransformer(pt);
        pager.w.g(new SpacingItemDecoration(0));

        applyButtonBar.setOnClickListener(new DownloadsClickListener(this, 1));
        setButtonBar.setOnClickListener(new DownloadsClickListener(this, 2));

        // A saved state wins over the intent. The list and position come from the bundle under the
        // same keys that onSaveInstanceState writes.
        if (savedInstanceState != null) {
            selectedPosition = savedInstanceState.getInt("pos");
            dataList = (ArrayList) savedInstanceState.getSerializable("dataArrayList");
            pagerAdapter = new ImageAdapter(getApplicationContext(), dataList);

            pager.setAdapter(pagerAdapter);
            pager.setOffscreenPageLimit(1);
            ((ArrayList) pager.p.b).add(pageChangeCallback);
            // This jumps to the saved page without animation, so the pager opens directly on that
            // item.
            pager.b(selectedPosition, false);
        } else if (dataList != null) {
            // When the intent has no "pos" extra, the pager starts at 0.
            selectedPosition = getIntent().getIntExtra("pos", 0);
            pagerAdapter = new ImageAdapter(getApplicationContext(), dataList);
            pager.setAdapter(pagerAdapter);
            pager.setOffscreenPageLimit(1);
            ((ArrayList) pager.p.b).add(pageChangeCallback);
            pager.b(selectedPosition, false);
        } else {
            ToastUtil.showToast(this, "Something went wrong!");
            finish();
        }

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();
        // Teardown runs only on a real finish. The extras are removed so a later reuse of this
        // intent cannot reopen the old list or position.
        if (!isRecreating) {
            if (pageChangeCallback != null)
                ((ArrayList) pager.p.b).remove(pageChangeCallback);

            getIntent().removeExtra("pos");
            getIntent().removeExtra("dataArrayList");

            if (permissionLauncher != null) permissionLauncher.I();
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
        // These keys must match the ones read in onCreate, or a restore brings back null data.
        outState.putSerializable("dataArrayList", dataList);
        outState.putInt("pos", selectedPosition);
    }
}
