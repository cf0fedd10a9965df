/*
 * Shows the downloaded wallpapers as a grid and keeps it in step with the full-screen pager opened
 * from it. onCreate styles the system bars, attaches an ad view, fades the root in, binds an
 * ImageAdapter to the shared downloadedItems list and runs downloadsLoader, which a
 * swipe-to-refresh also reruns. onResume reads static state that WVDownloadsActivity leaves
 * behind. selectedPosition scrolls the grid back to the last viewed item, and a non-empty
 * deletedPositions triggers a reload and sets refreshNeeded.
 */
package com.draverex.zenx.activities;

import app.tasks.DeferredRunnable;

import app.wallpaper.DownloadsLoadTask;

import app.gallery.ImageAdapter;

import app.util.ToastUtil;

import android.animation.LayoutTransition;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.ads.AdView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.draverex.zenx.R;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.ArrayList;

import app.ui.ClickHandler;
import com.draverex.zenx.Util;

public class DownloadsActivity extends AppCompatActivity {

    public RecyclerView recyclerView;
    public ImageAdapter adapter;

    /**
     * Resolved once, when the activity is constructed, from the static ToastUtil.downloadDir
     * value.
     */
    public final File downloadsDir = new File(ToastUtil.downloadDir);
    /**
     * The adapter receives this same list object, not a copy, so changes to it reach the grid
     * through that adapter.
     */
    public final ArrayList downloadedItems = new ArrayList();

    public LinearLayout emptyStateLayout;
    public CircularProgressIndicator progressIndicator;
    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Static, so the flag outlives this activity instance. Only onResume sets it, and only to
     * true; nothing shown here resets it.
     */
    public static boolean refreshNeeded = false;

    /**
     * A single loader instance, built during field initialisation, serves all three loads: the one
     * in onCreate, each swipe-to-refresh, and the reload in onResume after deletions.
     */
    public final DownloadsLoadTask downloadsLoader = new DownloadsLoadTask(this, this, 1);

    public RelativeLayout rootLayout;

    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_downloads);

        // From O upward the bars take the surface colour, and in day mode they get dark icons.
        // setSystemUiVisibility replaces every earlier flag with just these two. Older versions
        // fall back to black bars.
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

        progressIndicator = findViewById(R.id.progress_indicator);
        recyclerView = findViewById(R.id.recycler_view);
        swipeRefreshLayout = findViewById(R.id.swiper_refresh_layout);
        emptyStateLayout = findViewById(R.id.empty_state_layout);

        findViewById(R.id.back_ic).setOnClickListener(new ClickHandler(this, 2));

        adContainer = findViewById(R.id.ad_container);
        adView = new AdView(this);
        adContainer.addView(adView);

        // Posting queues the ad setup until after onCreate has returned and the container is in
        // the view tree.
        adContainer.post(new DeferredRunnable(this, 9));

        rootLayout = findViewById(R.id.root_layout);

        LayoutTransition layoutTransition = new LayoutTransition();
        rootLayout.setLayoutTransition(layoutTransition);

        // Initial state
        rootLayout.setScaleX(1f);
        rootLayout.setScaleY(1f);
        // Scale starts at 1 and animates to 1, so only the alpha change from 0 to 1 over 400 ms is
        // visible.
        rootLayout.setAlpha(0f);

        // ✅ Fade In
        rootLayout.animate()
                .alpha(1f)
                .setDuration(400)
                .setInterpolator(new AccelerateInterpolator())
                .start();

        // ✅ Scale In
        rootLayout.animate()
                .scaleX(1f)
                .scaleY(1f)
                .setDuration(300)
                .setInterpolator(new AccelerateInterpolator())
                .start();


        // The items list and the context are set before the adapter is attached, so the adapter
        // never binds without them.
        ImageAdapter adapter = new ImageAdapter(0);
        adapter.items = downloadedItems;
        adapter.context = this;
        this.adapter = adapter;

        recyclerView.setAdapter(adapter);

        recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), Util.GRID_SPAN_COUNT));
        // The first load starts only after the adapter and layout manager are in place.
        downloadsLoader.execute();

        swipeRefreshLayout.setColorSchemeColors(Color.BLUE);
        swipeRefreshLayout.setOnRefreshListener(() -> downloadsLoader.execute());

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (adView != null)
            adView.destroy();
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
        // WVDownloadsActivity sets this position. Zero doubles as "nothing to restore", so
        // returning from item 0 causes no scroll. Resetting it after use makes the scroll happen
        // once per return.
        int pos = WVDownloadsActivity.selectedPosition;
        if (pos != 0) {
            recyclerView.scrollToPosition(pos);
            WVDownloadsActivity.selectedPosition = 0;
        }
        // Any deleted file means the folder changed. The list is cleared first, the grid
        // is reloaded, and refreshNeeded is raised for other readers.
        if (WVDownloadsActivity.deletedPositions.size() > 0){
            WVDownloadsActivity.deletedPositions.clear();
            downloadsLoader.execute();
            refreshNeeded = true;
        }
    }

}
