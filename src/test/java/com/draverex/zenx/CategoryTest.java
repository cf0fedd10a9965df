/*
 * Robolectric tests for the category screens: the grid of category cards, and the paged wallpaper
 * list that a tapped card opens. A WallpaperServer on the configured port serves 2 wallpapers a
 * page, so Abstract's 3 wallpapers arrive as page 1 (2), page 2 (1) and an empty page 3. Each test
 * taps the first card through tapFirstCard and hands the started intent to CategoryView. Waiting
 * goes through Host.waitFor, which advances the main looper until a condition holds. The shared
 * server field is stopped after every test so the next one can bind the port again.
 */
package com.draverex.zenx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.draverex.zenx.activities.WallView;
import com.draverex.zenx.models.CategoryModel;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import standin.WallpaperServer;

// A short screen, so that a category's 3 wallpapers overflow it and the grid can scroll.
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h320dp")
public class CategoryTest {
    /**
     * Stays null in tests that start no server; a test may replace it several times, and only the
     * last one is stopped by stopServer.
     */
    private WallpaperServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * The adapter is created only once a first page arrives, so before that the count reads 0
     * instead of throwing.
     */
    private static int count(CategoryView view) {
        return view.adapter == null ? 0 : view.adapter.getItemCount();
    }

    // Opens the category grid and taps the first card (Abstract): the intent it starts.
    private static Intent tapFirstCard(CategoryActivity activity) {
        RecyclerView grid = activity.findViewById(R.id.category_list);
        grid.getChildAt(0).findViewById(R.id.category_container).performClick();
        // Reading the next started activity also removes it from the shadow's queue, so each tap
        // is read exactly once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void categoryGridShowsCardsOpensOneAndBackLeaves() {
        CategoryActivity activity = Robolectric.buildActivity(CategoryActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.category_list);
        // No server runs in this test, yet all four category cards are expected.
        assertEquals(4, grid.getAdapter().getItemCount());
        View card = grid.getChildAt(1);
        assertEquals("Animals", ((TextView) card.findViewById(R.id.category_title)).getText().toString());
        assertEquals(Color.parseColor("#2E7D32"),
                ((CardView) card.findViewById(R.id.category_card)).getCardBackgroundColor().getDefaultColor());
        // The banner must be the first child of its container, with a height of 50.
        assertEquals(activity.adView, activity.adContainer.getChildAt(0));
        assertEquals(50, activity.adView.getAdSize().getHeight());
        Intent intent = tapFirstCard(activity);
        assertEquals(CategoryView.class.getName(), intent.getComponent().getClassName());
        assertEquals("Abstract", ((CategoryModel) intent.getSerializableExtra("category")).getName());
        // The back icon finishes the activity rather than navigating elsewhere.
        activity.findViewById(R.id.back_ic).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void categoryViewPagesScrollsToTopOpensWallViewAndGoesBack() throws Exception {
        // Page size 2 splits Abstract's 3 wallpapers into pages of 2 and 1, followed by an empty
        // third page.
        server = Host.server(2);
        Intent intent = tapFirstCard(Robolectric.buildActivity(CategoryActivity.class).setup().get());
        CategoryView view = Robolectric.buildActivity(CategoryView.class, intent).setup().get();
        // Abstract has 3 wallpapers: page 1 shows 2 and the loading row brings page 2.
        Host.waitFor("page 2", () -> count(view) == 3 && !view.isLoading);
        assertEquals(View.VISIBLE, view.rvHolder.getVisibility());
        assertEquals(View.GONE, view.loadingProgressBar.getVisibility());
        assertEquals(view.adView, view.adContainer.getChildAt(0));
        assertEquals(50, view.adView.getAdSize().getHeight());
        // Scrolling down shows the scroll-to-top button and asks for page 3, which is empty.
        view.recyclerView.scrollBy(0, 100);
        assertEquals(View.VISIBLE, view.scrollTopButton.getVisibility());
        Host.waitFor("the last page", () -> view.noMoreItems && !view.isLoading);
        // Runs the work still posted to the main looper, so the loading row is removed before the
        // count and the null check.
        shadowOf(getMainLooper()).idle();
        assertEquals(3, count(view));
        assertFalse(view.dataList.contains(null));
        view.scrollTopButton.performClick();
        shadowOf(getMainLooper()).idle();
        // After the tap, position 0 is fully visible again and the button hides.
        assertEquals(0, view.layoutManager.findFirstCompletelyVisibleItemPosition());
        assertEquals(View.GONE, view.scrollTopButton.getVisibility());

        // Position 2 is the third and last Abstract wallpaper; WallView should receive pos 2.
        view.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        // This start is recorded on the application's shadow rather than the activity's.
        Intent wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallView.class.getName(), wall.getComponent().getClassName());
        assertEquals(2, wall.getIntExtra("pos", -1));
        view.findViewById(R.id.back_ic).performClick();
        assertTrue(view.isFinishing());
    }

    @Test
    public void categoryViewErrorViewReloadsAndRetryStripLoadsAFailedPage() throws Exception {
        // No server is running yet, so the first load fails and the no-internet view appears.
        Intent intent = tapFirstCard(Robolectric.buildActivity(CategoryActivity.class).setup().get());
        CategoryView view = Robolectric.buildActivity(CategoryView.class, intent).setup().get();
        Host.waitFor("the no-internet view", () -> view.noInternetView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, view.loadingProgressBar.getVisibility());
        // The server starts before the subtitle tap so that the reload can succeed.
        server = Host.server(2);
        view.findViewById(R.id.subTitle).performClick();
        // Lets only the first page in, then takes the server away before the next page is asked for.
        ShadowLooper looper = shadowOf(getMainLooper());
        // The loop takes at most 1500 steps. Each step runs one queued main-looper task, or sleeps
        // 10 ms when the queue is idle, so it gives up after about 15 s of idling.
        for (int i = 0; view.adapter == null && i < 1500; i++) {
            if (looper.isIdle()) Thread.sleep(10); else looper.runOneTask();
        }
        // With the server gone, the request for page 2 fails.
        server.stop();
        Host.waitFor("the retry strip", () -> {
            // Position 2 is the loading row, which follows the two page-1 wallpapers at positions
            // 0 and 1.
            var row = view.recyclerView.findViewHolderForAdapterPosition(2);
            return row != null && row.itemView.findViewById(R.id.retry_layout).getVisibility() == View.VISIBLE;
        });
        View row = view.recyclerView.findViewHolderForAdapterPosition(2).itemView;
        // While the retry strip shows, the row's spinner stays hidden.
        assertEquals(View.GONE, row.findViewById(R.id.item_progress).getVisibility());
        server = Host.server(2);
        // Retrying against the restarted server loads page 2, bringing the total to 3 with no null
        // entry left.
        row.findViewById(R.id.retry_button).performClick();
        Host.waitFor("page 2", () -> count(view) == 3 && !view.isLoading);
        assertFalse(view.dataList.contains(null));
    }
}
