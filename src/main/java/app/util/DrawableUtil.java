package app.util;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class DrawableUtil {
    // Window background of the dialogs: transparent, so their own layouts show.
    public static Drawable dialogBackground() {
        // A new drawable per call, so no two dialogs share one.
        return new ColorDrawable(Color.TRANSPARENT);
    }
}
