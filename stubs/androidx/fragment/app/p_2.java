// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package androidx.fragment.app;

import android.content.Intent;

public class p_2 {
    public void q(int requestCode, int resultCode, Intent data) {}
}
