// Stand-in for the activity library internals merged into the app by the shrinker; compiles only.
package app.activity;

public class ComponentActivityAccess {
    public static void superOnBackPressed(ComponentActivityAccess activity) {}
}
