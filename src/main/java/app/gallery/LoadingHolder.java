package app.gallery;

import android.view.View;
import android.widget.ImageView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

import androidx.recyclerview.widget.RecyclerView;

// ViewHolder for the wallpaper grid; shows a spinner while the image loads.
public final class LoadingHolder extends RecyclerView.ViewHolder {
    /**
     * The spinner is shown on every bind and hidden by BitmapCallback on success.
     */
    public CircularProgressIndicator progress;
    public ImageView image;

    /**
     * Both views are assigned by WallAdapter.onCreateViewHolder.
     */
    public LoadingHolder(View view) {
        super(view);
    }
}
