// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.menu;

import android.view.Menu;

public abstract class MenuModel implements Menu {
    public MenuModel getRootMenu() { return null; }
    public void close(boolean closeAll) {}
}
