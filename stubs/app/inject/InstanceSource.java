// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.inject;

public interface InstanceSource {
    Object get();
}
