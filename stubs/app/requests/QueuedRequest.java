// Stand-in for Volley internals merged into the app by the shrinker; compiles only.
package app.requests;

public class QueuedRequest {
    public Object lock;
    public boolean responseDelivered;
    public void addMarker(String tag) {}
}
