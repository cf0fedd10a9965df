// Stand-in for the ads SDK internals merged into the app by the shrinker; compiles only.
package com.google.android.gms.internal.ads;

public class md {
    public Object q;
    public static void u(md service, String sessionId) {}
}
