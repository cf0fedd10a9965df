package app.gallery;

import android.graphics.drawable.Drawable;

import loading.LoadCallback;

/**
 * Used for local file previews, where neither success nor failure needs handling.
 */
public final class NoOpCallback implements LoadCallback {
    @Override
    public final void onFailure() {
    }

    @Override
    // No-op callback: ignores the result, used where we don't need to react to a successful load.
    public final void onResult(Object obj) {
        Drawable drawable = (Drawable) obj;
    }
}
