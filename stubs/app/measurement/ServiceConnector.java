// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class ServiceConnector {
    public Object app;
    public void assertInitialized() {}
    public void assertWorkerThread() {}
}
