// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

public class f_2 {
    public View c;
    public ViewGroup b;
    public f_2_d d;
}
