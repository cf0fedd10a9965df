// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class TimestampPref {
    public long get() { return 0; }
    public void set(long value) {}
}
