// Stand-in for androidx.core ViewCompat internals merged into the app by the shrinker; compiles only.
package app.scroll;

import android.view.View;
import android.widget.ListView;

public class AutoScroller {
    public View view;
    public ListView listView;
    public ScrollRamp ramp;
    public boolean animating;
    public boolean needsCancel;
    public boolean needsReset;
    public boolean shouldAnimate() { return false; }
}
