// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.common;

import app.measurement.MeasurementApp;
import app.measurement.RemoteService;

public class Utils {
    public static String concat(String a, String b, String c) { return null; }
    public static RemoteService remoteService(MeasurementApp app) { return null; }
}
