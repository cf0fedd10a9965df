package app.listeners;

import com.android.volley.Response;
import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.models.Images;

import java.util.ArrayList;

import app.json.ResponseParser;
import app.tasks.DeferredRunnable;
import app.tasks.IndexedRunnable;
import app.ui.HomeRefreshRunnable;

// Home's load-more answer; target is the DeferredRunnable (kind 7) that sent the request.
public final class LoadMoreListener implements Response.Listener<String> {
    public final Object target;

    public LoadMoreListener(Object target) {
        this.target = target;
    }

    @Override
    public void onResponse(String response) {
        // The chain is DeferredRunnable kind 7, then the kind 4 IndexedRunnable, whose host is
        // Home.
        HomeActivity activity = (HomeActivity) ((IndexedRunnable) ((DeferredRunnable) target).target).host;
        ArrayList list = activity.dataList;
        // Drops the loading row; status 0 marks the last page, whose data is not added.
        list.remove(list.size() - 1);
        Images images = (Images) new ResponseParser().parse(response);
        // Cleared on both branches, so scrolling may ask for a page again.
        activity.isLoading = false;
        if (images.getStatus() != 0) {
            list.addAll(images.getDataArrayList());
            // The grid is redrawn on a later frame: kind 1 after new data, kind 0 on the last
            // page.
            activity.recyclerView.post(new HomeRefreshRunnable(this, 1));
        } else {
            activity.noMoreItems = true;
            activity.recyclerView.post(new HomeRefreshRunnable(this, 0));
        }
    }
}
