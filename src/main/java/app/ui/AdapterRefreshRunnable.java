package app.ui;

import com.draverex.zenx.CategoryView;

import adapters.WallpaperAdapter;
import app.tasks.DeferredRunnable;
import app.tasks.IndexedRunnable;
import app.util.MultiplexAdapter;

/**
 * Posted updates telling the category adapter about newly appended data; kind 0 removes the loading row,
 * others redraw the grid.
 */
public final class AdapterRefreshRunnable implements Runnable {
    public final int kind;
    public final MultiplexAdapter owner;

    public AdapterRefreshRunnable(MultiplexAdapter multiplexAdapter, int i) {
        this.kind = i;
        this.owner = multiplexAdapter;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CategoryView categoryView = (CategoryView) ((IndexedRunnable) ((DeferredRunnable) this.owner.target).target).host;
                // The loading row that sat after the last data row was just removed.
                categoryView.adapter.notifyItemRemoved(categoryView.dataList.size());
                return;
            default:
                MultiplexAdapter multiplexAdapter = this.owner;
                WallpaperAdapter adapter = ((CategoryView) ((IndexedRunnable) ((DeferredRunnable) multiplexAdapter.target).target).host).adapter;
                // The loading row was replaced by the appended page, so the whole grid is redrawn.
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
