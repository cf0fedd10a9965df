// Stand-in for crash reporting internals merged into the app by the shrinker; compiles only.
package app.crash;

public class CrashCore {
    public CrashExecutors executors;
    public ReportSender reportSender;
    public SendTask sendTask;
    public static void checkState(CrashCore core) {}
}
