// Stand-in for the activity library internals merged into the app by the shrinker; compiles only.
package androidx.activity;

public class k_2 {
    public static void f(k_2 activity) {}
}
