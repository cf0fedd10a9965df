/*
 * Takes the Boolean answer of a permission request made on WVDownloadsActivity; kind is stored but
 * never read.
 */
package results;

import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import androidx.activity.result.ActivityResultCallback;

import com.draverex.zenx.R;
import com.draverex.zenx.activities.WVDownloadsActivity;

import app.util.ToastUtil;

// The storage permission answer on the downloads viewer: granted repeats the delete tap,
// refused opens the app's settings page.
public final class ResultCallback implements ActivityResultCallback<Boolean> {
    public final WVDownloadsActivity activity;
    public final int kind;

    public ResultCallback(WVDownloadsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Boolean granted) {
        if (granted) {
            // performClick runs the button's own listener again, now that the permission is held,
            // so the user does not have to tap a second time.
            activity.setButtonBar.performClick();
        } else {
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The "package:" URI points the settings screen at this app's own details page.
            intent.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(intent);
            // The toast appears as the settings screen opens, to explain why it was opened.
            ToastUtil.show(activity.getApplicationContext(), activity.getString(R.string.permission_denied));
        }
    }
}
