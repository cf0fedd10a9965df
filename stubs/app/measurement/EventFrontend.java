// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

import android.os.Bundle;

public class EventFrontend {
    public Object host;
    public void logInternal(String origin, String name, Bundle params, boolean a, boolean b, long time) {}
}
