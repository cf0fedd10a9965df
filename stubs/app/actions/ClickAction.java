// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.actions;

public class ClickAction {
    public void perform() {}
}
