/*
 * onCreate reads the category name from the intent, wires the views, layout manager and scroll
 * listener, then calls loadFirstPage. Its Volley request fills dataList and only then creates the
 * WallpaperAdapter. Later pages go through loadMore, which appends a null loading row and posts
 * IndexedRunnable kind 6 to announce the row and request the page. page, isLoading and noMoreItems
 * are the paging state that these steps share. onDestroy cancels outstanding requests by their two
 * tags.
 */
package com.draverex.zenx;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import adapters.WallpaperAdapter;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.draverex.zenx.activities.WallView;
import com.draverex.zenx.models.CategoryModel;
import com.draverex.zenx.models.Images;
import com.google.android.gms.ads.AdView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

import java.util.ArrayList;

import app.json.ResponseParser;
import app.tasks.DeferredRunnable;
import app.tasks.IndexedRunnable;
import app.ui.CategoryClickListener;
import app.ui.ListUpdateTask;
import app.ui.ScrollListener;
import app.ui.SpanSizeLookup;
import app.util.ToastUtil;
import handlers.ErrorHandler;

// The wallpapers of one category, paged like Home's grid.
public class CategoryView extends AppCompatActivity {

    public static final int DEFAULT_INT = 0;
    public CircularProgressIndicator loadingProgressBar;
    public LinearLayout serverDownView, noInternetView;
    public RelativeLayout rvHolder;
    public RecyclerView recyclerView;
    public GridLayoutManager layoutManager;
    public WallpaperAdapter adapter;
    public View scrollTopButton;
    public FrameLayout adContainer;
    public AdView adView;
    public RequestQueue requestQueue;
    /**
     * The same list object the WallpaperAdapter holds, so a change here shows only after a notify
     * call; a trailing null is the loading row.
     */
    public final ArrayList dataList = new ArrayList();
    public String category;
    /**
     * The page of the next request; loadFirstPage resets it to 1.
     */
    public int page = 1;
    /**
     * isLoading is set by loadMore while a page is being fetched; noMoreItems marks that no
     * further pages exist, and loadFirstPage clears it.
     */
    public boolean isLoading, noMoreItems;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category_view);

        // If the extra is missing, the cast yields null and getName throws a NullPointerException,
        // so this screen must be started as CategoryClickListener does.
        category = ((CategoryModel) getIntent().getSerializableExtra("category")).getName();
        ((TextView) findViewById(R.id.category_name)).setText(category);

        loadingProgressBar = findViewById(R.id.loadingProgressBar);
        serverDownView = findViewById(R.id.serverDownView);
        noInternetView = findViewById(R.id.noInternetView);
        rvHolder = findViewById(R.id.rvHolder);
        recyclerView = findViewById(R.id.recyclerView);
        scrollTopButton = findViewById(R.id.scrollTopButton);

        // One listener class serves four views; its kind, 0 to 3, picks the action.
        findViewById(R.id.back_ic).setOnClickListener(new CategoryClickListener(this, 0));
        findViewById(R.id.title).setOnClickListener(new CategoryClickListener(this, 1));
        findViewById(R.id.subTitle).setOnClickListener(new CategoryClickListener(this, 2));
        scrollTopButton.setOnClickListener(new CategoryClickListener(this, 3));

        // Like Home's gridLayoutBugFixed: a layout pass that falls between loadMore's silent add of
        // the loading row and its posted notify throws IndexOutOfBoundsException; that pass is dropped.
        layoutManager = new GridLayoutManager(this, Util.GRID_SPAN_COUNT) {
            @Override
            public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                try {
                    super.onLayoutChildren(recycler, state);
                } catch (IndexOutOfBoundsException e) {
                    Log.e("TAG", "meet Bug in RecyclerView");
                }
            }
        };
        // SpanSizeLookup kind 0 gives the loading row the full width of the grid.
        layoutManager.setSpanSizeLookup(new SpanSizeLookup(this, 0));
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addOnScrollListener(new ScrollListener(this, 0));

        // One request queue per activity, which onDestroy stops.
        requestQueue = Volley.newRequestQueue(this);

        adContainer = findViewById(R.id.ad_container);
        adView = new AdView(this);
        adContainer.addView(adView);
        // Posted so that DeferredRunnable kind 6 runs once the container is attached.
        adContainer.post(new DeferredRunnable(this, 6));

        loadFirstPage();
    }

    /**
     * Resets the paging state and shows only the spinner, then requests page 1. Success builds a
     * new adapter over dataList; failure goes to ErrorHandler kind 6, which shows the no-internet
     * or the server-down view.
     */
    public final void loadFirstPage() {
        page = 1;
        noMoreItems = false;
        rvHolder.setVisibility(View.GONE);
        serverDownView.setVisibility(View.GONE);
        noInternetView.setVisibility(View.GONE);
        loadingProgressBar.setVisibility(View.VISIBLE);

        // The same address as a load-more request (DeferredRunnable kind 5), for page 1.
        StringRequest request = new StringRequest(ToastUtil.decode("aHR0cDovL3dhbGxwYXBlcnNoYXZlbi5jb20vcHVibGljL2FwaTU/cmVxPWltYWdlcyZyZWNvcmRzPTEwMCZjYXRlZ29yeT0") + category + ToastUtil.decode("JnBhZ2U9") + page + ToastUtil.decode("Jm9yZGVyX2J5PUxhdGVzdA"), response -> {
            // Cleared first so that a repeated first-page load replaces the old entries and does
            // not append to them.
            dataList.clear();
            dataList.addAll(((Images) new ResponseParser().parse(response)).getDataArrayList());
            // The adapter exists only after data arrives, so until the first page has loaded, the
            // adapter null check in onResume skips the download refresh.
            adapter = new WallpaperAdapter(getApplicationContext(), dataList);
            loadingProgressBar.setVisibility(View.GONE);
            rvHolder.setVisibility(View.VISIBLE);
            recyclerView.setAdapter(adapter);
        }, new ErrorHandler(this, 6));
        // The tag lets onDestroy cancel this request if the screen closes before the answer comes.
        request.setTag("categoryLoadRequest");
        requestQueue.add(request);
    }

    // Adds the loading row and loads the given page (-1 = the next one).
    public final void loadMore(int requestedPage) {
        isLoading = true;
        // dataList must not be empty here, since its last entry is read; a loading row is added
        // only when none is there yet, so the grid never shows two.
        if (dataList.get(dataList.size() - 1) != null) {
            dataList.add(null);
        }
        // Posting lets the current scroll or layout pass finish. Kind 6 then notifies the insert,
        // scrolls to the loading row and posts DeferredRunnable kind 5, carrying requestedPage.
        recyclerView.post(new IndexedRunnable(requestedPage, 6, this));
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (adView != null)
            adView.resume();
        // A non-zero WallView.currentItemPos is the grid position to come back to. It is reset to
        // 0 so the scroll happens only once.
        if (WallView.currentItemPos != 0) {
            recyclerView.scrollToPosition(WallView.currentItemPos);
            WallView.currentItemPos = 0;
        }
        // ListUpdateTask works on the positions WallView recorded; once a row is redrawn,
        // WallpaperAdapter loads a downloaded wallpaper from its local file.
        if (adapter != null && WallView.downloadsPosition != null) {
            new ListUpdateTask(this, this, WallView.downloadsPosition, 0).execute();
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        if (adView != null)
            adView.pause();
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Cancelling by tag drops both the first-page and the load-more requests, so Volley
        // delivers no response to this destroyed screen.
        if (requestQueue != null) {
            requestQueue.stop();
            requestQueue.cancelAll("categoryLoadRequest");
            requestQueue.cancelAll("categoryLoadMore");
        }
        if (adView != null)
            adView.destroy();
    }
}
