package browse;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

// A card of the category grid; ImageAdapter assigns the views.
public final class CategoryHolder extends RecyclerView.ViewHolder {
    public CardView card;
    public TextView title;
    public ImageView icon;
    public View container;

    public CategoryHolder(View view) {
        // The fields start out null; binding before ImageAdapter assigns them throws.
        super(view);
    }
}
