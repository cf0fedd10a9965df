// Stand-in for the analytics connector internals merged into the app by the shrinker; compiles only.
package handles;

public class RegistrationHandle {
    public RegistrationHandle(int kind) {}
}
