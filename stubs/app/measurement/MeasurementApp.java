// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.measurement;

public class MeasurementApp {
    public Object clock;
    public EligibilityStore eligibility;
    public MeasurementConfig config;
    public MeasurementLog logger;
    public ServiceConnector serviceConnector;
    public static void checkActive(ServiceConnector connector) {}
    public static void checkPresent(MeasurementLog log) {}
    public static void checkReady(EligibilityStore store) {}
}
