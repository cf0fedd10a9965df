// Stand-in for the Tasks/sign-in client internals merged into the app by the shrinker; compiles only.
package app.tasks;

import com.google.android.gms.common.ConnectionResult;

public class ConnectionCallback {
    public void report(ConnectionResult result) {}
}
