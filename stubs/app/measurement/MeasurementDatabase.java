// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

import android.database.sqlite.SQLiteDatabase;

public class MeasurementDatabase {
    public Object app;
    public MeasurementDatabase(MeasurementService service) {}
    public SQLiteDatabase writableDatabase() { return null; }
    public MeasurementLog logger() { return null; }
    public boolean exists() { return false; }
    public void assertInitialized() {}
    public void assertWorkerThread() {}
    public void cleanUp() {}
    public void initialize() {}
}
