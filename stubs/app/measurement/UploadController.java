// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class UploadController {
    public TimestampPref lastUpload;
    public UploadController(MeasurementService service) {}
    public void initialize() {}
}
