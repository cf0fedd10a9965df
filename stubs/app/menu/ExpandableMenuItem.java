// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.menu;

public class ExpandableMenuItem {
    public boolean collapseActionView() { return false; }
}
