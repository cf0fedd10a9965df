/*
 * Publishes the selected ViewPager2 page to a static field that other listeners read. Mode 0
 * writes WVDownloadsActivity.selectedPosition, used by delete and apply on the downloads screen.
 * Any other mode writes WallView.currentItemPos, used by the apply and download tasks.
 */
package app.wallpaper;

import androidx.viewpager2.widget.ViewPager2;

import com.draverex.zenx.activities.WVDownloadsActivity;
import com.draverex.zenx.activities.WallView;

public final class PageIndexSetter extends ViewPager2.OnPageChangeCallback {
    public final int mode;

    public PageIndexSetter(int mode) {
        this.mode = mode;
    }

    @Override
    public final void onPageSelected(int position) {
        switch(this.mode) {
            case 0:
                WVDownloadsActivity.selectedPosition = position;
                break;
            default:
                WallView.currentItemPos = position;
        }

    }
}
