package app.util;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;

public final class ToastUtil {
    // The one folder where wallpapers are downloaded, listed and deleted.
    public static String downloadDir = new java.io.File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Wallpapers").getAbsolutePath();

    /**
     * Filled on the first decode; stays empty when the resource is missing or unreadable.
     */
    private static Properties endpoints;

    public static void show(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    // kind 1 tells of a success, 0 of nothing done; both show the same bar.
    public static void showSnackbar(View view, String text, int kind) {
        Snackbar.make(view, text, Snackbar.LENGTH_SHORT).show();
    }

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }

    // Local file name of a wallpaper: its thumbnail's stem between the download marker and ".jpg".
    public static String fileNameOf(String thumbnail) {
        String stem = thumbnail.substring(thumbnail.lastIndexOf('/') + 1).replace(".jpg", "");
        return "wallpaper_zenx_" + stem + ".jpg";
    }

    // Looks a token up in endpoints.properties, which points the app at its server;
    // a token with no setting comes back as it is.
    public static synchronized String decode(String token) {
        // synchronized, so the file is loaded only once even with several threads.
        if (endpoints == null) {
            endpoints = new Properties();
            try (InputStream in = ToastUtil.class.getResourceAsStream("/endpoints.properties")) {
                if (in != null) endpoints.load(in);
            } catch (IOException ignored) {
            }
        }
        // A token with no setting comes back as it is, so nothing here returns null.
        return endpoints.getProperty(token, token);
    }
}
