// Stand-in for the Tasks/sign-in client internals merged into the app by the shrinker; compiles only.
package app.tasks;

import app.apiclient.ApiClient;

public class ApiConnection {
    public ApiClient client;
    public void handleConnected() {}
}
