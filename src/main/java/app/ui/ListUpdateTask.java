/*
 * Runs one of three jobs through AsyncTask, with kind choosing how host and items are cast. Kinds
 * 0 and 1 walk an ArrayList in the background, post one IndexedRunnable per index to the host
 * activity's UI thread, and clear the list in onPostExecute. The default deletes the files in the
 * settings screen's downloads directory, counting them in a one-element int array, and reports by
 * snackbar whether anything was removed.
 */
package app.ui;

import android.app.Activity;

import com.draverex.zenx.CategoryView;
import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.R;
import com.draverex.zenx.SettingsActivity;

import java.io.File;
import java.util.ArrayList;

import app.async.AsyncTask;
import app.util.ToastUtil;
import app.tasks.IndexedRunnable;

/**
 * Background work with a per-kind result: kinds 0 and 1 post per-item UI updates, the default
 * deletes the downloaded wallpapers and counts them.
 */
public final class ListUpdateTask extends AsyncTask {
    public final int kind;
    public final Object host;
    public final Object items;

    public ListUpdateTask(Object obj, Activity activity, Object list, int i) {
        super(activity, 1);
        this.kind = i;
        this.host = obj;
        this.items = list;
    }

    @Override
    public final void doInBackground() {
        int i;
        switch (this.kind) {
            case 0:
                // Each runnable gets an index, a code (3 here, 5 for Home) and this task; only the
                // list's size is read at this point.
                for (i = 0; i < ((ArrayList) this.items).size(); i++) {
                    ((CategoryView) this.host).runOnUiThread(new IndexedRunnable(i, 3, this));
                }
                return;
            case 1:
                HomeActivity homeActivity = (HomeActivity) this.host;
                // Without an adapter nothing is posted, but onPostExecute still clears the list.
                if (homeActivity.adapter == null) {
                    return;
                }
                for (i = 0; i < ((ArrayList) this.items).size(); i++) {
                    homeActivity.runOnUiThread(new IndexedRunnable(i, 5, this));
                }
                return;
            default:
                File[] listFiles = ((DialogButtonListener) this.host).clickListener.activity.downloadsDir.listFiles();
                for (i = 0; i < listFiles.length; i++) {
                    listFiles[i].delete();
                    ((int[]) this.items)[0]++;
                }
                return;
        }
    }

    @Override
    public final void onPostExecute() {
        switch (this.kind) {
            case 0:
                ((ArrayList) this.items).clear();
                return;
            case 1:
                ((ArrayList) this.items).clear();
                return;
            default:
                // A count of zero means the directory was empty; otherwise settings are marked
                // changed so Home redraws its grid on resume.
                if (((int[]) this.items)[0] == 0) {
                    ToastUtil.showSnackbar(((DialogButtonListener) this.host).clickListener.activity.findViewById(android.R.id.content), ((DialogButtonListener) this.host).clickListener.activity.getString(R.string.nothing_to_delete), 0);
                } else {
                    SettingsActivity.settingsChanged = true;
                    ToastUtil.showSnackbar(((DialogButtonListener) this.host).clickListener.activity.findViewById(android.R.id.content), ((DialogButtonListener) this.host).clickListener.activity.getString(R.string.downloads_deleted), 1);
                }
                return;
        }
    }
}
