// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class RemoteService {
    public AppInfo appInfo(boolean flag) { return null; }
    public ServiceEnvironment environment() { return null; }
    public boolean usesRemote() { return false; }
    public void post(ServiceCall call) {}
}
