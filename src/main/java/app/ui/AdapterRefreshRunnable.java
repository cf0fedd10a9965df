package app.ui;

import com.draverex.zenx.CategoryView;

import app.adapters.ItemAdapter;
import app.tasks.DeferredRunnable;
import app.tasks.IndexedRunnable;
import app.util.MultiplexAdapter;

/**
 * Posted updates telling the category adapter about newly appended data; kind 0 refreshes one row,
 * others a range.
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
                CategoryView categoryView = (CategoryView) ((IndexedRunnable) ((DeferredRunnable) this.owner.target).runnable).host;
                // Notifies only the last row, so it assumes exactly one item was appended and the
                // list is not empty.
                categoryView.adapter.observers.notifyItemAt(categoryView.dataList.size() - 1);
                return;
            default:
                MultiplexAdapter multiplexAdapter = this.owner;
                ItemAdapter adapter = ((CategoryView) ((IndexedRunnable) ((DeferredRunnable) multiplexAdapter.target).runnable).host).adapter;
                // Notifies from the adapter's current size up to the data list size; the adapter
                // list and data list must agree on indexing.
                adapter.observers.notifyRange(adapter.items.size(), ((CategoryView) ((IndexedRunnable) ((DeferredRunnable) multiplexAdapter.target).runnable).host).dataList.size());
                return;
        }
    }
}
