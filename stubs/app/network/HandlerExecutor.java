// Stand-in for Volley internals merged into the app by the shrinker; compiles only.
package app.network;

import android.os.Handler;
import java.util.concurrent.Executor;

public class HandlerExecutor implements Executor {
    public HandlerExecutor(Handler handler, int kind) {}
    public void execute(Runnable task) {}
}
