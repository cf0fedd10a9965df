package app.gallery;

import android.graphics.Bitmap;

import java.io.File;

import app.model.WallpaperItem;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import androidx.recyclerview.widget.RecyclerView;

// Load callback used by WallAdapter to receive decoded wallpaper bitmaps.
// mode 0: bitmap from a locally cached file; mode 1: bitmap from a remote address.
// Both paths add the bitmap to the adapter's bitmap list and hide the progress indicator.
public final class BitmapCallback implements RequestListener<Bitmap> {
    public final int mode;
    public final WallAdapter adapter;
    public final int position;
    public final Object data;
    public final RecyclerView.ViewHolder holder;

    // Mode 0: constructor for local-thumbnail file-already-cached path
    public BitmapCallback(WallAdapter adapter, File data, int position, RecyclerView.ViewHolder holder) {
        this.mode = 0;
        this.adapter = adapter;
        this.data = data;
        this.position = position;
        this.holder = holder;
    }

    private final void noOp() {}

    @Override
    public final boolean onResourceReady(Bitmap result, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
        // Each completed load appends one entry. Binding the same position again adds another, so
        // the list can hold several entries per position.
        switch (mode) {
            case 0: {
                // Cached file: no remote address is stored, "no" is passed instead
                adapter.bitmaps.add(new WallpaperItem(position, (Bitmap) result, "no"));
                ((LoadingHolder) holder).progress.setVisibility(8);
                break;
            }
            default: {
                // data is the remote address; it is stored alongside the bitmap
                adapter.bitmaps.add(new WallpaperItem(position, (Bitmap) result, (String) data));
                ((LoadingHolder) holder).progress.setVisibility(8);
                break;
            }
        }
        return false;
    }

    @Override
    public final boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
        // Only a failed cached file is deleted and refreshed. The refresh then falls back to the
        // remote load. A failed remote load leaves the spinner visible.
        switch (mode) {
            case 0: {
                // Loading the cached file failed; delete it and refresh the item
                ((File) data).delete();
                adapter.notifyItemChanged(position);
                break;
            }
            default: {
                break;
            }
        }
        return false;
    }

    // Mode 1: constructor for remote bitmap load
    public BitmapCallback(WallAdapter adapter, int position, String data, RecyclerView.ViewHolder holder) {
        this.mode = 1;
        this.adapter = adapter;
        this.position = position;
        this.data = data;
        this.holder = holder;
    }
}
