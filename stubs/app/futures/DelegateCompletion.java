// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package app.futures;

import androidx.work.impl.workers.ConstraintTrackingWorker;

public class DelegateCompletion implements Runnable {
    public DelegateCompletion(ConstraintTrackingWorker worker, PendingResult result, int kind, boolean flag) {}
    public void run() {}
}
