// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.appcompat;

import android.view.Window;
import app.menu.MenuModel;

public class WindowDelegate {
    public Window window;
    public PanelState[] panels;
    public boolean destroyed;
    public boolean hasActionBar;
    public void closePanel(PanelState panel, boolean done) {}
    public void onPanelClosed(int featureId, PanelState panel, MenuModel menu) {}
}
