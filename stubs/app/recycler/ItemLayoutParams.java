// Stand-in for RecyclerView internals merged into the app by the shrinker; compiles only.
package app.recycler;

import android.graphics.Rect;
import android.view.ViewGroup;

public class ItemLayoutParams extends ViewGroup.MarginLayoutParams {
    public Rect decorInsets;
    public ItemLayoutParams(int width, int height) { super(width, height); }
}
