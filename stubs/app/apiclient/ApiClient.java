// Stand-in for the Tasks/sign-in client internals merged into the app by the shrinker; compiles only.
package app.apiclient;

public class ApiClient {
    public void disconnect(String reason) {}
}
