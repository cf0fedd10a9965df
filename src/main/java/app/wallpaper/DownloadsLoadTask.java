/*
 * Loads the list of downloaded wallpapers with two chained tasks. A scanning task (any mode but
 * 0), owned by DownloadsActivity, collects the files in downloadsDir whose names contain a fixed
 * marker and end in .jpg. When the scan finishes, it starts a mode 0 task that owns the scanner.
 * That task sorts the scanner's list with FileNameComparator in the background, then copies it
 * into downloadedItems and shows either the grid or the empty state.
 */
package app.wallpaper;

import app.common.FileNameComparator;
import app.async.AsyncTask;

import android.app.Activity;

import com.draverex.zenx.activities.DownloadsActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;

// Mode 0 sorts the list filled by its owner task and shows it; other modes scan the downloads folder and then start mode 0.
public final class DownloadsLoadTask extends AsyncTask {
    public final int mode;
    public final Object owner;
    /** The scan fills this list off the UI thread; mode 0 copies it into the grid's list on the UI thread. */
    public final ArrayList found = new ArrayList();

    public DownloadsLoadTask(Object owner, Activity activity, int mode) {
        super(activity, 1);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final void doInBackground() {
        switch(this.mode) {
            case 0:
                Collections.sort(((DownloadsLoadTask)this.owner).found, new FileNameComparator(1));
                break;
            default:
                DownloadsActivity activity = (DownloadsActivity)this.owner;
                this.found.clear();
                File[] files;
                // listFiles returns null when the folder is missing or cannot be read. The list
                // then stays empty, and the empty state is shown.
                if ((files = activity.downloadsDir.listFiles()) != null) {
                    for(int i = 0; i < files.length; ++i) {
                        String name;
                        if ((name = files[i].getName()).contains("_zenx_") && name.endsWith(".jpg")) {
                            this.found.add(files[i]);
                        }
                    }
                }
                break;
        }

    }

    @Override
    public final void onPostExecute() {
        DownloadsLoadTask parent;
        DownloadsActivity activity;
        switch(this.mode) {
            case 0:
                parent = (DownloadsLoadTask)this.owner;
                ((DownloadsActivity)parent.owner).progressIndicator.setVisibility(8);
                activity = (DownloadsActivity)parent.owner;
                activity.swipeRefreshLayout.setRefreshing(false);
                // Clearing before adding makes a refresh replace the earlier results instead of
                // appending to them.
                activity.downloadedItems.clear();
                activity.downloadedItems.addAll(parent.found);
                if (activity.downloadedItems.size() > 0) {
                    activity.recyclerView.setVisibility(0);
                    activity.emptyStateLayout.setVisibility(8);
                    activity.adapter.notifyDataSetChanged();
                } else {
                    activity.progressIndicator.setVisibility(8);
                    activity.recyclerView.setVisibility(8);
                    activity.emptyStateLayout.setVisibility(0);
                }
                break;
            default:
                new DownloadsLoadTask(this, (DownloadsActivity)this.owner, 0).execute();
        }

    }
}
