package app.tasks;

import com.draverex.zenx.CategoryView;
import com.draverex.zenx.HomeActivity;

import java.util.ArrayList;

import app.ui.ListUpdateTask;

/**
 * kind 3 and 5 redraw the grid row of one downloaded position (CategoryView, HomeActivity);
 * kind 4 and 6 show the loading row and start the next page (HomeActivity, CategoryView).
 * requestedPage is the page to load (-1 = the next one), or the index into the task's positions.
 */
public final class IndexedRunnable implements Runnable {
    public final int requestedPage;
    public final int kind;
    public final Object host;

    public IndexedRunnable(int requestedPage, int kind, Object host) {
        this.requestedPage = requestedPage;
        this.kind = kind;
        this.host = host;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3: {
                // Here requestedPage indexes task.items, which holds grid positions as Integers.
                ListUpdateTask task = (ListUpdateTask) host;
                ((CategoryView) task.host).adapter.notifyItemChanged((Integer) ((ArrayList) task.items).get(requestedPage));
                return;
            }
            case 5: {
                ListUpdateTask task = (ListUpdateTask) host;
                ((HomeActivity) task.host).adapter.notifyItemChanged((Integer) ((ArrayList) task.items).get(requestedPage));
                return;
            }
            case 4: {
                HomeActivity activity = (HomeActivity) host;
                // loadMore already added the null row, so the last index is the loading row.
                activity.adapter.notifyItemInserted(activity.dataList.size() - 1);
                // Brings the loading row on screen, so that its holder exists for kind 7 (and 5 below).
                activity.recyclerView.scrollToPosition(activity.dataList.size() - 1);
                activity.recyclerView.post(new DeferredRunnable(this, 7));
                return;
            }
            // kind 6, and any kind not listed above, treats host as a CategoryView.
            default: {
                CategoryView categoryView = (CategoryView) host;
                categoryView.adapter.notifyItemInserted(categoryView.dataList.size() - 1);
                categoryView.recyclerView.scrollToPosition(categoryView.dataList.size() - 1);
                // DeferredRunnable kind 5 sends CategoryView's page request once the row is on
                // screen.
                categoryView.recyclerView.post(new DeferredRunnable(this, 5));
            }
        }
    }
}
