/*
 * Runs the home screen: a paged grid of items shown through WallpaperAdapter and fetched with
 * Volley, plus an in-app update check, a banner ad and a two-press exit. onCreate sets up the
 * views, listeners and the grid layout manager. It then either rebuilds the screen from the saved
 * Bundle or calls loadFirstPage. Later pages go through loadMore, which sets isLoading, appends a
 * null entry to dataList and posts the page work as a runnable. Public fields such as dataList,
 * page, isLoading and noMoreItems are shared with the listeners and runnables built with this
 * activity. onResume reads and clears static flags from WallView, DownloadsActivity and
 * SettingsActivity to reposition or refresh the grid.
 */
package com.draverex.zenx;

import adapters.WallpaperAdapter;

import android.animation.LayoutTransition;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.tasks.Task;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.draverex.zenx.activities.DownloadsActivity;
import com.draverex.zenx.activities.WallView;

import common.ResultHandler;

import handlers.ErrorHandler;

import java.util.ArrayList;

import app.util.MultiplexAdapter;

import app.tasks.IndexedRunnable;

import app.ui.HomeAdRunnable;
import app.ui.HomeClickListener;
import app.ui.SpanSizeLookup;
import app.ui.ListUpdateTask;
import app.ui.ScrollListener;

import updates.UpdateSuccessListener;

import app.util.ToastUtil;

public class HomeActivity extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;
    // Declaring Global Variables
    public CircularProgressIndicator loadingProgressBar;
    /**
     * Created in onCreate before any load starts; loadFirstPage adds to it, and onDestroy stops it
     * and cancels requests tagged "loadRequest" and "loadMoreRequest".
     */
    public RequestQueue requestQueue;
    public WallpaperAdapter adapter;
    public LinearLayout serverDownView, noInternetView;
    public ImageView logoImage;
    public FrameLayout adContainer;
    public RecyclerView recyclerView;
    public BottomSheetDialog updateSheet;
    /**
     * True while a page is being fetched; saved in onSaveInstanceState so a recreated activity
     * calls loadMore again for the same page.
     */
    public boolean isLoading = false;
    public boolean dialogShown, noMoreItems;
    /**
     * Raw list backing the adapter; it is saved whole as one Serializable, and loadMore may append
     * a single null entry at its end.
     */
    public ArrayList dataList = new ArrayList();
    /**
     * Page number placed into the request URL by loadFirstPage; starts at 1 and survives
     * recreation through the Bundle.
     */
    public int page = 1;
    public AppUpdateManager appUpdateManager;
    public ActivityResultLauncher<IntentSenderRequest> activityLauncher;
    public TextView titleText, subtitleText;
    public RelativeLayout clickableLayout, rvHolder;
    public final LayoutTransition layoutTransition = new LayoutTransition();
    public boolean backPressedOnce = false;
    public AppBarLayout appBar;
    /**
     * Kept as a field so onSaveInstanceState can ask it for the last visible position.
     */
    public gridLayoutBugFixed layoutManager;
    public AdView adView;


    @Override
    public final void onBackPressed() {
        // The first press only sets the flag, shows the hint and schedules HomeAdRunnable kind 0
        // four seconds later; a press while the flag is still set leaves the activity.
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtil.show(this, getString(R.string.press_back_to_exit));
            Handler handler = new Handler();
            handler.postDelayed(new HomeAdRunnable(this, 0), 4000);
        } else {
            /* If back is pressed second time, continue with the default behavior */
            super.onBackPressed();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // Obtain the shared update manager and request the update info for this package
        appUpdateManager = AppUpdateManagerFactory.create(this);
        // The task completes asynchronously; its success listener is attached below, after
        // activityLauncher has been assigned.
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        // Registered during onCreate, before the activity is started; onDestroy releases it
        // through unregister().
        activityLauncher = registerForActivityResult(new ActivityResultContracts.StartIntentSenderForResult(), new ResultHandler(this, 3));

        // UpdateSuccessListener kind 2 receives the AppUpdateInfo together with this activity.
        appUpdateInfoTask.addOnSuccessListener(new UpdateSuccessListener(this, 2));

        // SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR exists only from API 26, so light-background icons
        // are requested just there; older versions get black bars that suit the default light
        // icons.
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

        loadingProgressBar = findViewById(R.id.loadingProgressBar);

        recyclerView = findViewById(R.id.recyclerView);
        serverDownView = findViewById(R.id.serverDownView);
        noInternetView = findViewById(R.id.noInternetView);
        titleText = findViewById(R.id.title);
        subtitleText = findViewById(R.id.subTitle);
        clickableLayout = findViewById(R.id.clickableLayout);

        logoImage = findViewById(R.id.logoImage);
        appBar = findViewById(R.id.appbar);
        rvHolder = findViewById(R.id.rvHolder);
        adContainer = findViewById(R.id.adView);

        clickableLayout.setOnClickListener(new HomeClickListener(this, 1));


        MobileAds.initialize(this);

        // Must exist before loadFirstPage or loadMore further down, since both paths send requests
        // through it.
        requestQueue = Volley.newRequestQueue(this);


        findViewById(R.id.menuSort).setOnClickListener(new HomeClickListener(this, 2));
        findViewById(R.id.menuFilter).setOnClickListener(new HomeClickListener(this, 3));
        CoordinatorLayout parentLayout = (CoordinatorLayout) findViewById(R.id.parentLayout);
        parentLayout.setLayoutTransition(layoutTransition);
        Context context = getApplicationContext();
        // Assigned here because onSaveInstanceState reads it, so it must be set before the
        // activity can be saved.
        layoutManager = new gridLayoutBugFixed();
        // Span sizes come from SpanSizeLookup (kind 1), so some items can take a different number of
        // columns than the default span count.
        layoutManager.setSpanSizeLookup(new SpanSizeLookup(this, 1));
        recyclerView.setLayoutManager(layoutManager);

        subtitleText.setOnClickListener(new HomeClickListener(this, 4));
        titleText.setOnClickListener(new HomeClickListener(this, 5));
        logoImage.setOnClickListener(new HomeClickListener(this, 6));


        recyclerView.addOnScrollListener(new ScrollListener(this, 1));

        adView = new AdView(this);
        adContainer.addView(adView);
        // Posted, so HomeAdRunnable kind 1 runs later on the UI thread, after onCreate returns and
        // with the new AdView already inside the container.
        adContainer.post(new HomeAdRunnable(this, 1));


        //if savedInstanceState is not null,
        if (savedInstanceState != null) {
            //get all data in model's list...
            dataList = (ArrayList) savedInstanceState.getSerializable("dataArrayList");

            // The adapter is rebuilt over the restored list, so pages already loaded are not
            // requested again.
            adapter = new WallpaperAdapter(getApplicationContext(), dataList);
            recyclerView.setAdapter(adapter);

            // These ints are the View visibility constants written in onSaveInstanceState, so each
            // view returns to the visibility it had.
            loadingProgressBar.setVisibility(savedInstanceState.getInt("loadingPB"));
            serverDownView.setVisibility(savedInstanceState.getInt("serverDown"));
            noInternetView.setVisibility(savedInstanceState.getInt("noInternet"));
            rvHolder.setVisibility(savedInstanceState.getInt("rvHolder"));
            appBar.setVisibility(savedInstanceState.getInt("appBar"));

            // The saved value is the last visible position recorded at save time, not the first.
            recyclerView.scrollToPosition(savedInstanceState.getInt("scrollPos"));

            page = savedInstanceState.getInt("page");
            noMoreItems = savedInstanceState.getBoolean("thereIsNoMore");
            isLoading = savedInstanceState.getBoolean("isLoading");
            // Requests cancelled with the old instance never delivered, so a fetch that was in
            // flight is started again for the saved page.
            if (isLoading) {
                loadMore(page);
            }
        } else {
            // No saved state means a fresh start, so the current page (initially 1) is fetched.
            loadFirstPage();
        }


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stopping the queue and cancelling both tags keeps Volley from delivering responses to
        // listeners that point at this destroyed activity.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue.cancelAll("loadRequest");
            requestQueue.cancelAll("loadMoreRequest");
        }


        if(activityLauncher != null) {
            activityLauncher.unregister();
        }

        // Dismissing a sheet that is still showing keeps its window from outliving the activity.
        if (updateSheet != null && updateSheet.isShowing()) {
            updateSheet.dismiss();
        }
        if(adView != null) {
            adView.destroy();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        // The banner is paused here and resumed in onResume, following the activity lifecycle;
        // onDestroy destroys it.
        if (adView != null) {
            adView.pause();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (adView != null) {
            adView.resume();
        }

        // 0 means no position is pending; resetting it after use makes the scroll happen once per
        // change.
        if(WallView.currentItemPos != 0) {
            recyclerView.scrollToPosition(WallView.currentItemPos);
            WallView.currentItemPos = 0;
        }

        if(WallView.downloadsPosition != null) {
            // ListUpdateTask kind 1 gets this activity twice along with
            // WallView.downloadsPosition; that field is not cleared here.
            new ListUpdateTask(this, this, WallView.downloadsPosition, 1).execute();
        }

        // Each static flag is cleared even when there is no adapter yet, so one change is acted on
        // at most once.
        if(DownloadsActivity.refreshNeeded) {
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
            DownloadsActivity.refreshNeeded = false;
        }

        if(SettingsActivity.settingsChanged) {
            if(adapter != null) {
                adapter.notifyDataSetChanged();
            }
            SettingsActivity.settingsChanged = false;
        }



    }

    // Saving state data so the screen can be restored when the activity is recreated
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // The whole list, including any trailing null from loadMore, is written as one entry.
        savedInstanceState.putSerializable("dataArrayList", dataList);
        savedInstanceState.putInt("loadingPB", loadingProgressBar.getVisibility());
        savedInstanceState.putInt("serverDown", serverDownView.getVisibility());
        savedInstanceState.putInt("noInternet", noInternetView.getVisibility());
        savedInstanceState.putInt("rvHolder", rvHolder.getVisibility());
        savedInstanceState.putInt("appBar", appBar.getVisibility());
        // Saves the position reported by the grid layout manager, which onCreate passes back to
        // scrollToPosition.
        savedInstanceState.putInt("scrollPos", layoutManager.findLastVisibleItemPosition());
        savedInstanceState.putInt("page", page);
        savedInstanceState.putBoolean("thereIsNoMore", noMoreItems);
        savedInstanceState.putBoolean("isLoading", isLoading);
    }

    /**
     * Resets the screen to the spinner-only state and requests the current page; MultiplexAdapter
     * kind 4 gets the response text and ErrorHandler kind 5 gets failures.
     */
    public final void loadFirstPage() {
        rvHolder.setVisibility(View.GONE);
        serverDownView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);

        // The URL is two decoded pieces with the page number between them, so page 1 gives prefix
        // + "1" + suffix.
        StringRequest jsonRequest = new StringRequest(ToastUtil.decode("aHR0cDovL3dhbGxwYXBlcnNoYXZlbi5jb20vcHVibGljL2FwaTU/cmVxPWltYWdlcyZyZWNvcmRzPTEwMCZwYWdlPQ") + page + ToastUtil.decode("Jm9yZGVyX2J5PUxhdGVzdA"), new MultiplexAdapter(this, 4), new ErrorHandler(this, 5));


        // This tag lets onDestroy cancel the request by name.
        jsonRequest.setTag("loadRequest");
        requestQueue.add(jsonRequest);
    }


    /**
     * Requires dataList to hold at least one entry, since it reads the last element.
     */
    public final void loadMore(int requestedPage) {

        isLoading = true;

        // Appending only when the last entry is not already null keeps a single placeholder if
        // loadMore runs again before the page arrives: [a, b] becomes [a, b, null], and a second
        // call leaves it unchanged.
        if (dataList.get(dataList.size() - 1) != null) {
            dataList.add(null);
        }

        // IndexedRunnable kind 4 gets the requested page and is posted to the RecyclerView, so it
        // runs on the UI thread after this call returns rather than inside it.
        recyclerView.post(new IndexedRunnable(requestedPage, 4, this));
    }

    /**
     * Grid layout manager that swallows the IndexOutOfBoundsException
     * RecyclerView may throw while laying out its children.
     */
    public class gridLayoutBugFixed extends GridLayoutManager {

        /**
         * As an inner class it can use the enclosing activity's application context; the grid is
         * vertical with Util.GRID_SPAN_COUNT columns and is not reversed.
         */
        gridLayoutBugFixed() {
            super(getApplicationContext(), Util.GRID_SPAN_COUNT, GridLayoutManager.VERTICAL, false);
        }


        /**
         * On IndexOutOfBoundsException the error is logged and the layout pass ends without
         * rethrowing.
         */
        @Override
        public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
            try {
                super.onLayoutChildren(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("TAG", "meet Bug in RecyclerView");
            }
        }

    }

}
