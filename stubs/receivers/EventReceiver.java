// Stand-in for the analytics connector internals merged into the app by the shrinker; compiles only.
package receivers;

import java.util.Set;

public class EventReceiver {
    public Object listener;
    public Set eventNames;
    public EventReceiver(int kind, boolean flag) {}
}
