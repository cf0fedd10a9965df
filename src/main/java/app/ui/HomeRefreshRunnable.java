package app.ui;

import com.draverex.zenx.HomeActivity;

import app.adapters.ItemAdapter;
import app.callbacks.CallbackHolder;
import app.tasks.DeferredRunnable;
import app.tasks.IndexedRunnable;

/**
 * Home-screen counterpart of the category refresh; kind 0 refreshes the last row, others the
 * appended range.
 */
public final class HomeRefreshRunnable implements Runnable {
    public final int kind;
    public final CallbackHolder holder;

    public HomeRefreshRunnable(CallbackHolder holder, int i) {
        this.kind = i;
        this.holder = holder;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                HomeActivity homeActivity = (HomeActivity) ((IndexedRunnable) ((DeferredRunnable) this.holder.target).runnable).host;
                // Notifies only the final row, so the data list must be non-empty with exactly one
                // new item.
                homeActivity.adapter.observers.notifyItemAt(homeActivity.dataList.size() - 1);
                return;
            default:
                ItemAdapter adapter = ((HomeActivity) ((IndexedRunnable) ((DeferredRunnable) this.holder.target).runnable).host).adapter;
                // Notifies rows from the adapter's current size up to the data list size.
                adapter.observers.notifyRange(adapter.items.size(), ((HomeActivity) ((IndexedRunnable) ((DeferredRunnable) this.holder.target).runnable).host).dataList.size());
                return;
        }
    }
}
