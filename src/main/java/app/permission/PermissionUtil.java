package app.permission;

import android.Manifest;
import android.content.Context;

import androidx.core.content.ContextCompat;

public final class PermissionUtil {
    // 0 (PERMISSION_GRANTED) when the app may write to shared storage.
    public static int checkWritePermission(Context context) {
        // Otherwise -1 (PERMISSION_DENIED); callers compare against 0.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }
}
