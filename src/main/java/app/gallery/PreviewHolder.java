package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

// ViewHolder for a local file preview thumbnail.
public final class PreviewHolder extends RecyclerView.ViewHolder {
    /**
     * Assigned by ImageAdapter after construction.
     */
    public ImageView image;

    public PreviewHolder(View view) {
        super(view);
    }
}
