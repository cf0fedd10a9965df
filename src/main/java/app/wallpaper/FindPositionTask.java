/*
 * Finds the pager item for the page shown in WallView and applies its bitmap as wallpaper.
 * WallViewClickListener mode 2 disables the clicked view, shows the loading dialog and starts this
 * task with a one-element index holder set to -1. The background step stores the index of the
 * first item whose position equals WallView.currentItemPos. The UI step closes the loading dialog.
 * It then reports a missing item, opens the apply sheet on API 24 and up, or sets the bitmap
 * directly on older releases.
 */
package app.wallpaper;

import app.async.AsyncTask;

import app.model.WallpaperItem;

import app.util.DrawableUtil;
import app.util.ToastUtil;

import app.ui.BackKeyListener;
import app.ui.BottomSheetShowListener;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.RadioButton;

import com.draverex.zenx.activities.WallView;

import java.io.IOException;
import java.util.ArrayList;

public final class FindPositionTask extends AsyncTask {
    public final WallViewClickListener owner;
    public final ArrayList items;
    /**
     * A one-element array shared with the caller, so the index found in the background reaches
     * onPostExecute. -1 means no match.
     */
    public final int[] resultIndex;
    public final View view;

    public FindPositionTask(WallViewClickListener owner, Activity activity, ArrayList items, int[] resultIndex, View view) {
        super(activity, 1);
        this.owner = owner;
        this.items = items;
        this.resultIndex = resultIndex;
        this.view = view;
    }

    @Override
    public final void doInBackground() {
        for(int i = 0; i < this.items.size(); ++i) {
            Log.e("WallView", "doInBackground: " + ((WallpaperItem)this.items.get(i)).position);
            // Example: with currentItemPos 5 and items at positions 3, 5, 5, index 1 is stored and
            // the scan stops.
            if (((WallpaperItem)this.items.get(i)).position == WallView.currentItemPos) {
                this.resultIndex[0] = i;
                break;
            }
        }

    }

    @Override
    public final void onPostExecute() {
        WallViewClickListener listener = this.owner;
        listener.wallView.loadingDialog.dismiss();
        int index = this.resultIndex[0];
        WallView wallView;
        // With no match no sheet opens, so the clicked view is made clickable again here.
        if (index == -1) {
            ToastUtil.show((wallView = listener.wallView).getApplicationContext(), wallView.getString(2131755127));
            this.view.setClickable(true);
        } else {
            Bitmap bitmap = ((WallpaperItem)this.items.get(index)).bitmap;
            if (Build.VERSION.SDK_INT >= 24) {
                wallView = listener.wallView;
                wallView.adManager.setContentView(2131427451);
                wallView.adManager.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());
                wallView.adManager.setOnShowListener(new BottomSheetShowListener(wallView, 3));
                wallView.adManager.findViewById(2131230858).setOnClickListener(new WallViewClickListener(wallView, 0));
                RadioButton homeButton = (RadioButton)wallView.adManager.findViewById(2131230805);
                RadioButton lockButton = (RadioButton)wallView.adManager.findViewById(2131230806);
                RadioButton bitmapButton = (RadioButton)wallView.adManager.findViewById(2131230803);
                // The mapping differs from the downloads screen: here 0 is the home button, 1 the
                // lock button and 2 the plain setBitmap button.
                homeButton.setOnCheckedChangeListener(new WallViewApplyListener(wallView, bitmap, 0));
                lockButton.setOnCheckedChangeListener(new WallViewApplyListener(wallView, bitmap, 1));
                bitmapButton.setOnCheckedChangeListener(new WallViewApplyListener(wallView, bitmap, 2));
                wallView.adManager.setOnKeyListener(new BackKeyListener(wallView, 3));
                // When the sheet closes, DialogDismissListener mode 0 makes applyButtonBar
                // clickable again.
                wallView.adManager.setOnDismissListener(new DialogDismissListener(wallView, 0));
                wallView.adManager.show();
            } else {
                wallView = listener.wallView;

                try {
                    wallView.wallpaperManager.setBitmap(bitmap);
                    ToastUtil.show(wallView.getApplicationContext(), wallView.getString(2131755286));
                } catch (IOException e) {
                    ToastUtil.show(wallView.getApplicationContext(), wallView.getString(2131755278));
                }
            }

            // The shared holder goes back to -1 so any later read of it sees no match.
            this.resultIndex[0] = -1;
        }

    }
}
