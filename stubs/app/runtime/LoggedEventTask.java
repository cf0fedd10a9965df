// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.runtime;

import android.os.Bundle;

public class LoggedEventTask implements Runnable {
    public LoggedEventTask(Object adapter, String origin, String name, Bundle params, int kind) {}
    public void run() {}
}
