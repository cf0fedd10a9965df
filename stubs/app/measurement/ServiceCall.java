// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class ServiceCall {
    public ServiceCall(RemoteService service, AppInfo info, int kind) {}
}
