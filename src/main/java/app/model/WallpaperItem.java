package app.model;

import android.graphics.Bitmap;

// A loaded viewer page: its position, bitmap and remote address ("no" when it came from a file).
public final class WallpaperItem {
    /**
     * All fields are final; a new bitmap needs a new item.
     */
    public final int position;
    public final Bitmap bitmap;
    public final String url;

    public WallpaperItem(int position, Bitmap bitmap, String url) {
        this.position = position;
        this.bitmap = bitmap;
        this.url = url;
    }
}
