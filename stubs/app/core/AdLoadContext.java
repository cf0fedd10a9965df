// Stand-in for the ads SDK internals merged into the app by the shrinker; compiles only.
package app.core;

public class AdLoadContext {
    public Object ad;
    public Object cache;
    public Object request;
}
