// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.checks;

public class NullChecks {
    public static void checkNotNull(String expression, Object value) {}
}
