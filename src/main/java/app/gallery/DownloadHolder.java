package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

// ViewHolder for a downloaded wallpaper thumbnail in the downloads grid.
public final class DownloadHolder extends RecyclerView.ViewHolder {
    /**
     * Set by ImageAdapter.onCreateViewHolder and is null until then.
     */
    public ImageView image;

    /**
     * The image view is assigned by the adapter after this runs.
     */
    public DownloadHolder(View view) {
        super(view);
    }
}
