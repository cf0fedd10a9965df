// Stand-in for the ads SDK internals merged into the app by the shrinker; compiles only.
package app.adcache;

public class AdCache {
    public Object entries;
}
