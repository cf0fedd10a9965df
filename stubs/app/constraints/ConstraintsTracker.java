// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package app.constraints;

import android.content.Context;
import androidx.work.impl.workers.ConstraintTrackingWorker;
import java.util.Collection;

public class ConstraintsTracker {
    public ConstraintsTracker(Context context, Object taskExecutor, ConstraintTrackingWorker callback) {}
    public boolean areAllMet(String workSpecId) { return false; }
    public void replace(Collection workSpecs) {}
}
