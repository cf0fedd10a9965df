/*
 * Gives every RecyclerView item 46 pixels of space on its left and right and leaves the top and
 * bottom as the default offsets set them. Both mode branches set the same offsets.
 */
package app.wallpaper;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;


public final class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    public final int mode;

    public SpacingItemDecoration(int mode) {
        this.mode = mode;
    }

    @Override
    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        switch(this.mode) {
            case 0:
                super.getItemOffsets(outRect, view, parent, state);
                // These are raw pixels, not dp, so the visible gap changes with screen density.
                outRect.right = 46;
                outRect.left = 46;
                break;
            default:
                super.getItemOffsets(outRect, view, parent, state);
                outRect.right = 46;
                outRect.left = 46;
        }

    }
}
