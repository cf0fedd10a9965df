// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package androidx.work;

import app.futures.PendingResult;

public class ListenableWorker {
    /**
     * Returns null here; in WorkManager this method is abstract.
     */
    public PendingResult startWork() { return null; }
}
