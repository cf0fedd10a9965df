// Stand-in for the analytics connector internals merged into the app by the shrinker; compiles only.
package connector;

public class ListenerAdapter {
    public ListenerAdapter(Object listener, int kind) {}
}
