// Stand-in for RecyclerView internals merged into the app by the shrinker; compiles only.
package app.recycler;

import android.view.View;

public interface BoundsCallback {
    View getChild(int index);
    int getLeftOffset(View child);
    int getPosition();
    int getRemaining();
    int getRightOffset(View child);
}
