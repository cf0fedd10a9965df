/*
 * onCreate parses the category list with Gson, hands it to an ImageAdapter in its category-grid
 * mode, and posts DeferredRunnable kind 4 on the ad container so that it runs on a later UI-thread
 * pass, after the container is attached. The AdView is built in code and follows the activity's
 * lifecycle: onPause, onResume and onDestroy pass on to it.
 */
package com.draverex.zenx;

import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.draverex.zenx.models.CategoryModel;
import com.google.android.gms.ads.AdView;
import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;

import app.gallery.ImageAdapter;
import app.tasks.DeferredRunnable;
import app.ui.ClickHandler;

// The category grid (res/raw/categories.json); a card opens that category's wallpapers.
public class CategoryActivity extends AppCompatActivity {
    public FrameLayout adContainer;
    public AdView adView;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_category);

        findViewById(R.id.back_ic).setOnClickListener(new ClickHandler(this, 0));

        // The array type lets Gson map the top-level JSON array straight onto CategoryModel
        // objects.
        CategoryModel[] categories = new Gson().fromJson(new InputStreamReader(getResources().openRawResource(R.raw.categories)), CategoryModel[].class);
        // Any mode other than 0 and 1 is the category grid.
        ImageAdapter adapter = new ImageAdapter(2);
        // A new ArrayList is used because the list from Arrays.asList has a fixed size and cannot
        // be grown or shrunk.
        adapter.items = new ArrayList<>(Arrays.asList(categories));
        adapter.context = this;
        RecyclerView recyclerView = findViewById(R.id.category_list);
        // Same column count as the wallpaper grids, taken from Util.
        recyclerView.setLayoutManager(new GridLayoutManager(this, Util.GRID_SPAN_COUNT));
        recyclerView.setAdapter(adapter);

        adContainer = findViewById(R.id.ad_container);
        // The ad view is created here and not in the layout, then added to the container that was
        // found just above.
        adView = new AdView(this);
        adContainer.addView(adView);
        adContainer.post(new DeferredRunnable(this, 4));
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Releases the ad view together with the activity.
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
    }
}
