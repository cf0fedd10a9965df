// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package androidx.work.impl.workers;

public class WorkData {
    public String b(String key) { return null; }
}
