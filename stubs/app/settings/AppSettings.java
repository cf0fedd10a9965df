// Stand-in for crash reporting internals merged into the app by the shrinker; compiles only.
package app.settings;

public class AppSettings {
}
