package com.draverex.zenx.activities;

import app.tasks.DeferredRunnable;

import app.wallpaper.PageIndexSetter;
import app.wallpaper.SpacingItemDecoration;
import app.wallpaper.WallViewClickListener;

import app.gallery.WallAdapter;

import app.util.DrawableUtil;
import app.util.ToastUtil;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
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

import app.util.MultiplexAdapter;

import androidx.viewpager2.widget.MarginPageTransformer;

public class WallView extends AppCompatActivity {

    public ViewPager2 pager;
    /**
     * Built with code 1, unlike the 0 used by WVDownloadsActivity. It is registered after the
     * adapter is set.
     */
    public final PageIndexSetter pageChangeCallback = new PageIndexSetter(1);
    /**
     * The permission result goes to MultiplexAdapter with code 5. Registering in a field
     * initialiser meets the rule that launchers must be registered before the activity reaches
     * STARTED.
     */
    public final ActivityResultLauncher<String> permissionLauncher = registerForActivityResult(new ActivityResultContracts.RequestPermission(), new MultiplexAdapter(this, 5));

    public Dialog loadingDialog;
    public boolean isRecreating;
    public ArrayList dataList;
    /**
     * Static, and saved under "currentItemPos" so the pager reopens on the same page after
     * recreation.
     */
    public static int currentItemPos;
    /**
     * The pixel width and height joined by "x": a width of 1080 and a height of 2400 give
     * "1080x2400".
     */
    public String displayRes;

    public LinearLayout setButtonBar, applyButtonBar;

    public WallpaperManager wallpaperManager;

    public WallAdapter pagerAdapter;

    public FrameLayout adContainer;
    public AdView adView;

    public BottomSheetDialog adManager;
    /**
     * Static, starting empty. A restore replaces it wholesale with the list saved in the bundle.
     */
    public static ArrayList downloadsPosition = new ArrayList();

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_wall_view);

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

        setButtonBar = findViewById(R.id.set_btn_bar);
        applyButtonBar = findViewById(R.id.apply_btn_bar);
        wallpaperManager = WallpaperManager.getInstance(getApplicationContext());
        pager = findViewById(R.id.pager);

        Display display = ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        int deviceWidth = displayMetrics.widthPixels;
        int deviceHeight = displayMetrics.heightPixels;

        // Always computed here, but a restore overwrites it with the value saved in the bundle.
        displayRes = deviceWidth+"x"+deviceHeight;

        adManager = new BottomSheetDialog(this);

        loadingDialog = new Dialog(this, R.style.FullScreenDialog);
        loadingDialog.setCancelable(false);
        loadingDialog.setContentView(R.layout.dialog_loading_wallpaper);
        loadingDialog.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());

        // This is an unchecked cast, and the result is null when the extra is absent, which the
        // final else branch handles.
        dataList = (ArrayList) getIntent().getSerializableExtra("dataArrayList");

        adContainer = findViewById(R.id.ad_container);
        adView = new AdView(this);
        adContainer.addView(adView);

        // Posting queues the ad setup until after onCreate has returned and the container is in
        // the view tree.
        adContainer.post(new DeferredRunnable(this, 12));

        findViewById(R.id.back_ic).setOnClickListener(new WallViewClickListener(this, 1));

        MarginPageTransformer pt = new MarginPageTransformer(4);
        pager.setPageTransformer(pt);
        pager.addItemDecoration(new SpacingItemDecoration(1));

        applyButtonBar.setOnClickListener(new WallViewClickListener(this, 2));
        setButtonBar.setOnClickListener(new WallViewClickListener(this, 3));


        // Saved state takes priority over the intent, so after a rotation the pager reopens on the
        // saved page and keeps the saved resolution string.
        if (savedInstanceState != null) {

            dataList = (ArrayList) savedInstanceState.getSerializable("dataArrayList");
            downloadsPosition = savedInstanceState.getIntegerArrayList("downloadsPosition");
            currentItemPos = savedInstanceState.getInt("currentItemPos");
            displayRes = savedInstanceState.getString("displayRes");
            // This adapter receives the activity itself as its context, not the application
            // context.
            pagerAdapter = new WallAdapter(this, dataList, displayRes);

            pager.setAdapter(pagerAdapter);
            pager.setOffscreenPageLimit(1);
            pager.registerOnPageChangeCallback(pageChangeCallback);
            pager.setCurrentItem(currentItemPos, false);

        } else if (dataList != null) {

            // Falls back to the first page when the intent has no "pos" extra.
            currentItemPos = getIntent().getIntExtra("pos", 0);
            pagerAdapter = new WallAdapter(this, dataList, displayRes);

            pager.setAdapter(pagerAdapter);
            pager.setOffscreenPageLimit(1);
            pager.registerOnPageChangeCallback(pageChangeCallback);
            // Passing false jumps straight to the page with no scroll animation.
            pager.setCurrentItem(currentItemPos, false);
        } else {
            // something went wrong
            ToastUtil.show(this, "Something went wrong!");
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

            getIntent().removeExtra("pos");
            getIntent().removeExtra("dataArrayList");

            if (permissionLauncher != null) permissionLauncher.unregister();

            // The adapter's bitmap list is cleared only on a real finish, so a recreation keeps
            // whatever it already holds.
            if (pagerAdapter != null && pagerAdapter.bitmaps != null)
                pagerAdapter.bitmaps.clear();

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
        outState.putSerializable("dataArrayList", dataList);
        // Saves the static list with the rest so that the restore in onCreate can put it back.
        outState.putIntegerArrayList("downloadsPosition", downloadsPosition);
        outState.putInt("currentItemPos", currentItemPos);
        outState.putString("displayRes", displayRes);
    }
}
