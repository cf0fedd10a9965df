// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class LogChannel {
    public void log(String message) {}
    public void logValue(String message, Object value) {}
    public void logValues(String message, Object a, Object b) {}
    public void logWithArg(String message, Object arg) {}
}
