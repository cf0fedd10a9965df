// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.menu;

public interface MenuCallback {
    boolean onSubMenuSelected(MenuModel menu);
    void onCloseMenu(MenuModel menu, boolean allMenusAreClosing);
}
