// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package androidx.fragment.app;

public class f_2_d {
    public void e() {}
}
