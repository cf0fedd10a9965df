package app.gallery;

import android.graphics.drawable.Drawable;

import java.io.File;

import browse.WallpaperAdapter;

import loading.LoadCallback;

import recycler.ItemAdapter;

// When loading the file fails, deletes it and refreshes the owner's row.
public final class CacheFileCallback implements LoadCallback {
    public final int mode;
    public final ItemAdapter owner;
    public final File file;
    public final int position;

    public CacheFileCallback(ItemAdapter owner, File file, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.file = file;
        this.position = position;
    }

    /**
     * Both modes ignore a successful load. The cast still throws if the result is not a Drawable.
     */
    @Override
    public final void onResult(Object obj) {
        switch (mode) {
            case 0: {
                Drawable drawable = (Drawable) obj;
                break;
            }
            default: {
                Drawable drawable = (Drawable) obj;
                break;
            }
        }
    }

    @Override
    public final void onFailure() {
        // The mode decides how the owner is cast, so the owner must match it: ImageAdapter for
        // mode 0, WallpaperAdapter otherwise. Deleting the file first means the refreshed row does
        // not load the same file again.
        switch (mode) {
            case 0: {
                file.delete();
                ((ImageAdapter) owner).refreshItem(position);
                break;
            }
            default: {
                file.delete();
                ((WallpaperAdapter) owner).refreshItem(position);
                break;
            }
        }
    }
}
