/*
 * Applies a decoded downloaded image as wallpaper when a radio button in the apply sheet becomes
 * checked. DownloadsClickListener mode 1 builds that sheet. It binds mode 2 to the home button,
 * mode 0 to the lock button and mode 1 to the third button, and all three share one bitmap. Each
 * branch closes the sheet before it calls the wallpaper API, then reports success or failure with
 * a toast.
 */
package app.wallpaper;

import android.graphics.Bitmap;
import android.os.Build;
import android.widget.CompoundButton;

import com.draverex.zenx.activities.WVDownloadsActivity;

import app.system.SystemApiHelper;

import app.util.ToastUtil;

// The mode picks how the bitmap is applied as wallpaper.
public final class DownloadsApplyListener implements CompoundButton.OnCheckedChangeListener {
    /**
     * 0 sets the lock screen through SystemApiHelper. 1 calls WallpaperManager.setBitmap with no
     * screen flag. Any other value sets the home screen through SystemApiHelper.
     */
    public final int mode;
    public final WVDownloadsActivity activity;
    public final Bitmap bitmap;

    public DownloadsApplyListener(WVDownloadsActivity activity, Bitmap bitmap, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean checked) {
        switch(this.mode) {
            case 0:
                // The checked argument is ignored and the button's current state is read instead,
                // so unchecking a button does nothing.
                if (button.isChecked()) {
                    WVDownloadsActivity lockTarget;
                    (lockTarget = this.activity).adManager.dismiss();

                    try {
                        SystemApiHelper.setLockWallpaper(lockTarget.wallpaperManager, this.bitmap);
                        // isRecreating is raised only on API 31 and up, and only after the
                        // wallpaper call returned without throwing.
                        if (Build.VERSION.SDK_INT >= 31) {
                            lockTarget.isRecreating = true;
                        }

                        ToastUtil.show(lockTarget.getApplicationContext(), lockTarget.getString(2131755286));
                    } catch (Exception e) {
                        ToastUtil.show(lockTarget.getApplicationContext(), lockTarget.getString(2131755278));
                    }
                }
                break;
            case 1:
                if (button.isChecked()) {
                    WVDownloadsActivity bitmapTarget = this.activity;
                    Bitmap image = this.bitmap;
                    bitmapTarget.adManager.dismiss();

                    try {
                        // The one-argument setBitmap is not limited to the home or lock screen the
                        // way the helper calls are.
                        bitmapTarget.wallpaperManager.setBitmap(image);
                        if (Build.VERSION.SDK_INT >= 31) {
                            bitmapTarget.isRecreating = true;
                        }

                        ToastUtil.show(bitmapTarget.getApplicationContext(), bitmapTarget.getString(2131755286));
                    } catch (Exception e) {
                        ToastUtil.show(bitmapTarget.getApplicationContext(), bitmapTarget.getString(2131755278));
                    }
                }
                break;
            default:
                if (button.isChecked()) {
                    WVDownloadsActivity homeTarget = this.activity;
                    Bitmap homeImage = this.bitmap;
                    homeTarget.adManager.dismiss();

                    try {
                        SystemApiHelper.setHomeWallpaper(homeTarget.wallpaperManager, homeImage);
                        if (Build.VERSION.SDK_INT >= 31) {
                            homeTarget.isRecreating = true;
                        }

                        ToastUtil.show(homeTarget.getApplicationContext(), homeTarget.getString(2131755286));
                    } catch (Exception e) {
                        ToastUtil.show(homeTarget.getApplicationContext(), homeTarget.getString(2131755278));
                    }
                }
        }

    }
}
