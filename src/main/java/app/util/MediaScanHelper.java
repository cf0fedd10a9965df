/*
 * Hands one saved file to the media scanner: the caller sets file and connection,
 * onMediaScannerConnected scans that path, and onScanCompleted disconnects.
 */
package app.util;

import android.media.MediaScannerConnection;
import android.net.Uri;

import java.io.File;

// Lets the media scanner index a saved wallpaper, then disconnects.
public final class MediaScanHelper implements MediaScannerConnection.MediaScannerConnectionClient {
    /**
     * Both fields must be set before the connection connects, because the callbacks read them.
     */
    public File file;
    public MediaScannerConnection connection;

    @Override
    public void onMediaScannerConnected() {
        connection.scanFile(file.getAbsolutePath(), null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        connection.disconnect();
    }
}
