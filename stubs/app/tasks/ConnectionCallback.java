// Stand-in for the Tasks/sign-in client internals merged into the app by the shrinker; compiles only.
package app.tasks;

import app.connection.ConnectionStatus;

public class ConnectionCallback {
    public void report(ConnectionStatus status) {}
}
