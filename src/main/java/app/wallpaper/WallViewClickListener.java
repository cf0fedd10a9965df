/*
 * Routes WallView clicks by mode: 0 closes the apply sheet and 1 goes back. Mode 2 starts the
 * apply flow through FindPositionTask, and any other mode starts the download flow through
 * PermissionCheckTask. Both flows block repeat taps and show the loading dialog. Each passes the
 * pager adapter's bitmaps list with a fresh one-element index holder set to -1, meaning no match.
 */
package app.wallpaper;

import android.view.View;

import com.draverex.zenx.activities.WallView;

import java.util.ArrayList;

public final class WallViewClickListener implements View.OnClickListener {
    public final int mode;
    public final WallView wallView;

    public WallViewClickListener(WallView wallView, int mode) {
        this.mode = mode;
        this.wallView = wallView;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                this.wallView.adManager.dismiss();
                break;
            case 1:
                this.wallView.onBackPressed();
                break;
            case 2:
                WallView applyTarget = this.wallView;
                ArrayList applyItems = applyTarget.pagerAdapter.bitmaps;
                // The clicked view stays unclickable until FindPositionTask finds no match or the
                // sheet's dismiss listener makes applyButtonBar clickable again.
                view.setClickable(false);
                applyTarget.loadingDialog.show();
                int[] applyIndex = new int[]{-1};
                (new FindPositionTask(this, this.wallView, applyItems, applyIndex, view)).execute();
                break;
            default:
                WallView downloadTarget = this.wallView;
                // The download flow disables setButtonBar rather than the clicked view.
                // PermissionCheckTask or ImageDownloadTask makes it clickable again.
                downloadTarget.setButtonBar.setClickable(false);
                downloadTarget.loadingDialog.show();
                int[] downloadIndex = new int[]{-1};
                ArrayList downloadItems = downloadTarget.pagerAdapter.bitmaps;
                (new PermissionCheckTask(this, downloadTarget, downloadItems, downloadIndex)).execute();
        }

    }
}
