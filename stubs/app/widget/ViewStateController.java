// Stand-in for AppCompat internals merged into the app by the shrinker; compiles only.
package app.widget;

public class ViewStateController {
    public void setState(int state) {}
}
