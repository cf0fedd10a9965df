// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.menu;

public abstract class SubMenuModel extends MenuModel {
    public Object item;
    public MenuModel parentMenu;
}
