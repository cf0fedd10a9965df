// Stand-in for Volley internals merged into the app by the shrinker; compiles only.
package com.google.android.gms.internal.ads;

import app.measurement.ParsedResponse;
import app.requests.QueuedRequest;
import app.tasks.PendingCallback;

public class mn implements Runnable {
    public mn(QueuedRequest request, ParsedResponse response, PendingCallback callback, int kind) {}
    public void run() {}
}
