package com.draverex.zenx;

import A3.j_2;
import A3.m_2;
import A3.q_2;

import B3.a_2;

import W2.p_2;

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

import androidx.activity.result.c_2;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.B_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b2.f_2;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.ads.L3_2;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.draverex.zenx.activities.DownloadsActivity;
import com.draverex.zenx.activities.WallView;

import common.ResultHandler;

import dialogs.LoadingDialog;

import f.i_2;

import handlers.ErrorHandler;

import java.util.ArrayList;

import app.util.MultiplexAdapter;

import r0.L_2;
import r0.S_2;
import r0.x_2;

import tasks.LoadMoreRunnable;

import app.ui.HomeAdRunnable;
import app.ui.HomeClickListener;
import ui.HomeSpanSizeLookup;
import app.ui.ListUpdateTask;
import app.ui.ScrollListener;

import updates.UpdateSuccessListener;

import utils.PrefsUtil;
import utils.ToastUtil;

import z3.d;

public class HomeActivity extends i_2 {

    public static final int DEFAULT_INT = 0;
    // Declaring Global Variables
    public CircularProgressIndicator loadingProgressBar;
    public L3_2 adManager;
    public WallpaperAdapter adapter;
    public LinearLayout serverDownView, noInternetView;
    public ImageView logoImage;
    public FrameLayout adContainer;
    public RecyclerView recyclerView;
    public LoadingDialog progressDialog;
    public boolean isLoading = false;
    public boolean dialogShown, noMoreItems;
    public ArrayList dataList = new ArrayList();
    public int page = 1;
    public d appUpdateManager;
    public c_2 activityLauncher;
    public TextView titleText, subtitleText;
    public RelativeLayout clickableLayout, rvHolder;
    public final LayoutTransition layoutTransition = new LayoutTransition();
    public boolean backPressedOnce = false;
    public AppBarLayout appBar;
    public gridLayoutBugFixed layoutManager;
    public f_2 adView;


    @Override
    public final void onBackPressed() {
        // The first press only arms the flag and shows a hint. A second press while the flag is
        // still set falls through to the default back behaviour.
        if (!backPressedOnce) {
            backPressedOnce = true;
            ToastUtil.show(this, getString(R.string.press_back_to_exit));
            Handler handler = new Handler();
            // HomeAdRunnable with mode 0 is scheduled 4000 ms after the first press.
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
        Context applicationContext = getApplicationContext();
        r2.e_2 updateComponent;
        // Builds the shared update component lazily, once per process. The lock on z3.b_2 stops
        // two callers from each creating their own instance.
        synchronized (z3.b_2.class) {
            if (z3.b_2.a == null) {
                Context appContext = applicationContext.getApplicationContext();
                // Prefers the application context of the given context and falls back to the
                // context itself when that is null.
                Context context = appContext != null ? appContext : applicationContext;
                J2.b_2 contextModule = new J2.b_2(context);
                z3.b_2.a = new r2.e_2(contextModule);
            }
            updateComponent = z3.b_2.a;
        }
        appUpdateManager = (d) ((A3.c_2) updateComponent.o).a();
        String packageName = appUpdateManager.b.getPackageName();
        j_2 logger = z3.f_2.e;
        z3.f_2 updateService = appUpdateManager.a;
        q_2 serviceConnection = updateService.a;
        p_2 appUpdateInfoTask;
        // With no service connection, the task is created already failed with code -9, so the
        // success listener registered below never fires.
        if (serviceConnection == null) {
            Object[] errorArgs = {-9};
            if (Log.isLoggable("PlayCore", 6)) {
                Log.e("PlayCore", j_2.b(logger.a, "onError(%d)", errorArgs));
            }
            a_2 error = new a_2(-9);
            appUpdateInfoTask = new p_2();
            appUpdateInfoTask.j(error);
        } else {
            logger.a("requestUpdateInfo(%s)", packageName);
            W2.i_2 taskSource = new W2.i_2();
            // The info request is wrapped in a bind request, and both complete the same task
            // source. The returned task is the one the listener is attached to below.
            m_2 infoRequest = new m_2(updateService, taskSource, packageName, taskSource);
            m_2 bindRequest = new m_2(serviceConnection, taskSource, taskSource, infoRequest);
            serviceConnection.a().post(bindRequest);
            appUpdateInfoTask = taskSource.a;
        }

        // Registered during onCreate, before the activity is started; onDestroy releases it
        // through I().
        activityLauncher = j(new B_2(4), new ResultHandler(this, 3));

        appUpdateInfoTask.b(W2.j_2.a, new UpdateSuccessListener(this, 2));

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Set Status Bar Color
            getWindow().setStatusBarColor(PrefsUtil.getColor(this, R.color.colorNavigation));

            // Set Navigation Bar Color
            getWindow().setNavigationBarColor(PrefsUtil.getColor(this, R.color.colorNavigation));

            // Use dark status and navigation bar icons when the theme is not dark
            if (!ToastUtil.isDarkTheme(this))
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


        MobileAds.a(this);

        adManager = G3.b_2.m(this);


        findViewById(R.id.menuSort).setOnClickListener(new HomeClickListener(this, 2));
        findViewById(R.id.menuFilter).setOnClickListener(new HomeClickListener(this, 3));
        CoordinatorLayout parentLayout = (CoordinatorLayout) findViewById(R.id.parentLayout);
        parentLayout.setLayoutTransition(layoutTransition);
        Context context = getApplicationContext();
        layoutManager = new gridLayoutBugFixed();
        // Span sizes come from HomeSpanSizeLookup, so some items can take a different number of
        // columns than the default span count.
        layoutManager.K = new HomeSpanSizeLookup(this, 1);
        recyclerView.setLayoutManager(layoutManager);

        subtitleText.setOnClickListener(new HomeClickListener(this, 4));
        titleText.setOnClickListener(new HomeClickListener(this, 5));
        logoImage.setOnClickListener(new HomeClickListener(this, 6));


        recyclerView.h(new ScrollListener(this, 1));

        adView = new f_2(this);
        adContainer.addView(adView);
        adView = new f_2(this);
        adContainer.addView(adView);
        // Runs HomeAdRunnable with mode 1 after the container has been attached and laid out.
        adContainer.post(new HomeAdRunnable(this, 1));


        //if savedInstanceState is not null,
        if (savedInstanceState != null) {
            //get all data in model's list...
            dataList = (ArrayList) savedInstanceState.getSerializable("dataArrayList");

            // The adapter is rebuilt around the restored list, and it must be set before scrolling
            // to the saved position.
            adapter = new WallpaperAdapter(getApplicationContext(), dataList);
            recyclerView.setAdapter(adapter);

            // Restores the exact visibility constants saved in onSaveInstanceState. The keys here
            // must match the ones written there.
            loadingProgressBar.setVisibility(savedInstanceState.getInt("loadingPB"));
            serverDownView.setVisibility(savedInstanceState.getInt("serverDown"));
            noInternetView.setVisibility(savedInstanceState.getInt("noInternet"));
            rvHolder.setVisibility(savedInstanceState.getInt("rvHolder"));
            appBar.setVisibility(savedInstanceState.getInt("appBar"));

            recyclerView.b0(savedInstanceState.getInt("scrollPos"));

            page = savedInstanceState.getInt("page");
            noMoreItems = savedInstanceState.getBoolean("thereIsNoMore");
            isLoading = savedInstanceState.getBoolean("isLoading");
            // A page load that was still running when the state was saved is started again for the
            // same page number.
            if (isLoading) {
                loadMore(page);
            }
        } else {
            loadFirstPage();
        }


    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancels pending requests by the same tags used when they were queued ("loadRequest" for
        // the first page).
        if (adManager != null) {
            adManager.d();
            adManager.b("loadRequest");
            adManager.b("loadMoreRequest");
        }


        if(activityLauncher != null) {
            activityLauncher.I();
        }

        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if(adView != null) {
            adView.a();
        }

    }

    @Override
    public final void onPause() {
        super.onPause();

        if (adView != null) {
            adView.c();
        }
    }


    @Override
    public final void onResume() {
        super.onResume();

        if (adView != null) {
            adView.d();
        }

        // A position of 0 means WallView left nothing to return to. The value is reset after
        // scrolling so the jump happens only once.
        if(WallView.currentItemPos != 0) {
            recyclerView.b0(WallView.currentItemPos);
            WallView.currentItemPos = 0;
        }

        if(WallView.downloadsPosition != null) {
            new ListUpdateTask(this, this, WallView.downloadsPosition, 1).execute();
        }

        // Static flags set by other screens are consumed here: the list is redrawn once and the
        // flag is cleared.
        if(DownloadsActivity.refreshNeeded) {
            x_2 recyclerAdapter = adapter;
            if(recyclerAdapter != null) {
                recyclerAdapter.a.b();
            }
            DownloadsActivity.refreshNeeded = false;
        }

        if(SettingsActivity.settingsChanged) {
            x_2 recyclerAdapter = adapter;
            if(recyclerAdapter != null) {
                recyclerAdapter.a.b();
            }
            SettingsActivity.settingsChanged = false;
        }



    }

    // Saving state data so the screen can be restored when the activity is recreated
    @Override
    public final void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        savedInstanceState.putSerializable("dataArrayList", dataList);
        savedInstanceState.putInt("loadingPB", loadingProgressBar.getVisibility());
        savedInstanceState.putInt("serverDown", serverDownView.getVisibility());
        savedInstanceState.putInt("noInternet", noInternetView.getVisibility());
        savedInstanceState.putInt("rvHolder", rvHolder.getVisibility());
        savedInstanceState.putInt("appBar", appBar.getVisibility());
        // Saves the position reported by the grid layout manager, which onCreate passes back to
        // b0.
        savedInstanceState.putInt("scrollPos", layoutManager.N0());
        savedInstanceState.putInt("page", page);
        savedInstanceState.putBoolean("thereIsNoMore", noMoreItems);
        savedInstanceState.putBoolean("isLoading", isLoading);
    }

    public final void loadFirstPage() {
        // Hides every content and error view and shows only the spinner until the response or
        // error handler switches views.
        rvHolder.setVisibility(View.GONE);
        serverDownView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);

        // The current page number is inserted between the two halves of the request URL.
        m1.c_2 jsonRequest = new m1.c_2(ToastUtil.unpack("aHR0cDovL3dhbGxwYXBlcnNoYXZlbi5jb20vcHVibGljL2FwaTU/cmVxPWltYWdlcyZyZWNvcmRzPTEwMCZwYWdlPQ") + page + ToastUtil.unpack("Jm9yZGVyX2J5PUxhdGVzdA"), new MultiplexAdapter(this, 4), new ErrorHandler(this, 5));


        adManager.a(jsonRequest);
        // The tag must stay equal to the one cancelled in onDestroy.
        jsonRequest.z = "loadRequest";
    }


    /**
     * Precondition: dataList must not be empty, otherwise get(size - 1) throws
     * IndexOutOfBoundsException.
     */
    public final void loadMore(int requestCount) {

        isLoading = true;

        // A trailing null marks the loading row. The check keeps repeated calls from appending
        // more than one marker.
        if (dataList.get(dataList.size() - 1) != null) {
            dataList.add(null);
        }

        // Posted to the RecyclerView so the list change is applied outside the current layout or
        // scroll pass.
        recyclerView.post(new LoadMoreRunnable(requestCount, 4, this));
    }

    /**
     * Grid layout manager that swallows the IndexOutOfBoundsException
     * RecyclerView may throw while laying out its children.
     */
    public class gridLayoutBugFixed extends GridLayoutManager {

        gridLayoutBugFixed() {
            super(getApplicationContext(), Util.GRID_SPAN_COUNT, GridLayoutManager.VERTICAL, false);
        }


        /**
         * If layout throws IndexOutOfBoundsException, only a log line is written and that layout
         * pass is dropped instead of crashing.
         */
        @Override
        public final void c0(L_2 recycler, S_2 state) {
            try {
                super.c0(recycler, state);
            } catch (IndexOutOfBoundsException e) {
                Log.e("TAG", "meet Bug in RecyclerView");
            }
        }

    }

}
