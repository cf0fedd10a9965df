// Stand-in for RecyclerView internals merged into the app by the shrinker; compiles only.
package app.recycler;

import android.view.View;

public class LayoutHost {
    public int width;
    public View getChildAt(int index) { return null; }
    public int getPaddingLeft() { return 0; }
    public int getPaddingRight() { return 0; }
}
