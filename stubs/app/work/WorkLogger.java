// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package app.work;

public class WorkLogger {
    public static WorkLogger get() { return null; }
    public void debug(String tag, String message) {}
    public void debugFailure(String tag, String message, Throwable t) {}
    public void info(String tag, String message) {}
}
