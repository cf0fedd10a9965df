// Stand-in for Material components internals merged into the app by the shrinker; compiles only.
package com.google.android.material.datepicker;

public class j_2 {
    public int k0;
    public void I(int selector) {}
}
