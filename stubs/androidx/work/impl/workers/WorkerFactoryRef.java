// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package androidx.work.impl.workers;

import android.content.Context;
import androidx.work.ListenableWorker;

public class WorkerFactoryRef {
    public ListenableWorker a(Context context, String className, Object params) { return null; }
}
