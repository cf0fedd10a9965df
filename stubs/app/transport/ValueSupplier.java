// Stand-in for library helper internals merged into the app by the shrinker; compiles only.
package app.transport;

public interface ValueSupplier {
    Object get();
}
