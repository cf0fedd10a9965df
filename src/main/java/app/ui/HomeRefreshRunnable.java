package app.ui;

import com.draverex.zenx.HomeActivity;

import adapters.WallpaperAdapter;
import app.listeners.LoadMoreListener;
import app.tasks.DeferredRunnable;
import app.tasks.IndexedRunnable;

/**
 * Home-screen counterpart of the category refresh; kind 0 removes the loading row, others redraw
 * the grid after a page was appended.
 */
public final class HomeRefreshRunnable implements Runnable {
    public final int kind;
    public final LoadMoreListener holder;

    public HomeRefreshRunnable(LoadMoreListener holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) ((IndexedRunnable) ((DeferredRunnable) this.holder.target).target).host;
                // The loading row that sat after the last data row was just removed.
                homeActivity.adapter.notifyItemRemoved(homeActivity.dataList.size());
                return;
            default:
                WallpaperAdapter adapter = ((HomeActivity) ((IndexedRunnable) ((DeferredRunnable) this.holder.target).target).host).adapter;
                // The loading row was replaced by the appended page, so the whole grid is redrawn.
                adapter.notifyDataSetChanged();
                return;
        }
    }
}
