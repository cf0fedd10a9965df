// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class MeasurementLog {
    public LogChannel debug;
    public LogChannel error;
    public LogChannel errorLog;
    public LogChannel info;
    public LogChannel verbose;
    public LogChannel warnLog;
    public LogChannel warning;
}
