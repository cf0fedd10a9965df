package app.gallery;

import android.view.View;
import android.widget.ImageView;

import recycler.ItemHolder;

// ViewHolder for a local file preview thumbnail.
public final class PreviewHolder extends ItemHolder {
    /**
     * Assigned by ImageAdapter after construction.
     */
    public ImageView image;

    public PreviewHolder(View view) {
        super(view);
    }
}
