// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.text;

public class StringBuilders {
    public static StringBuilder of(String a, String b, String c) { return null; }
}
