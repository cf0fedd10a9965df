// Stand-in for androidx.core ViewCompat internals merged into the app by the shrinker; compiles only.
package app.view;

import android.view.View;

public interface InsetsListener {
    InsetsSnapshot applyWindowInsets(View v, InsetsSnapshot insets);
}
