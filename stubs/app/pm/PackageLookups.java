// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.pm;

import android.content.Context;

public class PackageLookups {
    public static PackageLookup from(Context context) { return null; }
}
