// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.text;

public class StringUtil {
    public static String concat(String a, String b) { return null; }
}
