// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package app.workimpl;

import android.content.Context;

public class WorkRuntime {
    public WorkDatabase database;
    public static WorkRuntime getInstance(Context context) { return null; }
}
