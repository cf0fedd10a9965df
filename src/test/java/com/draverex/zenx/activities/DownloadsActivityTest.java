/*
 * Robolectric tests for DownloadsActivity, the grid of saved wallpapers. Each test fills a
 * temporary downloads folder by copying one catalogue image under chosen names, points
 * ToastUtil.downloadDir at it, and resets the static state that DownloadsActivity and
 * WVDownloadsActivity share across instances. A test reaches the grid either by building it
 * directly or through openFromHome, which clicks Home's button and builds the grid from the
 * started intent. tap then clicks a grid cell and passes the viewer intent through a Parcel. The
 * delete test steps Home, grid and viewer through their lifecycles in order, so that resuming the
 * grid rescans the folder and returning to Home consumes refreshNeeded.
 */
package com.draverex.zenx.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.draverex.zenx.Catalogue;
import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.Host;
import com.draverex.zenx.R;

import app.util.ToastUtil;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.WallpaperServer;

/** The downloads grid, opened from Home's downloads button, and its way back after a delete. */
@RunWith(RobolectricTestRunner.class)
public class DownloadsActivityTest {

    private File dir;
    /**
     * Catalogue folder that save copies its one source image from.
     */
    private File images;

    @Before
    public void folder() throws Exception {
        // Catalogue.create fills a new temp folder and returns the images root; save reads
        // City/wall1.jpg under it.
        images = Catalogue.create(Files.createTempDirectory("catalogue").toFile());
        dir = Files.createTempDirectory("downloads").toFile();
        // The grid reads its folder from this static, so it must be set before any activity in the
        // test starts.
        ToastUtil.downloadDir = dir.getAbsolutePath();
        // These statics outlive an activity and a test; a deleted position, a nonzero page or a
        // pending refresh left by an earlier test would change what the grid and viewer do here.
        WVDownloadsActivity.deletedPositions.clear();
        WVDownloadsActivity.selectedPosition = 0;
        DownloadsActivity.refreshNeeded = false;
    }

    private void save(String name) throws Exception {
        // Every saved file has the same bytes and only the name differs, so the tests check names.
        // Files.copy fails if the target already exists, so each name can be saved once per test.
        Files.copy(new File(images, "City/wall1.jpg").toPath(), new File(dir, name).toPath());
    }

    /** What a device does to an intent: its extras go through a Parcel, so lists are copied. */
    static Intent parcelled(Intent intent) {
        // setDataPosition(0) rewinds the parcel after writing; without it createFromParcel would
        // read from the end. recycle returns the parcel to the pool once the copy is built.
        Parcel parcel = Parcel.obtain();
        intent.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        Intent copy = Intent.CREATOR.createFromParcel(parcel);
        parcel.recycle();
        return copy;
    }

    private static List<String> names(DownloadsActivity grid) {
        List<String> names = new ArrayList<>();
        // downloadedItems is untyped, so each element is cast to File; the names keep the grid's
        // order, which lets a test assert both sorting and filtering.
        for (Object file : grid.downloadedItems) {
            names.add(((File) file).getName());
        }
        return names;
    }

    /**
     * Clicks Home's menuSort view, checks that it started DownloadsActivity, then pauses and stops
     * Home so a later restart().start().resume() replays the way back to Home.
     */
    private ActivityController<DownloadsActivity> openFromHome(ActivityController<HomeActivity> home) throws Exception {
        home.get().findViewById(R.id.menuSort).performClick();
        Intent intent = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(DownloadsActivity.class.getName(), intent.getComponent().getClassName());
        home.pause().stop();
        ActivityController<DownloadsActivity> controller = Robolectric.buildActivity(DownloadsActivity.class, intent).setup();
        DownloadsActivity grid = controller.get();
        // Loading finishes off the main thread; the grid is ready once the spinner is gone and one
        // child view is laid out per item, e.g. 3 children for 3 matching files.
        Host.waitFor("the grid", () -> grid.progressIndicator.getVisibility() == View.GONE
                && grid.recyclerView.getChildCount() == grid.downloadedItems.size());
        return controller;
    }

    /**
     * The cell at position must already be laid out as a child; the returned intent has been
     * through a Parcel round trip.
     */
    private static Intent tap(DownloadsActivity grid, int position) {
        grid.recyclerView.getChildAt(position).performClick();
        Intent intent = shadowOf(grid).getNextStartedActivity();
        assertEquals(WVDownloadsActivity.class.getName(), intent.getComponent().getClassName());
        return parcelled(intent);
    }

    @Test
    public void homeOpensSortedGridOfSavedFilesAndTapOpensViewer() throws Exception {
        // Five files saved out of order: only the three named wallpaper_zenx_*.jpg are expected,
        // sorted a, b, c, while other.jpg and the .png are left out.
        save("wallpaper_zenx_b.jpg");
        save("wallpaper_zenx_a.jpg");
        save("wallpaper_zenx_c.jpg");
        save("other.jpg");
        save("wallpaper_zenx_d.png");
        // Home loads its first page from this server; it is stopped in finally so a failed
        // assertion does not leave it running.
        WallpaperServer server = Host.server(10);
        try {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            DownloadsActivity grid = openFromHome(home).get();

            assertEquals(Arrays.asList("wallpaper_zenx_a.jpg", "wallpaper_zenx_b.jpg", "wallpaper_zenx_c.jpg"), names(grid));
            assertEquals(View.VISIBLE, grid.recyclerView.getVisibility());
            assertEquals(View.GONE, grid.emptyStateLayout.getVisibility());
            // The third cell's image view, found by its numeric id, has a drawable once its
            // thumbnail load finishes.
            ImageView thumb = grid.recyclerView.getChildAt(2).findViewById(2131231255);
            Host.waitFor("a thumbnail", () -> thumb.getDrawable() != null);

            // Tapping the second cell passes pos 1, and a viewer built from that intent pages to
            // item 1, which is wallpaper_zenx_b.jpg in the sorted list.
            Intent viewer = tap(grid, 1);
            assertEquals(1, viewer.getIntExtra("pos", -1));
            WVDownloadsActivity pager = Robolectric.buildActivity(WVDownloadsActivity.class, viewer).setup().get();
            assertEquals(1, pager.pager.getCurrentItem());
            assertEquals("wallpaper_zenx_b.jpg", ((File) pager.dataList.get(1)).getName());

            grid.findViewById(R.id.back_ic).performClick();
            assertTrue(grid.isFinishing());
        } finally {
            server.stop();
        }
    }

    @Test
    public void emptyFolderShowsEmptyStateAndRefreshFindsNewFiles() throws Exception {
        // Built without an intent while the folder is still empty.
        DownloadsActivity grid = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        Host.waitFor("the empty state", () -> grid.emptyStateLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, grid.recyclerView.getVisibility());
        assertEquals(View.GONE, grid.progressIndicator.getVisibility());

        // Saved after the first scan, so only a refresh can show this file.
        save("wallpaper_zenx_a.jpg");
        // A pull sets the spinner going and calls the screen's refresh listener.
        grid.swipeRefreshLayout.setRefreshing(true);
        // SwipeRefreshLayout keeps the listener in the private field mListener, which is read here
        // by reflection; the field name must match the library in use.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(grid.swipeRefreshLayout)).onRefresh();
        // The refresh is done once the listener's work turns the spinner off; by then the list
        // holds the one new file and the empty state is hidden.
        Host.waitFor("the spinner to stop", () -> !grid.swipeRefreshLayout.isRefreshing());
        assertEquals(Arrays.asList("wallpaper_zenx_a.jpg"), names(grid));
        assertEquals(View.VISIBLE, grid.recyclerView.getVisibility());
        assertEquals(View.GONE, grid.emptyStateLayout.getVisibility());
    }

    @Test
    public void deleteInViewerRescansGridAndRedrawsHome() throws Exception {
        // Two files, so after b is deleted one remains and the grid must show 1 item.
        save("wallpaper_zenx_a.jpg");
        save("wallpaper_zenx_b.jpg");
        WallpaperServer server = Host.server(10);
        try {
            ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
            // The observer can only be registered once Home's adapter exists.
            Host.waitFor("the first page", () -> home.get().adapter != null);
            // A one-element array lets the anonymous observer set a flag that the test reads
            // later; onChanged fires on a full data-set change.
            boolean[] redrawn = {false};
            home.get().adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
                @Override
                public void onChanged() {
                    redrawn[0] = true;
                }
            });
            ActivityController<DownloadsActivity> grid = openFromHome(home);
            Intent intent = tap(grid.get(), 1);
            // The grid is only paused while the viewer is on top, so the later resume is what
            // starts its rescan.
            grid.pause();
            ActivityController<WVDownloadsActivity> viewer = Robolectric.buildActivity(WVDownloadsActivity.class, intent).setup();

            viewer.get().setButtonBar.performClick();
            // Clicking this dialog view confirms the delete; idling the looper lets the toast and
            // the pager update run.
            ShadowDialog.getLatestDialog().findViewById(2131230861).performClick();
            shadowOf(getMainLooper()).idle();
            assertEquals(viewer.get().getString(2131755287), ShadowToast.getTextOfLatestToast());
            assertFalse(new File(dir, "wallpaper_zenx_b.jpg").exists());
            // One of two files is gone, leaving one page, and the viewer stays open because a page
            // remains.
            assertEquals(1, viewer.get().pagerAdapter.getItemCount());
            assertFalse(viewer.get().isFinishing());

            viewer.get().findViewById(R.id.back_ic).performClick();
            assertTrue(viewer.get().isFinishing());
            viewer.pause().stop().destroy();
            // The scan that the worker thread runs leaves the list that the grid shows alone.
            grid.get().downloadsLoader.doInBackground();
            // Still the 2 files from the first scan, although one of them is deleted.
            assertEquals(2, grid.get().downloadedItems.size());
            // Resuming starts a new scan; it is done when both the list and the laid out cells
            // show the 1 remaining file, and refreshNeeded is then set.
            grid.resume();
            Host.waitFor("the grid scanned again", () -> grid.get().downloadedItems.size() == 1
                    && grid.get().recyclerView.getChildCount() == 1);
            assertTrue(DownloadsActivity.refreshNeeded);

            grid.get().findViewById(R.id.back_ic).performClick();
            grid.pause().stop().destroy();
            // Home returns through restart, start and resume, the path that follows its stop in
            // openFromHome; there it redraws its adapter and clears the static flag.
            home.restart().start().resume();
            assertTrue(redrawn[0]);
            assertFalse(DownloadsActivity.refreshNeeded);
        } finally {
            server.stop();
        }
    }
}
