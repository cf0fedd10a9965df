// Stand-in for crash reporting internals merged into the app by the shrinker; compiles only.
package app.crash;

public class SendTask {
    public void complete(Object result) {}
}
