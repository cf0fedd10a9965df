// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package com.google.android.gms.internal.measurement;

public class M1_2 {
    public Object p;
}
