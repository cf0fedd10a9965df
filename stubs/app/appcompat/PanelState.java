// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.appcompat;

import app.menu.MenuModel;

public class PanelState {
    public MenuModel menu;
    public int featureId;
}
