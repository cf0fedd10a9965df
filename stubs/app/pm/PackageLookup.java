// Stand-in for the measurement SDK internals merged into the app by the shrinker; compiles only.
package app.pm;

import android.content.pm.PackageInfo;

public class PackageLookup {
    public PackageInfo getPackageInfo(int flags, String packageName) { return null; }
}
