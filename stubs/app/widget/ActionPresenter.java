// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.widget;

import app.menu.MenuCallback;
import app.menu.MenuModel;

public class ActionPresenter {
    public MenuCallback callback;
    public MenuModel menu;
}
