/*
 * Tells a GridLayoutManager how many spans each position takes, reading the adapter of the owner
 * cast by kind: 0 for CategoryView, anything else for HomeActivity.
 */
package app.ui;

import com.draverex.zenx.CategoryView;
import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.Util;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Picks per-position width from the owner's adapter.
 */
public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final AppCompatActivity owner;
    public final int kind;

    public SpanSizeLookup(AppCompatActivity owner, int i) {
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (this.kind) {
            case 0:
                // View type 0 fills a whole row with Util.GRID_SPAN_COUNT spans; every other type
                // takes one cell.
                return ((CategoryView) this.owner).adapter.getItemViewType(position) == 0 ? Util.GRID_SPAN_COUNT : 1;
            default:
                return ((HomeActivity) this.owner).adapter.getItemViewType(position) == 0 ? Util.GRID_SPAN_COUNT : 1;
        }
    }
}
