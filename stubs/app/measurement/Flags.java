// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class Flags {
    public static Flag BACKGROUND_ORDER;
    public static Flag BACKGROUND_SERVICE;
    public static Flag TRIGGER_URI_RETENTION;
}
