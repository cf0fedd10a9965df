// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package androidx.fragment.app;

import app.fragments.FragmentRegistry;
import java.util.ArrayDeque;

public class F_2 {
    public FragmentRegistry c;
    public ArrayDeque C;
    public boolean y(boolean allowStateLoss) { return false; }
}
