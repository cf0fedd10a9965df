// Stand-in for the analytics connector internals merged into the app by the shrinker; compiles only.
package relay;

public class ListenerRelay {
    public Object listener;
    public ListenerRelay(int kind, boolean flag) {}
}
