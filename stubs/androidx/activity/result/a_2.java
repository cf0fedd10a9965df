// Stand-in for the activity library internals merged into the app by the shrinker; compiles only.
package androidx.activity.result;

import android.content.Intent;

public class a_2 {
    public Intent o;
    public int n;
}
