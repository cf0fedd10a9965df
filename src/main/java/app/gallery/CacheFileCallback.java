/*
 * Glide listener for drawable loads of cached files: a successful load is left to Glide, while a
 * failed one deletes the file and asks the owning adapter to rebind that row. The mode only
 * decides how the owner is cast, ImageAdapter for 0 and WallpaperAdapter for any other value, so
 * the owner passed in must match the mode.
 */
package app.gallery;

import android.graphics.drawable.Drawable;

import java.io.File;

import adapters.WallpaperAdapter;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import androidx.recyclerview.widget.RecyclerView;

// When loading the file fails, deletes it and refreshes the owner's row.
public final class CacheFileCallback implements RequestListener<Drawable> {
    public final int mode;
    public final RecyclerView.Adapter owner;
    public final File file;
    public final int position;

    public CacheFileCallback(RecyclerView.Adapter owner, File file, int position, int mode) {
        this.mode = mode;
        this.owner = owner;
        this.file = file;
        this.position = position;
    }

    @Override
    public final boolean onResourceReady(Drawable obj, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        // Both branches ignore the drawable; returning false lets Glide put it into the target as
        // usual.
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
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
        // Deleting before notifyItemChanged means the rebind finds the file gone; in ImageAdapter
        // mode 0 that row then gets no image load and no click listener, so a file that failed to
        // decode is not loaded again.
        switch (mode) {
            case 0: {
                file.delete();
                ((ImageAdapter) owner).notifyItemChanged(position);
                break;
            }
            default: {
                file.delete();
                ((WallpaperAdapter) owner).notifyItemChanged(position);
                break;
            }
        }
        return false;
    }
}
