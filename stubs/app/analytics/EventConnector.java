// Stand-in for the analytics connector internals merged into the app by the shrinker; compiles only.
package app.analytics;

public interface EventConnector {
}
