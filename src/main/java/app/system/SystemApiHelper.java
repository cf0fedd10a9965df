/*
 * Static one-line wrappers around platform calls: two set a bitmap as the home or lock screen
 * wallpaper, four configure content-triggered JobInfo builders, and one creates a PriorityQueue
 * ordered by a given comparator. None of them keep state.
 */
package app.system;

import android.app.WallpaperManager;
import android.app.job.JobInfo;
import android.graphics.Bitmap;
import android.net.Uri;

import java.io.IOException;
import java.util.Comparator;
import java.util.PriorityQueue;

public abstract class SystemApiHelper {
    public static void doNothing() {
    }

    // Flag 1 targets the home screen wallpaper.
    public static void setHomeWallpaper(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        // A null crop hint asks WallpaperManager to show the whole bitmap, and false leaves it out
        // of backup; an IOException from the platform reaches the caller.
        wallpaperManager.setBitmap(bitmap, null, false, 1);
    }


    // Flag 2 targets the lock screen wallpaper.
    public static void setLockWallpaper(WallpaperManager wallpaperManager, Bitmap bitmap) throws IOException {
        wallpaperManager.setBitmap(bitmap, null, false, 2);
    }

    /**
     * Delay values are in milliseconds, as JobInfo.Builder expects.
     */
    public static void setTriggerMaxDelay(JobInfo.Builder builder, long l) {
        builder.setTriggerContentMaxDelay(l);
    }

    public static void setTriggerUpdateDelay(JobInfo.Builder builder, long l) {
        builder.setTriggerContentUpdateDelay(l);
    }

    public static void addTriggerContentUri(JobInfo.Builder builder, JobInfo.TriggerContentUri uri) {
        builder.addTriggerContentUri(uri);
    }

    public static JobInfo.TriggerContentUri createTriggerContentUri(Uri uri, int i) {
        return new JobInfo.TriggerContentUri(uri, i);
    }

    public static PriorityQueue newPriorityQueue(Comparator comparator) {
        return new PriorityQueue<>(comparator);
    }

}
