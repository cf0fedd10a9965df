// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

import app.holder.TrackerRef;

public class BackgroundEvent {
    public TrackerRef tracker;
    public long elapsedMillis;
    public long timestampMillis;
}
