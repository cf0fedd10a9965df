// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.checks;

public class Checks {
    public static Object checkNotNull(Object value) { return null; }
}
