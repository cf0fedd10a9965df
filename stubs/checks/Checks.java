// Stand-in for the analytics connector internals merged into the app by the shrinker; compiles only.
package checks;

public class Checks {
    public static Object checkNotNull(Object value) { return null; }
}
