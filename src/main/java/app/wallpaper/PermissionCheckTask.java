/*
 * Starts a wallpaper download for the page shown in WallView once storage permission allows it.
 * WallViewClickListener's download mode disables setButtonBar, shows the loading dialog and starts
 * this task with an index holder set to -1. The background step finds the item whose position
 * equals WallView.currentItemPos. The UI step then does one of four things: requests permission,
 * reports a missing item, posts a runnable when the file already exists, or wires the cancel view
 * and starts ImageDownloadTask.
 */
package app.wallpaper;

import app.async.AsyncTask;

import app.permission.PermissionUtil;

import app.tasks.DeferredRunnable;

import app.model.WallpaperItem;

import app.util.ToastUtil;

import app.ui.ClickHandler;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.draverex.zenx.activities.WallView;
import com.draverex.zenx.models.Data;

import java.io.File;
import java.util.ArrayList;

public final class PermissionCheckTask extends AsyncTask {
    public final WallViewClickListener listener;
    public final ArrayList items;
    public final int[] resultIndex;

    public PermissionCheckTask(WallViewClickListener listener, Activity activity, ArrayList items, int[] resultIndex) {
        super(activity, 1);
        this.listener = listener;
        this.items = items;
        this.resultIndex = resultIndex;
    }

    @Override
    public final void doInBackground() {
        for(int i = 0; i < this.items.size(); ++i) {
            if (((WallpaperItem)this.items.get(i)).position == WallView.currentItemPos) {
                this.resultIndex[0] = i;
                break;
            }
        }

    }

    @Override
    public final void onPostExecute() {
        WallView wallView;
        String directory;
        // Permission is checked only on API 23 to 29, and 0 is PackageManager.PERMISSION_GRANTED.
        if (Build.VERSION.SDK_INT > 29 || Build.VERSION.SDK_INT < 23 || PermissionUtil.checkWritePermission(this.listener.wallView) == 0) {
            if (this.resultIndex[0] == -1) {
                ToastUtil.show((wallView = this.listener.wallView).getApplicationContext(), wallView.getString(2131755127));
                (wallView = this.listener.wallView).loadingDialog.dismiss();
                wallView.setButtonBar.setClickable(true);
            } else {
                // The file name comes from the thumbnail in dataList at currentItemPos, while the
                // URL comes from the matched pager item, so both must describe the same page.
                String fileName = ToastUtil.fileNameOf(((Data)this.listener.wallView.dataList.get(WallView.currentItemPos)).getThumbnail());
                // When the file already exists the download is skipped and the posted runnable
                // takes over. The loading dialog is not dismissed here.
                if ((new File((directory = ToastUtil.downloadDir) + "/" + fileName)).exists()) {
                    (new Handler(Looper.getMainLooper())).post(new DeferredRunnable(this, 13));
                } else {
                    String url = ((WallpaperItem)this.items.get(this.resultIndex[0])).url;
                    boolean[] failed = new boolean[]{false};
                    boolean[] cancelled = new boolean[]{false};
                    wallView = this.listener.wallView;
                    TextView cancelView = (TextView)wallView.loadingDialog.findViewById(2131230832);
                    // The cancelled flag is shared between this click handler and
                    // ImageDownloadTask, which reads it between chunks.
                    cancelView.setOnClickListener(new ClickHandler(cancelled, 3));
                    File folder;
                    // The download folder and any missing parents are created before the output
                    // file is opened.
                    if (!(folder = new File(directory)).exists()) {
                        folder.mkdirs();
                    }

                    File target = new File(directory, fileName);
                    cancelView.setVisibility(0);
                    (new ImageDownloadTask(wallView, wallView, url, failed, target, cancelled, cancelView)).execute();
                }

                this.resultIndex[0] = -1;
            }
        } else {
            // Without permission the flow is undone, so the loading dialog closes and the button
            // works again before the system request is launched.
            this.resultIndex[0] = -1;
            wallView = this.listener.wallView;
            wallView.loadingDialog.dismiss();
            wallView.setButtonBar.setClickable(true);
            wallView.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
        }

    }
}
