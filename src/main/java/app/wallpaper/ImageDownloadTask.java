/*
 * Downloads one image with HTTP GET into outputFile in the background, then finishes the download
 * flow on the UI thread. PermissionCheckTask passes in two one-element flags. failed is set here
 * on a non-200 response or an IOException. cancelled is also given to the cancel view's click
 * handler and is checked between chunks. onPostExecute hides the progress view and removes a
 * cancelled file. It then either resets the failure flag and closes the loading dialog, or posts a
 * follow-up runnable, asks the media scanner to index the file and records the current page in
 * WallView.downloadsPosition.
 */
package app.wallpaper;

import app.async.AsyncTask;

import app.tasks.DeferredRunnable;

import app.util.MediaScanHelper;

import android.app.Activity;
import android.content.Context;
import android.media.MediaScannerConnection;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.draverex.zenx.activities.WallView;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public final class ImageDownloadTask extends AsyncTask {
    public final WallView wallView;
    public final String url;
    public final boolean[] failed;
    public final File outputFile;
    public final boolean[] cancelled;
    public final TextView progressView;

    public ImageDownloadTask(WallView wallView, Activity activity, String url, boolean[] failed, File outputFile, boolean[] cancelled, TextView progressView) {
        super(activity, 1);
        this.wallView = wallView;
        this.url = url;
        this.failed = failed;
        this.outputFile = outputFile;
        this.cancelled = cancelled;
        this.progressView = progressView;
    }

    @Override
    public final void doInBackground() {
        boolean[] failed = this.failed;

        try {
            HttpURLConnection connection = (HttpURLConnection)new URL(this.url).openConnection();
            connection.setRequestMethod("GET");
            connection.connect();
            // Only 200 counts as success. Any other code, including other 2xx codes, marks failure
            // before anything is written.
            if (connection.getResponseCode() != 200) {
                failed[0] = true;
                System.out.println("Server returned HTTP " + connection.getResponseCode() + " " + connection.getResponseMessage());
                return;
            }

            // try-with-resources closes both streams on every exit, including the early return on
            // cancel.
            try (InputStream input = new BufferedInputStream(connection.getInputStream());
                 FileOutputStream output = new FileOutputStream(this.outputFile.getAbsolutePath())) {
                int contentLength = connection.getContentLength();
                byte[] buffer = new byte[4096];
                long total = 0L;
                int read;

                while((read = input.read(buffer)) != -1) {
                    // A cancelled download stops quietly; the partial file is removed in onPostExecute.
                    if (this.cancelled[0]) {
                        return;
                    }

                    output.write(buffer, 0, read);
                    total += (long)read;
                    // Example: 8192 of 20480 bytes gives 100 * 8192 / 20480 = 40 percent. The 100L
                    // factor keeps the product in long, so large files cannot overflow int.
                    int percent = (int)(100L * total / (long)contentLength);
                    System.out.print("\rDownloading: " + percent + "%");
                }
            }

            // A cancel returns before this line and leaves failed false, so onPostExecute takes
            // the success branch with the media scan and the page record skipped.
            System.out.println("\nDownload complete!");
        } catch (IOException e) {
            e.printStackTrace();
            failed[0] = true;
        }

    }

    @Override
    public final void onPostExecute() {
        this.progressView.setVisibility(8);
        if (this.cancelled[0] && this.outputFile.exists()) {
            this.outputFile.delete();
        }

        boolean[] failed;
        if ((failed = this.failed)[0]) {
            failed[0] = false;
            this.wallView.loadingDialog.dismiss();
            this.wallView.setButtonBar.setClickable(true);
        } else {
            (new Handler(Looper.getMainLooper())).post(new DeferredRunnable(this, 11));
            WallView wallView = this.wallView;
            Context context = wallView.getApplicationContext();
            // Let the media scanner index the saved file; a cancelled one was removed above.
            if (!this.cancelled[0]) {
                MediaScanHelper scanHelper = new MediaScanHelper();
                scanHelper.file = this.outputFile;
                (scanHelper.connection = new MediaScannerConnection(context, scanHelper)).connect();
            }
            // The set button bar becomes clickable again on every path, because both branches
            // restore it.
            wallView.setButtonBar.setClickable(true);
            if (!this.cancelled[0]) {
                WallView.downloadsPosition.add(Integer.valueOf(WallView.currentItemPos));
            }
        }

    }
}
