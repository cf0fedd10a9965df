// Stand-in for the Tasks/sign-in client internals merged into the app by the shrinker; compiles only.
package app.signin;

public class SignOutHandler {
    public Object connection;
}
