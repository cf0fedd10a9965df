// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package app.workimpl;

public class WorkDatabase {
    public WorkSpecDao workSpecDao() { return null; }
}
