// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class MeasurementService {
    public Object host;
    public ConfigDefaults configDefaults;
    public EventProcessor eventProcessor;
    public MeasurementDatabase database;
    public PropertyStore propertyStore;
    public ReportComposer reportComposer;
    public UploadController uploadController;
    public WorkScheduler workScheduler;
    public Object adapter;
    public boolean initialized;
    public int expectedCount;
    public int initializedCount;
    public Object clock() { return null; }
    public MeasurementConfig config() { return null; }
    public MeasurementLog logger() { return null; }
    public WorkerThread getWorker() { return null; }
    public WorkerThread scheduler() { return null; }
    public static void requireInitialized(MeasurementDatabase database) {}
    public void runPendingWork() {}
}
