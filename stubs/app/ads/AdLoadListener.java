// Stand-in for the ads SDK internals merged into the app by the shrinker; compiles only.
package app.ads;

public interface AdLoadListener {
    void onAdLoaded();
}
