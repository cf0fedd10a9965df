// Stand-in for the component registrar internals merged into the app by the shrinker; compiles only.
package app.dispatch;

import java.util.concurrent.Executor;

public class ExecutorDispatcher {
    public ExecutorDispatcher(Executor executor) {}
}
