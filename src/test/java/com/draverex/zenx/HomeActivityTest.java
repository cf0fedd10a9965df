/*
 * Robolectric tests for the home screen. They cover the first page of wallpapers, the error views
 * and reloading, load-more with retry, navigation buttons, double-press back, the update sheet,
 * and recreation mid-load. A WallpaperServer serves 10 wallpapers a page from a 12-wallpaper
 * catalogue, so page 1 has 10, page 2 has 2 and page 3 is empty. The loading row at index 10
 * therefore carries the retry strip when page 2 fails. Helpers start the activity and wait for
 * page 1, force a failed load-more, and read the next started activity from the application's
 * shadow.
 */
package com.draverex.zenx;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.IntentSenderRequest;

import com.draverex.zenx.activities.DownloadsActivity;
import com.draverex.zenx.activities.WallView;
import com.draverex.zenx.models.Data;
import com.google.android.gms.tasks.Task;
import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.WallpaperServer;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * Replaced whenever a test restarts the server; only the last instance is stopped after the
     * test.
     */
    private WallpaperServer server;

    @After
    public void stopServer() {
        if (server != null) server.stop();
    }

    /**
     * Reads 0 until the adapter exists, which happens only after a first page has loaded.
     */
    private static int count(HomeActivity home) {
        return home.adapter == null ? 0 : home.adapter.getItemCount();
    }

    /**
     * Needs a running server with page size 10; otherwise the wait for 10 items times out after 15
     * s.
     */
    private static ActivityController<HomeActivity> start() throws InterruptedException {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        Host.waitFor("the first page", () -> count(controller.get()) == 10);
        return controller;
    }

    // Takes the server away and scrolls to the end: the loading row (index 10) shows the retry strip.
    private View failLoadMore(HomeActivity home) throws InterruptedException {
        // Stopping the server first makes the page-2 request that the scroll triggers fail.
        server.stop();
        // A 5000-pixel scroll passes all ten rows, so the loading row binds and asks for the next
        // page.
        home.recyclerView.scrollBy(0, 5000);
        return retryRow(home);
    }

    private static View retryRow(HomeActivity home) throws InterruptedException {
        Host.waitFor("the retry strip", () -> {
            // Position 10 comes straight after the ten page-1 wallpapers at positions 0 to 9.
            var row = home.recyclerView.findViewHolderForAdapterPosition(10);
            return row != null && row.itemView.findViewById(R.id.retry_layout).getVisibility() == View.VISIBLE;
        });
        return home.recyclerView.findViewHolderForAdapterPosition(10).itemView;
    }

    /**
     * Takes the next started activity off the application's queue and returns its class name; a
     * null pointer is thrown if nothing was started.
     */
    private static String started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstPageShowsThumbnailsBannerAndUpdateCheck() throws Exception {
        server = Host.server(10);
        HomeActivity home = start().get();
        assertEquals(View.GONE, home.loadingProgressBar.getVisibility());
        assertEquals(View.VISIBLE, home.rvHolder.getVisibility());
        ImageView thumb = home.recyclerView.getChildAt(0).findViewById(R.id.item_image);
        // Thumbnails load asynchronously, so the test waits for the image to receive a drawable.
        Host.waitFor("a thumbnail", () -> thumb.getDrawable() != null);
        assertEquals(home.adView, home.adContainer.getChildAt(0));
        assertNotNull(home.adView.getAdUnitId());
        assertNotNull(home.adView.getAdSize());
        Task<?> check = home.appUpdateManager.getAppUpdateInfo();
        Host.waitFor("the update check", check::isComplete);
        // Here the update check is expected to finish unsuccessfully and to show no dialog.
        assertFalse(check.isSuccessful());
        assertNull(ShadowDialog.getLatestDialog());
        // An update flow that comes back cancelled leaves a sheet whose back key closes the app.
        home.activityLauncher.launch(new IntentSenderRequest.Builder(
                PendingIntent.getActivity(home, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE)).build());
        // A cancelled result is dispatched for the request code recorded by the launch above, as
        // if the update flow had returned cancelled.
        home.getActivityResultRegistry().dispatchResult(
                shadowOf(home).getLastIntentSenderRequest().requestCode, Activity.RESULT_CANCELED, null);
        // Lets the result callback's work run before the sheet is checked.
        shadowOf(getMainLooper()).idle();
        assertTrue(home.updateSheet.isShowing());
        // Its Update button opens this app's store listing.
        home.updateSheet.findViewById(R.id.update_button).performClick();
        Intent listing = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, listing.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.draverex.zenx", listing.getDataString());
        home.updateSheet.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(home.updateSheet.isShowing());
        assertTrue(home.isFinishing());
    }

    @Test
    public void failedFirstPageShowsErrorViewAndTapReloads() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        Host.waitFor("the no-internet view", () -> home.noInternetView.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, home.loadingProgressBar.getVisibility());
        // Occupies the same port with a server that answers every request with status 503 and no
        // body (length -1).
        HttpServer down = HttpServer.create(new InetSocketAddress("127.0.0.1", Host.port()), 0);
        down.createContext("/", exchange -> {
            exchange.sendResponseHeaders(503, -1);
            exchange.close();
        });
        down.start();
        try {
            // The subtitle tap reloads; a 503 response should show the server-down view, not the
            // no-internet one.
            home.subtitleText.performClick();
            Host.waitFor("the server-down view", () -> home.serverDownView.getVisibility() == View.VISIBLE);
            assertEquals(View.GONE, home.noInternetView.getVisibility());
        } finally {
            // Stopping with delay 0 in finally frees the port at once, even if an assertion
            // failed, so Host.server can bind it next.
            down.stop(0);
        }
        server = Host.server(10);
        // The title tap reloads too, this time against the real server.
        home.titleText.performClick();
        Host.waitFor("the grid", () -> count(home) == 10);
        assertEquals(View.VISIBLE, home.rvHolder.getVisibility());
        assertEquals(View.GONE, home.serverDownView.getVisibility());
    }

    @Test
    public void loadMoreRetriesAFailedPageStopsAtTheLastAndTapsOpenWallView() throws Exception {
        server = Host.server(10);
        HomeActivity home = start().get();
        View row = failLoadMore(home);
        assertEquals(View.GONE, row.findViewById(R.id.item_progress).getVisibility());
        // The flag stays true after the failure until a retry succeeds.
        assertTrue(home.isLoading);
        server = Host.server(10);
        row.findViewById(R.id.retry_button).performClick();
        // Tapping retry shows the row's spinner straight away.
        assertEquals(View.VISIBLE, row.findViewById(R.id.item_progress).getVisibility());
        // Page 2 brings the last 2 wallpapers; page 3 is empty (status 0) and ends paging.
        Host.waitFor("the last page", () -> home.noMoreItems && !home.isLoading);
        shadowOf(getMainLooper()).idle();
        // 12 wallpapers is page 1's 10 plus page 2's 2.
        assertEquals(12, count(home));
        assertFalse(home.dataList.contains(null));
        // The page counter ends at 3, the empty page that set noMoreItems.
        assertEquals(3, home.page);
        home.recyclerView.scrollBy(0, 5000);
        shadowOf(getMainLooper()).idle();
        // Once noMoreItems is set, scrolling to the end starts no new load.
        assertFalse(home.isLoading);
        // The second-to-last wallpaper opens WallView there, with the whole list.
        home.recyclerView.findViewHolderForAdapterPosition(10).itemView.performClick();
        Intent wall = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WallView.class.getName(), wall.getComponent().getClassName());
        assertEquals(10, wall.getIntExtra("pos", -1));
        // WallView receives position 10 and the full list of 12 wallpapers.
        assertEquals(12, ((ArrayList<?>) wall.getSerializableExtra("dataArrayList")).size());
    }

    @Test
    public void buttonsOpenScreensAndBackNeedsTwoPresses() throws Exception {
        server = Host.server(10);
        HomeActivity home = start().get();
        // Each tap should start one screen: clickableLayout opens categories, menuSort opens
        // downloads and menuFilter opens settings.
        home.clickableLayout.performClick();
        assertEquals(CategoryActivity.class.getName(), started());
        home.findViewById(R.id.menuSort).performClick();
        assertEquals(DownloadsActivity.class.getName(), started());
        home.findViewById(R.id.menuFilter).performClick();
        assertEquals(SettingsActivity.class.getName(), started());

        home.recyclerView.scrollBy(0, 300);
        // Scrolls down and collapses the app bar without animation, so the logo tap has something
        // to undo.
        home.appBar.setExpanded(false, false);
        shadowOf(getMainLooper()).idle();
        home.logoImage.performClick();
        // One second of clock lets the scroll back to the top and the app-bar expansion finish.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, home.layoutManager.findFirstCompletelyVisibleItemPosition());
        assertEquals(0, home.appBar.getTop());

        // The first back press only toasts.
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_back_to_exit), ShadowToast.getTextOfLatestToast());
        // Five seconds later the exit window has passed, so the second press toasts again instead
        // of exiting.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(5));
        home.onBackPressed();
        assertEquals(2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        // The third press follows right after the second, inside the window, and finishes the
        // activity.
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void recreatedHomeKeepsListViewsPageAndRunningLoad() throws Exception {
        server = Host.server(10);
        // The controller is kept so the same activity can be recreated later.
        ActivityController<HomeActivity> controller = start();
        HomeActivity home = controller.get();
        // Leaves the list at 10 wallpapers plus the loading row, with page 2 failing.
        failLoadMore(home);
        HomeActivity again = controller.recreate().get();
        assertNotSame(home, again);
        // The 11 entries are the 10 wallpapers plus the loading row, carried across recreation.
        assertEquals(11, again.dataList.size());
        assertEquals(((Data) home.dataList.get(3)).getThumbnail(), ((Data) again.dataList.get(3)).getThumbnail());
        assertEquals(View.VISIBLE, again.rvHolder.getVisibility());
        assertEquals(View.GONE, again.loadingProgressBar.getVisibility());
        // The page counter still points at 2, the page that failed.
        assertEquals(2, again.page);
        // The load that was running is sent again: it fails as well until the server is back.
        View row = retryRow(again);
        server = Host.server(10);
        row.findViewById(R.id.retry_button).performClick();
        Host.waitFor("the resumed load", () -> again.noMoreItems);
        // The resumed load adds page 2's 2 wallpapers to page 1's 10, giving 12.
        assertEquals(12, count(again));
    }
}
