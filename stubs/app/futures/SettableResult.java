// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package app.futures;

public class SettableResult {
    public void j(Object value) {}
    public void k(Throwable t) {}
}
