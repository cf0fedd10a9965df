// Stand-in for the ads SDK internals merged into the app by the shrinker; compiles only.
package app.primaryad;

public class PrimaryAd {
}
