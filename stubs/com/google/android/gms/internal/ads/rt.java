// Stand-in for the ads SDK internals merged into the app by the shrinker; compiles only.
package com.google.android.gms.internal.ads;

public class rt {
    public static void s(String message, Throwable t) {}
}
