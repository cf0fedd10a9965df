// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package threads;

import android.os.Handler;

public class Threads {
    public static Handler mainHandler() { return null; }
}
