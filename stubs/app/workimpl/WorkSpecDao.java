// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package app.workimpl;

import app.workspec.WorkSpecRecord;

public class WorkSpecDao {
    public WorkSpecRecord findById(String id) { return null; }
}
