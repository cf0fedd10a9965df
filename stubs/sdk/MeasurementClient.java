// Stand-in for the analytics connector internals merged into the app by the shrinker; compiles only.
package sdk;

import connector.ListenerAdapter;

public class MeasurementClient {
    public void addEventListener(ListenerAdapter listener) {}
}
