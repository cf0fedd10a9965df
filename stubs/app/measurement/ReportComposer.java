// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class ReportComposer {
    public ReportComposer(MeasurementService service) {}
    public void initialize() {}
}
