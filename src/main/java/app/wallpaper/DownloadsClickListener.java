/*
 * Dispatches clicks on the downloads viewer by mode: 0 goes back, 1 applies the selected file as
 * wallpaper, 2 asks to delete it, and any other mode closes the apply sheet. The selected file is
 * dataList at WVDownloadsActivity.selectedPosition. On API 24 and up, applying opens a bottom
 * sheet in adManager whose radio buttons pass the decoded bitmap to DownloadsApplyListener. Older
 * releases set the bitmap directly. Deleting needs write permission on API 23 to 29, then shows a
 * confirmation dialog whose buttons are DeleteClickListener instances that hold this listener.
 */
package app.wallpaper;

import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.RadioButton;
import android.widget.RelativeLayout;

import com.draverex.zenx.activities.WVDownloadsActivity;

import java.io.File;
import java.io.IOException;

import app.permission.PermissionUtil;

import app.util.DrawableUtil;
import app.util.ToastUtil;

import app.ui.BackKeyListener;
import app.ui.BottomSheetShowListener;

public final class DownloadsClickListener implements View.OnClickListener {
    public final int mode;
    public final WVDownloadsActivity activity;

    public DownloadsClickListener(WVDownloadsActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch(this.mode) {
            case 0:
                this.activity.onBackPressed();
                break;
            case 1:
                WVDownloadsActivity applyActivity;
                // The file is decoded once on the click thread, before the user chooses a screen,
                // so every radio button shares this one bitmap. BitmapFactory.decodeFile returns
                // null when it cannot decode the file.
                Bitmap bitmap = BitmapFactory.decodeFile(((File)(applyActivity = this.activity).dataList.get(WVDownloadsActivity.selectedPosition)).getAbsolutePath());
                // Separate home and lock targets need the API 24 wallpaper flags, so older
                // releases skip the sheet.
                if (Build.VERSION.SDK_INT >= 24) {
                    applyActivity.adManager.setContentView(2131427451);
                    applyActivity.adManager.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());
                    applyActivity.adManager.setOnShowListener(new BottomSheetShowListener(applyActivity, 2));
                    // Mode 3 reaches the default branch, which only dismisses the sheet.
                    applyActivity.adManager.findViewById(2131230858).setOnClickListener(new DownloadsClickListener(applyActivity, 3));
                    RadioButton homeButton = (RadioButton)applyActivity.adManager.findViewById(2131230805);
                    RadioButton lockButton = (RadioButton)applyActivity.adManager.findViewById(2131230806);
                    RadioButton bitmapButton = (RadioButton)applyActivity.adManager.findViewById(2131230803);
                    homeButton.setOnCheckedChangeListener(new DownloadsApplyListener(applyActivity, bitmap, 2));
                    lockButton.setOnCheckedChangeListener(new DownloadsApplyListener(applyActivity, bitmap, 0));
                    bitmapButton.setOnCheckedChangeListener(new DownloadsApplyListener(applyActivity, bitmap, 1));
                    applyActivity.adManager.setOnKeyListener(new BackKeyListener(applyActivity, 2));
                    applyActivity.adManager.show();
                } else {
                    try {
                        applyActivity.wallpaperManager.setBitmap(bitmap);
                        ToastUtil.show(applyActivity.getApplicationContext(), applyActivity.getString(2131755286));
                    } catch (IOException e) {
                        ToastUtil.show(applyActivity.getApplicationContext(), applyActivity.getString(2131755278));
                    }
                }
                break;
            case 2:
                WVDownloadsActivity deleteActivity;
                // On API 23 to 29 the delete waits for WRITE_EXTERNAL_STORAGE. Below 23 that
                // permission is granted at install, and above 29 it is not checked. When the
                // request is launched, this click ends without showing the dialog.
                if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && PermissionUtil.checkWritePermission(deleteActivity = this.activity) != PackageManager.PERMISSION_GRANTED) {
                    deleteActivity.permissionLauncher.launch("android.permission.WRITE_EXTERNAL_STORAGE");
                    break;
                }

                deleteActivity = this.activity;
                deleteActivity.wallpaperDialog.setContentView(2131427362);
                deleteActivity.wallpaperDialog.getWindow().setBackgroundDrawable(DrawableUtil.dialogBackground());
                deleteActivity.wallpaperDialog.findViewById(2131230861).setOnClickListener(new DeleteClickListener(this, 0));
                deleteActivity.wallpaperDialog.findViewById(2131230833).setOnClickListener(new DeleteClickListener(this, 1));
                RelativeLayout dialogLayout = (RelativeLayout)deleteActivity.wallpaperDialog.findViewById(2131230985);
                // The layout is reset to full scale and zero alpha before animating, so a reused
                // dialog always fades in from the same state. The alpha rises from 0 to 1 while
                // the scale already sits at its 1.0 target.
                dialogLayout.setScaleX(1.0F);
                dialogLayout.setScaleY(1.0F);
                dialogLayout.setAlpha(0.0F);
                dialogLayout.animate().alpha(1.0F).setDuration(400L).setInterpolator(new DecelerateInterpolator()).start();
                dialogLayout.animate().scaleX(1.0F).scaleY(1.0F).setDuration(300L).setInterpolator(new DecelerateInterpolator()).start();
                deleteActivity.wallpaperDialog.show();
                break;
            default:
                this.activity.adManager.dismiss();
        }

    }
}
