// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.boundary;

import java.lang.reflect.InvocationHandler;

public class BoundaryUtil {
    public static Object wrap(Class type, InvocationHandler handler) { return null; }
    public static boolean isFeatureSupported(String feature) { return false; }
}
