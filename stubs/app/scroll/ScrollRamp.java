// Stand-in for androidx.core ViewCompat internals merged into the app by the shrinker; compiles only.
package app.scroll;

public class ScrollRamp {
    public float stopValue;
    public float velocity;
    public long deltaTime;
    public long rampDownDuration;
    public long startTime;
    public long stopTime;
    public float valueAt(long time) { return 0; }
}
