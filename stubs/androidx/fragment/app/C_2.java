// Stand-in for the fragment library internals merged into the app by the shrinker; compiles only.
package androidx.fragment.app;

public class C_2 {
    public String n;
    public int o;
}
