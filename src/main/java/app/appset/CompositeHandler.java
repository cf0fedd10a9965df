package app.appset;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.LinearLayout;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.google.android.material.progressindicator.LinearProgressIndicator;

// A failed load-more page: the loading row's progress goes and its retry strip shows.
// owner and preferences() serve the app-set branch (DeferredRunnable kind 17).
public final class CompositeHandler implements Response.ErrorListener {
    public final Object owner;
    public final LinearProgressIndicator progress;
    public final LinearLayout layout;
    public final int kind;

    /**
     * flag is taken but not kept.
     */
    public CompositeHandler(Object owner, LinearProgressIndicator progress, LinearLayout layout, int kind, boolean flag) {
        this.owner = owner;
        this.progress = progress;
        this.layout = layout;
        this.kind = kind;
    }

    public static SharedPreferences preferences(Context context) {
        // A private file of its own, apart from the "settings" file of PrefsHolder.
        return context.getSharedPreferences("app_set_id_storage", Context.MODE_PRIVATE);
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        // Both views belong to the failed page's loading row; tapping retry must reverse them.
        progress.setVisibility(View.GONE);
        layout.setVisibility(View.VISIBLE);
    }
}
