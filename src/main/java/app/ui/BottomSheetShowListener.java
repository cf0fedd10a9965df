/*
 * When one of four bottom-sheet dialogs is shown, stretches its sheet frame to the full display
 * height and opens it expanded. kind selects the target type in two places: which dialog's frame
 * is looked up by resource id, and which activity's window manager supplies the display metrics.
 * After that all kinds share the same resize and behavior setup.
 */
package app.ui;

import android.content.DialogInterface;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.draverex.zenx.HomeActivity;
import com.draverex.zenx.activities.WVDownloadsActivity;
import com.draverex.zenx.activities.WallView;

public final class BottomSheetShowListener implements DialogInterface.OnShowListener {
    public final int kind;
    public final Object target;

    public BottomSheetShowListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        // All cases fall into one body, so this outer switch never branches; the kind is read
        // again by the inner switches.
        switch (this.kind) {
            case 0:
            case 1:
            case 2:
            default:
                View view;
                switch (this.kind) {
                    case 0:
                        // The frame is looked up by the same resource id in all four dialogs, so
                        // each dialog layout has to contain a FrameLayout with that id.
                        view = (FrameLayout) ((HomeActivity) this.target).updateSheet.findViewById(2131230884);
                        break;
                    case 1:
                        view = (FrameLayout) ((SettingsClickListener) this.target).activity.helper.findViewById(2131230884);
                        break;
                    case 2:
                        view = (FrameLayout) ((WVDownloadsActivity) this.target).adManager.findViewById(2131230884);
                        break;
                    default:
                        view = (FrameLayout) ((WallView) this.target).adManager.findViewById(2131230884);
                        break;
                }
                // BottomSheetBehavior.from throws IllegalArgumentException unless the frame's
                // layout params are CoordinatorLayout params carrying a BottomSheetBehavior.
                BottomSheetBehavior behavior = BottomSheetBehavior.from(view);
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                switch (this.kind) {
                    case 0:
                        ((HomeActivity) this.target).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        break;
                    case 1:
                        ((SettingsClickListener) this.target).activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        break;
                    case 2:
                        ((WVDownloadsActivity) this.target).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        break;
                    default:
                        ((WallView) this.target).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                        break;
                }
                // heightPixels is the display height in pixels, for example 2340 on a 1080 by 2340
                // screen, so the sheet becomes as tall as the display.
                int i = displayMetrics.heightPixels;
                // With null params the height is left as it was, yet setLayoutParams still runs
                // with that null.
                if (layoutParams != null) {
                    layoutParams.height = i;
                }
                view.setLayoutParams(layoutParams);
                behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                // Skipping the collapsed state means a sheet dragged down from expanded goes
                // straight to hidden.
                behavior.setSkipCollapsed(true);
                // Only the home dialog stops being draggable; other kinds keep the behavior's default.
                if (this.kind == 0) {
                    behavior.setDraggable(false);
                    return;
                }
                return;
        }
    }
}
