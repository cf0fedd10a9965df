// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

import android.content.Context;

public class MeasurementHost {
    public Object clock;
    public Context context;
    public MeasurementLog log;
    public static void checkInitialized(MeasurementLog log) {}
}
