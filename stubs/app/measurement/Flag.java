// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class Flag {
    public Object get(Object arg) { return null; }
}
