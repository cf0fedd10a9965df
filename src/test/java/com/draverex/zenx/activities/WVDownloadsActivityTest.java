/*
 * Robolectric tests for WVDownloadsActivity, the pager over saved wallpapers, each starting from
 * two copies of one catalogue image in a fresh temp folder. open builds the viewer from an intent
 * shaped like the grid's tap, runs it through DownloadsActivityTest.parcelled, and idles the main
 * looper so posted setup work runs. pick and askDelete drive the apply sheet and the delete dialog
 * by clicking views by id. The tests then check the wallpaper shadow, toasts, files on disk, and
 * the static selectedPosition and deletedPositions the viewer shares with the grid.
 */
package com.draverex.zenx.activities;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.Settings;

import com.draverex.zenx.Catalogue;
import com.draverex.zenx.Host;
import com.draverex.zenx.R;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWallpaperManager;

/** The downloads viewer: paging, apply (home, lock, both) and delete. */
@RunWith(RobolectricTestRunner.class)
public class WVDownloadsActivityTest {

    /**
     * Saved files in name order, passed to the viewer as its list; JUnit makes a new test instance
     * per test, so it starts empty each time.
     */
    private final ArrayList<File> files = new ArrayList<>();

    @Before
    public void folder() throws Exception {
        File images = Catalogue.create(Files.createTempDirectory("catalogue").toFile());
        File dir = Files.createTempDirectory("downloads").toFile();
        for (String name : new String[] {"wallpaper_zenx_a.jpg", "wallpaper_zenx_b.jpg"}) {
            File file = new File(dir, name);
            // Both names hold identical bytes copied from the same image.
            Files.copy(new File(images, "Nature/wall1.jpg").toPath(), file.toPath());
            files.add(file);
        }
        // deletedPositions is static and collects entries across viewers; clearing it lets the
        // delete test count from 0.
        WVDownloadsActivity.deletedPositions.clear();
    }

    /** Opens the viewer the way a tap on the downloads grid does. */
    private WVDownloadsActivity open(int pos) {
        // pos picks the page the viewer opens on.
        Intent intent = new Intent().putExtra("dataArrayList", files).putExtra("pos", pos);
        WVDownloadsActivity viewer = Robolectric.buildActivity(WVDownloadsActivity.class,
                DownloadsActivityTest.parcelled(intent)).setup().get();
        shadowOf(getMainLooper()).idle();
        return viewer;
    }

    /**
     * Clicks apply and expects the sheet to show, then clicks the given view and expects the sheet
     * to close; idling after each click runs posted work before the check.
     */
    private static void pick(WVDownloadsActivity viewer, int radio) {
        viewer.applyButtonBar.performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(viewer.adManager.isShowing());
        viewer.adManager.findViewById(radio).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(viewer.adManager.isShowing());
    }

    @Test
    public void swipeTracksPageAndApplySetsHomeLockOrBoth() {
        WVDownloadsActivity viewer = open(0);
        // A fake drag of 60% of the pager width to the left passes the halfway point, so the pager
        // settles on page 1 and the viewer records it in the static selectedPosition.
        viewer.pager.beginFakeDrag();
        viewer.pager.fakeDragBy(-viewer.pager.getWidth() * 0.6f);
        viewer.pager.endFakeDrag();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, WVDownloadsActivity.selectedPosition);

        ShadowWallpaperManager wallpaper = shadowOf(WallpaperManager.getInstance(viewer));
        // After this option the home bitmap is still null: the sheet closes without applying.
        pick(viewer, 2131230858);
        assertNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
        // This option sets only the home wallpaper and shows the success toast, while the lock
        // screen stays unset.
        pick(viewer, 2131230805);
        assertEquals(viewer.getString(2131755286), ShadowToast.getTextOfLatestToast());
        Bitmap home = wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM);
        assertNotNull(home);
        assertNull(wallpaper.getBitmap(WallpaperManager.FLAG_LOCK));

        // This option sets the lock screen and leaves the home bitmap as the same object.
        pick(viewer, 2131230806);
        assertNotNull(wallpaper.getBitmap(WallpaperManager.FLAG_LOCK));
        assertSame(home, wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));

        // The last option sets one new bitmap on both flags: the same object for each, and a
        // different one from the earlier home bitmap.
        pick(viewer, 2131230803);
        assertSame(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM), wallpaper.getBitmap(WallpaperManager.FLAG_LOCK));
        assertNotSame(home, wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM));
    }

    @Test
    @Config(shadows = Host.RefusingWallpaperManager.class)
    public void refusedWallpaperShowsFailureToast() {
        WVDownloadsActivity viewer = open(0);
        // Host.RefusingWallpaperManager makes applying fail, and both options then end in the same
        // failure toast.
        pick(viewer, 2131230803);
        assertEquals(viewer.getString(2131755278), ShadowToast.getTextOfLatestToast());
        pick(viewer, 2131230805);
        assertEquals(viewer.getString(2131755278), ShadowToast.getTextOfLatestToast());
    }

    /**
     * Clicking the set bar in this viewer opens the delete dialog, which is returned after
     * checking that it shows.
     */
    private static Dialog askDelete(WVDownloadsActivity viewer) {
        viewer.setButtonBar.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void deleteAsksCancelKeepsConfirmDeletesAndLeavesWhenNoneLeft() {
        // Opens on page 1, the second file, so the first delete hits files.get(1).
        WVDownloadsActivity viewer = open(1);
        // Clicking this view closes the dialog and leaves both the file and the page count alone.
        askDelete(viewer).findViewById(2131230833).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(files.get(1).exists());
        assertEquals(2, viewer.pagerAdapter.getItemCount());

        // Confirming deletes the second file; the viewer drops a page, moves selectedPosition to 0
        // and stays open with one page left.
        askDelete(viewer).findViewById(2131230861).performClick();
        shadowOf(getMainLooper()).idle();
        assertFalse(files.get(1).exists());
        assertEquals(1, viewer.pagerAdapter.getItemCount());
        assertEquals(0, WVDownloadsActivity.selectedPosition);
        assertFalse(viewer.isFinishing());

        // Deleting the last file records a second deleted position and finishes the viewer because
        // no pages remain.
        askDelete(viewer).findViewById(2131230861).performClick();
        assertFalse(files.get(0).exists());
        assertEquals(viewer.getString(2131755287), ShadowToast.getTextOfLatestToast());
        assertEquals(2, WVDownloadsActivity.deletedPositions.size());
        assertTrue(viewer.isFinishing());
    }

    @Test
    public void storagePermissionAnswerRepeatsDeleteOrOpensSettings() {
        WVDownloadsActivity viewer = open(0);
        // On API 23-29 the delete button asks for this permission first.
        viewer.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        // The shadow keeps the last request, so its code can be handed back to the activity's
        // result handler.
        ShadowActivity.PermissionsRequest request = shadowOf(viewer).getLastRequestedPermission();
        // -1 is a refusal: the viewer opens its own app details settings page and toasts the
        // denial.
        viewer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {-1});
        Intent settings = shadowOf(viewer).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals("package:" + viewer.getPackageName(), settings.getDataString());
        assertEquals(viewer.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());

        viewer.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        request = shadowOf(viewer).getLastRequestedPermission();
        // 0 grants the permission: the delete is retried by showing the confirm dialog, and the
        // file stays until that is confirmed.
        viewer.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[] {0});
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(files.get(0).exists());
    }
}
