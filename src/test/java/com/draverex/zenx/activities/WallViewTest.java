/*
 * Robolectric tests for WallView, the pager of online wallpapers, driven from a real HomeActivity
 * whose first page comes from a local server started for each test. setUp resets WallView's
 * statics and the downloads folder, builds Home and waits for row 1. open clicks a Home row and
 * builds the viewer from the started intent, and back finishes the viewer and resumes Home. Other
 * helpers wait for a page's bitmap, drive the apply sheet, answer the storage request, step the
 * main looper message by message and search the view tree for a snackbar's text. The tests cover
 * paging, apply and its failures, download and cancel, permissions, the banner and recreate.
 */
package com.draverex.zenx.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.Host;
import com.draverex.zenx.R;
import com.draverex.zenx.models.Data;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

import app.model.WallpaperItem;
import app.util.ToastUtil;
import standin.WallpaperServer;

/** The wallpaper viewer, opened from Home's grid against the server stand-in (11 wallpapers on page 1). */
@RunWith(RobolectricTestRunner.class)
public class WallViewTest {

    private static final String STORAGE = "android.permission.WRITE_EXTERNAL_STORAGE";
    private WallpaperServer server;
    private ActivityController<HomeActivity> home;
    /**
     * Set by open and used by back and by recreate; each test keeps one viewer at a time here.
     */
    private ActivityController<WallView> viewer;

    @Before
    public void setUp() throws Exception {
        // Stopped in tearDown, or earlier by tests that need requests to fail.
        server = Host.server(11);
        ToastUtil.downloadDir = Files.createTempDirectory("downloads").toString();
        // Both are static in WallView and keep their values across tests; resetting them keeps one
        // test's page and download list out of the next.
        WallView.currentItemPos = 0;
        WallView.downloadsPosition = new ArrayList();
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // Row 1 exists once Home has loaded and laid out its first page.
        Host.waitFor("the first page", () -> row(1) != null);
    }

    @After
    public void tearDown() {
        server.stop();
        // Glide.tearDown drops Glide's singleton, so the next test starts with a fresh instance.
        Glide.tearDown();
    }

    @Test
    public void opensAtTappedPageLoadsPagesAndReturnsToThatRow() throws Exception {
        // Row 2's wallpaper is downloaded beforehand under the name the app uses, so the viewer
        // finds page 2 already saved.
        String downloaded = thumb(2);
        try (InputStream in = new URL(downloaded).openStream()) {
            Files.copy(in, new File(ToastUtil.downloadDir, ToastUtil.fileNameOf(downloaded)).toPath());
        }
        WallView wv = open(1);
        assertEquals(1, wv.pager.getCurrentItem());
        assertEquals(11, wv.dataList.size());
        DisplayMetrics dm = wv.getResources().getDisplayMetrics();
        // stem is the thumbnail's last path segment without .jpg; page 1 loads a file sized for
        // the screen, e.g. thumbnail .../abc.jpg on a 320x470 display gives .../abc-320x470.jpg,
        // while page 2, already on disk, has url "no".
        String stem = thumb(1).substring(thumb(1).lastIndexOf('/') + 1).replace(".jpg", "");
        assertTrue(loaded(wv, 1).url.endsWith("/" + stem + "-" + dm.widthPixels + "x" + dm.heightPixels + ".jpg"));
        assertEquals("no", loaded(wv, 2).url);

        // Jumping to page 6 updates the static currentItemPos and loads that page; Home's row 6 is
        // not laid out until the viewer is left.
        wv.pager.setCurrentItem(6, false);
        assertEquals(6, WallView.currentItemPos);
        assertNotNull(loaded(wv, 6).bitmap);
        assertNull(row(6));
        // Going back scrolls Home so that row 6 is laid out, and currentItemPos is then reset to
        // 0.
        back(wv);
        Host.waitFor("row 6 in view", () -> row(6) != null);
        assertEquals(0, WallView.currentItemPos);

        // the second-to-last wallpaper opens with the whole list
        home.get().recyclerView.scrollToPosition(9);
        // Scrolling lays out row 9 first so it can be clicked; its intent carries pos 9 and all 11
        // items.
        Host.waitFor("row 9", () -> row(9) != null);
        row(9).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(9, intent.getIntExtra("pos", -1));
        assertEquals(11, ((List) intent.getSerializableExtra("dataArrayList")).size());
    }

    @Test
    public void applySetsHomeLockOrBothAndReenablesTheBar() throws Exception {
        WallView wv = open(1);
        // The shadow of the viewer's own WallpaperManager records the bitmap set for each flag.
        ShadowWallpaperManager wm = shadowOf(wv.wallpaperManager);
        Bitmap first = loaded(wv, 1).bitmap;
        // This option applies page 1's bitmap to home and lock as the same object, and the bar
        // becomes clickable again.
        assertEquals(wv.getString(2131755286), apply(wv, 2131230803));
        assertSame(first, wm.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSame(first, wm.getBitmap(WallpaperManager.FLAG_LOCK));
        assertTrue(wv.applyButtonBar.isClickable());

        // With page 2 current, this option changes only home, and lock keeps the first bitmap
        // until the next option sets it as well.
        wv.pager.setCurrentItem(2, false);
        Bitmap second = loaded(wv, 2).bitmap;
        assertEquals(wv.getString(2131755286), apply(wv, 2131230805));
        assertSame(second, wm.getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertSame(first, wm.getBitmap(WallpaperManager.FLAG_LOCK));
        apply(wv, 2131230806);
        assertSame(second, wm.getBitmap(WallpaperManager.FLAG_LOCK));

        // This option closes the sheet without setting anything, and the bar is clickable again.
        apply(wv, 2131230858);
        assertFalse(wv.adManager.isShowing());
        assertTrue(wv.applyButtonBar.isClickable());
    }

    @Test
    @Config(shadows = Host.RefusingWallpaperManager.class)
    public void refusedWallpaperToastsFailure() throws Exception {
        WallView wv = open(1);
        // Waits for page 1's bitmap, so the failure comes from the refusing manager and not from a
        // page that never loaded.
        loaded(wv, 1);
        // Each of the three apply options ends in the same failure toast.
        for (int option : new int[] {2131230805, 2131230806, 2131230803}) {
            assertEquals(wv.getString(2131755278), apply(wv, option));
        }
    }

    @Test
    public void pageNotLoadedToastsAndReenablesButtons() throws Exception {
        // With the server stopped before the viewer opens, the page bitmap never loads.
        server.stop();
        WallView wv = open(1);
        // Apply runs a search behind the loading dialog, then toasts and makes the bar clickable
        // again; the set bar below does the same.
        wv.applyButtonBar.performClick();
        Host.waitFor("the search", () -> !wv.loadingDialog.isShowing());
        assertEquals(wv.getString(2131755127), ShadowToast.getTextOfLatestToast());
        assertTrue(wv.applyButtonBar.isClickable());
        // Reset, so the next assertion reads the set bar's toast and not the apply bar's identical
        // one.
        ShadowToast.reset();
        wv.setButtonBar.performClick();
        Host.waitFor("the search", () -> !wv.loadingDialog.isShowing());
        assertEquals(wv.getString(2131755127), ShadowToast.getTextOfLatestToast());
        assertTrue(wv.setButtonBar.isClickable());
    }

    @Test
    public void downloadSavesListedFileOnceAndHomeRedrawsItsRow() throws Exception {
        // Records the start of each item-range change on Home's adapter, to see which row gets
        // redrawn.
        List<Integer> redrawn = new ArrayList<>();
        home.get().adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int start, int count) {
                redrawn.add(start);
            }
        });
        WallView wv = open(1);
        loaded(wv, 1);
        wv.setButtonBar.performClick();
        // The bar is disabled at once on click and enabled again when the download ends.
        assertFalse(wv.setButtonBar.isClickable());
        Host.waitFor("the download", () -> !wv.loadingDialog.isShowing());
        // The download is saved under ToastUtil.fileNameOf of the page's thumbnail URL.
        File file = new File(ToastUtil.downloadDir, ToastUtil.fileNameOf(thumb(1)));
        assertTrue(file.length() > 0);
        assertTrue(snackbar(wv, 2131755126));
        assertTrue(wv.setButtonBar.isClickable());
        // A grid built now must list the file, so the saved name matches what the downloads screen
        // scans for.
        DownloadsActivity downloads = Robolectric.buildActivity(DownloadsActivity.class).setup().get();
        Host.waitFor("the downloads list", () -> downloads.downloadedItems.contains(file));

        // A second download of the same page ends in a toast and writes no new file.
        wv.setButtonBar.performClick();
        Host.waitFor("the check", () -> !wv.loadingDialog.isShowing());
        assertEquals(wv.getString(2131755124), ShadowToast.getTextOfLatestToast());
        assertTrue(wv.setButtonBar.isClickable());

        // After back, Home redraws row 1, and WallView.downloadsPosition has been emptied.
        back(wv);
        Host.waitFor("the row redraw", () -> redrawn.contains(1));
        assertTrue(WallView.downloadsPosition.isEmpty());
    }

    @Test
    public void cancelRemovesPartialFileAndServerErrorLeavesNone() throws Exception {
        WallView wv = open(1);
        loaded(wv, 1);
        File file = new File(ToastUtil.downloadDir, ToastUtil.fileNameOf(thumb(1)));
        // The cancel text belongs to the loading dialog and is visible only while a download runs.
        TextView cancel = wv.loadingDialog.findViewById(2131230832);
        wv.setButtonBar.performClick();
        // Running one message at a time stops as soon as cancel shows, so the click lands while
        // the download is still in progress.
        step(() -> cancel.getVisibility() == View.VISIBLE);
        cancel.performClick();
        Host.waitFor("the cancel", () -> !wv.loadingDialog.isShowing());
        // Cancel removes the partial file, shows a snackbar and leaves no pending position.
        assertFalse(file.exists());
        assertTrue(snackbar(wv, 2131755125));
        assertTrue(WallView.downloadsPosition.isEmpty());
        assertTrue(wv.setButtonBar.isClickable());

        // With the server gone, the download fails: cancel hides again, the dialog closes and no
        // file is left.
        server.stop();
        wv.setButtonBar.performClick();
        step(() -> cancel.getVisibility() == View.VISIBLE);
        Host.waitFor("the failed download", () -> cancel.getVisibility() == View.GONE);
        assertFalse(file.exists());
        assertFalse(wv.loadingDialog.isShowing());
        assertTrue(wv.setButtonBar.isClickable());
    }

    @Test
    public void storagePermissionResultIsJoined() throws Exception {
        WallView wv = open(1);
        loaded(wv, 1);
        // Refused: the viewer opens its app details settings and toasts the denial.
        permission(wv, -1);
        Intent settings = shadowOf(wv).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + wv.getPackageName(), settings.getDataString());
        assertEquals(wv.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());

        // Granted: the download starts at once, shown by the loading dialog, and the file appears.
        permission(wv, 0);
        assertTrue(wv.loadingDialog.isShowing());
        Host.waitFor("the download", () -> !wv.loadingDialog.isShowing());
        assertTrue(new File(ToastUtil.downloadDir, ToastUtil.fileNameOf(thumb(1))).exists());
    }

    @Test
    public void bannerIsLoadedAndRecreateKeepsListAndPage() throws Exception {
        WallView wv = open(1);
        // Idling lets the banner be added to its container.
        shadowOf(getMainLooper()).idle();
        assertSame(wv.adView, wv.adContainer.getChildAt(0));
        assertNotNull(wv.adView.getAdUnitId());
        assertEquals(300, wv.adView.getAdSize().getWidth());

        wv.pager.setCurrentItem(3, false);
        // recreate destroys and rebuilds the activity through the same controller, so viewer.get()
        // returns the new instance, which still has the 11 items, page 3 and the same resolution.
        viewer.recreate();
        WallView again = viewer.get();
        assertEquals(11, again.dataList.size());
        assertEquals(3, again.pager.getCurrentItem());
        assertEquals(wv.displayRes, again.pagerAdapter.resolution);
    }

    private RecyclerView.ViewHolder row(int position) {
        // Returns null when the row is not laid out, e.g. when it is scrolled off screen.
        return home.get().recyclerView.findViewHolderForAdapterPosition(position);
    }

    private String thumb(int position) {
        // dataList is untyped; each item is a Data whose thumbnail URL also names the downloaded
        // file.
        return ((Data) home.get().dataList.get(position)).getThumbnail();
    }

    private WallView open(int position) {
        // Home is paused but not stopped here, which matches back, which only resumes it.
        row(position).itemView.performClick();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        home.pause();
        viewer = Robolectric.buildActivity(WallView.class, intent).setup();
        return viewer.get();
    }

    /**
     * Clicks back, checks that the viewer finishes, tears it down and resumes Home, then idles so
     * Home's resume work runs.
     */
    private void back(WallView wv) throws Exception {
        wv.findViewById(R.id.back_ic).performClick();
        assertTrue(wv.isFinishing());
        viewer.pause().stop().destroy();
        home.resume();
        shadowOf(getMainLooper()).idle();
    }

    private static WallpaperItem loaded(WallView wv, int page) throws Exception {
        WallpaperItem[] found = new WallpaperItem[1];
        // Polls the adapter's loaded bitmaps for the item whose position equals page; the array
        // lets the lambda hand the item out, and if several match the last one wins.
        Host.waitFor("page " + page, () -> {
            for (Object item : wv.pagerAdapter.bitmaps) {
                if (((WallpaperItem) item).position == page) {
                    found[0] = (WallpaperItem) item;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** Opens the apply sheet and clicks one of its views; returns the latest toast. */
    private static String apply(WallView wv, int option) throws Exception {
        // Reset first, so a null result means this option showed no toast.
        ShadowToast.reset();
        wv.applyButtonBar.performClick();
        // The bar is disabled as soon as it is clicked; tests check that it is clickable again
        // once the option has run.
        assertFalse(wv.applyButtonBar.isClickable());
        Host.waitFor("the sheet", () -> wv.adManager.isShowing());
        wv.adManager.findViewById(option).performClick();
        shadowOf(getMainLooper()).idle();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Launches the storage request as PermissionCheckTask does and answers it (0 granted, -1 refused). */
    private static void permission(WallView wv, int answer) {
        // The launcher is called directly; the shadow records the request whose code the result
        // must carry back.
        wv.permissionLauncher.launch(STORAGE);
        ShadowActivity.PermissionsRequest request = shadowOf(wv).getLastRequestedPermission();
        wv.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {answer});
    }

    /** Runs the main looper one message at a time until the condition holds. */
    private static void step(BooleanSupplier done) throws Exception {
        // Gives up after 15 seconds and sleeps 5 ms while the looper is idle, so background
        // threads can post more work.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            if (shadowOf(getMainLooper()).isIdle()) {
                Thread.sleep(5);
            } else {
                // Runs exactly one queued task, where idle would drain them all.
                shadowOf(getMainLooper()).runOneTask();
            }
        }
    }

    private static boolean snackbar(WallView wv, int text) {
        // Idles first so a snackbar posted by the last step is attached, then searches the
        // activity's content view for the string.
        shadowOf(getMainLooper()).idle();
        return contains(wv.findViewById(android.R.id.content), wv.getString(text));
    }

    private static boolean contains(View view, String text) {
        // Depth-first: a TextView with exactly this text matches, contentEquals also handles
        // styled text, a ViewGroup is searched child by child, and any other view gives false.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (contains(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
