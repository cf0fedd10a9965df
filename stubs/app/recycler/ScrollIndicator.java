// Stand-in for RecyclerView internals merged into the app by the shrinker; compiles only.
package app.recycler;

import androidx.recyclerview.widget.RecyclerView;

public class ScrollIndicator {
    public RecyclerView recyclerView;
    public boolean horizontalVisible;
    public boolean verticalVisible;
    public int horizontalThumbCenter;
    public int horizontalThumbWidth;
    public int minScrollRange;
    public int state;
    public int verticalThumbCenter;
    public int verticalThumbHeight;
    public int viewHeight;
    public int viewWidth;
    public void setState(int state) {}
}
