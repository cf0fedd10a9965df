package com.draverex.zenx;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.graphics.Bitmap;
import android.graphics.Rect;

import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Properties;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowWallpaperManager;

import standin.WallpaperServer;

/** The server stand-in on the port that the app's settings name, and waiting on the main looper. */
public final class Host {

    public static int port() throws IOException {
        Properties settings = new Properties();
        try (InputStream in = Host.class.getResourceAsStream("/endpoints.properties")) {
            settings.load(in);
        }
        for (Object value : settings.values()) {
            Matcher m = Pattern.compile("//127\\.0\\.0\\.1:(\\d+)/").matcher(value.toString());
            if (m.find()) {
                return Integer.parseInt(m.group(1));
            }
        }
        throw new IllegalStateException("no local address in endpoints.properties");
    }

    /** Starts the stand-in on a fresh catalogue (Catalogue: 4 categories of 3 wallpapers). */
    public static WallpaperServer server(int pageSize) throws IOException {
        // Every call gets a new temp folder, so each server starts from an untouched catalogue.
        return WallpaperServer.start(Catalogue.create(Files.createTempDirectory("catalogue").toFile()), port(), pageSize);
    }

    /** Runs the main looper (and its clock) in short steps until done, for at most 15 s. */
    public static void waitFor(String what, BooleanSupplier done) throws InterruptedException {
        // Wall-clock limit, independent of the looper's fake clock.
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            // Advances the looper clock 20 ms and runs due tasks. The sleep gives background
            // network threads real time.
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
    }

    /** A device that refuses to set a wallpaper. */
    @Implements(WallpaperManager.class)
    public static class RefusingWallpaperManager extends ShadowWallpaperManager {
        @Implementation
        @Override
        protected int setBitmap(Bitmap bitmap, Rect crop, boolean backup, int which) {
            // Always refuses, whatever is passed.
            throw new SecurityException("refused");
        }
    }
}
