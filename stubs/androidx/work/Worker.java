// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package androidx.work;

import app.futures.SettableResult;
import app.work.WorkResult;

public class Worker {
    public SettableResult s;
    public WorkResult doWork() { return null; }
}
