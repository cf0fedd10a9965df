// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package app.work;

public class WorkResult {
}
