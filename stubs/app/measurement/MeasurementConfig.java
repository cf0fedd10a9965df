// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class MeasurementConfig {
    public ConfigDefaults defaults;
    public boolean isEnabled(String appId, Flag flag) { return false; }
    public boolean isPaused() { return false; }
}
