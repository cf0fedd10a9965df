// Stand-in for androidx.core ViewCompat internals merged into the app by the shrinker; compiles only.
package app.view;

import java.util.WeakHashMap;

public class ViewSupport {
    public static WeakHashMap registry;
}
