/*
 * Builds LauncherActivity, follows the intent it starts into HomeActivity, waits for the first
 * page, and prints what is in front, the grid's item count, whether it is visible, and the first
 * thumbnail. Its only assertion is that the launcher starts something; everything else is printed.
 */
package com.draverex.zenx;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.draverex.zenx.models.Data;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import standin.WallpaperServer;

/** Starts the app against the local server stand-in and prints what the home screen shows. */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        // Host.server(10) starts the local wallpaper server; the finally block stops it even when
        // a wait or an assertion fails.
        WallpaperServer server = Host.server(10);
        try {
            LauncherActivity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
            // Runs the main-looper tasks that fall due within one second of simulated time, so
            // posted or delayed launcher work gets to start its next activity.
            shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
            Intent intent = shadowOf(launcher).getNextStartedActivity();
            if (intent == null) {
                throw new AssertionError("LauncherActivity started nothing");
            }
            System.out.println("Launcher started: " + name(intent));
            // Reuses the launcher's intent, so HomeActivity receives any extras the launcher put
            // into it.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class, intent).setup().get();
            // The first page arrives through the network callback, so the test polls until the
            // grid has an adapter with items.
            Host.waitFor("the first page", () -> hasItems(home));
            // peek, unlike get, leaves the intent queued; if Home started another activity, that
            // one is reported as in front.
            Intent next = shadowOf(home).peekNextStartedActivity();
            System.out.println("In front: " + (next != null ? name(next)
                    : home.isFinishing() ? "nothing (HomeActivity is finishing)" : home.getClass().getName()));
            System.out.println("Wallpapers in grid: "
                    + (home.recyclerView.getAdapter() == null ? 0 : home.recyclerView.getAdapter().getItemCount()));
            System.out.println("Grid visible: " + (home.rvHolder.getVisibility() == View.VISIBLE));
            System.out.println("First thumbnail: "
                    + (home.dataList.isEmpty() ? "none" : ((Data) home.dataList.get(0)).getThumbnail()));
        } finally {
            server.stop();
        }
    }

    private static String name(Intent intent) {
        return intent.getComponent() != null ? intent.getComponent().getClassName() : intent.toString();
    }

    /**
     * Checks the adapter for null first, because it may not be set yet while polling.
     */
    private static boolean hasItems(HomeActivity home) {
        return home.recyclerView.getAdapter() != null && home.recyclerView.getAdapter().getItemCount() > 0;
    }
}
