package common;

import android.content.Context;
import android.content.SharedPreferences;

// The app's one SharedPreferences file ("darkMode": 0 follows the system, 1 dark, 2 light).
public final class PrefsHolder {
    public final SharedPreferences sharedPreferences;

    private PrefsHolder(Context context) {
        // The same file name every time, so every holder reads the same settings.
        sharedPreferences = context.getSharedPreferences("settings", Context.MODE_PRIVATE);
    }

    // Android keeps one SharedPreferences object per file, so every holder shares the same one.
    public static PrefsHolder getInstance(Context context) {
        // The application context, so a holder that is kept does not keep an activity alive.
        return new PrefsHolder(context.getApplicationContext());
    }
}
