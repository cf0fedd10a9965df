// Stand-in for androidx.webkit internals merged into the app by the shrinker; compiles only.
package app.util;

import android.content.pm.PackageInfo;

public class WebViewPackageApi26 {
    public static PackageInfo getCurrentPackage() { return null; }
}
