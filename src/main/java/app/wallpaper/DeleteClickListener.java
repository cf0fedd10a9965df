/*
 * Handles the two buttons of the delete confirmation dialog that DownloadsClickListener mode 2
 * builds. Mode 0 deletes the file at WVDownloadsActivity.selectedPosition and removes it from the
 * activity's list and pager. Any other mode only closes the dialog.
 */
package app.wallpaper;

import android.view.View;

import com.draverex.zenx.activities.WVDownloadsActivity;

import java.io.File;

import app.util.ToastUtil;

public final class DeleteClickListener implements View.OnClickListener {
    public final int mode;
    public final DownloadsClickListener parent;

    public DeleteClickListener(DownloadsClickListener parent, int mode) {
        this.mode = mode;
        this.parent = parent;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                DownloadsClickListener listener;
                WVDownloadsActivity activity;
                ((activity = (listener = this.parent).activity).wallpaperDialog).dismiss();
                activity = listener.activity;
                File file;
                // selectedPosition is kept current by PageIndexSetter mode 0, and dataList entries
                // are File objects. If the file is already missing, the list entry and the pager
                // page stay in place.
                if ((file = (File)activity.dataList.get(WVDownloadsActivity.selectedPosition)).exists() && file.delete()) {
                    // The removed index is recorded in deletedPositions before the list shifts.
                    WVDownloadsActivity.deletedPositions.add(Integer.valueOf(WVDownloadsActivity.selectedPosition));
                    activity.dataList.remove(WVDownloadsActivity.selectedPosition);
                    // This runs after the removal so the pager adapter is told about a list that
                    // is already one shorter.
                    activity.pagerAdapter.notifyItemRemoved(WVDownloadsActivity.selectedPosition);
                }

                // When the list becomes empty there is nothing left to page through, so the
                // activity closes through its back handling.
                if (activity.dataList.size() == 0) {
                    activity.onBackPressed();
                }

                // The deleted toast shows even when the file was already missing, but not when the delete fails.
                if (!file.exists())
                    ToastUtil.show(activity.getApplicationContext(), activity.getString(2131755287));
                break;
            default:
                (this.parent.activity.wallpaperDialog).dismiss();
        }

    }
}
