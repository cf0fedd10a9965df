// Stand-in for crash reporting internals merged into the app by the shrinker; compiles only.
package app.crash;

import java.util.concurrent.Executor;

public class ReportSender {
    public void send(Object settings, Executor executor) {}
}
