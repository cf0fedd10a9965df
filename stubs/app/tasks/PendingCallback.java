// Stand-in for Volley internals merged into the app by the shrinker; compiles only.
package app.tasks;

public class PendingCallback {
}
