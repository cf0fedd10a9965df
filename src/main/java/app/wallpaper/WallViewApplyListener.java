/*
 * Applies a pager item's bitmap as wallpaper when a radio button in the apply sheet becomes
 * checked. FindPositionTask builds the sheet and binds mode 0 to the home button, 1 to the lock
 * button and 2 to the third button. Each branch first dismisses adManager, which also lets
 * DialogDismissListener make the apply bar clickable again. A toast then reports the outcome.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.CompoundButton;

import com.draverex.zenx.activities.WallView;

import app.system.SystemApiHelper;

import app.util.ToastUtil;

// The mode picks how the bitmap is applied as wallpaper.
public final class WallViewApplyListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 sets the home screen and 1 the lock screen, both through SystemApiHelper. Any other value
     * calls WallpaperManager.setBitmap with no screen flag.
     */
    public final int mode;
    public final WallView wallView;
    public final Bitmap bitmap;

    public WallViewApplyListener(WallView wallView, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.wallView = wallView;
        this.bitmap = bitmap;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch(this.mode) {
            case 0:
                // The button's own state is read instead of the checked argument, so unchecking a
                // button does nothing.
                if (button.isChecked()) {
                    WallView homeTarget;
                    (homeTarget = this.wallView).adManager.dismiss();

                    try {
                        SystemApiHelper.setHomeWallpaper(homeTarget.wallpaperManager, this.bitmap);
                        // isRecreating is raised only on API 31 and up, and only after the
                        // wallpaper call returned without throwing.
                        if (Build.VERSION.SDK_INT >= 31) {
                            homeTarget.isRecreating = true;
                        }

                        ToastUtil.show(homeTarget.getApplicationContext(), homeTarget.getString(2131755286));
                    } catch (Exception e) {
                        ToastUtil.show(homeTarget.getApplicationContext(), homeTarget.getString(2131755278));
                    }
                }
                break;
            case 1:
                if (button.isChecked()) {
                    WallView lockTarget = this.wallView;
                    lockTarget.adManager.dismiss();

                    try {
                        SystemApiHelper.setLockWallpaper(lockTarget.wallpaperManager, this.bitmap);
                        if (Build.VERSION.SDK_INT >= 31) {
                            lockTarget.isRecreating = true;
                        }

                        ToastUtil.show(lockTarget.getApplicationContext(), lockTarget.getString(2131755286));
                    } catch (Exception e) {
                        ToastUtil.show(lockTarget.getApplicationContext(), lockTarget.getString(2131755278));
                    }
                }
                break;
            default:
                if (button.isChecked()) {
                    WallView bitmapTarget = this.wallView;
                    Bitmap image = this.bitmap;
                    bitmapTarget.adManager.dismiss();

                    try {
                        bitmapTarget.wallpaperManager.setBitmap(image);
                        if (Build.VERSION.SDK_INT >= 31) {
                            bitmapTarget.isRecreating = true;
                        }

                        ToastUtil.show(bitmapTarget.getApplicationContext(), bitmapTarget.getString(2131755286));
                    } catch (Exception e) {
                        ToastUtil.show(bitmapTarget.getApplicationContext(), bitmapTarget.getString(2131755278));
                    }
                }
        }

    }
}
