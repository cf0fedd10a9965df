// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class LifecycleMonitor {
    public Object app;
    public SessionState sessionState;
    public boolean inBackground;
    public MeasurementLog logger() { return null; }
    public MeasurementPrefs preferences() { return null; }
    public ServiceConnector serviceConnector() { return null; }
    public void assertWorkerThread() {}
}
