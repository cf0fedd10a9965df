// Stand-in for WorkManager internals merged into the app by the shrinker; compiles only.
package app.futures;

import java.util.concurrent.Executor;

public interface PendingResult {
    void addListener(Runnable listener, Executor executor);
}
