package app.ui;

import com.draverex.zenx.CategoryView;
import com.draverex.zenx.HomeActivity;

import app.compat.BaseActivity;
import app.layout.SpanSizeLookupBase;

/**
 * The grid has 8 spans from the base; this picks per-position width from the owner's adapter.
 */
public final class SpanSizeLookup extends SpanSizeLookupBase {
    public final BaseActivity owner;
    public final int kind;

    public SpanSizeLookup(BaseActivity owner, int i) {
        super(8, false);
        this.kind = i;
        this.owner = owner;
    }

    @Override
    public final int getSpanSize(int position) {
        switch (this.kind) {
            case 0:
                // View type 0 takes two spans, every other type one.
                return ((CategoryView) this.owner).adapter.viewTypeAt(position) == 0 ? 2 : 1;
            default:
                return ((HomeActivity) this.owner).adapter.viewTypeAt(position) == 0 ? 2 : 1;
        }
    }
}
