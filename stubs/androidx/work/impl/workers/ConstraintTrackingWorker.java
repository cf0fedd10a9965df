// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package androidx.work.impl.workers;

import android.content.Context;
import androidx.work.ListenableWorker;
import app.futures.SettableResult;
import java.util.UUID;
import java.util.concurrent.Executor;

/**
 * Getters return null; WorkManager's real worker always has a context and id.
 */
public class ConstraintTrackingWorker {
    public static String x;
    public Object s;
    public Object t;
    public ListenableWorker w;
    public SettableResult v;
    public boolean u;
    public Object getTaskExecutor() { return null; }
    public Context getApplicationContext() { return null; }
    public WorkData getInputData() { return null; }
    public WorkerFactoryRef getWorkerFactory() { return null; }
    public UUID getId() { return null; }
    public Executor getBackgroundExecutor() { return null; }
}
